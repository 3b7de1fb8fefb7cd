/*
 * Fills a color holder's itemColorCircleView from its item view when constructed and clears it on
 * unbind. unbind may run only once.
 */
package com.codemybrainsout.captionitpro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.custom.RoundView;

public class ColorAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ColorViewHolder target;

  @UiThread
  public ColorAdapter$ColorViewHolder_ViewBinding(ColorAdapter.ColorViewHolder target, View source) {
    this.target = target;

    // Throws if the item layout has no such id or if the view found there is not a RoundView.
    target.itemColorCircleView = Utils.findRequiredViewAsType(source, R.id.item_color_circle_view, "field 'itemColorCircleView'", RoundView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.ColorViewHolder target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemColorCircleView = null;
  }
}
