package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the notch library's types (not served): NotchScreenCallback receives the cutout,
 * NotchScreenInfo is what it reports.
 */
public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo info);
    }

    class NotchScreenInfo {
        /** Whether the screen has a cutout. */
        public boolean hasNotch;
        /** The cutout's rectangles, in window coordinates. */
        public List<Rect> notchRects = new ArrayList<>();
    }
}
