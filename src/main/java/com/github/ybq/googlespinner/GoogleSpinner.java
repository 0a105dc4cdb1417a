/*
 * Supplies four ArcSprite children, each with a fixed color, and ignores a(int) so those colors
 * are never replaced.
 */
package com.github.ybq.googlespinner;

import android.graphics.Color;

import com.github.ybq.android.spinkit.b.f;
import com.github.ybq.android.spinkit.b.r;

public class GoogleSpinner extends r {

    @Override
    public void a(int color) {
        // just do nothing
    }

    @Override
    public f[] s() {
        // Each start and end pair spans 360 in size, and the direction alternates: 0 to 360, 72 to
        // -288, -144 to 216 and 216 to -144.
        return new f[]{
                new ArcSprite(this, Color.parseColor("#DB4437"), 0, 360),
                new ArcSprite(this, Color.parseColor("#F4B400"), 72, -360 + 72),
                new ArcSprite(this, Color.parseColor("#4285F4"), -2 * 72, 3 * 72),
                new ArcSprite(this, Color.parseColor("#0F9D58"), 3 * 72, -2 * 72)
        };
    }
}
