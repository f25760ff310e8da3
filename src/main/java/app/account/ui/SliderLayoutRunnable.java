/*
 * Runnable that sizes a SliderLayout's thumbView: the given width, a quarter of it as left and
 * right padding, and two thirds of the layout's height, centered.
 */
package app.account.ui;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.raldator.keep_accounts.ui.SliderLayout;

public class SliderLayoutRunnable implements Runnable {

    public final SliderLayout layout;
    public final int width;

    public SliderLayoutRunnable(SliderLayout layout, int width) {
        this.layout=layout;
        this.width=width;
    }

        @Override
        public void run() {
            LinearLayout.LayoutParams params=  (LinearLayout.LayoutParams) layout.thumbView.getLayoutParams();
            params.width = width;
            // Divides before multiplying, so a height of 100 gives 33 * 2 = 66; before layout
            // getHeight is 0.
            params.height = layout.getHeight()/3*2;
            params.gravity = Gravity.CENTER;
            layout.thumbView.setPadding(width/4, 0, width/4, 0);
            layout.thumbView.setLayoutParams(params);
        }
    }
