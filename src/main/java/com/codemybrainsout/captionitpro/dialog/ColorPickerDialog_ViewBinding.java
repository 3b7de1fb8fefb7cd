/*
 * Wires ColorPickerDialog's fields and its save click to the views in the dialog's content, and
 * clears them again in unbind. The one-argument constructor searches from the window's decor view,
 * so it must run after setContentView.
 */
package com.codemybrainsout.captionitpro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerDialog_ViewBinding implements Unbinder {
  private ColorPickerDialog target;

  private View view2131624100;

  @UiThread
  public ColorPickerDialog_ViewBinding(ColorPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorPickerDialog_ViewBinding(final ColorPickerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", ColorPicker.class);
    target.svbar = Utils.findRequiredViewAsType(source, R.id.svbar, "field 'svbar'", SVBar.class);
    view = Utils.findRequiredView(source, R.id.bSave, "field 'bSave' and method 'saveColor'");
    target.bSave = Utils.castView(view, R.id.bSave, "field 'bSave'", Button.class);
    // Kept so that unbind can detach the click listener from this same view.
    view2131624100 = view;
    // The debouncing listener stops rapid repeated taps from calling saveColor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveColor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPickerDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.picker = null;
    target.svbar = null;
    target.bSave = null;

    view2131624100.setOnClickListener(null);
    view2131624100 = null;
  }
}
