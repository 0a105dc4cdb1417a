/*
 * Checks a spinner by comparing pixel renders: they change as the clock runs while it is started,
 * and stay equal once it is stopped. It also checks that an arc sprite's bounds give the centred
 * square and a stroke width of an eighteenth of its side.
 */
package com.github.ybq.googlespinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GoogleSpinnerTest {

    private static Bitmap draw(GoogleSpinner spinner) {
        Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        spinner.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Native graphics mode makes the bitmaps hold real pixels, so sameAs compares actual renders.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void arcsTurnWhileStartedAndStandStillWhenStopped() {
        // While paused, animations advance only as the idled clock moves, instead of finishing at
        // once.
        ShadowChoreographer.setPaused(true);
        GoogleSpinner spinner = new GoogleSpinner();
        spinner.setBounds(0, 0, 90, 90);
        spinner.start();
        // One 16 ms frame, so the animation has begun before the first snapshot.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        Bitmap start = draw(spinner);
        ShadowLooper.idleMainLooper(2750, TimeUnit.MILLISECONDS);
        assertFalse(start.sameAs(draw(spinner)));

        spinner.stop();
        Bitmap stopped = draw(spinner);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(stopped.sameAs(draw(spinner)));
    }

    @Test
    public void boundsGiveACentredSquareAndAStrokeOfAnEighteenthOfIt() {
        ArcSprite arc = new ArcSprite(new GoogleSpinner(), Color.RED, 0, 360);
        Paint paint = new Paint();
        arc.setBounds(0, 0, 100, 90);
        arc.a(new Canvas(), paint);
        assertEquals(new Rect(5, 0, 95, 90), arc.q());
        // The square's side is 90, and 90 / 18 = 5.
        assertEquals(5, paint.getStrokeWidth(), 0);

        arc.setBounds(0, 0, 17, 17);
        arc.a(new Canvas(), paint);
        // A 17-pixel side gives 17 / 18, which the assertion expects to round down to 0.
        assertEquals(0, paint.getStrokeWidth(), 0);
    }
}
