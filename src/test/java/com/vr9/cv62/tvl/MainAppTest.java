/*
 * Exercises the whole app from its launcher entry under Robolectric. Each test starts MainActivity
 * from the package's launch intent, switches bottom tabs and taps entries that open module
 * screens. tap rewinds the shared click throttle so consecutive taps count, and returns the intent
 * the tap started, or null. answer replies to the last permission request through the
 * activity-result path, first granting in the application shadow the permissions it marks granted.
 * Toast texts are read through Toasts after the main looper drains.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raldator.calling_show.ui.CallingShowGuideActivity;
import com.raldator.keep_accounts.ui.KeepAccountsActivity;
import com.raldator.menstruation_calculator.MenstruationCalculatorActivity;
import com.raldator.weather.ui.WeatherActivity;
import com.raldator.wifi_network_security.ui.WIFINetworkSecurityGuideActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.view.ItemHeightUtil;
import app.wifi.BottomHeightUtil;
import lib.common.app.config.util.PermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private Application app;
    private MainActivity main;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent checks the manifest's launcher entry as well as the activity
        // it names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> T tab(int index, Class<T> type) {
        main.tabs[index].performClick();
        idle();
        // The cast throws ClassCastException if the container holds another fragment type, so each
        // call also asserts which fragment the tab shows.
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.fl_container));
    }

    /** Taps the view as a user does, 500 ms after the last accepted tap, and returns the screen it starts. */
    private Intent tap(View view) {
        // The tap throttle compares against this static time; moving it 500 ms back makes the
        // coming tap look 500 ms after the last accepted one.
        ItemHeightUtil.lastClickTime -= 500;
        view.performClick();
        idle();
        // Null when the tap started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Answers the activity's pending permission request as the user would, through the system's reply. */
    private void answer(FragmentActivity activity, int... results) {
        // Names come from the request itself, so results line up with them by index; only the
        // first results.length names can be granted.
        String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        for (int i = 0; i < results.length; i++) {
            if (results[i] == GRANTED) {
                // Granting in the application shadow makes later permission checks agree with the
                // reply.
                shadowOf(app).grantPermissions(names[i]);
            }
        }
        // The reply carries names and results under the platform's permission-result extra keys.
        // It is delivered as the result of the intent the request started.
        Intent reply = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, reply);
        idle();
    }

    @Test
    public void launcherShowsHomeAndSwitchesTabs() {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("工具箱", home.tv_app_name.getText().toString());
        assertTrue(main.tabs[0].isSelected());
        tab(1, TabTwoFragment.class);
        tab(2, TabThreeFragment.class);
        tab(3, SettingFragment.class);
        tab(0, HomeFragment.class);
        assertTrue(main.tabs[0].isSelected() && !main.tabs[3].isSelected());
    }

    @Test
    public void homeOpensModulesAndCallShowAsksThroughBothHandlers() {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(WeatherActivity.class.getName(), started(tap(home.iv_home_2)));
        assertEquals(KeepAccountsActivity.class.getName(), started(tap(home.iv_home_3)));
        Intent intent = tap(home.iv_home_1);
        CallingShowGuideActivity guide = Robolectric.buildActivity(CallingShowGuideActivity.class, intent).setup().get();
        guide.startButton.performClick();
        // The first request is granted. The next one, for two permissions, has its first denied,
        // which ends in the settings toast.
        answer(guide, GRANTED);
        answer(guide, DENIED, GRANTED);
        assertEquals("请到系统设置开启录音和相机权限！", Toasts.latest());
    }

    @Test
    public void tabTwoOpensItsModulesOncePerTap() {
        TabTwoFragment two = tab(1, TabTwoFragment.class);
        assertEquals(WeatherActivity.class.getName(), started(tap(two.iv_tab_one)));
        two.iv_tab_one.performClick();
        idle();
        // A second tap without the throttle rewind starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(MenstruationCalculatorActivity.class.getName(), started(tap(two.riv_tab_three)));
        assertEquals(WIFINetworkSecurityGuideActivity.class.getName(), started(tap(two.riv_tab_two)));
    }

    @Test
    public void wifiLocationRefusedShowsToast() {
        Intent intent = tap(tab(1, TabTwoFragment.class).riv_tab_two);
        WIFINetworkSecurityGuideActivity guide = Robolectric.buildActivity(WIFINetworkSecurityGuideActivity.class, intent).setup().get();
        idle();
        // The guide has its own static tap throttle, separate from ItemHeightUtil's, so it is
        // reset on its own.
        BottomHeightUtil.lastClickTime = 0;
        guide.guideView.detailLink.performClick();
        // Opened by the app itself, the guide uses its default permission path: the first tap
        // shows the reason toast, and denying both permissions shows the settings toast.
        assertEquals("定位权限:获取WIFI详细信息！", Toasts.latest());
        answer(guide, DENIED, DENIED);
        assertEquals("请到设置-应用-权限管理中开启定位权限", Toasts.latest());
    }

    @Test
    public void tabThreeCardsOpenArticleAndLongImage() {
        TabThreeFragment three = tab(2, TabThreeFragment.class);
        Intent article = tap(three.cl_function_one);
        EveryDayImageContentActivity content = Robolectric.buildActivity(EveryDayImageContentActivity.class, article).setup().get();
        assertEquals("NBA名人堂入选标准是什么？", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.tab_three_item1_detail_info), ((TextView) content.findViewById(R.id.tv_text)).getText().toString());
        Intent longImage = tap(three.cl_function_four);
        EveryDayLongActivity detail = Robolectric.buildActivity(EveryDayLongActivity.class, longImage).setup().get();
        idle();
        View image = detail.findViewById(R.id.iv_long);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, image.getWidth());
        // The long image fills the screen width and keeps a 1125:2934 ratio with integer division.
        // For example, a width of 720 gives 720 × 2934 / 1125 = 1878.18, truncated to 1878.
        assertEquals(width * 2934 / 1125, image.getHeight());
        // The content's root must still scroll down, so the tall image is not cut to one screen.
        assertTrue(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0).canScrollVertically(1));
    }

    @Test
    public void settingsShowAppAndItems() {
        View settings = tab(3, SettingFragment.class).settingView;
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvSecurity).getVisibility());
        assertEquals("工具箱", ((TextView) settings.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("存钱从记账开始", ((TextView) settings.findViewById(R.id.tv_slogan)).getText().toString());
        LinearLayout items = settings.findViewById(R.id.ll_items);
        assertEquals(2, items.getChildCount());
        Intent share = tap(items.getChildAt(0));
        // The first item shares: a chooser wrapping an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        items.getChildAt(1).performClick();
        assertEquals("工具箱 1.0", Toasts.latest());
    }

    @Test
    public void permissionUtilsReportsGrantedRefusedAndMixed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // CAMERA is already granted, so the callback gets true and no request is made, which the
        // null check below confirms.
        PermissionUtils.requestPermission(activity, "test", 7, "reason", new String[]{Manifest.permission.CAMERA}, results::add);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS};
        PermissionUtils.requestPermission(activity, "test", 7, "reason", permissions, results::add);
        answer(activity, DENIED, DENIED);
        PermissionUtils.requestPermission(activity, "test", 7, "reason", permissions, results::add);
        answer(activity, GRANTED, DENIED);
        PermissionUtils.requestPermission(activity, "test", 7, "reason", permissions, results::add);
        answer(activity, GRANTED, GRANTED);
        // One result per call: true for the pre-granted camera, false for both denied, false for
        // one denied, true for both granted.
        assertEquals(Arrays.asList(true, false, false, true), results);
    }
}
