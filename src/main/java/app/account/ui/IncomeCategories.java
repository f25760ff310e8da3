/*
 * Three parallel arrays describe the eleven income categories, and one index picks the same
 * category in all of them.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.R;

/**
 * 收入分类数据
 */
public class IncomeCategories {
    /**
     * Order matters: names[i] goes with icons[i] and grayIcons[i], so an entry added or moved here
     * must change at the same index in both icon arrays.
     */
    public static String[] names = {"薪资", "奖金", "补助", "报销", "红包", "理财", "股票", "基金", "兼职", "礼物", "退款"};

    /**
     * Colour icons, one per name, in the same order.
     */
    public static int[] icons = {
            R.mipmap.classify_income_wage,
            R.mipmap.classify_income_bonus,
            R.mipmap.classify_income_buzhu,
            R.mipmap.classify_income_baoxiao,
            R.mipmap.classify_income_redpacket,
            R.mipmap.classify_income_finance,
            R.mipmap.classify_income_stock,
            R.mipmap.classify_income_jijin,
            R.mipmap.classify_income_parttime,
            R.mipmap.classify_income_gift,
            R.mipmap.classify_income_refund,
    };

    /**
     * Grey icons, one per name, in the same order as the names.
     */
    public static int[] grayIcons = {
            R.mipmap.classify_income_wage_gray,
            R.mipmap.classify_income_bonus_gray,
            R.mipmap.classify_income_buzhu_gray,
            R.mipmap.classify_income_baoxiao_gray,
            R.mipmap.classify_income_redpacket_gray,
            R.mipmap.classify_income_finance_gray,
            R.mipmap.classify_income_stock_gray,
            R.mipmap.classify_income_jijin_gray,
            R.mipmap.classify_income_parttime_gray,
            R.mipmap.classify_income_gift_gray,
            R.mipmap.classify_income_refund_gray,
    };
}
