/*
 * Robolectric tests that check the app's helpers and custom views against fixed values. They cover
 * UTC date formatting and offset-aware parsing, dp-to-pixel scaling, and the colour, font and
 * sticker lists built from resources. They also check how RoundView, SegmentedGroup and
 * StickerFrame draw and measure. Views are rendered through the draw helper so that single pixels
 * can be sampled. Each test stands alone and uses the Robolectric application as its context.
 */
package com.codemybrainsout.captionitpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.codemybrainsout.captionitpro.custom.RoundView;
import com.codemybrainsout.captionitpro.custom.SegmentedGroup;
import com.codemybrainsout.captionitpro.custom.StickerFrame;
import com.codemybrainsout.captionitpro.helper.ColorHelper;
import com.codemybrainsout.captionitpro.helper.FontHelper;
import com.codemybrainsout.captionitpro.helper.StickerHelper;
import com.codemybrainsout.captionitpro.model.Font;
import com.codemybrainsout.captionitpro.model.Sticker;
import com.codemybrainsout.captionitpro.util.DateParser;
import com.codemybrainsout.captionitpro.util.ImageUtils;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The Robolectric application supplies the resources, assets and package name that every
     * helper under test reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dateParserRoundTripsInUtcAndRejectsNullAndBadInput() {
        // The expected string shows that dateToString writes the instant in UTC, with milliseconds
        // and a +0000 offset.
        Date date = new Date(1234567890123L);
        assertEquals("2009-02-13 23:31:30.123+0000", DateParser.dateToString(date));
        assertEquals(date, DateParser.stringToDate(DateParser.dateToString(date)));
        // Parsing honours the offset: 01:31:30.123 at +0200, minus two hours, is 23:31:30.123 UTC,
        // the same instant as the Date above.
        assertEquals(date, DateParser.stringToDate("2009-02-14 01:31:30.123+0200"));
        assertNull(DateParser.dateToString(null));
        assertNull(DateParser.stringToDate(null));
        // Text in another pattern yields null instead of throwing, just as null input does.
        assertNull(DateParser.stringToDate("13/02/2009"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxScalesByDensity() {
        // The xxhdpi qualifier sets density to 3.0, so 10 dp becomes 30 px; a delta of 0 demands
        // the exact float.
        assertEquals(30f, ImageUtils.dpToPx(context, 10), 0f);
    }

    @Test
    public void colourListsFollowTheirArrays() {
        // The model Color is written in full because android.graphics.Color is imported for the
        // expected values; 22 and 6 are the lengths the lists must have, and index 21 is the last
        // caption colour.
        List<com.codemybrainsout.captionitpro.model.Color> caption = ColorHelper.getCaptionColors(context);
        assertEquals(22, caption.size());
        assertEquals(Color.BLACK, caption.get(0).getColor());
        assertEquals(0xFF5E7C8B, caption.get(21).getColor());
        List<com.codemybrainsout.captionitpro.model.Color> background = ColorHelper.getBgColors(context);
        assertEquals(6, background.size());
        assertEquals(0xFF488AC7, background.get(1).getColor());
    }

    @Test
    public void fontListsNameLockAndLoadEveryAsset() {
        // Names are checked at both ends of the lists; every free font must be unlocked and every
        // paid one locked, and a non-null typeface for each shows its asset loads.
        List<Font> free = FontHelper.getFreeFonts(context);
        assertEquals(20, free.size());
        assertEquals("Aldo", free.get(0).getName());
        assertEquals("AlexBrush", free.get(1).getName());
        List<Font> paid = FontHelper.getPaidFonts(context);
        assertEquals(48, paid.size());
        assertEquals("TwentyDB", paid.get(47).getName());
        for (Font font : free) {
            assertFalse(font.isLocked());
            assertNotNull(font.getTypeface());
        }
        for (Font font : paid) {
            assertTrue(font.isLocked());
            assertNotNull(font.getTypeface());
        }
    }

    @Test
    public void stickerUrisResolveToTheEmojiDrawables() {
        List<Sticker> stickers = StickerHelper.getStickerList(context);
        assertEquals(75, stickers.size());
        // The drawable id is looked up at run time because generated ids are not fixed; index 74,
        // the last of 75, must point at emoji74 through an android.resource Uri built from the
        // package name and numeric id.
        int id = context.getResources().getIdentifier("emoji74", "drawable", context.getPackageName());
        assertEquals("android.resource://com.codemybrainsout.captionitpro/" + id,
                stickers.get(74).getUri().toString());
    }

    /**
     * EXACTLY specs force the view to size by size whatever it would ask for, and layout gives it
     * those bounds; ARGB_8888 keeps alpha, so transparent pixels can be told apart.
     */
    private static Bitmap draw(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void roundViewDrawsItsColourWithRingAndSelectionDot() {
        RoundView view = new RoundView(context);
        view.setRoundColor(Color.BLUE);
        Bitmap plain = draw(view, 100);
        // Samples the centre for the fill colour, a pixel near the top edge for the white ring,
        // and a corner outside the circle, which must stay fully transparent.
        assertEquals(Color.BLUE, plain.getPixel(50, 50));
        assertEquals(Color.WHITE, plain.getPixel(50, 2));
        assertEquals(0, Color.alpha(plain.getPixel(2, 2)));
        view.setSelected(true);
        int dot = draw(view, 100).getPixel(50, 50);
        // When selected, a dot is drawn over the centre, so the blue channel there must drop below
        // 255 but stay above 150.
        assertTrue(Color.blue(dot) < 255 && Color.blue(dot) > 150);
    }

    @Test
    public void segmentedGroupStylesLeftMiddleAndRightSegments() {
        // A real themed Activity is used to inflate activity_edit, and the segmented group is
        // taken from it; a null parent leaves the layout unattached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        SegmentedGroup group = (SegmentedGroup) LayoutInflater.from(activity)
                .inflate(R.layout.activity_edit, null).findViewById(R.id.layout_color_segmented);
        group.setTintColor(Color.BLUE, Color.YELLOW);
        RadioButton left = (RadioButton) group.getChildAt(0);
        RadioButton right = (RadioButton) group.getChildAt(2);
        // Density cast to int gives one dp in pixels; at density 1.0 this is 1.
        int oneDp = (int) context.getResources().getDisplayMetrics().density;
        // Every segment except the last gets a negative one-dp right margin so neighbouring
        // borders overlap; the last keeps 0.
        assertEquals(-oneDp, ((LinearLayout.LayoutParams) left.getLayoutParams()).rightMargin);
        assertEquals(-oneDp, ((LinearLayout.LayoutParams) group.getChildAt(1).getLayoutParams()).rightMargin);
        assertEquals(0, ((LinearLayout.LayoutParams) right.getLayoutParams()).rightMargin);
        // The checked left segment shows the second tint colour as its text colour, and the
        // unchecked right one shows the first.
        assertTrue(left.isChecked());
        assertEquals(Color.YELLOW, left.getCurrentTextColor());
        assertEquals(Color.BLUE, right.getCurrentTextColor());
    }

    @Test
    public void stickerFrameTakesTheRatioInsideTheSpaceOffered() {
        StickerFrame frame = new StickerFrame(context);
        int exactly = View.MeasureSpec.EXACTLY;
        // The frame keeps the given aspect ratio inside the space offered: 400 by 200 in 1000 by
        // 1000 gives 1000 by 500, and 200 by 400 gives 500 by 1000.
        frame.setDimensions(400, 200);
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(1000, exactly));
        assertEquals(1000, frame.getMeasuredWidth());
        assertEquals(500, frame.getMeasuredHeight());
        frame.setDimensions(200, 400);
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(1000, exactly));
        assertEquals(500, frame.getMeasuredWidth());
        assertEquals(1000, frame.getMeasuredHeight());
        // With a 1000 by 1000 screen and the "original" setting, only the measured width of 800 is
        // asserted.
        frame.setScreenWidthHeight(1000, 1000);
        frame.setDimensions("original");
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(1000, exactly));
        assertEquals(800, frame.getMeasuredWidth());
    }
}
