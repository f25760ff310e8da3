/*
 * RecyclerView adapter for the icon grid on the custom-category screen, with at most one item
 * meant to be checked. The constructor takes the last checked bean as the selection. Tapping a
 * different item updates the host activity's selected index and preview image, moves the checked
 * flag from the old bean to the new one and rebinds both rows. It reaches the activity by casting
 * its listener to UserDefineCallback.
 */
package app.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.ui.AddUserDefineActivity;
import com.raldator.keep_accounts.ui.R;

import java.util.List;

public class ClassifyIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller, and the checked flags are changed in place on these beans.
     */
    public final List<RecycleClassifyPagerBean> icons;
    public Context context;
    /**
     * Must be a UserDefineCallback before any item is tapped, because the click handler casts it
     * to that type.
     */
    public IconSelectionListener listener;
    /**
     * -1 means no selection. The constructor sets it to the index of the last checked bean.
     */
    public int selected = -1;

    public ClassifyIconAdapter(Context context, List<RecycleClassifyPagerBean> recycleClassifyPagerBeans) {
        this.context = context;
        icons = recycleClassifyPagerBeans;
        // Example: if beans 2 and 5 both start checked, selected ends at 5, while bean 2 keeps its
        // check mark until its row is rebound.
        for (int i = 0; i < icons.size(); i++) {
            if (icons.get(i).isChecked()) {
                selected = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IconHolder iconHolder = (IconHolder) holder;
        iconHolder.icon.setImageResource(icons.get(position).getIconRes());
        if (icons.get(position).isChecked()) {
            iconHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the space for the mark, so checked and unchecked rows
            // lay out the same way.
            iconHolder.checkMark.setVisibility(View.INVISIBLE);
        }
        iconHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the item that is already selected does nothing.
                if (selected != position) {
                    AddUserDefineActivity activity = ((UserDefineCallback) listener).activity;
                    activity.selectedIndex = position;
                    // The preview icon is read from activity.classifyList at the same position, so
                    // that list and icons must share indices.
                    activity.classifyImage.setImageResource(activity.classifyList.get(position).getIconRes());
                    // selected must not be -1 here, or get(-1) throws IndexOutOfBoundsException,
                    // so some bean has to start checked.
                    icons.get(selected).setChecked(false);
                    // Both the old and the new position are notified, so both check marks are
                    // rebound.
                    notifyItemChanged(selected);
                    selected = position;
                    icons.get(selected).setChecked(true);
                    notifyItemChanged(selected);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(context).inflate(R.layout.item_add_userdefine, parent, false));
    }

    public class IconHolder extends RecyclerView.ViewHolder {
        public ImageView icon, checkMark;
        public RelativeLayout container;

        public IconHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_classify);
            icon = itemView.findViewById(R.id.iv_classify);
            checkMark = itemView.findViewById(R.id.iv_checked);
        }
    }

    public interface IconSelectionListener {
    }
}
