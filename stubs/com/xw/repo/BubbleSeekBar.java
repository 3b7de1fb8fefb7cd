/*
 * Stand-in for the BubbleSeekBar library (not served by the registry): a plain SeekBar that hands
 * each progress change to an OnProgressChangedListenerAdapter.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final OnProgressChangedListenerAdapter listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(progress, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Callers override what they need; the defaults do nothing.
     */
    public static abstract class OnProgressChangedListenerAdapter {
        public void onProgressChanged(int progress, float progressFloat) {
        }
    }
}
