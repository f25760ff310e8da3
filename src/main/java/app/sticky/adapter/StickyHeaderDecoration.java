/*
 * Keeps one measured header view per header id in headers and draws those views itself, so headers
 * are never children of the RecyclerView. getItemOffsets leaves room above the first row of each
 * group, and onDrawOver paints each header there, with the first visible child's header pinned at
 * the top. refresh clears the cache, after which headers are built and bound again.
 */
package app.sticky.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a StickyHeaderAdapter's headers: one above the first row of each group, and the top
 * group's header pinned at the top until the next header pushes it up.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public final StickyHeaderAdapter adapter;
    /**
     * Keyed by header id, so a header is bound once and reused until refresh.
     */
    public final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the built headers, so they are bound again from the current rows.
     */
    public void refresh() {
        headers.clear();
    }

    public boolean isFirstOfGroup(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    public View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            while (!isFirstOfGroup(position)) position--;
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            // Exactly the list's width with free height, then laid out at the origin, since a view
            // drawn by hand gets no layout pass from a parent.
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            // The space equals the header's measured height, which onDrawOver later fills.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the first visible child, whatever its group, and the first rows of groups get a
            // header drawn.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !isFirstOfGroup(position))) continue;
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // Keeps the pinned header from scrolling above the top edge.
                top = Math.max(0, top);
                // The next group's header pushes the pinned one up.
                View next = parent.getChildAt(1);
                int nextPosition = next == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(next);
                if (nextPosition != RecyclerView.NO_POSITION && isFirstOfGroup(nextPosition)) {
                    // A 40 px pinned header and a next row at top 60 whose header is 40 px give
                    // min(0, 60 - 40 - 40) = -20, so the pinned one slides 20 px up.
                    top = Math.min(top, next.getTop() - getHeader(parent, nextPosition).getHeight() - header.getHeight());
                }
            }
            // save and restore undo the translation before the next header is drawn.
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
