/*
 * Sizes a frame to a stored width-to-height ratio, fitted inside the space the parent offers. The
 * setDimensions overloads store the ratio and request a layout; the string form scales it by the
 * screen width given through setScreenWidthHeight. onMeasure then turns the ratio into exact
 * specs.
 */
package com.codemybrainsout.captionitpro.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StickerFrame extends FrameLayout {

	private String TAG = StickerFrame.class.getSimpleName();
	private float width, height;
	private float screenWidth, screenHeight;
	private boolean normalBehavior = false;

	public StickerFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StickerFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickerFrame(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		try {
			float widthHeightRatio = width / height;

			int horizontalScale = View.MeasureSpec.getSize(widthMeasureSpec);
			int verticalScale = View.MeasureSpec.getSize(heightMeasureSpec);
			float screenWidthHeight = (float) horizontalScale
					/ verticalScale;
			// For example, a 4:5 ratio (0.8) against 1080×1920 of space (0.5625) keeps the width
			// at 1080 and makes the height 1350. A ratio wider than the space fits the width; a
			// taller one fits the height.
			if (widthHeightRatio >= screenWidthHeight) {
				// match it to width
				int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
				int newHeight = (int) (View.MeasureSpec
						.getSize(widthMeasureSpec) / widthHeightRatio);
				heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(newHeight,
						View.MeasureSpec.EXACTLY);
				// When the numeric overload has set normalBehavior, the parent's width spec passes
				// through unchanged and only the height is forced.
				if(!normalBehavior){
					widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(newWidth,
							View.MeasureSpec.EXACTLY);
				}
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				// match it to height
				int newWidth = (int) (View.MeasureSpec
						.getSize(heightMeasureSpec) * widthHeightRatio);
				widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(newWidth,
						View.MeasureSpec.EXACTLY);
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		} catch (Exception e) {
			// Any exception during the ratio measurement falls back to the parent's specs as
			// given.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	public void setDimensions(float width, float height) { 
		normalBehavior = true;
		this.width = width;
		this.height = height;

		requestLayout();
		invalidate();

	}

	/**
	 * Accepts "original", treated as 4:5, or a "w:h" string; other text throws from split or
	 * parseFloat. A null or empty string only clears normalBehavior. Only the ratio matters, since
	 * both sizes are multiplied by screenWidth, so setScreenWidthHeight should come first.
	 */
	public void setDimensions(String ratio) {
		normalBehavior = false;
		if (!TextUtils.isEmpty(ratio)) {

			float widthRatio = 0, heightRatio = 0;
			if (ratio.equalsIgnoreCase("original")) {
				widthRatio = 4;
				heightRatio = 5;
				width = widthRatio * screenWidth;
				height = heightRatio * screenWidth;
			} else {
				String[] splitRatio = ratio.split(":");
				widthRatio = Float.parseFloat(splitRatio[0]);
				heightRatio = Float.parseFloat(splitRatio[1]);
				width = widthRatio * screenWidth;
				height = heightRatio * screenWidth;
			}
			requestLayout();
		}
	}

	public void setScreenWidthHeight(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}
}
