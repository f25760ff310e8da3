/*
 * Shows a caller's name in a full-width overlay window pinned to the top of the screen and passes
 * taps to a Listener: a tap anywhere on the view goes to onFloatingClick, a tap on the tv_end
 * child goes to onEnd. show adds the view to the WindowManager once and, on later calls, only
 * refreshes the text. The showing flag tracks whether the view is attached, and hide removes it
 * only while that flag is set.
 */
package com.raldator.calling_show.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.calling_show.ui.R;

/**
 * The call show's overlay at the top of the screen: a click on it answers, its end button declines.
 */
public class FloatingView extends LinearLayout {
    public TextView callerText;
    public WindowManager windowManager;
    public Listener listener;
    /**
     * True only after addView has succeeded, and false again once hide removes the view.
     */
    public boolean showing;

    public interface Listener {
        void onFloatingClick();

        void onEnd();
    }

    public FloatingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.float_calling_show, this);
        callerText = findViewById(R.id.tv_caller);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Both click handlers call listener directly, so setListener must run before the view can
        // be tapped.
        setOnClickListener(v -> listener.onFloatingClick());
        findViewById(R.id.tv_end).setOnClickListener(v -> listener.onEnd());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(CharSequence caller) {
        callerText.setText(caller);
        // On a repeated post the caller text is updated and the window is left as it is, so a view
        // is never added twice.
        if (showing) {
            return;
        }
        // Full width and content height, the overlay window type on Android O and later, not
        // focusable so key input stays with the window below, and shown over the lock screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        try {
            // Like LockGuidePopup: without the overlay permission addView throws and nothing shows.
            windowManager.addView(this, params);
            // If addView fails, showing stays false, so the next show tries to attach again.
            showing = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Calling hide twice, or before any successful show, does nothing.
     */
    public void hide() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }
}
