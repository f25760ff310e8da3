/*
 * Lays a full-screen FrameLayout over the activity's decor view. The builder setters only record
 * the layout id, background colour, cancel flags and binder; show() inflates the content centred
 * in the layer, attaches it, then calls the binder, so getView works only after show(), and
 * dismiss() detaches the layer.
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the AnyLayer library (not served): a layer laid over the activity's window, a
 * background colour over the whole screen with the content view in its middle. Only the members
 * WeatherUtil calls.
 */
public class AnyLayer {

    public interface DataBinder {
        void bind(AnyLayer layer);
    }

    private final Activity activity;
    private int contentViewId;
    private boolean cancelableOnTouchOutside;
    private boolean cancelableOnClickKeyBack;
    private int backgroundColor;
    private DataBinder dataBinder;
    private FrameLayout layerView;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        contentViewId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer bindData(DataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public <V extends View> V getView(int id) {
        return layerView.findViewById(id);
    }

    /** The layer takes every touch and the back key while it shows. */
    public void show() {
        layerView = new FrameLayout(activity);
        layerView.setBackgroundColor(backgroundColor);
        View content = LayoutInflater.from(activity).inflate(contentViewId, layerView, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
        content.setClickable(true);
        layerView.addView(content);
        layerView.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        layerView.setFocusableInTouchMode(true);
        layerView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layerView.requestFocus();
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
    }

    public boolean isShow() {
        return layerView != null && layerView.getParent() != null;
    }

    public void dismiss() {
        ((ViewGroup) layerView.getParent()).removeView(layerView);
    }
}
