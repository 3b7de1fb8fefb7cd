/*
 * Runs CameraIntentHelperActivity under Robolectric through a small subclass that records what the
 * helper reports back. Each test starts a camera or gallery request and takes the intent the
 * shadow activity captured. It then feeds a result back with receiveResult and idles the main
 * looper, so queued work finishes before the asserts. The camera test registers a capture handler
 * with the shadow package manager, because with none the helper starts nothing. It also recreates
 * the activity between request and result, which checks that the photo's file path survives the
 * restart.
 */
package com.codemybrainsout.captionitpro;

import static com.codemybrainsout.captionitpro.EditActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.codemybrainsout.captionitpro.camera.CameraIntentHelperActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CameraIntentHelperActivityTest {

    /** A screen built on the helper, as the helper's subclasses are. */
    public static class PhotoScreen extends CameraIntentHelperActivity {
        Uri found;
        boolean canceled;

        @Override
        public void photoUriFound(Uri fileUri) {
            found = fileUri;
        }

        @Override
        public void onCanceled() {
            canceled = true;
        }

        void camera() {
            startCameraIntent();
        }

        void gallery() {
            startGalleryIntent();
        }
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is kept so the
     * camera test can recreate the screen.
     */
    private final ActivityController<PhotoScreen> controller = Robolectric.buildActivity(PhotoScreen.class).setup();
    private PhotoScreen screen = controller.get();

    /**
     * Reads .intent directly, so this throws a NullPointerException when the helper started no
     * activity for result.
     */
    private Intent nextRequest() {
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private void answer(Intent request, int resultCode, Intent data) {
        shadowOf(screen).receiveResult(request, resultCode, data);
        idle();
    }

    @Test
    public void cameraPhotoUriIsAFileUnderSavePath() {
        MediaProvider.install();
        screen.camera();
        // With no app registered for the capture intent, the first attempt must start nothing.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // With a camera app installed:
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new ResolveInfo());
        screen.camera();
        Intent request = nextRequest();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // The system recreates the screen while the camera app is open.
        screen = controller.recreate().get();
        answer(request, Activity.RESULT_OK, null);
        // The Uri's path is checked as a real file: its folder, its IMG_ prefix and its existence.
        File photo = new File(screen.found.getPath());
        assertEquals("file", screen.found.getScheme());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CaptionIt"), photo.getParentFile());
        assertTrue(photo.getName().startsWith("IMG_") && photo.exists());
    }

    @Test
    public void galleryHandsOnThePickedUriAndDropsAnEmptyResult() {
        screen.gallery();
        Intent chooser = nextRequest();
        // The started intent is a chooser, and the actual pick request is wrapped in its
        // EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // An OK result whose Intent has no data Uri must not reach photoUriFound.
        answer(chooser, Activity.RESULT_OK, new Intent());
        assertNull(screen.found);

        screen.gallery();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The chooser request is answered directly, and the picked content Uri must arrive
        // unchanged.
        answer(nextRequest(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, screen.found);
    }

    @Test
    public void cancelCallsOnCanceled() {
        screen.gallery();
        assertFalse(screen.canceled);
        // RESULT_CANCELED with null data goes to onCanceled and never to photoUriFound.
        answer(nextRequest(), Activity.RESULT_CANCELED, null);
        assertTrue(screen.canceled);
        assertNull(screen.found);
    }
}
