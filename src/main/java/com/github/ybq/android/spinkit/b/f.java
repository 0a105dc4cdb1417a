/*
 * Keeps a sprite's colour, rotation and drawing rectangle. start makes the subclass's animator on
 * first use, the animator feeds c, and draw turns the canvas about the drawing rectangle's centre
 * before the subclass paints. That rectangle changes only through a(Rect), not through setBounds,
 * so until it is set the turn is about the origin.
 */
package com.github.ybq.android.spinkit.b;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sprite: a drawable that turns itself with its own animation.
 */
public abstract class f extends Drawable {

    int color;
    private int rotation;
    private Rect drawBounds = new Rect();
    private ValueAnimator animator;

    public void a(int color) {
        this.color = color;
    }

    public abstract ValueAnimator a();

    protected abstract void a(Canvas canvas);

    public void a(Rect drawBounds) {
        this.drawBounds = drawBounds;
    }

    public Rect q() {
        return drawBounds;
    }

    /**
     * The largest square centred in the given rectangle.
     */
    public Rect b(Rect rect) {
        // For 100 by 90 at the origin: size 90, left 5, top 0, giving (5, 0, 95, 90).
        int size = Math.min(rect.width(), rect.height());
        int left = rect.left + (rect.width() - size) / 2;
        int top = rect.top + (rect.height() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /**
     * Sets the rotation in degrees, which the animation does on every frame, and redraws.
     */
    public void c(int rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    public void start() {
        // The animator is made once and kept, so a start after stop reuses the same animator.
        if (animator == null) animator = a();
        animator.start();
    }

    public void stop() {
        if (animator != null) animator.end();
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and then restoring keeps the rotation from reaching anything drawn after this
        // sprite.
        int save = canvas.save();
        canvas.rotate(rotation, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        a(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
