/*
 * Keeps a pixel scroll offset, totalScrollY, relative to the item initPosition. onDraw splits it
 * into whole items plus a remainder and draws the rows around the centre between two divider
 * lines. Touches go first to a GestureDetector with WheelFlingListener. Otherwise, a down stops
 * any settle task, a move adds the finger's travel (clamped at the ends unless the wheel loops),
 * and any other action calls scroll. scroll schedules WheelScrollTask on a single background
 * thread to cover the distance to the nearest item boundary.
 */
package com.raldator.keep_accounts.ui.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.account.ui.WheelAdapter;
import app.account.ui.WheelFlingListener;
import app.account.ui.WheelHandler;
import app.account.ui.WheelScrollTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A wheel of options: dragging or flinging scrolls it, and it settles on the item at its centre.
 * The item shown at the centre is initPosition moved by totalScrollY / itemHeight.
 */
public class WheelView extends View {

    public enum ActionType {
        FLING, DRAG
    }

    /**
     * FILL: the two divider lines span the wheel's width.
     */
    public enum DividerType {
        FILL
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    public interface ChangeListener {
    }

    public final Handler handler = new WheelHandler(this);
    /**
     * A single thread, so settle tasks run one after another; future holds the one currently
     * scheduled.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    public OnItemSelectListener selectListener;
    public WheelAdapter<?> adapter;
    /**
     * Pixels scrolled; a positive value moves towards later items.
     */
    public float totalScrollY;
    public boolean isLoop;
    public int initPosition;
    /**
     * Set in onMeasure from the centre text size, so it is 0 until the view is first measured.
     */
    public float itemHeight;
    /**
     * For example, 18 sp at a scaled density of 3 is 54 px of text, which gives rows 86.4 px high.
     */
    public float lineSpacingMultiplier = 1.6F;
    public boolean isCenterLabel;
    public boolean isOptions;
    public DividerType dividerType;
    public final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    public float previousY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText.setColor(0xFF2A2A2A);
        paintIndicator.setColor(0xFFD5D5D5);
        setTextSize(18);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Resets the scroll, so the given item is drawn exactly at the centre.
     */
    public void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        // For example, initPosition 2, totalScrollY 130 and itemHeight 50 give round(2.6) = 3, so
        // item 5.
        return indexOf(initPosition + Math.round(totalScrollY / itemHeight));
    }

    /**
     * The item index at a position: wrapped when the wheel loops, else -1 past either end.
     */
    public int indexOf(int position) {
        int count = getItemsCount();
        if (isLoop) {
            // The double modulo keeps the result non-negative: with count 5, position −2 gives (−2
            // + 5) % 5 = 3.
            return (position % count + count) % count;
        }
        return position < 0 || position >= count ? -1 : position;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setTextSize(float size) {
        // Treats size as sp and converts it with the display's scaled density; both text paints
        // share the result.
        float px = getResources().getDisplayMetrics().scaledDensity * size;
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        paintOuterText.setTypeface(typeface);
        paintCenterText.setTypeface(typeface);
    }

    /**
     * Colour 0 keeps the current colour, so the text and dividers stay visible.
     */
    public void setTextColorOut(int color) {
        if (color != 0) paintOuterText.setColor(color);
    }

    public void setTextColorCenter(int color) {
        if (color != 0) paintCenterText.setColor(color);
    }

    public void setDividerColor(int color) {
        if (color != 0) paintIndicator.setColor(color);
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // Passing true lets a task that is running be interrupted, and clearing future lets
            // the next scroll start fresh.
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Scrolls smoothly to the nearest whole item; WheelScrollTask then reports the selection.
     */
    public void scroll(ActionType action) {
        cancelFuture();
        // Remainder in [0, itemHeight) even for negative scrolls: −30 with itemHeight 50 gives 20.
        float offset = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        // Moves back to the item when the remainder is under half an item, otherwise on to the
        // next one. With itemHeight 50, a remainder of 20 gives −20 and a remainder of 30 gives
        // +20.
        int distance = (int) (offset > itemHeight / 2 ? itemHeight - offset : -offset);
        // The first run is immediate; each later run starts 10 ms after the previous one ends.
        future = executor.scheduleWithFixedDelay(new WheelScrollTask(this, distance), 0L, 10L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemHeight = paintCenterText.getTextSize() * lineSpacingMultiplier;
        // The wheel shows the centre item with half of the adapter's visible count on each side.
        int rows = (adapter == null ? 4 : adapter.maxVisible) / 2 * 2 + 1;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (itemHeight * rows));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2F;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        // The cast truncates towards zero, so for a negative scroll the remainder below is
        // negative too.
        int change = (int) (totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        // Rows needed to fill from the centre to each edge, plus one so that partly visible rows
        // are drawn.
        int half = (int) (centerY / itemHeight) + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexOf(initPosition + change + i);
            if (index < 0) continue;
            float y = centerY + i * itemHeight - offset;
            // Only the row within half an item of the centre, between the dividers, uses the
            // centre paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenterText : paintOuterText;
            String text = String.valueOf(adapter.getItem(index));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Centres the text on y both ways; subtracting half of ascent plus descent puts the
            // middle of the glyphs on y.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that the detector consumes, such as a fling, skip the drag handling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                // Raw screen coordinates, so the drag distance stays right while the view itself
                // moves.
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers the raw y and raises totalScrollY, showing later
                // items.
                totalScrollY += previousY - event.getRawY();
                previousY = event.getRawY();
                if (!isLoop) {
                    // Limits keep the first and last items from passing the centre. For example,
                    // initPosition 2, count 10 and itemHeight 50 allow −100 to 350.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action settle the wheel onto a whole item.
                scroll(ActionType.DRAG);
                break;
        }
        return true;
    }
}
