/*
 * Plain holder of public fields: a visibility flag, five floats, a label.
 */
package app.account.ui;

public class ChartDataHolder {
    public boolean visible;
    public float minValue;
    public float maxValue;
    public float offset;
    public float ratio;
    public float scale;
    public String label;
}
