/*
 * Drives EditActivity end to end under Robolectric. Each test launches it with an intent, answers
 * its camera, gallery or chooser request with a generated JPEG, and then checks the shown bitmap,
 * the frame's aspect ratio, the caption, dialogs, saved files and broadcasts. picture builds a
 * known three-region image, so pixel colours later reveal how the image was rotated, flipped or
 * covered. AsyncTasks run inline and the main looper is idled after each step, so an action's
 * effects are in place before the next assert.
 */
package com.codemybrainsout.captionitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.InterstitialAds;

import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.codemybrainsout.captionitpro.activity.EditActivity;
import com.codemybrainsout.captionitpro.dialog.ColorPickerDialog;
import com.codemybrainsout.captionitpro.dialog.TutorialDialog;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.xw.repo.BubbleSeekBar;
import com.codemybrainsout.captionitpro.util.Extra;

import com.codemybrainsout.captionitpro.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private EditActivity activity;
    private ActivityController<EditActivity> controller;

    @After
    public void tearDown() {
        // The final idle runs anything still queued, so work posted by one test does not spill
        // into the next.
        idle();
    }

    @Before
    public void setUp() {
        // AsyncTasks run on the calling thread, so background loading and saving finish within the
        // following idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MediaProvider.install();
    }

    /** A picture: a green stripe on top, below it the left half red and the right half blue. */
    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // For 400 x 200, the top 50 rows are green, and below them columns 0 to 199 are
                // red and 200 to 399 are blue. Integer division rounds both borders down for odd
                // sizes.
                bitmap.setPixel(x, y, y < height / 4 ? Color.GREEN : x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        return bitmap;
    }

    static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps the three regions close to their true colours, within what
            // samePixel tolerates.
            picture(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static void idle() {
        // Advances the main looper's clock by one second and runs everything due by then, so
        // delayed posts and the debounce reset complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private EditActivity start(Intent intent) {
        // visible() attaches the window so views are measured and laid out; without it, size
        // checks such as frameRatio would read zero.
        activity = (controller = Robolectric.buildActivity(EditActivity.class, intent).setup().visible()).get();
        idle();
        return activity;
    }

    private EditActivity start(String type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(Extra.TYPE, type));
    }

    /** Plays the camera app, alone or in a chooser: writes a photo where EXTRA_OUTPUT points, returns OK. */
    private void answerCamera(Intent request, int width, int height) throws Exception {
        // When the image tap opened a chooser, the capture intent is the first
        // EXTRA_INITIAL_INTENTS entry. Its EXTRA_OUTPUT still names the file, and the result goes
        // back to the chooser request.
        Intent camera = Intent.ACTION_CHOOSER.equals(request.getAction())
                ? (Intent) request.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0] : request;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes through the content resolver to the output Uri and returns null data, so the
        // activity must find the photo from the Uri it supplied.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            picture(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        idle();
    }

    /** Plays the gallery: returns a picked image's Uri. */
    private void answerGallery(Intent request, int width, int height) throws Exception {
        // The width is part of the file name, so picks of different sizes get separate files.
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "picked" + width + ".jpg"), width, height);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    private ShadowActivity.IntentForResult nextRequest() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private Bitmap shownImage() {
        ImageView image = activity.findViewById(R.id.activity_edit_image);
        // Null while no image has loaded; otherwise the bitmap behind the drawable, whose size is
        // compared with the source photo.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void cameraPhotoIsShownInFrameOfItsRatio() throws Exception {
        start("camera");
        ShadowActivity.IntentForResult request = nextRequest();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        answerCamera(request.intent, 400, 200);

        assertEquals(400, shownImage().getWidth());
        assertEquals(200, shownImage().getHeight());
        // 400 by 200 gives 2.0; the 0.05 tolerance allows for layout rounding.
        assertEquals(2.0, frameRatio(), 0.05);

        // Recreated while the camera app is open: no second camera, the photo still arrives.
        start("camera");
        request = nextRequest();
        activity = controller.recreate().get();
        // The recreated instance must not launch another camera request; the pending one is
        // answered instead.
        assertNull(nextRequest());
        answerCamera(request.intent, 200, 400);
        assertEquals(0.5, frameRatio(), 0.05);
    }

    private double frameRatio() {
        View frame = activity.findViewById(R.id.activity_edit_frame);
        // Width over height as laid out; for example, 200 x 400 gives 0.5.
        return frame.getWidth() / (double) frame.getHeight();
    }

    /** The JPEGs that Save wrote, named Image-date_time.jpg. */
    private static File[] savedImages() {
        return new File(Environment.getExternalStorageDirectory(), "CaptionIt")
                .listFiles((d, name) -> name.matches("Image-\\d{8}_\\d{6}\\.jpg"));
    }

    private EditActivity startWithPhoto(int width, int height) throws Exception {
        start("camera");
        answerCamera(nextRequest().intent, width, height);
        return activity;
    }

    /**
     * A click, then the main looper runs, which lets ButterKnife take the next click: its
     * debouncing flag is static, so a click left pending blocks every later test too.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        // Looks the view up on the current activity field, so after a restart it follows the new
        // instance.
        tap(activity.findViewById(id));
    }

    private TextView caption() {
        return activity.findViewById(R.id.activity_edit_caption);
    }

    private void touch(View view, int action, float y) {
        // A single-pointer event at x 10 and the given y; only y changes between calls, which is
        // what the drag test measures.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    private boolean inputOpen() {
        return activity.findViewById(R.id.layout_input).getVisibility() == View.VISIBLE;
    }

    private static MaterialDialog latestMaterialDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is a MaterialDialog that is still showing, so a
        // dismissed one is never returned.
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }

    private static boolean samePixel(int expected, int actual) {
        // Each channel may differ by up to 39, which absorbs JPEG artefacts while still telling
        // red, green and blue apart. For example, pure red against a decoded 240, 10, 5 passes.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void cancelledCameraLeavesNoPhotoFile() throws Exception {
        start("camera");
        Intent request = nextRequest().intent;
        // The output file already exists when the camera is started, so the test can check that a
        // cancel removes it.
        File photo = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.exists());
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(photo.exists());
        assertNull(shownImage());
    }

    @Test
    public void galleryPickIsShown() throws Exception {
        start("gallery");
        Intent request = nextRequest().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        answerGallery(request, 300, 500);
        assertEquals(300, shownImage().getWidth());
        assertEquals(500, shownImage().getHeight());
    }

    @Test
    public void sharedImageIsShownButOwnDataFileIsRefused() throws Exception {
        // setClass sends the share straight to EditActivity; each start below copies this intent
        // with a different EXTRA_STREAM.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .setClass(RuntimeEnvironment.getApplication(), EditActivity.class);
        File outside = jpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "shared.jpg"), 240, 160);
        start(new Intent(send).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outside)));
        assertEquals(240, shownImage().getWidth());
        Uri content = Uri.parse("content://gallery/7");
        // The content Uri is served from the same file rewritten at 120 x 80, so its width tells
        // this load apart from the 240-wide one.
        shadowOf(activity.getContentResolver()).registerInputStream(content, new FileInputStream(jpeg(outside, 120, 80)));
        start(new Intent(send).putExtra(Intent.EXTRA_STREAM, content));
        assertEquals(120, shownImage().getWidth());

        // A file under the app's own data directory must be refused, so no image is shown.
        File inside = jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "own.jpg"), 240, 160);
        start(new Intent(send).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(inside)));
        assertNull(shownImage());
        // "..", which resolves into the data directory, is refused as well.
        File sneaky = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "../../../../../../../../" + inside.getAbsolutePath());
        start(new Intent(send).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sneaky)));
        assertNull(shownImage());
    }

    @Test
    public void tapOnImageOpensChooserAndNewImageReplacesOld() throws Exception {
        startWithPhoto(400, 200);
        click(R.id.activity_edit_image);
        Intent chooser = nextRequest().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's first initial intent is a capture request, so one tap offers both gallery
        // and camera.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        answerGallery(chooser, 200, 300);
        assertEquals(200, shownImage().getWidth());
        assertEquals(300, shownImage().getHeight());

        // The chooser's camera: no data Uri comes back, the photo is in the camera's file.
        click(R.id.activity_edit_image);
        answerCamera(nextRequest().intent, 120, 90);
        assertEquals(120, shownImage().getWidth());
    }

    @Test
    public void captionTapOpensInputAndDoneShowsTrimmedCaption() throws Exception {
        startWithPhoto(400, 200);
        // Dismisses the tutorial shown on the first image, so the touches below reach the caption.
        ShadowDialog.getLatestDialog().dismiss();
        TextView caption = caption();
        // A down and an up at the same y count as a tap, which opens the input.
        touch(caption, MotionEvent.ACTION_DOWN, 100);
        touch(caption, MotionEvent.ACTION_UP, 100);
        assertTrue(inputOpen());

        EditText input = activity.findViewById(R.id.activity_edit_input);
        input.setText("  Hello there  ");
        click(R.id.activity_edit_done);
        assertFalse(inputOpen());
        // Done trims the spaces on both ends before showing the text.
        assertEquals("Hello there", caption.getText().toString());
        assertEquals(View.VISIBLE, caption.getVisibility());

        touch(caption, MotionEvent.ACTION_DOWN, 100);
        touch(caption, MotionEvent.ACTION_UP, 100);
        // Reopening the input puts the current caption back into the box.
        assertEquals("Hello there", input.getText().toString());
        click(R.id.activity_edit_discard);
        assertEquals("", input.getText().toString());
        // Text of only spaces trims to empty, and Done then hides the caption.
        input.setText("   ");
        click(R.id.activity_edit_done);
        assertEquals(View.GONE, caption.getVisibility());
    }

    @Test
    public void captionIsDraggedWithoutOpeningInput() throws Exception {
        startWithPhoto(400, 200);
        TextView caption = caption();
        float y = caption.getY();
        touch(caption, MotionEvent.ACTION_DOWN, 100);
        touch(caption, MotionEvent.ACTION_MOVE, 130);
        touch(caption, MotionEvent.ACTION_MOVE, 160);
        touch(caption, MotionEvent.ACTION_UP, 160);
        // The pointer moved 60 px over two moves, and the caption follows by the same amount. The
        // movement also keeps the up from counting as a tap.
        assertEquals(y + 60, caption.getY(), 0.5);
        assertFalse(inputOpen());
    }

    @Test
    public void freeFontAppliesAndProFontAsksUnpaidUserToBuy() throws Exception {
        // Installed with no owned product, unlike the premium test, which passes PRODUCT_ID;
        // buyRequests collects the purchase calls checked at the end.
        PlayStore store = PlayStore.install();
        startWithPhoto(400, 200);
        click(R.id.activity_edit_font);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_font).getVisibility());
        RecyclerView fonts = activity.findViewById(R.id.layout_font_recycler_view);
        // Child 2 is the third item in the free list; its name is asserted so that a reordering is
        // caught.
        TextView item = (TextView) fonts.getChildAt(2);
        assertEquals("Amatic", item.getText().toString());
        tap(item);
        assertSame(item.getTypeface(), caption().getTypeface());

        ((RadioButton) activity.findViewById(R.id.layout_font_pro)).setChecked(true);
        idle();
        TextView pro = (TextView) fonts.getChildAt(0);
        assertEquals("Amadeus", pro.getText().toString());
        tap(pro);
        // The locked font is not applied for an unpaid user: the caption keeps its typeface and a
        // purchase dialog opens instead.
        assertNotSame(pro.getTypeface(), caption().getTypeface());
        MaterialDialog buy = latestMaterialDialog();
        assertEquals("Buy Pro!", buy.getTitleView().getText().toString());
        // The positive button must start exactly one purchase, of PRODUCT_ID.
        tap(buy.getActionButton(DialogAction.POSITIVE));
        assertEquals(Arrays.asList(Constants.PRODUCT_ID), store.buyRequests);
    }

    @Test
    public void premiumUserGetsProFontAndPickerOnLastColourWithoutAds() throws Exception {
        PlayStore.install(Constants.PRODUCT_ID);
        int ads = InterstitialAds.getRequests();
        startWithPhoto(400, 200);
        // No interstitial was requested for the premium user when the image loaded.
        assertEquals(ads, InterstitialAds.getRequests());

        click(R.id.activity_edit_font);
        ((RadioButton) activity.findViewById(R.id.layout_font_pro)).setChecked(true);
        idle();
        TextView pro = (TextView) ((RecyclerView) activity.findViewById(R.id.layout_font_recycler_view)).getChildAt(1);
        tap(pro);
        assertSame(pro.getTypeface(), caption().getTypeface());

        click(R.id.activity_edit_color);
        // Selects the fifth swatch; for a premium user the picker button then opens on that
        // swatch's colour instead of a Buy Pro dialog.
        tap(((RecyclerView) activity.findViewById(R.id.layout_color_recycler_view)).getChildAt(4));
        click(R.id.layout_color_picker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        assertEquals(Color.parseColor("#52D017"), ((ColorPicker) dialog.findViewById(R.id.picker)).getColor());
    }

    @Test
    public void coloursPanelSetsTextBackgroundAndSize() throws Exception {
        startWithPhoto(400, 200);
        click(R.id.activity_edit_color);
        RecyclerView colours = activity.findViewById(R.id.layout_color_recycler_view);
        // Text mode is the default, so the swatch at index 3 sets the text colour.
        tap(colours.getChildAt(3));
        assertEquals(Color.parseColor("#FF0000"), caption().getCurrentTextColor());

        ((RadioButton) activity.findViewById(R.id.layout_color_background)).setChecked(true);
        tap(colours.getChildAt(2));
        // In background mode the swatch becomes a translucent background, alpha 161 of 255, and
        // the text colour stays as it was.
        assertEquals(Color.argb(161, 0, 255, 255), ((ColorDrawable) caption().getBackground()).getColor());
        assertEquals(Color.parseColor("#FF0000"), caption().getCurrentTextColor());

        ((RadioButton) activity.findViewById(R.id.layout_color_size)).setChecked(true);
        BubbleSeekBar seekBar = activity.findViewById(R.id.layout_color_seekbar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());
        // Progress 40 means 40 sp, which is 40 times scaledDensity in pixels; for example, 80 px
        // at a scaledDensity of 2.
        seekBar.setProgress(40);
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(40 * sp, caption().getTextSize(), 0.5);

        ((RadioButton) activity.findViewById(R.id.layout_color_text)).setChecked(true);
        assertEquals(View.GONE, seekBar.getVisibility());
        click(R.id.layout_color_picker);
        // Without Pro, the custom colour picker asks the user to buy instead of opening.
        assertEquals("Buy Pro!", latestMaterialDialog().getTitleView().getText().toString());
    }

    @Test
    public void colourPickerOpensOnGivenColourAndSaveHandsItOn() throws Exception {
        startWithPhoto(400, 200);
        // A one-element array, so the anonymous listener can record the colour.
        final int[] picked = {0};
        ColorPickerDialog dialog = new ColorPickerDialog(activity);
        dialog.setColorPickerListener(new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void onColorPicked(int color) {
                picked[0] = color;
            }
        });
        dialog.setColor(0xFF3D4DB7);
        dialog.show();
        idle();
        ColorPicker picker = dialog.findViewById(R.id.picker);
        // setColor called before show sets the picker's starting colour.
        assertEquals(0xFF3D4DB7, picker.getColor());
        picker.setColor(0xFF46AF4A);
        tap(dialog.findViewById(R.id.bSave));
        assertEquals(picker.getColor(), picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adjustRotatesAndFlips() throws Exception {
        startWithPhoto(400, 200);
        click(R.id.activity_edit_adjust);
        // performClick without idle, so the rotation animation can be seen before the bitmap is
        // swapped; the swap happens only after the next idle.
        activity.findViewById(R.id.layout_adjust_rotate_left).performClick();
        assertNotNull(activity.findViewById(R.id.activity_edit_image).getAnimation());
        idle();
        assertEquals(200, shownImage().getWidth());
        assertEquals(400, shownImage().getHeight());
        // The green top stripe is now on the left.
        assertTrue(samePixel(Color.GREEN, shownImage().getPixel(10, 200)));
        assertEquals(0.5, frameRatio(), 0.05);
        click(R.id.activity_edit_save);
        Bitmap saved = BitmapFactory.decodeFile(savedImages()[0].getPath());
        assertEquals(200, saved.getWidth());
        assertEquals(400, saved.getHeight());
        // Unstretched: the stripe is a quarter of the old height, 50 px wide.
        assertTrue(samePixel(Color.GREEN, saved.getPixel(40, 200)));
        assertTrue(samePixel(Color.RED, saved.getPixel(60, 300)));
        // Rotating right restores 400 x 200, with green along the top again.
        click(R.id.layout_adjust_rotate_right);
        assertEquals(400, shownImage().getWidth());
        assertTrue(samePixel(Color.GREEN, shownImage().getPixel(200, 10)));

        click(R.id.layout_adjust_horizontal);
        // A horizontal flip swaps the red and blue halves, so x 10 below the stripe is now blue.
        assertTrue(samePixel(Color.BLUE, shownImage().getPixel(10, 150)));
        click(R.id.layout_adjust_vertical);
        // A vertical flip moves the stripe from the top 50 rows to the bottom 50, so y 190 is
        // green.
        assertTrue(samePixel(Color.GREEN, shownImage().getPixel(200, 190)));
    }

    @Test
    public void saveWritesRenderedFrameAtPhotoSize() throws Exception {
        int ads = InterstitialAds.getRequests();
        startWithPhoto(800, 400);
        click(R.id.activity_edit_save);
        File[] saved = savedImages();
        assertEquals(1, saved.length);
        Bitmap bitmap = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(800, bitmap.getWidth());
        assertEquals(400, bitmap.getHeight());
        // 700, 350 is in the lower right, the blue region, so the saved image is neither shrunk
        // nor mirrored.
        assertTrue(samePixel(Color.BLUE, bitmap.getPixel(700, 350)));

        // The first broadcast asks the media scanner to index exactly the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals("Image saved successfully!", latestMaterialDialog().getContentView().getText().toString());
        // One ad when the image loaded, one on save: the user has not paid.
        assertEquals(ads + 2, InterstitialAds.getRequests());

        // A file where the folder should be: the save fails and says so.
        File folder = saved[0].getParentFile();
        // Replacing the folder with a plain file makes the next save fail.
        assertTrue(saved[0].delete() && folder.delete() && folder.createNewFile());
        click(R.id.activity_edit_save);
        assertEquals("Image could not be saved.", latestMaterialDialog().getContentView().getText().toString());
    }

    @Test
    public void shareSendsRenderedFrameThroughChooser() throws Exception {
        startWithPhoto(600, 300);
        click(R.id.activity_edit_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share is written to this fixed path, and its width must equal the 600 px photo.
        File temp = new File(Environment.getExternalStorageDirectory(), "CaptionIt/.temp/tempImage.jpg");
        assertEquals(Uri.fromFile(temp), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(600, BitmapFactory.decodeFile(temp.getPath()).getWidth());
    }

    @Test
    public void backClosesInputThenPanelThenAsks() throws Exception {
        startWithPhoto(400, 200);
        // A click on the caption opens the input just as the down and up touches do.
        tap(caption());
        assertTrue(inputOpen());
        activity.onBackPressed();
        assertFalse(inputOpen());

        click(R.id.activity_edit_stickers);
        // On the first opening, too, the bar rises by the panel's full height.
        int height = activity.findViewById(R.id.layout_stickers).getHeight();
        assertTrue(height > 0);
        assertEquals(-height, activity.findViewById(R.id.layout_main_options).getTranslationY(), 0.5);
        // With the input already closed, back now hides the open panel.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_stickers).getVisibility());

        click(R.id.activity_edit_cancel);
        MaterialDialog dialog = latestMaterialDialog();
        assertTrue(dialog.getTitleView().getText().toString().startsWith("Any unsaved changes will be lost"));
        assertFalse(activity.isFinishing());
        // Only confirming the dialog finishes the activity.
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialShowsOnFirstImageOnlyAndTapClosesIt() throws Exception {
        startWithPhoto(400, 200);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial instanceof TutorialDialog);
        assertTrue(tutorial.isShowing());
        // A tap on the tutorial's root view closes it.
        tap(tutorial.findViewById(R.id.dialog_tutorial));
        assertFalse(tutorial.isShowing());

        click(R.id.activity_edit_image);
        answerGallery(nextRequest().intent, 200, 300);
        // No new dialog appeared for the second image, because the tutorial flag was already set.
        assertSame(tutorial, ShadowDialog.getLatestDialog());
    }

    @Test
    public void stickerTappedGoesOnPictureAndIntoSave() throws Exception {
        startWithPhoto(400, 400);
        click(R.id.activity_edit_stickers);
        ViewPager pager = activity.findViewById(R.id.layout_stickers_viewpager);
        TabLayout tabs = activity.findViewById(R.id.layout_stickers_tabs);
        // One tab, and 75 stickers in its grid.
        assertEquals(1, tabs.getTabCount());
        RecyclerView grid = pager.findViewById(R.id.fragment_sticker_recycler_view);
        assertEquals(75, grid.getAdapter().getItemCount());
        ImageView first = grid.getChildAt(0).findViewById(R.id.item_sticker_image_view);
        assertNotNull(first.getDrawable());

        ViewGroup frame = activity.findViewById(R.id.activity_edit_frame);
        int before = frame.getChildCount();
        // Each tapped sticker adds one child to the frame, and the newest is the last child.
        tap(grid.getChildAt(0));
        tap(grid.getChildAt(1));
        idle();
        assertEquals(before + 2, frame.getChildCount());
        ImageView sticker = (ImageView) frame.getChildAt(before + 1);
        assertNotNull(sticker.getDrawable());

        click(R.id.activity_edit_save);
        Bitmap bitmap = BitmapFactory.decodeFile(savedImages()[0].getPath());
        // The centre of the 400 x 400 save; the check below expects sticker pixels there.
        int centre = bitmap.getPixel(200, 200);
        // The picture there is red or blue; the last sticker covers it.
        assertFalse(samePixel(Color.RED, centre) || samePixel(Color.BLUE, centre));
    }

    @Test
    public void storedQualitySetsCompressAndSaveSizes() {
        // Each stored Quality string maps to a JPEG quality and a maximum size; Original keeps
        // quality 100 with no size limit.
        String[] choices = {"Best", "High", "Medium", "Original"};
        int[][] expected = {{100, 3000}, {90, 2000}, {75, 1280}, {100, Integer.MAX_VALUE}};
        for (int i = 0; i < choices.length; i++) {
            RuntimeEnvironment.getApplication().getSharedPreferences(
                    RuntimeEnvironment.getApplication().getPackageName(), 0)
                    .edit().putString("Quality", choices[i]).commit();
            // Started without a TYPE extra; only the static QUALITY and SIZE derived from the
            // preference are checked.
            start(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class));
            // The choice is passed as the assert message, so a failure names the setting that
            // broke.
            assertEquals(choices[i], expected[i][0], EditActivity.QUALITY);
            assertEquals(choices[i], expected[i][1], EditActivity.SIZE);
        }
    }
}
