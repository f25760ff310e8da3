/*
 * Drives drag-to-reorder in a RecyclerView through ItemTouchHelper. Long-press drag and swiping
 * are both off, so dragging starts only when other code calls startDrag. getMovementFlags allows
 * four directions in grid layouts and only vertical ones otherwise. onMove lets an item move only
 * over an item of the same view type and passes both positions to an adapter that implements
 * OnSizeChangedListener. onSelectedChanged and clearView notify a ReorderViewHolder when its item
 * is picked up and released.
 */
package app.account.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ReorderItemTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means a drag has to be started explicitly with
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe is disabled too, which is why swipeFlags stays 0 and onSwiped does nothing.
        return false;
    }

    /**
     * 选择允许拖拽的方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid and staggered-grid items can move in four directions; any other layout, such as a
        // LinearLayoutManager, allows only up and down.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 当用户拖动某一个条目或者某个条目拖动到另一个条目之上时的回调
     *
     * @param recyclerView      recyclerView
     * @param source            拖动条目的ViewHolder
     * @param target            目标条目的ViewHolder
     * @return                  是否处理了条目的移动
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // 只交换相同类型的条目
        if (source.getItemViewType() != target.getItemViewType()) {
            // Returning false leaves both items in place when their view types differ, so items
            // never cross into another type's group.
            return false;
        }

        // The adapter receives source then target adapter positions; with any other adapter the
        // move is still reported as handled but nothing here tells the adapter about it.
        if (recyclerView.getAdapter() instanceof OnSizeChangedListener) {
            ((OnSizeChangedListener) recyclerView.getAdapter()).onSizeChanged(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /**
     * 若用户侧滑一个条目时，会执行这个方法
     * 此自定义类不处理侧滑
     *
     * @param viewHolder 侧滑条目的ViewHolder
     * @param direction 方向
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 当条目的拖拽状态改变时会回调此方法
     *
     * @param viewHolder Item内容控制
     * @param actionState 状态码
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state marks the holder as selected; holders not implementing
        // ReorderViewHolder are skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ReorderViewHolder) {
                ReorderViewHolder holder = (ReorderViewHolder) viewHolder;
                holder.onItemSelected();
            }
        }
        // The super call keeps ItemTouchHelper's default handling of the state change.
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 用户松开某个条目或者侧滑某个条目之后会调用此方法
     *
     * @param recyclerView      recyclerView
     * @param viewHolder        松开条目的ViewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Counterpart of onItemSelected, called when the item is released, so the holder can undo
        // its selected look.
        if (viewHolder instanceof ReorderViewHolder) {
            ReorderViewHolder holder = (ReorderViewHolder) viewHolder;
            holder.onItemClear();
        }
        // The super call lets ItemTouchHelper reset the view's default drag state, such as its
        // translation.
        super.clearView(recyclerView, viewHolder);
    }
}
