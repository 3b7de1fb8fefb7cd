/*
 * Binds a SettingsActivity's cover image and buy row to its fields, and attaches click listeners
 * to eight rows that call buy, rate, support, showListDialog, privacy, facebook, twitter and more.
 * Each view is found under a root and kept in a field so unbind() can detach its listener later.
 * Every lookup is required, so a missing id stops binding with an exception. unbind() must run
 * once; it nulls the target's fields and every stored view.
 */
package com.codemybrainsout.captionitpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131624077;

  private View view2131624079;

  private View view2131624080;

  private View view2131624078;

  private View view2131624081;

  private View view2131624083;

  private View view2131624084;

  private View view2131624082;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step, and throws if the id is missing or the view is not an
    // ImageView.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    // buyLay is both a field and a click target. It is found once, and the same view is cast for
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.buyLay, "field 'buyLay' and method 'buy'");
    target.buyLay = Utils.castView(view, R.id.buyLay, "field 'buyLay'", LinearLayout.class);
    view2131624077 = view;
    // The listener calls buy() on the captured target; debouncing drops taps that arrive before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateLay, "method 'rate'");
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.supportLay, "method 'support'");
    view2131624080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.support();
      }
    });
    view = Utils.findRequiredView(source, R.id.prefLay, "method 'showListDialog'");
    view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLay, "method 'privacy'");
    view2131624081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookLay, "method 'facebook'");
    view2131624083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitterLay, "method 'twitter'");
    view2131624084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreLay, "method 'more'");
    view2131624082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so its view fields can still be
    // cleared after the double-unbind check.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImage = null;
    target.buyLay = null;

    // Detaching each listener releases the activity reference it captured, which the views would
    // otherwise keep alive.
    view2131624077.setOnClickListener(null);
    view2131624077 = null;
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624080.setOnClickListener(null);
    view2131624080 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;
    view2131624081.setOnClickListener(null);
    view2131624081 = null;
    view2131624083.setOnClickListener(null);
    view2131624083 = null;
    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624082.setOnClickListener(null);
    view2131624082 = null;
  }
}
