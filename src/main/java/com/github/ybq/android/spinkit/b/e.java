package com.github.ybq.android.spinkit.b;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sprite drawn with a paint of its own, in the sprite's colour.
 */
public abstract class e extends f {

    private final Paint paint = new Paint();

    @Override
    protected void a(Canvas canvas) {
        // Colour is set on every draw, so a change through a(int) shows on the next draw.
        paint.setColor(color);
        a(canvas, paint);
    }

    public abstract void a(Canvas canvas, Paint paint);
}
