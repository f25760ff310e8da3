/*
 * Copies each animation frame's value into the painter's phase, so the animator must produce Float
 * values.
 */
package app.account.ui;

import android.animation.ValueAnimator;

public class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DashedPathPainter target;

    public FloatUpdateListener(DashedPathPainter dashedPathPainter) {
        target = dashedPathPainter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only the field is written here; nothing in this listener asks the painter to redraw.
        target.phase = (Float) animation.getAnimatedValue();
    }
}
