/*
 * Callback interface through which a change to a boolean value is reported.
 */
package app.account.ui;

public interface ValueCallback {
    void onValueChanged(boolean value);
}
