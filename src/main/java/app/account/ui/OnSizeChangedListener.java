/*
 * Callback interface that receives a width w and height h together.
 */
package app.account.ui;

public interface OnSizeChangedListener {
    void onSizeChanged(int w, int h);
}
