package app.account.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the chart screen's list adapters, whose rows take several holder types.
 */
public abstract class ChartBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
