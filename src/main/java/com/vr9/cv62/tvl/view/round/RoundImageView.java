/*
 * Clips whatever the image view draws to a rounded rectangle the size of the view, with a fixed
 * corner radius.
 */
package com.vr9.cv62.tvl.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * A single Path is reused across draws and reset each time, because the view's size can change
     * between draws.
     */
    private final Path path = new Path();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels, for example 36 px at density 3.
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw makes the image itself land inside the rounded path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
