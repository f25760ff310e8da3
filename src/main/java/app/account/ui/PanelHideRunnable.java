/*
 * Finishes hiding a SlidePopup: removes its container from the parent view, clears its attached
 * and animating flags, then tells the number keyboard the panel is hidden.
 */
package app.account.ui;

public class PanelHideRunnable implements Runnable {

    public final SlidePopup panel;

    public PanelHideRunnable(SlidePopup panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.parentView.removeView(panel.containerView);
        SlidePopup.setAttached(panel, false);
        SlidePopup.setAnimating(panel, false);
        if (panel.callback != null) {
            // The cast requires any non-null callback to be an AccountFormCallback; another type
            // throws ClassCastException.
            AccountFormCallback accountFormCallback = (AccountFormCallback) panel.callback;
            accountFormCallback.activity.numberKeyboard.onPanelHidden();
        }
    }
}
