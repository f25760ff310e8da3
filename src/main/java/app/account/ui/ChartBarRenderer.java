/*
 * Chart painter built on DashedPathPainter that overrides initPaints to create its border, fill,
 * line and text paints plus an extra accentPaint.
 */
package app.account.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class ChartBarRenderer extends DashedPathPainter {
    public Paint accentPaint;

    public ChartBarRenderer(Context context,View view) {
        super(context,view);
    }

    @Override
    public void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the text paint gets a round stroke cap.
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        // This paint is the only one created without anti-aliasing, and it is set to fill.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

}
