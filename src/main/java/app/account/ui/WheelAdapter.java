package app.account.ui;

import java.util.List;

/**
 * The items of one WheelView; maxVisible is how many items the wheel shows around its centre.
 */
public class WheelAdapter<T> {
    public final List<T> items;
    public final int maxVisible;

    public WheelAdapter(List<T> items, int maxVisible) {
        this.items = items;
        this.maxVisible = maxVisible;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
