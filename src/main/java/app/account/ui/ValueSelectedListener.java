/*
 * Callback interface that receives the index of a selected value.
 */
package app.account.ui;

public interface ValueSelectedListener {

    void onValueSelected(int index);

}
