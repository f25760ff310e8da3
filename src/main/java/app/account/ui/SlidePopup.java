/*
 * State and dismissal logic for a panel that slides in at the bottom. While the panel is showing,
 * the back key dismisses it, and any touch-down passed to touchListener dismisses it too. dismiss
 * either plays outAnimation on contentView and hides the panel once the animation ends, or hides
 * it at once when not cancelable; both paths post a PanelHideRunnable to parentView. The animating
 * flag blocks later dismiss calls until it is reset through setAnimating. isShowing checks
 * containerView's parent and the attached flag.
 */
package app.account.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class SlidePopup {
    /**
     * Full width, height fitted to the content, and pinned to the bottom of a FrameLayout parent.
     */
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    /**
     * Colours are packed ARGB ints.
     */
    public int backgroundColor = -16417281;
    public int dividerColor = -657931;
    public int titleColor = Color.BLACK;
    public int buttonColor = Color.WHITE;
    public int topBarColor = -657931;
    public Context context;
    public int gravity;
    /**
     * When true, isShowing reports the panel as shown even if containerView has no parent.
     */
    public boolean attached;
    /**
     * True from the first dismiss call until it is reset through setAnimating; while it is true,
     * dismiss returns at once.
     */
    public boolean animating;
    public PanelCloseListener callback;
    public ViewGroup parentView;
    public ViewGroup containerView;
    public ViewGroup contentView;
    public Animation inAnimation;
    public Animation outAnimation;

    public boolean cancelable;
    public View.OnKeyListener keyListener;
    /**
     * Dismisses on any touch-down but returns false, so the touched view still receives the event.
     */
    public final View.OnTouchListener touchListener;

    public SlidePopup(Context context) {
        // The panel slides in at the bottom.
        this.gravity = Gravity.BOTTOM;
        this.cancelable = true;
        this.keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is handled only on ACTION_DOWN while showing. It dismisses the panel
                // and consumes the key.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || !isShowing()) {
                    return false;
                } else {
                    SlidePopup.this.dismiss();
                    return true;
                }
            }
        };
        this.touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SlidePopup.this.dismiss();
                }

                return false;
            }
        };
        this.context = context;
    }

    public void dismiss() {
        // Stops a second dismiss from restarting the out animation or posting another hide.
        if (this.animating) {
            return;
        }

        // When cancelable, the panel hides after outAnimation finishes on contentView. Otherwise it
        // is hidden right away.
        if (this.cancelable) {
            // outAnimation and contentView must be set before dismiss is called, or these calls
            // throw NullPointerException.
            this.outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the hide to parentView's message queue, so it runs after the
                    // animation callback returns.
                    parentView.post(new PanelHideRunnable(SlidePopup.this));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.contentView.startAnimation(this.outAnimation);
        } else {
            this.parentView.post(new PanelHideRunnable(this));
        }

        // Set after the animation starts or the hide is posted; no code in this class sets it back
        // to false.
        this.animating = true;
    }

    public boolean isShowing() {
        // Example: with containerView detached and attached false, this returns false, and the
        // back key passes through.
        return this.containerView.getParent() != null || this.attached;
    }

    public static boolean setAttached(SlidePopup popup, boolean attached) {
        // An assignment expression that stores the value and returns it.
        return popup.attached = attached;
    }

    public static boolean setAnimating(SlidePopup popup, boolean animating) {
        return popup.animating = animating;
    }

}
