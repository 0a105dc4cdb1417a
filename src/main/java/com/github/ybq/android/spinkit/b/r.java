package com.github.ybq.android.spinkit.b;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sprite made of other sprites, which share its bounds, animation and redraws.
 */
public abstract class r extends f implements Drawable.Callback {

    private final f[] sprites;

    public r() {
        sprites = s();
        for (f sprite : sprites) sprite.setCallback(this);
    }

    public abstract f[] s();

    /**
     * The children animate themselves; the container has no animation of its own.
     */
    @Override
    public ValueAnimator a() {
        return null;
    }

    @Override
    protected void a(Canvas canvas) {
        for (f sprite : sprites) sprite.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        for (f sprite : sprites) sprite.setBounds(bounds);
    }

    @Override
    public void start() {
        for (f sprite : sprites) sprite.start();
    }

    @Override
    public void stop() {
        for (f sprite : sprites) sprite.stop();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
