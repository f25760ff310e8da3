package h.m.a;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the notch library's types (not served), under the shrunk names its callers use:
 * a.c is the callback that receives the cutout, a.b what it reports.
 */
public interface a {

    interface c {
        void a(b info);
    }

    class b {
        /** Whether the screen has a cutout. */
        public boolean a;
        /** The cutout's rectangles, in window coordinates. */
        public List<Rect> b = new ArrayList<>();
    }
}
