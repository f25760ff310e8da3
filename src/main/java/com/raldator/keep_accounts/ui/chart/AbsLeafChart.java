/*
 * A base chart view that places two axes inside padded bounds and draws grid lines, axis lines and
 * labels, leaving paints, default axes and the chart body to subclasses. The constructor calls
 * initPaint and initAxes, then readAttributes. On each size change, the size and padding are
 * copied into the renderer, pointOffset is worked out for plot mode 1, the X and then the Y values
 * are laid out, and layoutContent runs. onDraw reads only the positions those steps stored, and
 * draws with renderer.paint, so a renderer must be set before the first size change or draw.
 */
package com.raldator.keep_accounts.ui.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.raldator.keep_accounts.bean.Axis;
import com.raldator.keep_accounts.bean.AxisValue;
import com.raldator.keep_accounts.ui.R;

import app.account.ui.AccountUtils;
import app.account.ui.BaseDrawer;

import java.util.List;

public abstract class AbsLeafChart extends View {

    /**
     * Measured size in pixels; it is zero until the first onSizeChanged, and onMeasure and both
     * layout methods read it.
     */
    public float width;
    public float height;
    public Context context;

    public float leftPadding;
    public float topPadding;
    public float rightPadding;
    public float bottomPadding;

    /**
     * Half the width of one x slot in plot mode 1; only onSizeChanged sets it.
     */
    public float pointOffset;
    /**
     * Read from lc_coordinateMode with a default of 2. Values 1 to 4 choose where each axis line
     * starts; any other value leaves the starts unchanged.
     */
    public int coordinateMode;
    /**
     * Defaults to 0. A value of 1 centres each x value in its own slot, and any other value
     * spreads the values from edge to edge.
     */
    public int plotMode;
    /**
     * Extra pixel offsets added past the left padding for x values and above the bottom padding
     * for y values.
     */
    public int startMarginX;
    public int startMarginY;

    public Axis axisX;
    public Axis axisY;

    /**
     * Holds the shared paint and context, plus copies of the size and padding; it must be set
     * before onSizeChanged or onDraw runs.
     */
    public BaseDrawer renderer;

    public AbsLeafChart(Context context) {
        this(context, null);
    }

    public AbsLeafChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public abstract void initPaint();

    public abstract void initAxes();

    public abstract void layoutContent();

