/*
 * Hooks ReorderItemTouchCallback calls when an item is selected for drag and when it is released.
 */
package app.account.ui;

public interface ReorderViewHolder {

    void onItemSelected();

    void onItemClear();
}
