/*
 * The two photo buttons differ only in the TYPE string they pass to EditActivity. ButterKnife.bind
 * in onCreate wires the three @OnClick methods, and it must follow setContentView so the ids exist
 * when they are looked up.
 */
package com.codemybrainsout.captionitpro.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.util.Extra;

/**
 * Start screen: take a photo, pick one from the gallery, or open the settings.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.activity_main_camera)
    public void camera() {
        startEdit("camera");
    }

    @OnClick(R.id.activity_main_gallery)
    public void gallery() {
        startEdit("gallery");
    }

    @OnClick(R.id.activity_main_settings)
    public void settings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void startEdit(String type) {
        Intent intent = new Intent(this, EditActivity.class);
        // EditActivity reads this string to choose a source; the test suite drives it with the
        // same two values, "camera" and "gallery".
        intent.putExtra(Extra.TYPE, type);
        startActivity(intent);
    }
}
