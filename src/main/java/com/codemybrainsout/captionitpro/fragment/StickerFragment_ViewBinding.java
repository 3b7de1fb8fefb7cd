/*
 * Binds the fragment's RecyclerView field from an inflated view and clears it on unbind. The
 * constructor must run first. Unbind may run only once.
 */
package com.codemybrainsout.captionitpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;

public class StickerFragment_ViewBinding implements Unbinder {
  private StickerFragment target;

  @UiThread
  public StickerFragment_ViewBinding(StickerFragment target, View source) {
    this.target = target;

    target.fragmentStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_sticker_recycler_view, "field 'fragmentStickerRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStickerRecyclerView = null;
  }
}
