package com.codemybrainsout.captionitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.codemybrainsout.captionitpro.activity.EditActivity;
import com.codemybrainsout.captionitpro.util.Extra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private EditActivity activity;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MediaProvider.install();
    }

    /** A JPEG of the given size, left half red and right half blue. */
    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private EditActivity start(Intent intent) {
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    private EditActivity start(String type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(Extra.TYPE, type));
    }

    /** Plays the camera app: writes a photo where EXTRA_OUTPUT points and returns OK. */
    private void answerCamera(Intent request, int width, int height) throws Exception {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            picture(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        idle();
    }

    /** Plays the gallery: returns a picked image's Uri. */
    private void answerGallery(Intent request, int width, int height) throws Exception {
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
        View frame = activity.findViewById(R.id.activity_edit_frame);
        assertEquals(2.0, frame.getWidth() / (double) frame.getHeight(), 0.05);
    }
}