    /**
     * Falls back to 20 dp of left and bottom padding and 10 dp of top and right padding. The start
     * margins are truncated to whole pixels. recycle sits in finally, so the TypedArray is
     * released even if a read throws.
     */
    public void readAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AbsLeafChart);
        try {
            leftPadding = array.getDimension(R.styleable.AbsLeafChart_lc_leftPadding, AccountUtils.dpToPx(context, 20));
            topPadding = array.getDimension(R.styleable.AbsLeafChart_lc_topPadding, AccountUtils.dpToPx(context, 10));
            rightPadding = array.getDimension(R.styleable.AbsLeafChart_lc_rightPadding, AccountUtils.dpToPx(context, 10));
            bottomPadding = array.getDimension(R.styleable.AbsLeafChart_lc_bottomPadding, AccountUtils.dpToPx(context, 20));
            startMarginX = ((int) array.getDimension(R.styleable.AbsLeafChart_lc_startMarginX, 0));
            startMarginY = ((int) array.getDimension(R.styleable.AbsLeafChart_lc_startMarginY, 0));
            coordinateMode = array.getInteger(R.styleable.AbsLeafChart_lc_coordinateMode, 2);
        } finally {
            array.recycle();
        }
    }

    /**
     * Every x value gets y equal to the full height, which onDraw uses as the base for its label;
     * its x depends on plotMode.
     */
    public void layoutAxisX() {
        if (null != axisX) {
            List<AxisValue> values = axisX.getValues();
            int valueSize = values.size();
            float scaleLength = 0;
            // Example for mode 1: pointOffset 37.5 gives a step of 75, so four values with
            // leftPadding 20 sit at 57.5, 132.5, 207.5 and 282.5. Before the first size change
            // pointOffset is 0, so every value lands on the same x.
            if (1 == plotMode) {
                scaleLength = (pointOffset * 2);
            } else {
                // A single value keeps a divisor of one, so it sits at the start. Example:
                // width 320, leftPadding 20, startMarginX 0 and five values give a step of 75,
                // with x at 20, 95, 170, 245 and 320.
                scaleLength = (width - leftPadding - startMarginX) / Math.max(valueSize - 1, 1);
            }

            AxisValue value;
            for (int i = 0; i < valueSize; i++) {
                value = values.get(i);
                value.setPointY(height);
                if (1 == plotMode) {
                    value.setPointX(leftPadding + startMarginX + pointOffset + i * scaleLength);
                } else {
                    value.setPointX(leftPadding + startMarginX + i * scaleLength);
                }
            }
            // Modes 1 and 3 start the X axis at half the left padding, so it pokes out to the left
            // of the Y axis.
            switch (coordinateMode) {
                case 1:
                    axisX.setStartX(leftPadding * 0.5f);
                    break;
                case 2:
                    axisX.setStartX(leftPadding);
                    break;
                case 3:
                    axisX.setStartX(leftPadding * 0.5f);
                    break;
                case 4:
                    axisX.setStartX(leftPadding);
                    break;
            }
            // In every mode the X axis runs to the full width, bottomPadding above the bottom
            // edge.
            axisX.setStartY(height - bottomPadding).setStopX(width).setStopY(height - bottomPadding);
        }
    }

    /**
     * Stacks the y values upward from the bottom padding. An empty list gives a zero divisor, but
     * then the loop never runs.
     */
    public void layoutAxisY() {
        if (null != axisY) {
            List<AxisValue> axisValues = axisY.getValues();
            int valueSize = axisValues.size();
            // The step divides by the count rather than the count minus one, so the top value sits
            // one step below the top padding. Example: height 230, padding 10 and 20, and five
            // values give a step of 40, with y at 210, 170, 130, 90 and 50.
            float scaleLength = (height - topPadding - bottomPadding - startMarginY) / valueSize;
            AxisValue yValue;
            for (int i = 0; i < valueSize; i++) {
                yValue = axisValues.get(i);
                yValue.setPointX(leftPadding);
                if (0 == i) {
                    yValue.setPointY(height - bottomPadding - startMarginY);
                } else {
                    yValue.setPointY(height - bottomPadding - startMarginY - i * scaleLength);
                }
            }
            // Modes 1 and 4 start the Y axis half of bottomPadding above the bottom edge, so it
            // pokes out below the X axis.
            switch (coordinateMode) {
                case 1:
                    axisY.setStartY(height - bottomPadding * 0.5f);
                    break;
                case 2:
                    axisY.setStartY(height - bottomPadding);
                    break;
                case 3:
                    axisY.setStartY(height - bottomPadding);
                    break;
                case 4:
                    axisY.setStartY(height - bottomPadding * 0.5f);
                    break;
            }
            // The Y axis always reaches up to the top edge of the view.
            axisY.setStartX(leftPadding).setStopX(leftPadding).setStopY(0);
        }
    }

    public Axis getAxisX() {
        return axisX;
    }

    public Axis getAxisY() {
        return axisY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Grid lines and the two axis lines
        if (axisX != null && axisY != null) {
            // Vertical lines take their on switch and colour from axisY and appear only for x
            // values whose label is shown. Each one starts one axis width above the X axis and
            // reaches the axis stop, or only scaleLength dp when that is not zero.
            if (axisY.isHasLines()) {
                renderer.paint.setColor(axisY.getAxisLineColor());
                renderer.paint.setStrokeWidth(AccountUtils.dpToPx(renderer.context, axisY.getAxisLineWidth()));
                List<AxisValue> values = axisX.getValues();
                int valueSize = values.size();
                for (int i = 0; i < valueSize; i++) {
                    AxisValue value = values.get(i);
                    if (value.isShowLabel()) {
                        float stopY = axisY.getScaleLength() == 0 ? axisY.getStopY() : axisY.getStartY() - AccountUtils.dpToPx(renderer.context, axisY.getScaleLength());
                        canvas.drawLine(value.getPointX(), axisY.getStartY() - AccountUtils.dpToPx(renderer.context, axisY.getAxisWidth()),
                                value.getPointX(), stopY, renderer.paint);
                    }
                }
            }
            // Horizontal lines run from just right of the Y axis at each shown y value.
            if (axisX.isHasLines()) {
                renderer.paint.setColor(axisX.getAxisLineColor());
                renderer.paint.setStrokeWidth(AccountUtils.dpToPx(renderer.context, axisX.getAxisLineWidth()));
                List<AxisValue> values = axisY.getValues();
                int valueSize = values.size();
                for (int i = 0; i < valueSize; i++) {
                    AxisValue value = values.get(i);
                    if (value.isShowLabel()) {
                        // stopX also depends on axisY's scale length, not axisX's.
                        float stopX = axisY.getScaleLength() == 0 ? axisX.getStopX() : axisX.getStartX() + AccountUtils.dpToPx(renderer.context, axisY.getScaleLength());
                        canvas.drawLine(axisY.getStartX() + AccountUtils.dpToPx(renderer.context, axisX.getAxisWidth()), value.getPointY(),
                                stopX, value.getPointY(), renderer.paint);
                    }
                }
            }
            // The axes are drawn after the grid, so they cover the ends of the grid lines.
            renderer.paint.setColor(axisX.getAxisColor());
            renderer.paint.setStrokeWidth(AccountUtils.dpToPx(renderer.context, axisX.getAxisWidth()));
            canvas.drawLine(axisX.getStartX(), axisX.getStartY(), axisX.getStopX(), axisX.getStopY(), renderer.paint);
            renderer.paint.setColor(axisY.getAxisColor());
            renderer.paint.setStrokeWidth(AccountUtils.dpToPx(renderer.context, axisY.getAxisWidth()));
            canvas.drawLine(axisY.getStartX(), axisY.getStartY(), axisY.getStopX(), axisY.getStopY(), renderer.paint);
        }

        // Axis labels
        if (axisX != null && axisY != null) {
            renderer.paint.setColor(axisX.getTextColor());
            renderer.paint.setTextSize(AccountUtils.spToPx(renderer.context, axisX.getTextSize()));
            Paint.FontMetrics fontMetrics = renderer.paint.getFontMetrics();
            // The full line height from ascent to descent, used to raise the x labels off the
            // bottom edge.
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            List<AxisValue> xValues = axisX.getValues();
            if (axisX.isShowText()) {
                for (int i = 0; i < xValues.size(); i++) {
                    AxisValue value = xValues.get(i);
                    if (value.isShowLabel()) {
                        float textWidth = renderer.paint.measureText(value.getLabel());
                        // Centred on the point: a label 40 px wide at x 95 starts at 75, with its
                        // baseline half a line above the view's bottom.
                        canvas.drawText(value.getLabel(), value.getPointX() - textWidth / 2.0f,
                                value.getPointY() - textHeight / 2.0f, renderer.paint);
                    }
                }
            }
            renderer.paint.setColor(axisY.getTextColor());
            renderer.paint.setTextSize(AccountUtils.spToPx(renderer.context, axisY.getTextSize()));
            List<AxisValue> yValues = axisY.getValues();
            if (axisY.isShowText()) {
                for (AxisValue value : yValues) {
                    float textWidth = renderer.paint.measureText(value.getLabel());
                    // Y labels ignore isShowLabel and end left of the axis, with a gap of a tenth
                    // of their width. A label 30 px wide at x 60 spans 27 to 57.
                    canvas.drawText(value.getLabel(), value.getPointX() - textWidth * 1.1f, value.getPointY(), renderer.paint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A side with UNSPECIFIED mode is handled like an exact one, so it keeps its spec size
        // when the other side is AT_MOST.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Wrap content on both sides gives a 300 dp square. On one side it reuses the last
        // laid-out size, or takes the room it is given before the first onSizeChanged. Two exact
        // specs keep the super result.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) AccountUtils.dpToPx(context, 300), (int) AccountUtils.dpToPx(context, 300));
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width == 0 ? widthSize : (int) width, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, height == 0 ? heightSize : (int) height);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the measured size rather than w and h. The renderer gets copies, so it only sees
        // later padding changes after the next size change.
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        renderer.width = width;
        renderer.height = height;
        renderer.topPadding = topPadding;
        renderer.rightPadding = rightPadding;

        // In plot mode 1 each x value sits in the middle of its own slot
        if (1 == plotMode) {
            // axisX must already be set in this mode. Example: width 320, leftPadding 20 and four
            // values give 300 / 8 = 37.5.
            int valueSize = axisX.getValues().size();
            this.pointOffset = (width - leftPadding - startMarginX) / (2 + (2 * (valueSize - 1)));
        }

        // pointOffset must be ready before the X layout reads it, and both axes are placed before
        // layoutContent runs.
        layoutAxisX();
        layoutAxisY();

        layoutContent();
    }

    public void setAxisX(Axis axisX) {
        this.axisX = axisX;
        // Lays out with the current size, which is zero before the first size change;
        // onSizeChanged lays out again at that point.
        layoutAxisX();
        invalidate();
    }

    public void setAxisY(Axis axisY) {
        this.axisY = axisY;
        layoutAxisY();
        invalidate();
    }

    public void setRenderer(BaseDrawer renderer) {
        this.renderer = renderer;
    }

    /**
     * context is stored first because readAttributes uses it. initPaint and initAxes run before
     * readAttributes, so the paddings are still zero while they run. They also run inside a
     * subclass's super call, before that subclass's own field initializers.
     */
    public AbsLeafChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
        initAxes();
        readAttributes(attrs);
    }
}
