package com.raldator.keep_accounts.bean;

/**
 * One scale value of an axis: its label, and the point the chart lays it out at.
 */
public class AxisValue {
    public String label;
    public boolean showLabel;
    public float pointX;
    public float pointY;

    public AxisValue(String label, boolean showLabel) {
        this.label = label;
        this.showLabel = showLabel;
    }

    public String getLabel() {
        return label;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public float getPointX() {
        return pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }
}
