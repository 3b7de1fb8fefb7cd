package com.codemybrainsout.captionitpro;

import static com.codemybrainsout.captionitpro.EditActivityTest.idle;
import static com.codemybrainsout.captionitpro.EditActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.codemybrainsout.captionitpro.activity.MainActivity;
import com.codemybrainsout.captionitpro.activity.SettingsActivity;
import com.codemybrainsout.captionitpro.util.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity activity;

    private SettingsActivity start() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        idle();
        return activity;
    }

    private Intent clickAndGetStarted(int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        packageManager().installPackage(info);
    }

    @Test
    public void unpaidUserSeesBuyRowThatAsksToPurchase() {
        PlayStore store = PlayStore.install();
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buyLay).getVisibility());
        tap(activity.findViewById(R.id.buyLay));
        assertEquals(Arrays.asList(Constants.PRODUCT_ID), store.buyRequests);
    }

    @Test
    public void premiumUserSeesProCoverAndNoBuyRow() {
        PlayStore.install(Constants.PRODUCT_ID);
        // The main screen comes first; billing caches the purchase it loads from the store.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.buyLay).getVisibility());
        assertEquals(R.drawable.feature_pro,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.coverImage)).getDrawable())
                        .getCreatedFromResId());
    }

    @Test
    public void qualityDialogPreselectsStoredChoiceAndStoresNewOne() {
        start();
        tap(activity.findViewById(R.id.prefLay));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save quality", dialog.getTitleView().getText().toString());
        assertEquals(1, dialog.getSelectedIndex());
        tap(dialog.getRecyclerView().getChildAt(2));
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("Medium", RuntimeEnvironment.getApplication()
                .getSharedPreferences(activity.getPackageName(), 0).getString("Quality", null));

        tap(activity.findViewById(R.id.prefLay));
        assertEquals(2, ((MaterialDialog) ShadowDialog.getLatestDialog()).getSelectedIndex());
    }

    @Test
    public void linksStartTheirIntents() {
        start();
        Intent privacy = clickAndGetStarted(R.id.privacyLay);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://exampledev.example/privacy-policy.html", privacy.getDataString());

        Intent rate = clickAndGetStarted(R.id.rateLay);
        assertEquals("https://play.google.com/store/apps/details?id=com.codemybrainsout.captionitpro",
                rate.getDataString());

        Intent chooser = clickAndGetStarted(R.id.supportLay);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "support@exampledev.example", null), mail.getData());
        assertEquals("Feedback/Help", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void socialLinksPreferTheirAppsAndFallBackToTheWeb() {
        start();
        assertEquals("https://www.facebook.com/exampledev", clickAndGetStarted(R.id.facebookLay).getDataString());
        assertEquals("https://twitter.com/exampledev", clickAndGetStarted(R.id.twitterLay).getDataString());

        install("com.facebook.katana", 3002850);
        install("com.twitter.android", 1);
        assertEquals("fb://page/YOUR_FACEBOOK_PAGE_ID", clickAndGetStarted(R.id.facebookLay).getDataString());
        Intent twitter = clickAndGetStarted(R.id.twitterLay);
        assertEquals("twitter://user?user_id=YOUR_TWITTER_USER_ID", twitter.getDataString());
        assertTrue((twitter.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void moreAppsFallsBackToTheWebWithoutAStore() {
        // Only a browser is installed: the market link finds no app.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        packageManager().addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packageManager().addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start();
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID",
                clickAndGetStarted(R.id.moreLay).getDataString());

        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packageManager().addIntentFilterForActivity(browser, market);
        assertEquals("market://dev?id=YOUR_DEVELOPER_ID", clickAndGetStarted(R.id.moreLay).getDataString());
    }

    @Test
    public void backSlidesOut() {
        start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
