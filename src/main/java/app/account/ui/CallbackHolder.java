/*
 * Wraps one DataHost, fixed at construction, as a BaseCallback.
 */
package app.account.ui;

public class CallbackHolder implements BaseCallback {
    public final DataHost callback;

    public CallbackHolder(DataHost callback) {
        this.callback = callback;
    }
}
