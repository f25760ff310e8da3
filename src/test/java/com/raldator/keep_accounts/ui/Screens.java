/*
 * Keeps every activity a test starts so they can all be torn down afterwards. start and build run
 * an activity through Robolectric's full setup and record its controller, and closeAll later
 * pauses, stops and destroys each recorded one in the order it was started.
 */
package com.raldator.keep_accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a bookkeeping test starts, closed again after it.
 */
class Screens {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the screen that the intent names, which must be of the given type. */
    <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent must name exactly the class being built, so a mismatch fails here instead of
        // producing a screen of the wrong type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = build(Robolectric.buildActivity(type, intent));
        idle();
        return activity;
    }

    <T extends Activity> T build(Class<T> type) {
        return build(Robolectric.buildActivity(type));
    }

    private <T extends Activity> T build(ActivityController<T> controller) {
        // setup runs the whole launch lifecycle; only the controller is kept, so closeAll can
        // drive the screen to destroyed.
        controllers.add(controller.setup());
        return controller.get();
    }

    void closeAll() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so work a screen posts during start is done
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
