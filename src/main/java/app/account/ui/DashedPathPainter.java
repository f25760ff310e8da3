/*
 * Drawer that holds the state for animating a path as dashes: a phase, animation flags, a path
 * measure and a gradient.
 */
package app.account.ui;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.view.View;

/**
 * 动画折线点绘画
 *
 */
public class DashedPathPainter extends BaseDrawer {
    public float phase;
    public boolean animated;
    public boolean drawing;
    public PathMeasure pathMeasure;
    public LinearGradient gradient;

    public DashedPathPainter(Context context, View view) {
        super(context, view);
    }

    /**
     * Sets the flag and returns the value it was given, so the call can be used inside an
     * expression.
     */
    public static boolean setAnimated(DashedPathPainter painter, boolean animated) {
        painter.animated = animated;
        return animated;
    }

    public final PathEffect createDashEffect(float phase, float rate) {
        // The dash is rate * phase long and the gap is phase long; for example, phase 10 and rate
        // 2 give 20 px drawn, then 10 px skipped, repeating.
        return new DashPathEffect(new float[]{rate * phase, phase}, 0);
    }

}
