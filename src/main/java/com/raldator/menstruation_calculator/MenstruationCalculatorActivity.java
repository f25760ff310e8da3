package com.raldator.menstruation_calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Cycle calculator: from the last period's first day, the cycle length and the period length it
 * shows the next period, the ovulation day (14 days before the next period) and the fertile window
 * (five days before ovulation to four days after).
 */
public class MenstruationCalculatorActivity extends BFYBaseActivity {

    public DatePicker lastDatePicker;
    public EditText cycleEdit;
    public EditText periodEdit;
    public TextView nextPeriodText;
    public TextView ovulationText;
    public TextView fertileText;

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, MenstruationCalculatorActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_menstruation_calculator;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setBarForWhite();
        // The notice shows when the package check refuses the code; the calculator still works below it.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        lastDatePicker = findViewById(R.id.dp_last_date);
        cycleEdit = findViewById(R.id.et_cycle);
        periodEdit = findViewById(R.id.et_period);
        nextPeriodText = findViewById(R.id.tv_next_period);
        ovulationText = findViewById(R.id.tv_ovulation);
        fertileText = findViewById(R.id.tv_fertile);
        findViewById(R.id.tv_calculate).setOnClickListener(view -> calculate());
    }

    @Override
    public void initAnylayerShow() {

    }

    public void calculate() {
        int cycle = readDays(cycleEdit, 20, 45);
        int period = readDays(periodEdit, 2, 14);
        if (cycle == 0 || period == 0) {
            ToastUtils.showShort(getString(cycle == 0 ? R.string.menstruation_calculator_cycle_refused : R.string.menstruation_calculator_period_refused));
            return;
        }
        Calendar next = Calendar.getInstance();
        next.clear();
        next.set(lastDatePicker.getYear(), lastDatePicker.getMonth(), lastDatePicker.getDayOfMonth());
        next.add(Calendar.DATE, cycle);
        nextPeriodText.setText(getString(R.string.menstruation_calculator_next_period, day(next, 0), day(next, period - 1)));
        ovulationText.setText(getString(R.string.menstruation_calculator_ovulation, day(next, -14)));
        fertileText.setText(getString(R.string.menstruation_calculator_fertile, day(next, -19), day(next, -10)));
    }

    /** The days in the field, or 0 when it is empty or outside min..max. */
    private static int readDays(EditText edit, int min, int max) {
        String text = edit.getText().toString().trim();
        int days = text.isEmpty() ? 0 : Integer.parseInt(text);
        return days >= min && days <= max ? days : 0;
    }

    private static String day(Calendar from, int offset) {
        Calendar calendar = (Calendar) from.clone();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
