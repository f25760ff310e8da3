/*
 * Holds the context, size, radius, paddings, stroke width and paints shared by drawing code; the
 * constructor keeps only the context, ignores the target view, and then calls initPaints.
 */
package app.account.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class BaseDrawer {
    public Context context;
    public float width;
    public float height;
    public float radius;
    public float topPadding;
    public float rightPadding;

    // 绘制画笔
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint textPaint;
    public Paint linePaint;
    // Axes and their labels: AbsLeafChart draws with it.
    public Paint paint;

    public float strokeWidth;

    public BaseDrawer(Context context, View target) {
        this.context = context;

        initPaints();
    }

    public void initPaints() {
        throw null;
    }
}
