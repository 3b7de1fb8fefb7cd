/*
 * Settings screen that shows the premium state, lets the user pick a quality setting, and opens
 * outside pages through intents. Clicks on the layout rows reach the @OnClick methods only once
 * ButterKnife.bind in onCreate has run. The chosen quality is kept under the "Quality" key in the
 * inherited sharedpreferences. Premium checks and purchases go through the inherited isPremium()
 * and purchase().
 */
package com.codemybrainsout.captionitpro.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.codemybrainsout.captionitpro.R;

/**
 * <p>
 * This class is the Settings Activity
 */

public class SettingsActivity extends BaseActivity {

  @BindView(R.id.coverImage)
  ImageView coverImage;

  @BindView(R.id.buyLay)
  LinearLayout buyLay;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after super so that the slide animation replaces the default one for the finishing
    // activity.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Must follow setContentView, because binding looks the views up in that layout.
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume, so a purchase made while the user was away shows on return. This
    // only moves to the pro look; nothing here brings the buy row back.
    if (isPremium()) {
      coverImage.setImageResource(R.drawable.feature_pro);
      buyLay.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.privacyLay)
  public void privacy() {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse("https://exampledev.example/privacy-policy.html"));
    startActivity(i);
  }

  @OnClick(R.id.rateLay)
  public void rate() {
    String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
    startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
  }

  @OnClick(R.id.moreLay)
  public void more() {
    try {
      // The store app's scheme is tried first. If no app can handle it, ActivityNotFoundException
      // sends the same page to a web URL.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")));
    } catch (ActivityNotFoundException ex) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
          "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
    }
  }

  @OnClick(R.id.buyLay)
  public void buy() {
    purchase();
  }

  @OnClick(R.id.prefLay)
  public void showListDialog() {

    // Defaults to High when nothing is stored yet. The chain below maps the name to its index in
    // items, so both must keep the same order. For example, a stored Medium gives 2 and preselects
    // the third entry, while an unknown string leaves -1.
    String value = sharedpreferences.getString("Quality", "High");

    int id = -1;

    if (value.equals("Best")) {
      id = 0;
    } else if (value.equals("High")) {
      id = 1;
    } else if (value.equals("Medium")) {
      id = 2;
    } else if (value.equals("Original")) {
      id = 3;
    }

    final String[] items = new String[] {"Best", "High", "Medium", "Original"};

    new MaterialDialog.Builder(this)
        .title(R.string.quality_dialog)
        .items(items)
        .itemsCallbackSingleChoice(id, new MaterialDialog.ListCallbackSingleChoice() {
          @Override
          public boolean onSelection(MaterialDialog dialog, View itemView, int which,
              CharSequence text) {

            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Stores the chosen item's text, which uses the same names the chain above reads back;
            // commit writes before it returns.
            editor.putString("Quality", String.valueOf(text));
            editor.commit();

            return true; // allow selection
          }
        })
        .positiveText("OK")
        .show();
  }

  @OnClick(R.id.supportLay)
  public void support() {

    // SENDTO with a mailto URI limits the choice to email apps, and the chooser lets the user pick
    // one.
    Intent emailIntent =
        new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@exampledev.example", null));
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback/Help");
    startActivity(Intent.createChooser(emailIntent, "Send e-mail via"));
  }

  @OnClick(R.id.facebookLay)
  public void facebook() {
    String FACEBOOK_URL = "https://www.facebook.com/exampledev";
    String urlToUse = "";
    PackageManager packageManager = this.getPackageManager();
    try {
      // getPackageInfo throws NameNotFoundException when the app is not installed, and that
      // selects the plain web URL.
      int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
      if (versionCode >= 3002850) { //newer versions of fb app
        urlToUse = "fb://page/" + "YOUR_FACEBOOK_PAGE_ID";
      } else { //older versions of fb app
        urlToUse = "fb://page/" + "YOUR_FACEBOOK_PAGE_ID";
      }
    } catch (PackageManager.NameNotFoundException e) {
      urlToUse = FACEBOOK_URL; //normal web url
    }
    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToUse));
    startActivity(facebookIntent);
  }

  @OnClick(R.id.twitterLay)
  public void twitter() {
    Intent intent = null;
    try {
      // get the Twitter app if possible
      this.getPackageManager().getPackageInfo("com.twitter.android", 0);
      // FLAG_ACTIVITY_NEW_TASK starts the app in its own task. Any exception in this block leads
      // to the catch, not only a missing package.
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=YOUR_TWITTER_USER_ID"));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } catch (Exception e) {
      // no Twitter app, revert to browser
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampledev"));
    }
    this.startActivity(intent);
  }
}
