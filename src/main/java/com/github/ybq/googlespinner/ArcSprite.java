/*
 * Builds a closed rounded outline of four cubic curves sized to the sprite's width and height, and
 * strokes it with screen blending. The animator from a() hands startValue and endValue, at
 * fractions 0 and 1, to a builder of type d with a 5500 ms duration. onBoundsChange must run
 * before any drawing, because it is the only place that creates path and sets strokeWidth. The
 * path is built in local coordinates starting at zero, and drawing shifts the canvas so that it
 * lands at the offset of q().
 */
package com.github.ybq.googlespinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.a.d;
import com.github.ybq.android.spinkit.b.e;

class ArcSprite extends e {

    final GoogleSpinner owner;

    /**
     * These are the two ends of this sprite's animation, fixed at construction and only read by
     * a().
     */
    private int startValue, endValue;
    private int strokeWidth;
    private Path path;
    private float[] leftMiddle;
    private float[] leftLower;
    private float[] leftUpper;
    private float[] topMiddle;
    private float[] topLeft;
    private float[] topRight;
    private float[] rightMiddle;
    private float[] rightUpper;
    private float[] rightLower;
    private float[] bottomMiddle;
    private float[] bottomRight;
    private float[] bottomLeft;

    public ArcSprite(GoogleSpinner owner, int color, int start, int end) {
        this.owner = owner;
        a(color);
        startValue = start;
        endValue = end;
    }

    /**
     * The two control points come before the end point, so argument order matters.
     */
    private void addCurve(Path path, float[] firstControl, float[] secondControl, float[] end) {
        path.cubicTo(firstControl[0], firstControl[1], secondControl[0], secondControl[1], end[0], end[1]);
    }

    @Override
    public ValueAnimator a() {
        return new d(this).
                d(new float[]{0, 1}, new int[]{startValue, endValue}).
                a(5500L).
                a();
    }

    @Override
    public void a(Canvas canvas, Paint paint) {
        // Screen blending lightens wherever strokes overlap, so the four colored sprites mix
        // rather than cover each other.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // The path's points start at zero, so this shift moves it to the left and top of q(); the
        // caller's save and restore undo it.
        canvas.translate(q().left, q().top);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        a(b(bounds));

        int width = q().width();
        int height = q().height();

        // Every anchor and control point uses integer division. For example, with width and height
        // both 180, leftUpper is (0, 20), topLeft is (45, 0) and leftLower is (0, 135).
        leftMiddle = new float[]{0, height / 2};
        topMiddle = new float[]{width / 2, 0};
        rightMiddle = new float[]{width, height / 2};
        bottomMiddle = new float[]{width / 2, height};
        leftLower = new float[]{0, height * 3 / 4};
        leftUpper = new float[]{0, height / 9};
        topLeft = new float[]{width / 4, 0};
        topRight = new float[]{width * 3 / 4, 0};
        rightUpper = new float[]{width, height / 9};
        rightLower = new float[]{width, height * 3 / 4};
        bottomRight = new float[]{width * 3 / 4, height};
        bottomLeft = new float[]{width / 4, height};

        // The path starts at the left middle and runs clockwise through the top, right and bottom,
        // then closes back where it began.
        path = new Path();
        path.moveTo(leftMiddle[0], leftMiddle[1]);
        addCurve(path, leftUpper, topLeft, topMiddle);
        addCurve(path, topRight, rightUpper, rightMiddle);
        addCurve(path, rightLower, bottomRight, bottomMiddle);
        addCurve(path, bottomLeft, leftLower, leftMiddle);
        // The stroke is a width of 180 divided by 18, which gives 10. Any width under 18 gives a
        // zero stroke width.
        strokeWidth = q().width() / 18;
    }
}
