/*
 * Draws a filled circle of roundColor with a 3-pixel white ring just inside its edge, and when
 * selected adds a smaller translucent dark disc at the centre. setRoundColor and setSelected set
 * the state that onDraw reads on each pass.
 */
package com.codemybrainsout.captionitpro.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundView extends View {

	private int roundColor = Color.GREEN;
	Paint paint = new Paint();
	private boolean selected = false;

	public RoundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundView(Context context) {
		super(context);
	}

	public int getRoundColor() {
		return roundColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// Centre and radius both subtract the left padding. For example, a 100×100 view with left
		// padding 10 draws at (40, 40) with radius 40, the white ring at radius 38 and the
		// selected disc at radius 20.
		canvas.drawCircle(getWidth() / 2 - getPaddingLeft(), getHeight() / 2
				- getPaddingLeft(), getWidth() / 2 - getPaddingLeft(), paint);

		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);

		canvas.drawCircle(getWidth() / 2 - getPaddingLeft(), getHeight() / 2
				- getPaddingLeft(), getWidth() / 2 - getPaddingLeft() - 2,
				paint);

		if (selected) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#40000000"));

			canvas.drawCircle(getWidth() / 2 - getPaddingLeft(), getHeight() / 2
					- getPaddingLeft(),
					(getWidth() / 2 - getPaddingLeft()) / 2, paint);
		}
	}

	/**
	 * Only stores the colour; it appears the next time the view is drawn.
	 */
	public void setRoundColor(int roundColor) {
		this.roundColor = roundColor;
	}

	@Override
	public void setSelected(boolean selected) {
		// Invalidating makes onDraw run again, so the centre disc appears or disappears at once.
		this.selected = selected;
		invalidate();
	}
}
