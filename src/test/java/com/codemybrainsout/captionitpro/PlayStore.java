/*
 * Test double for the in-app billing binder, registered so that binding to the billing action in
 * the vending package returns it. Tests pass product ids to install and later read buyRequests to
 * see which products a screen tried to buy. Methods that the screens under test do not need answer
 * with 0 or an empty Bundle.
 */
package com.codemybrainsout.captionitpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays the Play Store's billing service, which is absent here. It owns nothing unless a test
 * says so, and records the products a screen asks to buy; the buyer then backs out.
 */
public class PlayStore extends IInAppBillingService.Stub {
    /**
     * Package-private so tests can assert on it; each buy call, whatever its variant, appends the
     * requested sku in order.
     */
    final List<String> buyRequests = new ArrayList<>();
    /**
     * Holds one purchase-data JSON string per owned product; only install adds to it.
     */
    private final ArrayList<String> owned = new ArrayList<>();

    /**
     * Each owned product becomes JSON with its productId and a fixed token, and the store is then
     * bound to the exact BIND intent, so a service bound through any other intent will not reach
     * it.
     */
    static PlayStore install(String... ownedProducts) {
        PlayStore store = new PlayStore();
        for (String product : ownedProducts) {
            store.owned.add("{\"productId\":\"" + product + "\",\"purchaseToken\":\"token\"}");
        }
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "Billing"), store);
        return store;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // 0 is the billing API's OK code, so billing is always reported as supported.
        return 0;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
        Bundle bundle = new Bundle();
        // Owned products are reported only for the "inapp" type; any other type gets an empty
        // list.
        boolean inapp = "inapp".equals(type);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", inapp ? owned : new ArrayList<String>());
        ArrayList<String> signatures = new ArrayList<>();
        // Adds one empty signature per owned entry, so the signature list always matches the data
        // list in length.
        for (int i = 0; inapp && i < owned.size(); i++) {
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        // The sku is recorded before answering, so the request shows up even though the purchase
        // never completes.
        buyRequests.add(sku);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 1);
        return bundle;
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String payload, Bundle extras) {
        // Both extended buy variants delegate here, so they are recorded and answered the same
        // way.
        return getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> skus,
            String sku, String type, String payload) {
        return getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        return new Bundle();
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String token) {
        // Returns success without removing anything from owned, so a consumed product still
        // appears in later getPurchases calls.
        return 0;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String token,
            Bundle extras) {
        return new Bundle();
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type,
            Bundle extras) {
        return 0;
    }
}
