/*
 * Fills a sticker holder's itemStickerImageView from its item view when constructed and clears it
 * on unbind, which can be called just once.
 */
package com.codemybrainsout.captionitpro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;

public class StickerAdapter$StickerViewHolder_ViewBinding implements Unbinder {
  private StickerAdapter.StickerViewHolder target;

  @UiThread
  public StickerAdapter$StickerViewHolder_ViewBinding(StickerAdapter.StickerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks the id or if the view found there is not an ImageView.
    target.itemStickerImageView = Utils.findRequiredViewAsType(source, R.id.item_sticker_image_view, "field 'itemStickerImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerAdapter.StickerViewHolder target = this.target;
    // A repeated unbind throws here, before the holder's field is cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStickerImageView = null;
  }
}
