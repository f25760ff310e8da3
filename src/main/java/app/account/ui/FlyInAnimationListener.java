/*
 * Ends a fly-in animation: the temporary flying icon is taken out of its container and the target
 * view is shown.
 */
package app.account.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

public class FlyInAnimationListener implements Animation.AnimationListener {
    public final ImageView flyingIcon;
    public final View target;
    public final ViewGroup container;

    public FlyInAnimationListener(AddSortDialog addSortDialog, ViewGroup container, ImageView flyingIcon, View target) {
        this.container = container;
        this.flyingIcon = flyingIcon;
        this.target = target;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The icon is removed when the animation ends, whether or not the target was already
        // visible.
        container.removeView(flyingIcon);
        // Only an INVISIBLE target is changed; a GONE target stays hidden.
        if (target.getVisibility() == View.INVISIBLE) {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
