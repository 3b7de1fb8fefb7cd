/*
 * Robolectric test that taps each of MainActivity's three buttons and checks the Intent it starts.
 * Camera and gallery must open EditActivity with a TYPE extra of "camera" or "gallery", and
 * settings must open SettingsActivity.
 */
package com.codemybrainsout.captionitpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.codemybrainsout.captionitpro.activity.EditActivity;
import com.codemybrainsout.captionitpro.activity.MainActivity;
import com.codemybrainsout.captionitpro.activity.SettingsActivity;
import com.codemybrainsout.captionitpro.util.Extra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh activity for each click, so no earlier tap's intent stays queued; it uses
     * EditActivityTest's tap helper, and getNextStartedActivity returns null if the tap started
     * nothing.
     */
    private Intent click(int id) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditActivityTest.tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsStartTheirScreens() {
        Intent camera = click(R.id.activity_main_camera);
        assertEquals(EditActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("camera", camera.getStringExtra(Extra.TYPE));

        Intent gallery = click(R.id.activity_main_gallery);
        assertEquals(EditActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("gallery", gallery.getStringExtra(Extra.TYPE));

        Intent settings = click(R.id.activity_main_settings);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }
}
