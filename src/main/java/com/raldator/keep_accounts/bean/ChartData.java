package com.raldator.keep_accounts.bean;

import java.util.List;

/**
 * The data of one chart series: its values and the radius its labels are drawn at.
 */
public abstract class ChartData {
    public List values;
    public float labelRadius;

    public abstract ChartData setValues(List values);

    public abstract List getValues();

    public abstract float getLabelRadius();
}
