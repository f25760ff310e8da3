/*
 * setData builds y labels from max, sets both axes and calls layoutContent, which computes each
 * point's y and a Path through the points. It then starts a 600 ms animator whose updates go to
 * the renderer. onDraw strokes the path, with a dash effect from the renderer's phase while the
 * animator runs, and marks the selected point. onTouchEvent picks the point nearest the touch
 * through nearestIndex, tells the listener and redraws.
 */
package com.raldator.keep_accounts.ui.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.raldator.keep_accounts.bean.Axis;
import com.raldator.keep_accounts.bean.AxisValue;

import app.account.ui.AccountUtils;
import app.account.ui.ChartBarRenderer;
import app.account.ui.ChartInvalidateRunnable;
import app.account.ui.DashedPathPainter;
import app.account.ui.FloatUpdateListener;
import app.account.ui.ValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through one value per x-axis value, drawn in over a short animation. Touching or sliding
 * on the chart selects the nearest point, marks it and tells the ValueSelectedListener.
 */
public class SlideSelectLineChart extends AbsLeafChart {

    /**
     * Gives labels at 0, 1/4, 2/4 and 3/4 of max; max itself gets no label. For example, max 1000
     * gives "0", "250", "500" and "750".
     */
    public static final int Y_VALUE_COUNT = 4;

    public List<Float> values;
    public float maxValue;
    /**
     * Screen y of each value, at the same index as values; layoutContent fills it and onDraw reads
     * it for the selected point.
     */
    public float[] pointYs;
    public Path path;
    /**
     * -1 means no point is selected; setData resets it to -1 and touches set it.
     */
    public int selectedIndex = -1;
    public ValueSelectedListener listener;
    public ValueAnimator animator;

    public SlideSelectLineChart(Context context) {
        super(context);
    }

    public SlideSelectLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initPaint() {
        // The same renderer is cast to DashedPathPainter in setData and layoutContent, so those
        // casts depend on the object built here.
        ChartBarRenderer chartRenderer = new ChartBarRenderer(context, this);
        chartRenderer.linePaint.setStyle(Paint.Style.STROKE);
        chartRenderer.linePaint.setStrokeWidth(AccountUtils.dpToPx(context, 2));
        chartRenderer.linePaint.setColor(0xFF4D53E0);
        chartRenderer.accentPaint.setColor(0xFFEDA734);
        chartRenderer.accentPaint.setStrokeWidth(AccountUtils.dpToPx(context, 1));
        setRenderer(chartRenderer);
    }

    @Override
    public void initAxes() {
    }

    /**
     * Shows values on a scale from 0 to max, one per x-axis value, and draws the line in anew.
     */
    public void setData(List<AxisValue> xValues, List<Float> values, float max) {
        this.values = values;
        this.maxValue = max;
        selectedIndex = -1;
        List<AxisValue> yValues = new ArrayList<>();
        for (int i = 0; i < Y_VALUE_COUNT; i++) {
            // The cast truncates, so max 10 gives the labels 0, 2, 5 and 7.
            yValues.add(new AxisValue(String.valueOf((int) (max * i / Y_VALUE_COUNT)), true));
        }
        Axis x = new Axis(xValues);
        x.hasLines = true;
        setAxisX(x);
        setAxisY(new Axis(yValues));
        // Runs after both axes are set, because it reads each x-axis value's point x.
        layoutContent();
        DashedPathPainter.setAnimated((DashedPathPainter) renderer, true);
        // A new animator is made on every setData, so each new data set draws its line in again
        // from the start.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new FloatUpdateListener((DashedPathPainter) renderer));
        animator.start();
    }

    /**
     * The y axis spans max over its values' steps, so a value v sits at v / max of that span.
     */
    @Override
    public void layoutContent() {
        if (values == null) {
            return;
        }
        // Screen y of the value 0, at the bottom of the plot area.
        float bottom = height - bottomPadding - startMarginY;
        // Pixel height that the value maxValue spans above that bottom.
        float span = height - topPadding - bottomPadding - startMarginY;
        pointYs = new float[values.size()];
        path = new Path();
        for (int i = 0; i < values.size(); i++) {
            // Each value needs an x-axis value at the same index; there must be at least as many x
            // values as values.
            float x = axisX.getValues().get(i).getPointX();
            // For example, with bottom 350, span 300 and max 1000, the value 250 sits at 350 −
            // 0.25 × 300 = 275.
            pointYs[i] = bottom - values.get(i) / maxValue * span;
            if (i == 0) {
                path.moveTo(x, pointYs[i]);
            } else {
                path.lineTo(x, pointYs[i]);
            }
        }
        ((DashedPathPainter) renderer).pathMeasure = new PathMeasure(path, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null) {
            return;
        }
        ChartBarRenderer chartRenderer = (ChartBarRenderer) renderer;
        // While the animator runs, the line shows its first phase part and the next frame is
        // asked for.
        chartRenderer.drawing = chartRenderer.animated && animator.isRunning();
        if (chartRenderer.drawing) {
            chartRenderer.linePaint.setPathEffect(chartRenderer.createDashEffect(chartRenderer.pathMeasure.getLength(), chartRenderer.phase));
            post(new ChartInvalidateRunnable(this));
        } else {
            chartRenderer.linePaint.setPathEffect(null);
        }
        canvas.drawPath(path, chartRenderer.linePaint);
        if (selectedIndex >= 0) {
            float x = axisX.getValues().get(selectedIndex).getPointX();
            // The marker line spans the whole plot height, not just up to the point.
            canvas.drawLine(x, topPadding, x, height - bottomPadding, chartRenderer.accentPaint);
            canvas.drawCircle(x, pointYs[selectedIndex], AccountUtils.dpToPx(context, 4), chartRenderer.accentPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values == null) {
            return false;
        }
        // Sliding along the chart selects; the pager around it keeps its hands off meanwhile.
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        // Every touch action, including down and up, reselects, so a plain tap also picks a point.
        selectedIndex = nearestIndex(event.getX());
        if (listener != null) {
            listener.onValueSelected(selectedIndex);
        }
        invalidate();
        return true;
    }

    /**
     * Returns the index of the x-axis value whose point x is closest to x. On a tie the earlier
     * index wins, and an empty axis gives 0. For example, points at 100, 200 and 300 with x = 240
     * give index 1 (distance 40 against 60).
     */
    public int nearestIndex(float x) {
        List<AxisValue> xValues = axisX.getValues();
        int nearest = 0;
        for (int i = 1; i < xValues.size(); i++) {
            if (Math.abs(xValues.get(i).getPointX() - x) < Math.abs(xValues.get(nearest).getPointX() - x)) {
                nearest = i;
            }
        }
        return nearest;
    }
}
