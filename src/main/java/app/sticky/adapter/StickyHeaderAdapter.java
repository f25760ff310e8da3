/*
 * Base for grouped lists: subclasses give the row layout, holders and header ids, and the header
 * binding that StickyHeaderDecoration calls. Rows show the elements of data in order, and
 * actionPosition is the one row whose action view is shown. A tap on a row goes through
 * onItemAction to handleItemAction, which moves actionPosition and rebinds the affected rows.
 */
package app.sticky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list whose rows are grouped by getHeaderId; StickyHeaderDecoration draws one header above each
 * group and keeps the current group's header at the top. Tapping a row shows or hides its action
 * view (the view tagged "action"), at most one row at a time.
 */
public abstract class StickyHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List data;
    /**
     * NO_POSITION means no row shows its action view.
     */
    public int actionPosition = RecyclerView.NO_POSITION;

    public StickyHeaderAdapter(List data) {
        this.data = data;
    }

    public abstract int getItemLayoutId();

    public abstract StickyViewHolder onCreateItemViewHolder(View view);

    public abstract long getHeaderId(int position);

    public abstract StickyViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public void onBindItemViewHolder(StickyViewHolder holder, Object data, int position) {
        View action = holder.itemView.findViewWithTag("action");
        if (action != null) {
            // Each bind sets the visibility both ways, so a recycled view never keeps another
            // row's state.
            action.setVisibility(position == actionPosition ? View.VISIBLE : View.GONE);
        }
    }

    public void onItemAction(int position) {
        handleItemAction(position);
    }

    public void handleItemAction(int position) {
        int previous = actionPosition;
        // Tapping the open row closes it, tapping another opens that one: with row 2 open, tapping
        // 5 sets 5 and rebinds rows 2 and 5.
        actionPosition = previous == position ? RecyclerView.NO_POSITION : position;
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        actionPosition = RecyclerView.NO_POSITION;
        notifyItemRemoved(position);
        // Rows after the removed one move up by one, so they are rebound with their new positions.
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        final StickyViewHolder holder = onCreateItemViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since it may differ from the one the row was
                // bound with.
                onItemAction(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((StickyViewHolder) holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
