/*
 * Connects EditActivity to its layout. The constructor looks up each required view by id, assigns
 * it to the matching field on the activity, and attaches click listeners that call the activity's
 * handler methods. Every view that gets a listener is also kept in a field of this binding. This
 * matters because several of them, such as the done, save and share buttons, have no field on the
 * activity, and unbind needs them to detach the listeners. The constructor must run after the
 * activity's content view is set, because each required lookup throws when its id is absent or its
 * view has another class. unbind may be called once, when the views are no longer used.
 */
package com.codemybrainsout.captionitpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.custom.SegmentedGroup;
import com.codemybrainsout.captionitpro.custom.StickerFrame;
import com.xw.repo.BubbleSeekBar;

/**
 * Binds EditActivity's views to its fields and wires its click handlers, in the form ButterKnife's
 * processor writes. unbind() clears all of them and may run only once.
 */
public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private EditActivity target;
  /**
   * Each of these views has a click listener attached by the constructor. They are held here,
   * apart from the activity, so unbind can remove the listeners even for buttons the activity has
   * no field for.
   */
  private View activityEditCancel;
  private View activityEditImage;
  private View activityEditDone;
  private View activityEditDiscard;
  private View layoutAdjustHorizontal;
  private View layoutAdjustVertical;
  private View layoutColorPicker;
  private View layoutAdjustRotateLeft;
  private View layoutAdjustRotateRight;
  private View activityEditSave;
  private View activityEditShare;
  private View activityEditCaption;
  private View activityEditAdjust;
  private View activityEditColor;
  private View activityEditFont;
  private View activityEditStickers;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: it is found once, cast into the activity field if
    // there is one, stored in this binding, and then wired.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted text names the field in that error message.
    target.activityEdit = Utils.findRequiredViewAsType(source, R.id.activity_edit, "field 'activityEdit'", RelativeLayout.class);
    target.layoutMainOptions = Utils.findRequiredViewAsType(source, R.id.layout_main_options, "field 'layoutMainOptions'", RelativeLayout.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", RelativeLayout.class);
    // Looked up and cast in two steps rather than with findRequiredViewAsType, because the plain
    // View is needed both for this binding's field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.activity_edit_cancel, "field 'activityEditCancel' and method 'cancel'");
    target.activityEditCancel = Utils.castView(view, R.id.activity_edit_cancel, "field 'activityEditCancel'", FrameLayout.class);
    activityEditCancel = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts to the main thread has
    // run, and that flag is shared by all its instances. As a result, a second tap on any bound
    // button before the looper runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.layoutMainColor = Utils.findRequiredViewAsType(source, R.id.layout_main_color, "field 'layoutMainColor'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_edit_progress, "field 'progressBar'", ProgressBar.class);
    target.layoutColor = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layoutColor'", LinearLayout.class);
    target.layoutFont = Utils.findRequiredViewAsType(source, R.id.layout_font, "field 'layoutFont'", LinearLayout.class);
    target.layoutAdjust = Utils.findRequiredViewAsType(source, R.id.layout_adjust, "field 'layoutAdjust'", LinearLayout.class);
    target.layoutFontRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_font_recycler_view, "field 'layoutFontRecyclerView'", RecyclerView.class);
    target.layoutColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_color_recycler_view, "field 'layoutColorRecyclerView'", RecyclerView.class);
    target.layoutFontFree = Utils.findRequiredViewAsType(source, R.id.layout_font_free, "field 'layoutFontFree'", RadioButton.class);
    target.layoutFontPro = Utils.findRequiredViewAsType(source, R.id.layout_font_pro, "field 'layoutFontPro'", RadioButton.class);
    target.layoutColorText = Utils.findRequiredViewAsType(source, R.id.layout_color_text, "field 'layoutColorText'", RadioButton.class);
    target.layoutColorBackground = Utils.findRequiredViewAsType(source, R.id.layout_color_background, "field 'layoutColorBackground'", RadioButton.class);
    target.layoutFontSegmented = Utils.findRequiredViewAsType(source, R.id.layout_font_segmented, "field 'layoutFontSegmented'", SegmentedGroup.class);
    target.layoutColorSegmented = Utils.findRequiredViewAsType(source, R.id.layout_color_segmented, "field 'layoutColorSegmented'", SegmentedGroup.class);
    // The same view is called colorPicker on the activity but layoutColorPicker in this binding,
    // after its id; unbind clears both.
    view = Utils.findRequiredView(source, R.id.layout_color_picker, "field 'colorPicker' and method 'openColorPicker'");
    target.colorPicker = Utils.castView(view, R.id.layout_color_picker, "field 'colorPicker'", ImageView.class);
    layoutColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openColorPicker();
      }
    });
    // Only the reference to the slider is stored; no listener is attached to it here.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.layout_color_seekbar, "field 'seekBar'", BubbleSeekBar.class);
    target.layoutStickers = Utils.findRequiredViewAsType(source, R.id.layout_stickers, "field 'layoutStickers'", LinearLayout.class);
    target.layoutStickersViewpager = Utils.findRequiredViewAsType(source, R.id.layout_stickers_viewpager, "field 'layoutStickersViewpager'", ViewPager.class);
    target.layoutStickersTabs = Utils.findRequiredViewAsType(source, R.id.layout_stickers_tabs, "field 'layoutStickersTabs'", TabLayout.class);
    // The caption text view gets both an activity field and a click handler, showCaptionBox.
    view = Utils.findRequiredView(source, R.id.activity_edit_caption, "field 'activityEditCaption' and method 'showCaptionBox'");
    target.activityEditCaption = Utils.castView(view, R.id.activity_edit_caption, "field 'activityEditCaption'", TextView.class);
    activityEditCaption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCaptionBox();
      }
    });
    // The input box has no listener in this binding; only its reference is handed to the activity.
    target.activityEditInput = Utils.findRequiredViewAsType(source, R.id.activity_edit_input, "field 'activityEditInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_image, "field 'activityEditImage' and method 'changeImage'");
    target.activityEditImage = Utils.castView(view, R.id.activity_edit_image, "field 'activityEditImage'", ImageView.class);
    activityEditImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    // The frame receives no click listener from this binding.
    target.activityEditFrame = Utils.findRequiredViewAsType(source, R.id.activity_edit_frame, "field 'activityEditFrame'", StickerFrame.class);
    // From here on, each button is bound only to a method and has no field on the activity, so its
    // View is kept solely in this class.
    view = Utils.findRequiredView(source, R.id.activity_edit_done, "method 'closeKeyboard'");
    activityEditDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_discard, "method 'discardCaption'");
    activityEditDiscard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discardCaption();
      }
    });
    // Each of the four adjust buttons calls one transform method on the activity; each listener is
    // independent of the others.
    view = Utils.findRequiredView(source, R.id.layout_adjust_horizontal, "method 'flipHorizontal'");
    layoutAdjustHorizontal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flipHorizontal();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adjust_vertical, "method 'flipVertical'");
    layoutAdjustVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flipVertical();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adjust_rotate_left, "method 'rotateLeft'");
    layoutAdjustRotateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adjust_rotate_right, "method 'rotateRight'");
    layoutAdjustRotateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateRight();
      }
    });
    // Save and share are debounced like the rest, so one quick double tap calls save once.
    view = Utils.findRequiredView(source, R.id.activity_edit_save, "method 'save'");
    activityEditSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_share, "method 'share'");
    activityEditShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Each of the four toggle buttons calls its own toggle method on the activity.
    view = Utils.findRequiredView(source, R.id.activity_edit_adjust, "method 'toggleAdjust'");
    activityEditAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleAdjust();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_color, "method 'toggleColor'");
    activityEditColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_font, "method 'toggleFont'");
    activityEditFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFont();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_stickers, "method 'toggleStickerView'");
    activityEditStickers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleStickerView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity no longer
    // references the view tree through them.
    target.activityEdit = null;
    target.layoutMainOptions = null;
    target.layoutInput = null;
    target.activityEditCancel = null;
    target.layoutMainColor = null;
    target.progressBar = null;
    target.layoutColor = null;
    target.layoutFont = null;
    target.layoutAdjust = null;
    target.layoutFontRecyclerView = null;
    target.layoutColorRecyclerView = null;
    target.layoutFontFree = null;
    target.layoutFontPro = null;
    target.layoutColorText = null;
    target.layoutColorBackground = null;
    target.layoutFontSegmented = null;
    target.layoutColorSegmented = null;
    target.colorPicker = null;
    target.seekBar = null;
    target.layoutStickers = null;
    target.layoutStickersViewpager = null;
    target.layoutStickersTabs = null;
    target.activityEditCaption = null;
    target.activityEditInput = null;
    target.activityEditImage = null;
    target.activityEditFrame = null;

    // Listeners are removed before each reference is dropped. The anonymous listeners capture the
    // activity, and the views may outlive this binding.
    activityEditCancel.setOnClickListener(null);
    activityEditCancel = null;
    activityEditImage.setOnClickListener(null);
    activityEditImage = null;
    activityEditDone.setOnClickListener(null);
    activityEditDone = null;
    activityEditDiscard.setOnClickListener(null);
    activityEditDiscard = null;
    layoutAdjustHorizontal.setOnClickListener(null);
    layoutAdjustHorizontal = null;
    layoutAdjustVertical.setOnClickListener(null);
    layoutAdjustVertical = null;
    layoutColorPicker.setOnClickListener(null);
    layoutColorPicker = null;
    layoutAdjustRotateLeft.setOnClickListener(null);
    layoutAdjustRotateLeft = null;
    layoutAdjustRotateRight.setOnClickListener(null);
    layoutAdjustRotateRight = null;
    activityEditSave.setOnClickListener(null);
    activityEditSave = null;
    activityEditShare.setOnClickListener(null);
    activityEditShare = null;
    activityEditCaption.setOnClickListener(null);
    activityEditCaption = null;
    activityEditAdjust.setOnClickListener(null);
    activityEditAdjust = null;
    activityEditColor.setOnClickListener(null);
    activityEditColor = null;
    activityEditFont.setOnClickListener(null);
    activityEditFont = null;
    activityEditStickers.setOnClickListener(null);
    activityEditStickers = null;
  }
}
