/*
 * Drives the wallpaper engine through WallpaperHost's attach, run and drawn. It checks the picture
 * rectangle and a live draw thread after start, the scaled picture and centred spinner while
 * shown, that hiding stops drawing and destroying ends the thread, and that a zero-width surface
 * drops the spinner while an engine not allowed to draw records nothing.
 */
package nougat.wallpaper;

import static nougat.wallpaper.WallpaperHost.attach;
import static nougat.wallpaper.WallpaperHost.drawn;
import static nougat.wallpaper.WallpaperHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NougatWallpaperTest {

    private static Thread drawThread(NougatEngine engine) {
        return ReflectionHelpers.<Looper>getField(engine, "looper").getThread();
    }

    @Test
    public void startDecodesThePictureAndRunsTheDrawThread() {
        NougatEngine engine = attach(1080, 1920, true);
        // The same rectangle is the source region of the drawn bitmap checked below.
        assertEquals(new Rect(0, 0, 90, 160), engine.bounds);
        assertTrue(drawThread(engine).isAlive());
    }

    @Test
    public void shownFramesScaleThePictureAndCentreTheSpinner() {
        NougatEngine engine = attach(1080, 1920, true);
        engine.onVisibilityChanged(true);
        run(50);
        String drawn = drawn(engine);
        assertTrue(drawn.startsWith("Bitmap for resource:nougat.wallpaper:mipmap/wallpaper at (0,0) with height=1920 and width=1080 taken from Rect(0, 0 - 90, 160)"));
        // The arcs' square is as wide as the spinner's three fifths: 648, so its middle is at 324.
        assertTrue(drawn.contains("Path [Point(0.0,324.0,MOVE_TO)]"));
        // 648 is three fifths of 1080, and (1080 - 648) / 2 = 216 centres it horizontally, at full
        // height.
        assertEquals(new Rect(216, 0, 864, 1920), engine.spinner.getBounds());
    }

    @Test
    public void hiddenDrawsNothingAndDestroyedEndsTheDrawThread() throws InterruptedException {
        NougatEngine engine = attach(1080, 1920, true);
        engine.onVisibilityChanged(true);
        run(50);
        engine.onVisibilityChanged(false);
        String drawn = drawn(engine);
        // Half a second while hidden must add nothing to the recording.
        run(500);
        assertEquals(drawn, drawn(engine));
        Thread thread = drawThread(engine);
        engine.onDestroy();
        // The timeout keeps a thread that never ends from hanging the test; the assertion then
        // fails instead.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void framesWithoutWidthOrCanvasSkipTheSpinnerOrTheFrame() {
        NougatEngine narrow = attach(0, 1920, true);
        narrow.onVisibilityChanged(true);
        run(50);
        assertTrue(drawn(narrow).contains("Bitmap for"));
        assertFalse(drawn(narrow).contains("Path"));

        NougatEngine withoutCanvas = attach(1080, 1920, false);
        withoutCanvas.onVisibilityChanged(true);
        run(50);
        // No canvas is ever made on the surface, so drawn finds nothing recorded.
        assertEquals("", drawn(withoutCanvas));
    }
}
