/*
 * Robolectric tests for the incoming-call display. They cover the guide screen that asks for
 * permissions and switches the feature on, and the notification listener service that shows an
 * overlay while a call notification rings. They also test the duration formatter and the
 * rounded-corner bitmap transform. Permission requests go through lambdas passed to the guide, so
 * each test decides what is granted. The service is driven by posting hand-built call
 * notifications, and overlay windows are read back from the shadow window manager.
 */
package com.raldator.calling_show.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.raldator.calling_show.ui.view.FloatingView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.call.overlay.RoundedCornerTransform;
import app.video.util.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class CallingShowTest {

    private Application app;
    private Activity host;
    /**
     * Records the first permission handed to each requester, in call order; the guide tests
     * compare this list with the expected sequence.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The call notifications built below are posted under this package, so it is made the
        // default dialer before each test.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage("com.android.dialer");
    }

    private CallingShowGuideActivity startGuide(boolean grantRecordCamera) {
        // The first requester always grants. The second grants only when grantRecordCamera is
        // true; otherwise it never calls back, as when the user refuses.
        CallingShowGuideActivity.startActivity(host, "YOUR_APP_ID",
                (activity, tag, reason, permissions, callback) -> {
                    asked.add(permissions[0]);
                    callback.onSuccess();
                },
                (activity, tag, reason, permissions, callback) -> {
                    asked.add(permissions[0]);
                    if (grantRecordCamera) {
                        callback.onSuccess();
                    }
                });
        // startActivity only records the intent on the host, so the guide is built from that
        // recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CallingShowGuideActivity.class, intent).setup().get();
    }

    @Test
    public void guideAsksBothListenersThenSwitchesOnAndAsksForWhatIsMissing() {
        ShadowSettings.setCanDrawOverlays(false);
        CallingShowGuideActivity guide = startGuide(true);
        // With overlays not allowed, the guide shows its error layout from the start.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.csl_error).getVisibility());
        guide.startButton.performClick();
        // The video permission is asked first, then audio, each through its own requester.
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO), asked);
        assertTrue(PreferenceUtil.getBoolean(CallingShowGuideActivity.OPEN, false));
        // The two results are compared as sets: both settings screens must be opened, in either
        // order.
        assertEquals(new HashSet<>(Arrays.asList(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)),
                new HashSet<>(Arrays.asList(shadowOf(app).getNextStartedActivity().getAction(), shadowOf(app).getNextStartedActivity().getAction())));

        // Once the overlay grant and the listener entry in the secure setting are both present, a
        // second click opens no settings screen.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + CallingShowListenerService.class.getName());
        guide.startButton.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void guideRefusedByListenerSwitchesNothingOn() {
        // The second requester never answers, yet both were asked; the switch stays off and
        // nothing is opened.
        startGuide(false).startButton.performClick();
        assertEquals(2, asked.size());
        assertFalse(PreferenceUtil.getBoolean(CallingShowGuideActivity.OPEN, false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static StatusBarNotification call(Context context, boolean ringing) {
        // Builds a call-category notification with decline and answer actions, whose broadcasts
        // carry those action names. The ringing flag changes only whether a full-screen intent is
        // set.
        Notification notification = new Notification.Builder(context, "calls")
                .setCategory(Notification.CATEGORY_CALL)
                .setContentTitle("10086")
                .addAction(0, "decline", PendingIntent.getBroadcast(context, 0, new Intent("decline"), PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, "answer", PendingIntent.getBroadcast(context, 1, new Intent("answer"), PendingIntent.FLAG_IMMUTABLE))
                .setFullScreenIntent(ringing ? PendingIntent.getActivity(context, 2, new Intent(), PendingIntent.FLAG_IMMUTABLE) : null, true)
                .build();
        // Posted under the package that setUp makes the default dialer.
        return new StatusBarNotification("com.android.dialer", "com.android.dialer", 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 0);
    }

    /** The overlay windows: those beside the host activity's. */
    private List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // A copy is edited, so the shadow's own list is left as it is.
        List<View> views = new ArrayList<>(windowManager.getViews());
        views.remove(host.getWindow().getDecorView());
        return views;
    }

    private String lastBroadcast() {
        // Runs pending main-thread work first so that a broadcast sent from posted work is
        // included. With no broadcast at all, get throws IndexOutOfBoundsException.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        return intents.get(intents.size() - 1).getAction();
    }

    private CallingShowListenerService service() {
        return Robolectric.setupService(CallingShowListenerService.class);
    }

    @Test
    public void ringingCallShowsFloatingViewWhoseClickAnswers() {
        CallingShowListenerService service = service();
        service.onNotificationPosted(call(service, true));
        // Before the switch is on, a ringing call adds no window.
        assertTrue(windows().isEmpty());

        PreferenceUtil.put(CallingShowGuideActivity.OPEN, true);
        service.onNotificationPosted(call(service, true));
        // The service keeps its notifier under this key, and that notifier's floating view must be
        // the only overlay window.
        FloatingView floatingView = service.notifiers.get("system_call").floatingView;
        assertEquals(Arrays.asList(floatingView), windows());
        assertEquals("10086", floatingView.callerText.getText().toString());
        floatingView.performClick();
        // Clicking the floating view fires the answer action and takes the overlay down.
        assertEquals("answer", lastBroadcast());
        assertTrue(windows().isEmpty());
    }

    @Test
    public void endDeclinesAndATakenOrRemovedCallHides() {
        PreferenceUtil.put(CallingShowGuideActivity.OPEN, true);
        CallingShowListenerService service = service();
        service.onNotificationPosted(call(service, true));
        FloatingView floatingView = service.notifiers.get("system_call").floatingView;
        // The end button fires the decline action and removes the overlay.
        floatingView.findViewById(R.id.tv_end).performClick();
        assertEquals("decline", lastBroadcast());
        assertTrue(windows().isEmpty());

        // A ringing post followed by a non-ringing one hides the view, and so does removing the
        // ringing notification.
        service.onNotificationPosted(call(service, true));
        service.onNotificationPosted(call(service, false));
        assertTrue(windows().isEmpty());
        service.onNotificationPosted(call(service, true));
        service.onNotificationRemoved(call(service, true));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void lockedShowsLockGuideUnlessFloatingViewWasUsed() {
        PreferenceUtil.put(CallingShowGuideActivity.OPEN, true);
        // With the screen locked, a ringing call adds a second window after the floating view.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        CallingShowListenerService service = service();
        service.onNotificationPosted(call(service, true));
        View guide = windows().get(1);
        // That window's button opens the app details settings and removes only that window.
        guide.findViewById(R.id.go_open).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(1, windows().size());

        // After the floating view has been clicked, a later non-ringing post leaves no window, the
        // lock guide included.
        windows().get(0).performClick();
        service.onNotificationPosted(call(service, false));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void formatDurationRoundsToTheNearestSecond() {
        // Milliseconds round half up to whole seconds: 1499 ms gives 1 s and 1500 ms gives 2 s.
        // 3659600 ms is 3659.6 s, which rounds to 3660 s and is shown as 1 h 1 min 0 s.
        assertEquals("00:00:01", VideoUtils.formatDuration(1499));
        assertEquals("00:00:02", VideoUtils.formatDuration(1500));
        assertEquals("01:01:00", VideoUtils.formatDuration(3659_600));
    }

    /** Keeps the round rect that the legacy canvas draws, which leaves no pixels to read. */
    @Implements(Canvas.class)
    public static class RoundRects extends ShadowLegacyCanvas {
        /**
         * Static so the test can read what the shadowed canvas recorded; each drawRoundRect call
         * overwrites the previous values.
         */
        static RectF rect;
        static float radius;

        @Implementation
        protected void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // The rect is copied, so later changes to the caller's RectF do not alter what was
            // recorded.
            RoundRects.rect = new RectF(rect);
            radius = rx;
        }
    }

    @Test
    @Config(shadows = RoundRects.class)
    public void roundedCornerTransformRoundsTheCroppedBitmap() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The 200 by 100 source is cropped to 50 by 50. The adapter hands out new bitmaps rather
        // than pooled ones.
        Bitmap output = new RoundedCornerTransform(8).transform(new BitmapPoolAdapter(), source, 50, 50);
        assertEquals(50, output.getWidth());
        assertEquals(50, output.getHeight());
        assertTrue(output.hasAlpha());
        // The round rect covers the whole output. The radius 8 is taken in dp, so the recorded
        // radius is 8 times the density, in pixels.
        assertEquals(new RectF(0, 0, 50, 50), RoundRects.rect);
        assertEquals(8 * Resources.getSystem().getDisplayMetrics().density, RoundRects.radius, 0.001f);
    }
}
