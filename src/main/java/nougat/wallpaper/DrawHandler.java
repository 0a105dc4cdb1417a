/*
 * Runs on the engine's background looper and draws one full frame per message. It insets the
 * spinner by a fifth of the surface width on each side and draws the whole wallpaper bitmap scaled
 * to the surface frame. It then draws the spinner on top and posts the canvas.
 */
package nougat.wallpaper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

final class DrawHandler extends Handler {

    final NougatEngine engine;

    public DrawHandler(NougatEngine engine, Looper looper) {
        super(looper);
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        if (engine.spinner != null) {
            SurfaceHolder surfaceHolder = engine.getSurfaceHolder();
            Canvas canvas = null;
            Rect rect = surfaceHolder.getSurfaceFrame();

            // For a 1080-wide surface, space is 216, so the spinner spans x from 216 to 864 over
            // the full height.
            int space = rect.width() / 5;

            engine.spinner.setBounds(new Rect(rect.left + space, rect.top, rect.right - space, rect.bottom));

            try {
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(engine.wallpaper.bitmap, engine.bounds, surfaceHolder.getSurfaceFrame(), engine.paint);
                    int save = canvas.save();
                    // A zero-width area skips the spinner, and the save and restore undo any
                    // canvas changes made inside its draw.
                    if (engine.spinner.getBounds().width() > 0) engine.spinner.draw(canvas);
                    canvas.restoreToCount(save);
                }
            } finally {
                // Only a canvas that was actually locked is posted, even when a draw above throws.
                if (canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
