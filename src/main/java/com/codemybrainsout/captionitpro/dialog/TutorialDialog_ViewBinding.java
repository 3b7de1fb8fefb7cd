/*
 * Hooks TutorialDialog.close to clicks on the dialog_tutorial view and removes the hook in unbind;
 * no fields are bound.
 */
package com.codemybrainsout.captionitpro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;

public class TutorialDialog_ViewBinding implements Unbinder {
  private TutorialDialog target;

  private View view2131624112;

  @UiThread
  public TutorialDialog_ViewBinding(TutorialDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialDialog_ViewBinding(final TutorialDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks dialog_tutorial. Searching from the decor view in the
    // one-argument constructor requires setContentView to have run first.
    view = Utils.findRequiredView(source, R.id.dialog_tutorial, "method 'close'");
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialDialog target = this.target;
    // Because target is cleared before the listener is removed, a repeated unbind throws instead
    // of touching a released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131624112.setOnClickListener(null);
    view2131624112 = null;
  }
}
