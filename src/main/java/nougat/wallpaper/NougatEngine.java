/*
 * Connects the spinner's redraw requests to a background thread. onCreate builds the paint, the
 * spinner, a source rectangle covering the whole bitmap, and a HandlerThread with its DrawHandler.
 * While the wallpaper is visible, the engine is the spinner's callback, so each invalidation
 * queues a message that DrawHandler turns into a frame. Hiding or destroying the wallpaper
 * detaches the callback and drops queued frames. onDestroy then quits the looper.
 */
package nougat.wallpaper;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.github.ybq.googlespinner.GoogleSpinner;

class NougatEngine extends WallpaperService.Engine implements Drawable.Callback {

    Paint paint;

    Rect bounds;

    /**
     * The same code is used to send frames and to remove pending ones, so the two must match.
     */
    private int messageWhat = 1;

    final NougatWallpaper wallpaper;

    GoogleSpinner spinner;

    private volatile HandlerThread handlerThread;
    private volatile Looper looper;
    private volatile DrawHandler handler;

    NougatEngine(NougatWallpaper parent) {
        // Engine is an inner class of WallpaperService, so the enclosing service instance must be
        // supplied explicitly.
        parent.super();
        wallpaper = parent;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);

        paint = new Paint();
        spinner = new GoogleSpinner();
        // Reads the bitmap size, so the service must have decoded the bitmap before this engine
        // was created.
        bounds = new Rect(0, 0, wallpaper.bitmap.getWidth(), wallpaper.bitmap.getHeight());

        handlerThread = new HandlerThread("IntentService[ ]");
        handlerThread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        looper = handlerThread.getLooper();
        handler = new DrawHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        spinner.setCallback(null);
        // Pending frames are cleared first, then quitting the looper ends the drawing thread.
        handler.removeMessages(messageWhat);
        looper.quit();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            spinner.setCallback(this);
            spinner.start();
        } else {
            spinner.setCallback(null);
            // Dropping queued frames stops any frame from being drawn after the wallpaper is
            // hidden.
            handler.removeMessages(messageWhat);
            spinner.stop();
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Each invalidation queues its own message, and no redraw happens without one.
        Message message = handler.obtainMessage();
        message.what = messageWhat;
        handler.sendMessage(message);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }
}
