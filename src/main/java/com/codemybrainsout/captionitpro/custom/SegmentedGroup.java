/*
 * Styles the radio buttons in a RadioGroup as one joined segmented bar. updateBackground() walks
 * the children and picks left, middle, right or single-segment drawables by position. For each
 * child it builds a text colour list and a checked/unchecked background tinted with mTintColor. It
 * runs once after inflation and again whenever a tint setter changes the colours, so children
 * added later keep their old look until it is called again.
 */
package com.codemybrainsout.captionitpro.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.codemybrainsout.captionitpro.R;

public class SegmentedGroup extends RadioGroup {
	private Resources resources;
	private int mTintColor;
	private int mCheckedTextColor = Color.WHITE;

	private int oneDP;

	public SegmentedGroup(Context context) {
		super(context);
		resources = getResources();
		mTintColor = ContextCompat.getColor(context ,
				R.color.radio_button_selected_color);
		// Converts one dp to pixels and truncates to int: 2 at density 2.0 and 1 at density 1.5.
		// This value is both the border overlap and the stroke width.
		oneDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, resources.getDisplayMetrics());
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		resources = getResources();
		mTintColor = ContextCompat.getColor(context,
				R.color.radio_button_selected_color);
		oneDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, resources.getDisplayMetrics());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		updateBackground();
	}

	@SuppressLint("NewApi")
	private void updateBackground(View view, int checked, int unchecked) {
		// Pressed shows gray text, unpressed and unchecked shows the tint, and unpressed and
		// checked shows mCheckedTextColor. Each child must be a Button for the cast below.
		ColorStateList csl = new ColorStateList(new int[][] {
				new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed,
						-android.R.attr.state_checked },
				new int[] { -android.R.attr.state_pressed,
						android.R.attr.state_checked } }, new int[] {
				Color.GRAY, mTintColor, mCheckedTextColor });
		((Button) view).setTextColor(csl);
		// mutate() gives this child its own drawable state, so recolouring does not change other
		// users of the same resource. The resources must be GradientDrawable shapes for the casts
		// that follow.
		Drawable drawableChecked = resources.getDrawable(checked).mutate();
		Drawable drawableUnchecked = resources.getDrawable(unchecked).mutate();
		((GradientDrawable) drawableChecked).setColor(mTintColor);
		((GradientDrawable) drawableUnchecked).setStroke(oneDP, mTintColor);
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { -android.R.attr.state_checked },
				drawableUnchecked);
		sld.addState(new int[] { android.R.attr.state_checked }, drawableChecked);
		// setBackground exists from API 16; older versions take the same drawable through
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(sld);
		} else {
			view.setBackgroundDrawable(sld);
		}
	}

	public void setTintColor(int tintColor) {
		mTintColor = tintColor;
		updateBackground();
	}

	public void setTintColor(int tintColor, int checkedTextColor) {
		mTintColor = tintColor;
		mCheckedTextColor = checkedTextColor;
		updateBackground();
	}

	/*
	 * Styles the children as left, middle and right segments, overlapping
	 * neighbouring borders by one dp.
	 */
	public void updateBackground() {
		// With three children, index 0 gets the left drawables, index 1 the middle ones and index
		// 2 the right ones. Only the last child keeps its margins unchanged. Zero children leave
		// nothing to style.
		int count = super.getChildCount();
		if (count > 1) {
			View v = getChildAt(0);
			// The new params copy only width, height and weight. They add a negative right margin
			// of oneDP so this child's right border sits under its neighbour's left border.
			LayoutParams params = (LayoutParams) v.getLayoutParams();
			LayoutParams newParams = new LayoutParams(params.width,
					params.height, params.weight);
			newParams.setMargins(0, 0, -oneDP, 0);
			v.setLayoutParams(newParams);
			updateBackground(getChildAt(0),
					R.drawable.radio_checked_left, R.drawable.radio_unchecked_left);
			for (int i = 1; i < count - 1; i++) {
				updateBackground(
						getChildAt(i), R.drawable.radio_checked_middle,
						R.drawable.radio_unchecked_middle);
				v = getChildAt(i);
				params = (LayoutParams) v.getLayoutParams();
				newParams = new LayoutParams(params.width, params.height,
						params.weight);
				newParams.setMargins(0, 0, -oneDP, 0);
				v.setLayoutParams(newParams);
			}
			updateBackground(
					getChildAt(count - 1), R.drawable.radio_checked_right,
					R.drawable.radio_unchecked_right);
		} else if (count == 1) {
			updateBackground(
					getChildAt(0), R.drawable.radio_checked_default,
					R.drawable.radio_unchecked_default);
		}
	}

}
