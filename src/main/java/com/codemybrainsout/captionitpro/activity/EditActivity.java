/*
 * Runs the photo-captioning screen: an image arrives from the camera, the gallery or a share, is
 * compressed on a background task, and is shown inside a frame with a draggable text caption and
 * any stickers placed over it. Four bottom panels (font, color, adjust, stickers) slide up and
 * push the main options bar out of their way. The open flags and view visibility record which
 * panel is showing, and back presses or caption taps close a panel before doing anything else. The
 * field original holds the current compressed or rotated bitmap; save and share draw the whole
 * frame, scale it to that bitmap's size and write it as JPEG off the main thread. Views must be
 * bound and initUI run before any image loads, since the load paths and listeners use the bound
 * views.
 */
package com.codemybrainsout.captionitpro.activity;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.adapter.ColorAdapter;
import com.codemybrainsout.captionitpro.adapter.FontAdapter;
import com.codemybrainsout.captionitpro.adapter.StickerAdapter;
import com.codemybrainsout.captionitpro.custom.SegmentedGroup;
import com.codemybrainsout.captionitpro.custom.StickerFrame;
import com.codemybrainsout.captionitpro.dialog.ColorPickerDialog;
import com.codemybrainsout.captionitpro.dialog.TutorialDialog;
import com.codemybrainsout.captionitpro.fragment.StickerFragment;
import com.codemybrainsout.captionitpro.helper.ColorHelper;
import com.codemybrainsout.captionitpro.helper.FontHelper;
import com.codemybrainsout.captionitpro.model.Font;
import com.codemybrainsout.captionitpro.model.Sticker;
import com.codemybrainsout.captionitpro.util.Constants;
import com.codemybrainsout.captionitpro.util.Extra;
import com.codemybrainsout.captionitpro.util.ImageUtils;
import com.xw.repo.BubbleSeekBar;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class EditActivity extends BaseActivity implements StickerAdapter.StickerSelectListener {

    /**
     * JPEG and compressor quality from 0 to 100. It is overwritten in onCreate from the Quality
     * setting and read by CompressImage and SaveImage, so the value set by the most recent
     * onCreate applies to every later task.
     */
    public static int QUALITY = 100;
    /**
     * Passed to the compressor as both its maximum width and maximum height. onCreate overwrites
     * it from the Quality setting before any image is loaded.
     */
    public static int SIZE = 3000;
    /**
     * Request code given to EasyImage for camera, gallery and chooser alike; onActivityResult
     * hands it back to EasyImage unchanged.
     */
    private static final int EASY_IMAGE = 100;
    /**
     * Side length of each square sticker view, in density-independent pixels, converted to screen
     * pixels when a sticker is placed.
     */
    private static final int STICKER_SIZE_DP = 80;
    private static final String TAG = EditActivity.class.getSimpleName();
    @BindView(R.id.activity_edit)
    RelativeLayout activityEdit;
    @BindView(R.id.layout_main_options)
    RelativeLayout layoutMainOptions;
    @BindView(R.id.layout_input)
    RelativeLayout layoutInput;
    @BindView(R.id.activity_edit_cancel)
    FrameLayout activityEditCancel;
    @BindView(R.id.layout_main_color)
    FrameLayout layoutMainColor;
    @BindView(R.id.activity_edit_progress)
    ProgressBar progressBar;
    @BindView(R.id.layout_color)
    LinearLayout layoutColor;
    @BindView(R.id.layout_font)
    LinearLayout layoutFont;
    @BindView(R.id.layout_adjust)
    LinearLayout layoutAdjust;
    @BindView(R.id.layout_font_recycler_view)
    RecyclerView layoutFontRecyclerView;
    @BindView(R.id.layout_color_recycler_view)
    RecyclerView layoutColorRecyclerView;
    @BindView(R.id.layout_font_free)
    RadioButton layoutFontFree;
    @BindView(R.id.layout_font_pro)
    RadioButton layoutFontPro;
    @BindView(R.id.layout_color_text)
    RadioButton layoutColorText;
    @BindView(R.id.layout_color_background)
    RadioButton layoutColorBackground;
    @BindView(R.id.layout_font_segmented)
    SegmentedGroup layoutFontSegmented;
    @BindView(R.id.layout_color_segmented)
    SegmentedGroup layoutColorSegmented;
    @BindView(R.id.layout_color_picker)
    ImageView colorPicker;
    @BindView(R.id.layout_color_seekbar)
    BubbleSeekBar seekBar;
    @BindView(R.id.layout_stickers)
    LinearLayout layoutStickers;
    @BindView(R.id.layout_stickers_viewpager)
    ViewPager layoutStickersViewpager;
    @BindView(R.id.layout_stickers_tabs)
    TabLayout layoutStickersTabs;
    @BindView(R.id.activity_edit_caption)
    TextView activityEditCaption;
    @BindView(R.id.activity_edit_input)
    EditText activityEditInput;
    @BindView(R.id.activity_edit_image)
    ImageView activityEditImage;
    @BindView(R.id.activity_edit_frame)
    StickerFrame activityEditFrame;
    /**
     * Both stay at -1 until the first touch. move_orgY is the raw Y of the previous event and is
     * updated on every move, while move_startY keeps the Y of the press so the release can measure
     * the whole drag.
     */
    private float move_orgY = -1;
    private float move_startY = -1;
    /**
     * The bitmap the export is scaled to, set by CompressImage and rotateImage. While it is null,
     * save and share do nothing.
     */
    private Bitmap original;
    /**
     * Last committed caption text, already trimmed. It is copied into the input box when editing
     * starts and back into the caption view on done.
     */
    private String caption = "";
    /**
     * Flags for the four slide-up panels. The open and close methods set them, and showCaptionBox
     * reads them to decide whether a tap closes a panel or starts editing.
     */
    private boolean colorOpen = false, fontOpen = false, adjustOpen = false, stickerOpen =
            false;
    /**
     * Last color chosen from the list or the picker, for text or background alike. It seeds the
     * picker dialog so it opens on the previous choice.
     */
    private int currentColor = Color.RED;
    /**
     * Both font adapters are built once in initUI and swapped into the same list by the free/pro
     * switch, so each keeps its own data and listener.
     */
    private FontAdapter freeAdapter;
    private FontAdapter paidAdapter;
    /**
     * Null until a text or background tab is chosen. The color listeners only test for BACKGROUND,
     * so null behaves like TEXT and colors the caption's letters.
     */
    private ColorType colorType;
    /**
     * Bitmap last read from the image view by a flip or rotate handler; it is then passed on as
     * the source to transform.
     */
    private Bitmap temp;
    /**
     * Canvas assigned by overlay, which draws both bitmaps through it.
     */
    private Canvas canvas;
    /**
     * Drags the caption vertically only; X is never changed. Raw screen Y is used because the view
     * moves under the finger, so view-relative coordinates would shift on every step. Each MOVE
     * applies only the delta since the previous event, e.g. 400 to 412 moves the view down 12px.
     * Returning true keeps later events of the gesture coming to this listener, so a release that
     * moved less than the touch slop is passed on as a click.
     */
    private View.OnTouchListener captionTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    move_orgY = event.getRawY();
                    move_startY = move_orgY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    view.setY(view.getY() + (event.getRawY() - move_orgY));
                    move_orgY = event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    if (Math.abs(event.getRawY() - move_startY)
                            < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        view.performClick();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Runs the compression on a background task, which shows progress first and installs the
     * result as the displayed image and original.
     */
    private void compressImage(File file) {
        new CompressImage(this).execute(file);
    }

    /**
     * Renders the frame with everything in it (image, caption, stickers) at its on-screen size,
     * then rescales that to the original bitmap's size. For example, a 1080x810 frame with a
     * 2000x1500 original is scaled up to 2000x1500. Callers check original first, and the frame
     * must be laid out, since a zero width or height makes createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return Bitmap.createScaledBitmap(returnedBitmap, original.getWidth(),
                original.getHeight(), true);
    }

    /**
     * Each close method runs its slide-down animation and hides its panel whether or not that
     * panel was open.
     */
    private void hideAllViews() {
        closeFont();
        closeColor();
        closeAdjust();
        closeSticker();
    }

    /**
     * The caption view gets the committed text even while hidden, so it is current the next time
     * it is shown.
     */
    private void hideCaption() {
        activityEditCaption.setText(caption);
        activityEditCaption.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Moves the committed caption into the input box for editing, closes every panel, hides the
     * caption view and forces the soft keyboard up. The keyboard stays up until closeKeyboard
     * hides it.
     */
    private void openKeyboard() {
        activityEditInput.requestFocus();
        activityEditInput.setText(caption);
        layoutInput.setVisibility(View.VISIBLE);
        hideAllViews();
        hideCaption();
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open even if the user moves away from the input;
        // closeKeyboard hides it explicitly through the input's window token.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Draws bmp2 over bmp1, both at the top-left corner, on a new bitmap with bmp1's size and
     * config; any part of bmp2 beyond that size is cut off. It returns null when either input is
     * null, or when an out-of-memory or null-pointer error occurs while drawing.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = null;
        if (bmp1 != null && bmp2 != null) {
            try {
                bmOverlay =
                        Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
                canvas = new Canvas(bmOverlay);

                Matrix m = new Matrix();
                Matrix n = new Matrix();
                m.setTranslate(0, 0);
                n.setTranslate(0, 0);
                canvas.drawBitmap(bmp1, m, null);
                canvas.drawBitmap(bmp2, n, null);
            } catch (OutOfMemoryError e) {
                Log.d(TAG, "Out of memory error: " + e);
            } catch (NullPointerException e) {
                Log.d(TAG, "Null pointer exception: " + e);
            }
        }

        return bmOverlay;
    }

    private void showCaption() {
        activityEditCaption.setText(caption);
        activityEditCaption.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The tutorial appears only when showTutorial allows it; CompressImage calls this after each
     * image is shown.
     */
    private void showTutorialDialog() {
        if (showTutorial()) {
            new TutorialDialog(this).show();
        }
    }

    private void startCameraIntent() {
        EasyImage.openCamera(this, EASY_IMAGE);
    }

    private void startGalleryIntent() {
        EasyImage.openGallery(this, EASY_IMAGE);
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, an opaque color
     * with alpha 255 and factor 0.63 gives 160.65, rounded to 161. The caption background uses
     * this so the image shows through it.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Goes through onBackPressed, so the cancel button closes an open layer first and asks for
     * confirmation before leaving.
     */
    @OnClick(R.id.activity_edit_cancel)
    public void cancel() {
        onBackPressed();
    }

    /**
     * Tapping the image lets the user pick a replacement. The result comes back through
     * onActivityResult with the same request code and is compressed like any other pick.
     */
    @OnClick(R.id.activity_edit_image)
    public void changeImage() {
        EasyImage.openChooserWithGallery(this, "Select app", EASY_IMAGE);
    }

    /**
     * Reverses openAdjust: the main options slide from one panel height up back to zero while the
     * panel slides down by its height, both over 250 ms. The panel is hidden only after the same
     * 250 ms, so it stays visible while it slides out.
     */
    public void closeAdjust() {
        adjustOpen = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY",
                -layoutAdjust.getHeight(), 0);
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutAdjust, "translationY", 0,
                layoutAdjust.getHeight());
        animator1.setDuration(250);
        animator1.start();
        // If the panel has not been laid out yet its height is 0, both animations move nothing,
        // and this delayed step is all that hides it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutAdjust.setVisibility(View.GONE);
            }
        }, 250);
    }

    /**
     * Same sequence as closeAdjust for the color panel: flag cleared, two 250 ms slides, then the
     * panel is hidden once they end.
     */
    public void closeColor() {
        colorOpen = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY",
                -layoutColor.getHeight(), 0);
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutColor, "translationY", 0,
                layoutColor.getHeight());
        animator1.setDuration(250);
        animator1.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutColor.setVisibility(View.GONE);
            }
        }, 250);
    }

    /**
     * Same sequence as closeAdjust for the font panel.
     */
    public void closeFont() {
        fontOpen = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY",
                -layoutFont.getHeight(), 0);
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutFont, "translationY", 0,
                layoutFont.getHeight());
        animator1.setDuration(250);
        animator1.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutFont.setVisibility(View.GONE);
            }
        }, 250);
    }

    /**
     * Commits the typed text as the caption and hides the keyboard. The input layout becomes
     * INVISIBLE rather than GONE; onBackPressed only tests for VISIBLE, so that still counts as
     * closed.
     */
    @OnClick(R.id.activity_edit_done)
    public void closeKeyboard() {
        if (activityEditInput != null) {
            layoutInput.setVisibility(View.INVISIBLE);
            // Trimmed before use, so "  Hi  " becomes "Hi", and a box holding only spaces becomes
            // empty and hides the caption.
            caption = activityEditInput.getText().toString().trim();
            if (!TextUtils.isEmpty(caption)) {
                showCaption();
            } else {
                hideCaption();
            }
        }
        InputMethodManager imm =
                (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activityEditInput.getWindowToken(), 0);
    }

    /**
     * Same sequence as closeAdjust for the sticker panel. Stickers already placed on the frame
     * stay where they are.
     */
    public void closeSticker() {
        stickerOpen = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY",
                -layoutStickers.getHeight(), 0);
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutStickers, "translationY", 0,
                layoutStickers.getHeight());
        animator1.setDuration(250);
        animator1.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutStickers.setVisibility(View.GONE);
            }
        }, 250);
    }

    /**
     * Clears only the input box; the committed caption stays until done is tapped, when an empty
     * box then hides it.
     */
    @OnClick(R.id.activity_edit_discard)
    public void discardCaption() {
        if (activityEditInput != null) {
            activityEditInput.setText("");
        }
    }

    /**
     * Reads the bitmap currently shown, so flips and rotations stack. With no image, or a drawable
     * that is not a BitmapDrawable, the cast or getBitmap throws and the exception is only
     * printed.
     */
    @OnClick(R.id.layout_adjust_horizontal)
    public void flipHorizontal() {
        try {
            temp = ((BitmapDrawable) activityEditImage.getDrawable()).getBitmap();
            flipImage(temp, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type 1 mirrors top to bottom and type 2 mirrors left to right; any other value gives an
     * unchanged copy. A flip keeps the width and height, so original is not replaced here and the
     * export size stays right.
     */
    public void flipImage(Bitmap src, int type) {
        if (src != null) {
            Matrix matrix = new Matrix();
            if (type == 1) {
                matrix.preScale(1, -1);
            } else if (type == 2) {
                matrix.preScale(-1, 1);
            }

            // The frame is sized to the bitmap before the new copy is shown, the same order
            // CompressImage and rotateImage use.
            activityEditFrame.setDimensions(src.getWidth(), src.getHeight());
            activityEditImage.setImageBitmap(Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(),
                    matrix, true));
        }
    }

    @OnClick(R.id.layout_adjust_vertical)
    public void flipVertical() {
        try {
            temp = ((BitmapDrawable) activityEditImage.getDrawable()).getBitmap();
            flipImage(temp, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every panel once per activity: font lists, color list and tabs, the single-page
     * sticker pager, the size slider and the caption drag listener. The free fonts are shown
     * first, and all panels are closed at the end so the screen opens with none showing.
     */
    public void initUI() {
        activityEditCaption.setOnTouchListener(captionTouchListener);

        layoutColorSegmented.setTintColor(Color.parseColor("#E6FFFFFF"), Color.BLACK);
        layoutFontSegmented.setTintColor(Color.parseColor("#E6FFFFFF"), Color.BLACK);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutFontRecyclerView.setLayoutManager(layoutManager);

        // Free and paid fonts come from FontHelper; only the paid adapter's listener checks
        // locking and premium status.
        freeAdapter = new FontAdapter();
        freeAdapter.setFontList(FontHelper.getFreeFonts(this));
        layoutFontRecyclerView.setAdapter(freeAdapter);

        paidAdapter = new FontAdapter();
        paidAdapter.setFontList(FontHelper.getPaidFonts(this));

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutColorRecyclerView.setLayoutManager(layoutManager1);

        final ColorAdapter colorAdapter = new ColorAdapter();
        colorAdapter.setColorList(ColorHelper.getCaptionColors(this));
        layoutColorRecyclerView.setAdapter(colorAdapter);

        // One page, one "Emoji" tab; each call to getItem returns a new StickerFragment.
        layoutStickersViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new StickerFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Emoji";
            }
        });
        layoutStickersTabs.setupWithViewPager(layoutStickersViewpager);

        // Runs during onCreate, before the panels are laid out, so their heights are still 0: the
        // animations do not move, and each panel just becomes GONE after 250 ms.
        hideAllViews();

        layoutFontSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.layout_font_free:
                        layoutFontRecyclerView.setAdapter(freeAdapter);
                        break;
                    case R.id.layout_font_pro:
                        layoutFontRecyclerView.setAdapter(paidAdapter);
                        break;
                }
            }
        });

        // The text and background tabs show the picker and color list; the size tab swaps them for
        // the slider. Choosing size leaves colorType at its previous value, so colors chosen
        // afterwards still go where they went before.
        layoutColorSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.layout_color_text:
                        colorType = ColorType.TEXT;
                        colorPicker.setVisibility(View.VISIBLE);
                        layoutColorRecyclerView.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.GONE);
                        break;
                    case R.id.layout_color_background:
                        colorType = ColorType.BACKGROUND;
                        colorPicker.setVisibility(View.VISIBLE);
                        layoutColorRecyclerView.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.GONE);
                        break;
                    case R.id.layout_color_size:
                        colorPicker.setVisibility(View.GONE);
                        layoutColorRecyclerView.setVisibility(View.GONE);
                        seekBar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                super.onProgressChanged(progress, progressFloat);
                if (activityEditCaption != null) {
                    // The float overload of setTextSize takes scaled pixels, so the slider's
                    // progress becomes the caption size in sp.
                    activityEditCaption.setTextSize(progress);
                }
            }
        });

        // A locked font is applied only for premium users; anyone else gets the purchase dialog
        // and the caption keeps its current font. Unlocked fonts in the paid list apply at once.
        paidAdapter.setFontChangeListener(new FontAdapter.FontChangeListener() {
            @Override
            public void onFontChanged(Font font) {
                if (font.isLocked()) {
                    if (isPremium()) {
                        if (activityEditCaption != null) {
                            activityEditCaption.setTypeface(font.getTypeface());
                        }
                    } else {
                        showPurchaseDialog();
                    }
                } else {
                    if (activityEditCaption != null) {
                        activityEditCaption.setTypeface(font.getTypeface());
                    }
                }
            }
        });

        freeAdapter.setFontChangeListener(new FontAdapter.FontChangeListener() {
            @Override
            public void onFontChanged(Font font) {
                if (activityEditCaption != null) {
                    activityEditCaption.setTypeface(font.getTypeface());
                }
            }
        });

        // A background color is drawn at 63% of its alpha by adjustAlpha; a text color is applied
        // as it is. currentColor is updated even when the caption view is missing.
        colorAdapter.setColorChangeListener(new ColorAdapter.ColorChangeListener() {
            @Override
            public void onColorChanged(com.codemybrainsout.captionitpro.model.Color color) {
                if (activityEditCaption != null) {
                    if (colorType == ColorType.BACKGROUND) {
                        activityEditCaption.setBackgroundColor(adjustAlpha(color.getColor(),
                                0.63f));
                    } else {
                        activityEditCaption.setTextColor(color.getColor());
                    }
                }
                currentColor = color.getColor();
            }
        });
    }

    /**
     * EasyImage decodes the result for camera, gallery and chooser alike. A picked file goes to
     * compression, pick errors are ignored, and a canceled camera shot has its empty photo file
     * deleted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                compressImage(imageFile);
            }

            // Only the camera leaves a file behind when the user cancels; EasyImage returns it so
            // it can be removed, and returns null when there is nothing to delete.
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(EditActivity.this);
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
            }
        });
    }

    /**
     * Each press closes at most one layer, checked in this order: text input, color, font, adjust,
     * stickers. Only when none is visible does it ask to leave, and only Ok finishes the activity;
     * Cancel just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        if (layoutInput.getVisibility() == View.VISIBLE) {
            closeKeyboard();
        } else if (layoutColor.getVisibility() == View.VISIBLE) {
            closeColor();
        } else if (layoutFont.getVisibility() == View.VISIBLE) {
            closeFont();
        } else if (layoutAdjust.getVisibility() == View.VISIBLE) {
            closeAdjust();
        } else if (layoutStickers.getVisibility() == View.VISIBLE) {
            closeSticker();
        } else {
            new MaterialDialog.Builder(this)
                    .title("Any unsaved changes will be lost. Are you sure you want to go back?")
                    .positiveText("Ok")
                    .negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).show();
        }
    }

    /**
     * Binding must come before initUI, which uses the bound views. The image load starts last, so
     * every listener is in place when the result arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        // The save quality chosen in Settings sets the compress and save sizes.
        String quality = sharedpreferences.getString("Quality", "High");
        // Traced: "Medium" gives quality 75 and size 1280, "High" gives 90 and 2000, "Best" gives
        // 100 and 3000, and any other value gives 100 with no size limit (Integer.MAX_VALUE).
        QUALITY = quality.equals("High") ? 90 : quality.equals("Medium") ? 75 : 100;
        SIZE = quality.equals("Best") ? 3000 : quality.equals("High") ? 2000
                : quality.equals("Medium") ? 1280 : Integer.MAX_VALUE;

        initUI();

        Intent intent = getIntent();
        // Extra.TYPE selects camera or gallery. Any other value opens neither, and the image
        // stays empty. A screen the system recreates opens neither again: the first one's result
        // is still to come, and a second camera would take the place of its photo.
        if (intent.hasExtra(Extra.TYPE) && savedInstanceState == null) {
            String type = intent.getStringExtra(Extra.TYPE);
            if (type.equals("camera")) {
                activityEditImage.setImageDrawable(null);
                startCameraIntent();
            } else if (type.equals("gallery")) {
                activityEditImage.setImageDrawable(null);
                startGalleryIntent();
            }
        } else {
            Log.d(TAG, "onCreate: Intent receive");
            String action = intent.getAction();
            String type = intent.getType();

            // This branch also runs when a recreated screen carries Extra.TYPE. Only a send of an
            // image type loads anything here, so a shared image is loaded again on recreation; any
            // other intent leaves the image empty.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    try {
                        activityEditImage.setImageDrawable(null);
                        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        if (imageUri != null) {
                            startUri(imageUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The main options slide up by the panel's height while the panel rises from below into place,
     * both over 250 ms. The panel is made visible at once, unlike the delayed hide in closeAdjust.
     */
    public void openAdjust() {
        adjustOpen = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY", 0,
                -layoutAdjust.getHeight());
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutAdjust, "translationY",
                layoutAdjust.getHeight(), 0);
        animator1.setDuration(250);
        animator1.start();
        layoutAdjust.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-up as openAdjust, for the color panel.
     */
    public void openColor() {
        colorOpen = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY", 0,
                -layoutColor.getHeight());
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutColor, "translationY",
                layoutColor.getHeight(), 0);
        animator1.setDuration(250);
        animator1.start();
        layoutColor.setVisibility(View.VISIBLE);
    }

    /**
     * The free-form picker is a premium feature; other users get the purchase dialog. A picked
     * color is applied the same way as one from the color list, with 63% alpha for the background.
     */
    @OnClick(R.id.layout_color_picker)
    public void openColorPicker() {
        if (isPremium()) {
            ColorPickerDialog dialog = new ColorPickerDialog(this);
            dialog.setColorPickerListener(new ColorPickerDialog.ColorPickerListener() {
                @Override
                public void onColorPicked(int color) {
                    if (activityEditCaption != null) {
                        if (colorType == ColorType.BACKGROUND) {
                            activityEditCaption.setBackgroundColor(adjustAlpha(color, 0.63f));
                        } else {
                            activityEditCaption.setTextColor(color);
                        }
                    }
                    currentColor = color;
                }
            });
            // Seeded with the last chosen color, whether it came from the list or an earlier pick.
            dialog.setColor(currentColor);
            dialog.show();
        } else {
            showPurchaseDialog();
        }
    }

    /**
     * Same slide-up as openAdjust, for the font panel.
     */
    public void openFont() {
        fontOpen = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY", 0,
                -layoutFont.getHeight());
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutFont, "translationY",
                layoutFont.getHeight(), 0);
        animator1.setDuration(250);
        animator1.start();
        layoutFont.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-up as openAdjust, for the sticker panel.
     */
    public void openSticker() {
        stickerOpen = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMainOptions, "translationY", 0,
                -layoutStickers.getHeight());
        animator.setDuration(250);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutStickers, "translationY",
                layoutStickers.getHeight(), 0);
        animator1.setDuration(250);
        animator1.start();
        layoutStickers.setVisibility(View.VISIBLE);
    }

    /**
     * Rotates a copy of the source by the given degrees, sizes the frame and the export
     * (original) to the turned copy, then plays the matching rotation animation on the image
     * view. Any failure is logged and leaves the image as it was.
     */
    public void rotateImage(int degree, Bitmap src, int animResource) {
        if (src != null) {
            try {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);

                Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                        matrix, true);
                activityEditFrame.setDimensions(rotated.getWidth(), rotated.getHeight());
                activityEditImage.setImageBitmap(rotated);
                original = rotated;

                Animation animation = AnimationUtils.loadAnimation(this, animResource);
                activityEditImage.startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the shown bitmap a quarter turn counter-clockwise. Width and height swap, for example
     * 2000x1500 becomes 1500x2000, and rotateImage updates original to match.
     */
    @OnClick(R.id.layout_adjust_rotate_left)
    public void rotateLeft() {
        try {
            temp = ((BitmapDrawable) activityEditImage.getDrawable()).getBitmap();
            rotateImage(-90, temp, R.anim.rotate_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quarter turn clockwise from the shown bitmap; otherwise the same path as rotateLeft.
     */
    @OnClick(R.id.layout_adjust_rotate_right)
    public void rotateRight() {
        try {
            temp = ((BitmapDrawable) activityEditImage.getDrawable()).getBitmap();
            rotateImage(90, temp, R.anim.rotate_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The frame is rendered on the main thread here and only the finished bitmap goes to the task,
     * which writes it to storage.
     */
    @OnClick(R.id.activity_edit_save)
    public void save() {
        // The ad is requested before the check, so it runs even when there is no image to save.
        showAd();

        if (original != null) {
            new SaveImage(this).execute(getBitmapFromView(activityEditFrame));
        }
    }

    /**
     * Same render-and-hand-off as save, without the ad; ShareImage writes a temporary JPEG and
     * opens the system share chooser.
     */
    @OnClick(R.id.activity_edit_share)
    public void share() {
        if (original != null) {
            new ShareImage().execute(getBitmapFromView(activityEditFrame));
        }
    }

    /**
     * Also reached when a short drag ends, through performClick in the caption touch listener. An
     * open panel takes priority: only the first open one, in the order font, color, adjust,
     * sticker, is closed, and only with none open does editing start.
     */
    @OnClick(R.id.activity_edit_caption)
    public void showCaptionBox() {
        if (fontOpen) {
            closeFont();
        } else if (colorOpen) {
            closeColor();
        } else if (adjustOpen) {
            closeAdjust();
        } else if (stickerOpen) {
            closeSticker();
        } else {
            openKeyboard();
        }
    }

    /**
     * Ok starts the purchase flow; Cancel has no callback and just dismisses the dialog.
     */
    public void showPurchaseDialog() {
        new MaterialDialog.Builder(this)
                .title("Buy Pro!")
                .content("Unlock all fonts and color settings by buying the Pro version.")
                .positiveText("Ok")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        purchase();
                    }
                })
                .show();
    }

    /**
     * A content Uri, the usual form of a share, is copied to a file in the cache first, since the
     * compressor reads files. A file Uri's path is taken straight, and a file that resolves into
     * the app's own data directory is ignored: nothing is compressed, no progress is shown and the
     * current image stays.
     */
    public void startUri(Uri uri) {
        File file = new File(uri.getPath());
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Every content share is copied to the same cache file, so each one overwrites the
            // previous copy.
            file = new File(getCacheDir(), "shared.jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream. An
                // IOException ends the method without compressing anything.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else if (isInsideAppDataDir(file)) {
            Log.d(TAG, "startUri: ignoring file in app data directory");
            return;
        }
        compressImage(file);
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so a path that only looks as if it lies
     * outside the data directory is measured where it really points.
     */
    private boolean isInsideAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator suffix stops a sibling from matching: with data directory "dir", the
            // path "dir2/a" fails the test while "dir/a" passes.
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as inside, so startUri ignores it.
            return true;
        }
    }

    /**
     * Puts the tapped sticker in the middle of the frame, over the image, so that save and share
     * render it with the picture.
     */
    @Override
    public void onStickerSelect(Sticker sticker) {
        // ImageUtils converts the 80 dp size to pixels for this screen, so stickers look the same
        // size on any density.
        int size = (int) ImageUtils.dpToPx(this, STICKER_SIZE_DP);
        ImageView stickerView = new ImageView(this);
        stickerView.setImageURI(sticker.getUri());
        // Added as the frame's last child, so it draws on top of the image and any earlier
        // stickers. Each tap adds another view.
        activityEditFrame.addView(stickerView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * The other three panels are closed first, so at most one panel is open once this returns.
     */
    @OnClick(R.id.activity_edit_adjust)
    public void toggleAdjust() {
        closeFont();
        closeColor();
        closeSticker();
        if (adjustOpen) {
            adjustOpen = false;
            closeAdjust();
        } else {
            adjustOpen = true;
            openAdjust();
        }
    }

    /**
     * Closes the other three panels, then opens or closes the color panel depending on colorOpen.
     */
    @OnClick(R.id.activity_edit_color)
    public void toggleColor() {
        closeSticker();
        closeFont();
        closeAdjust();
        if (colorOpen) {
            closeColor();
        } else {
            openColor();
        }
    }

    /**
     * Closes the other three panels, then opens or closes the font panel depending on fontOpen.
     */
    @OnClick(R.id.activity_edit_font)
    public void toggleFont() {
        closeSticker();
        closeColor();
        closeAdjust();
        if (fontOpen) {
            closeFont();
        } else {
            openFont();
        }
    }

    /**
     * Closes the other three panels, then opens or closes the sticker panel depending on
     * stickerOpen.
     */
    @OnClick(R.id.activity_edit_stickers)
    public void toggleStickerView() {
        closeColor();
        closeFont();
        closeAdjust();
        if (stickerOpen) {
            stickerOpen = false;
            closeSticker();
        } else {
            stickerOpen = true;
            openSticker();
        }
    }

    /**
     * Which part of the caption a chosen color changes: the letters or the background.
     */
    private enum ColorType {
        TEXT, BACKGROUND
    }

    /**
     * Shows the progress bar, compresses the picked file in the background, then on the main
     * thread installs the result as both the displayed image and original.
     */
    public class CompressImage extends AsyncTask<File, Void, Bitmap> {

        private Context context;

        public CompressImage(Context context) {
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(File... imageFile) {
            Bitmap compressedBitmap = null;
            try {
                // The compressor gets SIZE as its maximum width and height, the QUALITY setting,
                // WEBP as the format, and a folder under external storage as its destination. An
                // IOException is printed and leaves the result null.
                compressedBitmap =
                        new Compressor(context)
                                .setMaxWidth(SIZE)
                                .setMaxHeight(SIZE)
                                .setQuality(QUALITY)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .setDestinationDirectoryPath(Environment.getExternalStorageDirectory() + Constants.SAVE_PATH)
                                .compressToBitmap(imageFile[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return compressedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap compressedBitmap) {
            // Set even when compression failed: a null result clears original, so save and share
            // do nothing until a new image loads, while the previous image stays on screen.
            original = compressedBitmap;
            if (compressedBitmap == null) {
                hideProgress();
                return;
            }
            // The frame takes the new bitmap's size before it is shown, and the tutorial and ad
            // follow only a successful load.
            activityEditFrame.setDimensions(compressedBitmap.getWidth(), compressedBitmap.getHeight());
            activityEditImage.setImageBitmap(compressedBitmap);
            showTutorialDialog();
            showAd();
            hideProgress();
            super.onPostExecute(original);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }

    /**
     * Writes the rendered frame as a timestamped JPEG under the external save folder, asks the
     * media scanner to index it, then reports success or failure in a dialog.
     */
    public class SaveImage extends AsyncTask<Bitmap, Void, Void> {
        private Context context;
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask guarantees the
         * background step finishes first.
         */
        private boolean failed;

        public SaveImage(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Bitmap... params) {
            Bitmap temp = params[0];

            String storagePath =
                    Environment.getExternalStorageDirectory().toString() + Constants.SAVE_PATH;
            File storageDir = new File(storagePath);
            storageDir.mkdirs();

            // The name changes once per second, so two saves within the same second share a name,
            // and the delete below removes the earlier file.
            String fileName = "Image-" +
                    new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

            File file = new File(storageDir, fileName);

            if (file.exists()) {
                file.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Uses the QUALITY setting from onCreate. If the folder could not be created,
                    // opening the stream throws, and the catch below marks the save as failed.
                    temp.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
                    out.flush();
                } finally {
                    out.close();
                }

                // From KitKat onward a scan broadcast for the file is sent; older versions connect
                // to the scanner directly with the JPEG type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent =
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(file));
                    sendBroadcast(mediaScanIntent);
                } else {
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{
                                    file.getPath()},
                            new String[]{"image/jpeg"}, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        /**
         * The dialog's Ok callback is empty, so it only dismisses. Progress is hidden after the
         * dialog is built.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            new MaterialDialog.Builder(context)
                    .content(failed ? "Image could not be saved." : "Image saved successfully!")
                    .positiveText("Ok")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    }).show();
            hideProgress();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }

    /**
     * Writes the rendered frame to one fixed temporary file and hands it to the system share
     * chooser; a write failure returns null.
     */
    public class ShareImage extends AsyncTask<Bitmap, Void, File> {
        @Override
        protected File doInBackground(Bitmap... params) {
            Bitmap temp = params[0];

            String storagePath =
                    Environment.getExternalStorageDirectory().toString() + Constants.TEMP_SAVE_PATH;
            File storageDir = new File(storagePath);
            storageDir.mkdirs();

            // A fixed name means each share replaces the previous temporary file.
            String fileName = "tempImage.jpg";

            File file = new File(storageDir, fileName);

            if (file.exists()) {
                file.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Quality is fixed at 90 here and does not follow the QUALITY setting that
                    // SaveImage uses.
                    temp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return file;
        }

        /**
         * A file that could not be written is not shared.
         */
        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                hideProgress();
                return;
            }
            Uri imageUri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Share Image via"));
            hideProgress();
            super.onPostExecute(file);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }
}
