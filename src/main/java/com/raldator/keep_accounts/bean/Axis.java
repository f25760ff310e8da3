package com.raldator.keep_accounts.bean;

import java.util.List;

/**
 * One axis of a chart: its values, the line from start to stop, and how it and its grid lines are
 * drawn. Widths are in dp, text size in sp; a scale length of 0 draws grid lines across the chart.
 */
public class Axis {
    public List<AxisValue> values;
    public float startX;
    public float startY;
    public float stopX;
    public float stopY;

    public boolean hasLines;
    public boolean showText = true;
    public int axisColor = 0xFFDDDDDD;
    public float axisWidth = 1;
    public int axisLineColor = 0xFFEEEEEE;
    public float axisLineWidth = 0.5f;
    public float scaleLength;
    public int textColor = 0xFF999999;
    public float textSize = 10;

    public Axis(List<AxisValue> values) {
        this.values = values;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public float getStartX() {
        return startX;
    }

    public Axis setStartX(float startX) {
        this.startX = startX;
        return this;
    }

    public float getStartY() {
        return startY;
    }

    public Axis setStartY(float startY) {
        this.startY = startY;
        return this;
    }

    public float getStopX() {
        return stopX;
    }

    public Axis setStopX(float stopX) {
        this.stopX = stopX;
        return this;
    }

    public float getStopY() {
        return stopY;
    }

    public Axis setStopY(float stopY) {
        this.stopY = stopY;
        return this;
    }

    public boolean isHasLines() {
        return hasLines;
    }

    public boolean isShowText() {
        return showText;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public float getAxisWidth() {
        return axisWidth;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public float getScaleLength() {
        return scaleLength;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
