/*
 * Stand-in for an ad network's interstitial ads. There is no ad network here: a request is only
 * counted and logged, and no ad is fetched or shown.
 */
package ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAds {
    private static int requests;

    public static void show(Context context) {
        requests++;
        Log.d("InterstitialAds", "interstitial requested by " + context.getClass().getSimpleName());
    }

    public static int getRequests() {
        return requests;
    }
}
