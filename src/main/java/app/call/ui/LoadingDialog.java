/*
 * Keeps at most one progress dialog in the static current field: show replaces any showing dialog
 * with a new one, and dismissCurrent closes and clears it. Both lock the class. The context passed
 * to show must be an Activity, since it is cast to check isFinishing.
 */
package app.call.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class LoadingDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
    public WeakReference<Context> contextRef;

    public LoadingDialog(Context context) {
        this(context, -1);
    }

    /**
     * An IllegalArgumentException from dismiss, which the window manager throws for a view that is
     * no longer attached, is caught and printed, and current then stays set.
     */
    synchronized static public void dismissCurrent() {
        try {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
            current = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        contextRef = new WeakReference<>(context);
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    synchronized static public void show(Context context, CharSequence message, boolean cancelable) {


        try {
            if (current != null && current.isShowing()) {
                if (!((Activity) context).isFinishing()) {
                    current.dismiss();
                }
            }
            current = new LoadingDialog(context);

            current.setMessage(message);
            current.setCancelable(cancelable);
            // A finishing activity's window can no longer take a dialog, so showing is skipped for
            // it.
            if (current != null && !current.isShowing()) {
                //是否为被销毁的activity
                if (context != null && !((Activity) context).isFinishing()) {
                    current.show();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    static volatile public LoadingDialog current;
}
