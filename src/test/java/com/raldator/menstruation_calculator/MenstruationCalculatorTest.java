/*
 * Drives the calculator screen as a user does: it picks a last-period date, types cycle and period
 * lengths, taps calculate, then checks the three result lines or the toast. The expected dates
 * follow one pattern. The next period starts cycle days after the picked date and lasts period
 * days. Ovulation falls 14 days before that start, and the fertile window runs from 5 days before
 * ovulation to 4 days after.
 */
package com.raldator.menstruation_calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.Toasts;

@RunWith(RobolectricTestRunner.class)
public class MenstruationCalculatorTest {

    /**
     * Opens the screen through its own startActivity helper from a plain host, so the screen is
     * created with the intent that helper builds.
     */
    private MenstruationCalculatorActivity start() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenstruationCalculatorActivity.startActivity(host, "YOUR_APP_ID");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MenstruationCalculatorActivity.class, intent).setup().get();
    }

    private static void enter(MenstruationCalculatorActivity activity, int year, int month, int day, String cycle, String period) {
        // DatePicker months count from zero, so month 3 is passed as 2.
        activity.lastDatePicker.updateDate(year, month - 1, day);
        activity.cycleEdit.setText(cycle);
        activity.periodEdit.setText(period);
        activity.findViewById(R.id.tv_calculate).performClick();
    }

    private static void assertShown(MenstruationCalculatorActivity activity, String next, String ovulation, String fertile) {
        assertEquals(next, activity.nextPeriodText.getText().toString());
        assertEquals(ovulation, activity.ovulationText.getText().toString());
        assertEquals(fertile, activity.fertileText.getText().toString());
    }

    @Test
    public void calculatesBesideTheNotice() {
        MenstruationCalculatorActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSecurity).getVisibility());
        enter(activity, 2026, 3, 1, "25", "3");
        // Worked: 2026-03-01 plus 25 days gives 03-26, and three days end on 03-28. Going back 14
        // days gives 03-12, with 03-07 to 03-16 around it. The second entry recalculates on the
        // same screen.
        assertShown(activity, "下次月经：2026-03-26 至 2026-03-28", "排卵日：2026-03-12", "易孕期：2026-03-07 至 2026-03-16");
        enter(activity, 2026, 3, 1, "21", "2");
        assertShown(activity, "下次月经：2026-03-22 至 2026-03-23", "排卵日：2026-03-08", "易孕期：2026-03-03 至 2026-03-12");
    }

    @Test
    public void refusesEmptyAndOutOfRangeLengths() {
        MenstruationCalculatorActivity activity = start();
        enter(activity, 2026, 3, 1, "", "5");
        assertEquals("请输入20-45天的月经周期", Toasts.latest());
        enter(activity, 2026, 3, 1, "28", "15");
        assertEquals("请输入2-14天的经期天数", Toasts.latest());
        // Neither refused entry fills a result line, so all three stay empty.
        assertShown(activity, "", "", "");
    }

    @Test
    public void datesRunAcrossMonthAndYearEnd() {
        MenstruationCalculatorActivity activity = start();
        enter(activity, 2026, 12, 20, "28", "5");
        // 20 December plus 28 days lands on 2027-01-17, and ovulation minus 5 days falls back into
        // December.
        assertShown(activity, "下次月经：2027-01-17 至 2027-01-21", "排卵日：2027-01-03", "易孕期：2026-12-29 至 2027-01-07");
    }
}
