/*
 * Gives every screen a private SharedPreferences store named after the package and a
 * BillingProcessor for the single product Constants.PRODUCT_ID. Both are created in onCreate, and
 * the processor is released in onDestroy. Subclasses must call super.onCreate before isPremium,
 * purchase, showAd or showTutorial, because until then both fields are null. A purchase result
 * comes back through onActivityResult, which offers it to the processor before normal handling.
 * The four billing callbacks here only log.
 */
package com.codemybrainsout.captionitpro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import ads.InterstitialAds;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.codemybrainsout.captionitpro.util.Constants;

/**
 * Base of every screen: the app's preferences, the Pro purchase through Play billing, the ad
 * shown to users without Pro, and the one-time tutorial flag.
 */
public class BaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private static final String TAG = BaseActivity.class.getSimpleName();
    private static final String TUTORIAL_SHOWN = "TutorialShown";

    protected SharedPreferences sharedpreferences;
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        billingProcessor = new BillingProcessor(this, Constants.LICENSE_KEY, this);
    }

    public boolean isPremium() {
        // showAd relies on this answer, so a true result here is what suppresses the interstitial.
        return billingProcessor.isPurchased(Constants.PRODUCT_ID);
    }

    public void purchase() {
        billingProcessor.purchase(this, Constants.PRODUCT_ID);
    }

    public void showAd() {
        if (!isPremium()) {
            InterstitialAds.show(this);
        }
    }

    /**
     * True only the first time it is asked, on this install.
     */
    public boolean showTutorial() {
        // A key that was never written reads as false, so a fresh install gets true. The flag is
        // written before returning true, and the store is shared by every screen, so any later
        // call on any screen returns false.
        if (sharedpreferences.getBoolean(TUTORIAL_SHOWN, false)) {
            return false;
        }
        sharedpreferences.edit().putBoolean(TUTORIAL_SHOWN, true).apply();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing flow's result must reach the processor. Only results it does not claim go on
        // to the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Released here because each screen created its own processor in onCreate.
        billingProcessor.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.d(TAG, "onProductPurchased: " + productId);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d(TAG, "onPurchaseHistoryRestored");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d(TAG, "onBillingError: " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
        Log.d(TAG, "onBillingInitialized");
    }
}
