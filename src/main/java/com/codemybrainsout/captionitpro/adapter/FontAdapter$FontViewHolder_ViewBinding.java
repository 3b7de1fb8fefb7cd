/*
 * Fills a font holder's itemFontTextView from its item view when built and clears it on unbind,
 * which is allowed only once.
 */
package com.codemybrainsout.captionitpro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;

public class FontAdapter$FontViewHolder_ViewBinding implements Unbinder {
  private FontAdapter.FontViewHolder target;

  @UiThread
  public FontAdapter$FontViewHolder_ViewBinding(FontAdapter.FontViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from the item layout or if its view is not a TextView.
    target.itemFontTextView = Utils.findRequiredViewAsType(source, R.id.item_font_text_view, "field 'itemFontTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontAdapter.FontViewHolder target = this.target;
    // A repeated unbind is caught here, before the target's field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFontTextView = null;
  }
}
