/*
 * Opens a three-wheel day, hour and minute picker over the add-account screen when its view is
 * clicked. onClick hides the number keypad, fills the activity's day, hour, minute and date lists
 * through initializeDate when any list is empty, and builds a BasePickerView with the activity's
 * callbacks and stored wheel positions. It then stores the picker in activity.helper, loads the
 * lists into the wheels and attaches the picker to its parent view. The wheels use the activity's
 * own lists, so later clicks reuse the filled data.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.AddAccountActivity;
import com.raldator.keep_accounts.ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 点击后隐藏数字键盘，并弹出日期、小时、分钟三列选择器
 */
public class OpenPickerListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public OpenPickerListener(AddAccountActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NumberKeyboard keyboard = activity.numberKeyboard;
        // INVISIBLE keeps the keypad's space in the layout; showKeyboard accepts this state when
        // it restores the keypad.
        if (keyboard.keyboardView.getVisibility() == View.VISIBLE) keyboard.keyboardView.setVisibility(View.INVISIBLE);
        // Any empty list triggers initializeDate, which appends to all three lists and to
        // dateList.
        if (activity.dayTexts.size() == 0 || activity.hourTexts.size() == 0 || activity.minuteTexts.size() == 0) {
            initializeDate();//初始化数据
        }
        BasePickerView.Builder builder = new BasePickerView.Builder(activity, new AccountCallback(activity));
        builder.layoutRes = R.layout.pickerview_date_options;
        builder.holder = new AddAccountCallback(activity);
        // activity.timeParts must hold at least three values: the wheels' starting positions,
        // which the picker carries to its wheels below.
        builder.selectedIndex1 = activity.timeParts[0];
        builder.selectedIndex2 = activity.timeParts[1];
        builder.selectedIndex3 = activity.timeParts[2];
        BasePickerView helper = new BasePickerView<>(builder);
        // The activity keeps this instance, so each click replaces the reference with a new
        // picker.
        activity.helper = helper;
        helper.callback = new AccountFormCallback(activity);
        //设置数据
        helper.wheelGroup.mOptions1Items = activity.dayTexts;
        helper.wheelGroup.mOptions2Items = activity.hourTexts;
        helper.wheelGroup.mOptions3Items = activity.minuteTexts;
        //设置最大可见数目
       int centerVisibleItems = activity.hourTexts== null ? 12 :  activity.minuteTexts== null ? 8 : 4;
        helper.wheelGroup.wv_option1.setAdapter(new WheelAdapter<>(helper.wheelGroup.mOptions1Items,centerVisibleItems));
        // The first wheel is reset to 0 and the second is copied from it; the third is set to its
        // own current position.
        helper.wheelGroup.wv_option1.setCurrentItem(0);//重置
        if (helper.wheelGroup.mOptions2Items != null) {
            helper.wheelGroup.wv_option2.setAdapter(new WheelAdapter<>(helper.wheelGroup.mOptions2Items,4));
        }
        helper.wheelGroup.wv_option2.setCurrentItem(helper.wheelGroup.wv_option1.getCurrentItem());

        if (helper.wheelGroup.mOptions3Items != null){
            helper.wheelGroup.wv_option3.setAdapter(new WheelAdapter<>(helper.wheelGroup.mOptions3Items,4));
        }
        helper.wheelGroup.wv_option3.setCurrentItem(helper.wheelGroup.wv_option3.getCurrentItem());
        helper.wheelGroup.wv_option1.setIsOptions(true);
        helper.wheelGroup.wv_option2.setIsOptions(true);
        helper.wheelGroup.wv_option3.setIsOptions(true);
        //用于隐藏非必要轮滑
        if (helper.wheelGroup.mOptions2Items== null) {
            helper.wheelGroup.wv_option2.setVisibility(View.GONE);
        } else {
            helper.wheelGroup.wv_option2.setVisibility(View.VISIBLE);
        }
        if(helper.wheelGroup.mOptions3Items == null){
            helper.wheelGroup.wv_option3.setVisibility(View.GONE);
        } else {
            helper.wheelGroup.wv_option3.setVisibility(View.VISIBLE);
        }
        // These calls replace the positions set above, so the wheels open at the indices from
        // activity.timeParts.
        if (helper.wheelGroup != null) {
            helper.wheelGroup.wv_option1.setCurrentItem(helper.selectedIndex1);
            helper.wheelGroup.wv_option2.setCurrentItem(helper.selectedIndex2);
            helper.wheelGroup.wv_option3.setCurrentItem(helper.selectedIndex3);
        }

            //显示选择器
            // The picker is shown by adding containerView to parentView, and only when it is not
            // already showing, so the view is never added twice.
            if (!helper.isShowing()) {
                helper.attached = true;
                helper.parentView.addView(helper.containerView);
                if (helper.cancelable) {
                  helper.contentView.startAnimation(helper.inAnimation);
                }
                helper.containerView.requestFocus();
            }
    }
    private void initializeDate() {
        // Offsets -15 to 14 give 30 days with today at index 15; dayTexts and dateList get one
        // entry per offset, so their indices line up.
        for (int i = -15; i < 15; i++) {
            if (i == 0) {
                activity.dayTexts.add("今天");
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar is lenient by default, so a day of month past either end rolls into the
                // next or previous month, e.g. the 3rd minus 15 lands in the prior month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);
                Date afterDate = null;
                try {
                    afterDate = sdf.parse(sdf.format(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String sa = sdf.format(afterDate);
                // Each label is the month-day text, padding spaces, then the weekday from
                // DateUtils.weekday.
                activity.dayTexts.add(sa + "      " + DateUtils.weekday(calendar.getTime()));
            }
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);
            activity.dateList.add(calendar.getTime());
        }
        for (int i = 0; i < 24; i++) {
            // Hours run 00 to 23 and minutes 00 to 59, zero-padded to two digits.
            activity.hourTexts.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            activity.minuteTexts.add(String.format("%02d", i));
        }
    }
}
