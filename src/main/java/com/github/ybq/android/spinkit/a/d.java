/*
 * Collects rotation keyframes and a duration by chained calls, then builds a linear, endlessly
 * repeating animator that passes each frame's whole-degree value to the sprite's c; a() reads what
 * d and a(long) last set, so both must be called first.
 */
package com.github.ybq.android.spinkit.a;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.github.ybq.android.spinkit.b.f;

/**
 * Builds a sprite's animation: keyframes of its rotation in degrees, repeated without end.
 */
public class d {

    private final f sprite;
    private Keyframe[] keyframes;
    private long duration;

    public d(f sprite) {
        this.sprite = sprite;
    }

    public d d(float[] fractions, int[] degrees) {
        keyframes = new Keyframe[fractions.length];
        // Pairs fractions with degrees by index, so degrees needs at least as many entries;
        // fractions {0, 1} with degrees {0, 360} give one turn per duration.
        for (int i = 0; i < fractions.length; i++) keyframes[i] = Keyframe.ofInt(fractions[i], degrees[i]);
        return this;
    }

    public d a(long duration) {
        this.duration = duration;
        return this;
    }

    public ValueAnimator a() {
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe("rotate", keyframes));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // The cast holds because the keyframes are made with ofInt.
        animator.addUpdateListener(animation -> sprite.c((int) animation.getAnimatedValue()));
        return animator;
    }
}
