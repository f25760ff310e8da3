/*
 * Pie chart data that adds line, text and label display settings and a reusable Path to the values
 * held by ChartData.
 */
package app.account.ui;

import android.graphics.Path;

import com.raldator.keep_accounts.bean.ChartData;

import java.util.List;

public class PieData extends ChartData {
    /**
     * Colours are ARGB ints; 0xFF888888 is opaque mid grey.
     */
    public int lineColor = 0xFF888888;
    public float lineWidth = 1;
    public boolean smooth = true;
    public int textColor = 0xFF888888;
    public boolean drawValues, drawLabels;

    public PieData(List<ChartDataHolder> values) {
        this.values = values;
    }

    public int mode = 1;
    public int offset = 0;
    public Path path = new Path();


    /**
     * Takes a raw List and stores it as it is, then returns this so calls can be chained.
     */
    @Override
    public ChartData setValues(List values) {
        this.values = values;
        return this;
    }

    @Override
    public List<ChartDataHolder> getValues() {
        return values;
    }

    @Override
    public float getLabelRadius() {
        // labelRadius comes from ChartData and is returned unchanged.
        return labelRadius;
    }
}
