/*
 * Lays out AddSortActivity's grid over two lists, items in use and others, plus three fixed rows,
 * and turns adapter positions into list indexes by fixed offsets. Binding wires each row to the
 * activity reached through listener: the remove icon and the add click go to its sortDialog, a
 * long press starts its itemTouchHelper drag, and the last row opens the custom category screen.
 * Drags report back through onSizeChanged, which reorders items. Both lists are kept by reference,
 * so the activity and AddSortDialog change the same lists the grid shows.
 */
package app.account.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.ui.AddSortActivity;
import com.raldator.keep_accounts.ui.AddUserDefineActivity;
import com.raldator.keep_accounts.ui.R;

import java.util.List;

/**
 * AddSortActivity's grid: a title (view type 0), the categories in use (1), a title (2), the ones
 * not in use (3) and the row that adds a custom one (4). Only the ones in use are dragged.
 */
public class SortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnSizeChangedListener {
    public final List<RecycleClassifyPagerBean> items;
    public final List<RecycleClassifyPagerBean> others;
    public final AddSortDialog.SortSelectedListener listener;

    public SortListAdapter(List<RecycleClassifyPagerBean> items, List<RecycleClassifyPagerBean> others, AddSortDialog.SortSelectedListener listener) {
        this.items = items;
        this.others = others;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows: two titles and the add row. For 3 in use and 2 others the count is 8:
        // 0 title, 1 to 3 in use, 4 title, 5 and 6 others, 7 add row.
        return items.size() + others.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position <= items.size()) {
            return 1;
        }
        if (position == items.size() + 1) {
            return 2;
        }
        // Everything after the second title but before the last position is an unused category.
        return position < getItemCount() - 1 ? 3 : 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both kinds of category rows share the item layout; the titles and the add row use the
        // title layout, whose root is a TextView.
        if (viewType == 1 || viewType == 3) {
            return new SortHolder(inflater.inflate(R.layout.item_sort, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_sort_title, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddSortActivity activity = ((SortSelectionHandler) listener).activity;
        int type = getItemViewType(position);
        if (type == 1) {
            SortHolder sortHolder = (SortHolder) holder;
            // position minus 1 skips the first title.
            sortHolder.bind(items.get(position - 1).getIconRes(), items.get(position - 1), R.drawable.ic_sort_remove);
            // Reads the adapter position at click time, since drags and moves shift rows without
            // binding them again.
            sortHolder.action.setOnClickListener(v -> activity.sortDialog.confirmRemove(holder.getAdapterPosition()));
            sortHolder.itemView.setOnLongClickListener(v -> {
                activity.itemTouchHelper.startDrag(holder);
                return true;
            });
        } else if (type == 3) {
            // Subtracting items.size() + 2 skips the first title, the items in use and the second
            // title.
            RecycleClassifyPagerBean bean = others.get(position - items.size() - 2);
            ((SortHolder) holder).bind(bean.getIconResGray(), bean, R.drawable.ic_sort_add);
            holder.itemView.setOnClickListener(v -> activity.sortDialog.addBack(holder.getAdapterPosition(), v));
        } else {
            TextView title = (TextView) holder.itemView;
            title.setText(type == 0 ? R.string.keep_accounts_sort_in_use : type == 2 ? R.string.keep_accounts_sort_more : R.string.keep_accounts_sort_define);
            if (type == 4) {
                title.setOnClickListener(v -> activity.startActivity(new Intent(activity, AddUserDefineActivity.class).putExtra("ACCOUNT_TYPE", activity.accountType)));
            }
        }
    }

    /**
     * Moves the category dragged from adapter position from to position to.
     */
    @Override
    public void onSizeChanged(int from, int to) {
        // Removing and then inserting at to - 1 moves the list entry as notifyItemMoved moves the
        // row; dragging from 2 to 4 takes index 1 and puts it at index 3.
        items.add(to - 1, items.remove(from - 1));
        notifyItemMoved(from, to);
    }

    public static class SortHolder extends RecyclerView.ViewHolder implements ReorderViewHolder {
        public ImageView icon, action;
        public TextView name;

        public SortHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_classify);
            name = itemView.findViewById(R.id.tv_classify);
            action = itemView.findViewById(R.id.iv_action);
        }

        public void bind(int iconRes, RecycleClassifyPagerBean bean, int actionRes) {
            icon.setImageResource(iconRes);
            name.setText(bean.getName());
            action.setImageResource(actionRes);
        }

        @Override
        public void onItemSelected() {
            // Half transparent while dragged; onItemClear restores full opacity.
            itemView.setAlpha(0.5f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1f);
        }
    }
}
