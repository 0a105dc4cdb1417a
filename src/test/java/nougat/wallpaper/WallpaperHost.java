package nougat.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;

import com.android.internal.view.BaseSurfaceHolder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric stands in for Android's wallpaper host, and this class does the host's
 * part and no more. It binds the service, asks it for an engine, gives the engine a surface of
 * -Dwidth by -Dheight (1080 by 1920 unless set), shows it for three seconds of clock, hides it and
 * destroys it, printing what was drawn. Run it with: mvn test -Dtest=WallpaperHost
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

    @Test
    public void run() {
        // Integer.getInteger reads the -Dwidth and -Dheight system properties.
        NougatEngine engine = attach(Integer.getInteger("width", 1080), Integer.getInteger("height", 1920), true);
        engine.onVisibilityChanged(true);
        run(3000);
        String drawn = drawn(engine);
        // Every frame begins with the picture, so the last "Bitmap" starts the last frame.
        // Math.max covers -1 when nothing was drawn.
        System.out.println(frames(drawn) + " frames drawn; the last one drew:\n"
                + drawn.substring(Math.max(0, drawn.lastIndexOf("Bitmap")))
                + "\nspinner bounds: " + engine.spinner.getBounds());
        engine.onVisibilityChanged(false);
        run(1000);
        // The record holds every frame since the start, so only the difference counts the hidden
        // ones.
        System.out.println(frames(drawn(engine)) - frames(drawn) + " frames drawn while hidden");
        engine.onDestroy();
    }

    /** As the system attaches an engine: it gets a surface frame and may draw when it is allowed to. */
    static NougatEngine attach(int width, int height, boolean drawingAllowed) {
        // Otherwise Robolectric runs every animation to its end at once.
        ShadowChoreographer.setPaused(true);
        NougatEngine engine = (NougatEngine) Robolectric.setupService(NougatWallpaper.class).onCreateEngine();
        BaseSurfaceHolder holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
        holder.setSurfaceFrameSize(width, height);
        // The private field is set directly to stand for the host's leave to draw.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", drawingAllowed);
        // Comes after the frame size and the flag are set, so onCreate sees them.
        engine.onCreate(holder);
        return engine;
    }

    /** Lets the clock run a frame at a time, and every looper, the draw thread's too, do its work. */
    static void run(long millis) {
        // Steps of 16 ms, about one frame each. A span that is not a multiple of 16 rounds up: 50
        // ms runs 4 steps, 64 ms.
        for (long time = 0; time < millis; time += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Idling the main looper alone would leave the draw thread's queued work undone.
            for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        }
    }

    /** All that was drawn on the engine's surface so far, as Robolectric's canvas records it. */
    static String drawn(NougatEngine engine) {
        // The shadow's private "canvas" field stays null until a canvas has been used.
        Canvas canvas = ReflectionHelpers.getField(shadowOf(engine.getSurfaceHolder().getSurface()), "canvas");
        return canvas == null ? "" : shadowOf(canvas).getDescription();
    }

    static int frames(String drawn) {
        // The -1 limit keeps trailing empty pieces, so a marker at the very end still counts. ""
        // splits into one piece, giving 0.
        return drawn.split("Bitmap for", -1).length - 1;
    }
}
