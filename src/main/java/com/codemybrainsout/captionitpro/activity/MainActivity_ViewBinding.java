/*
 * Connects a MainActivity's camera, gallery and settings views to its camera(), gallery() and
 * settings() methods, and later disconnects them. The constructor finds each required view under a
 * root, keeps it in a field and sets a debouncing click listener that calls the target. unbind()
 * must then run once to clear the target and all three listeners.
 */
package com.codemybrainsout.captionitpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131624073;

  private View view2131624072;

  private View view2131624074;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text only labels that error.
    view = Utils.findRequiredView(source, R.id.activity_main_camera, "method 'camera'");
    view2131624073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_gallery, "method 'gallery'");
    view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_settings, "method 'settings'");
    view2131624074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails here, before it could touch the views it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131624073.setOnClickListener(null);
    view2131624073 = null;
    view2131624072.setOnClickListener(null);
    view2131624072 = null;
    view2131624074.setOnClickListener(null);
    view2131624074 = null;
  }
}
