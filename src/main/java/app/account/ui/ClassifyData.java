/*
 * Static lookup tables for sixteen categories: a name array, an icon array and a gray icon array
 * kept in the same order, so one index selects the name and both icons of one category.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.R;

public class ClassifyData {

    /**
     * Index i here must match index i in both icon arrays; adding, removing or reordering a name
     * needs the same change in both.
     */
    public static String[] classifyNames = new String[]{
            "餐饮", "出行", "购物", "日用", "娱乐", "零食", "水果", "烟酒", "水电",
            "宠物", "就医", "运动", "衣物", "教育", "美妆", "育婴"
    };

    /**
     * Drawable ids in name order; e.g. index 0 pairs the first name with classify_eat.
     */
    public static int[] classifyIcons = new int[]{
            R.mipmap.classify_eat, R.mipmap.classify_traffic, R.mipmap.classify_shop,
            R.mipmap.classify_dailyuse, R.mipmap.classify_game, R.mipmap.classify_snack,
            R.mipmap.classify_fruit, R.mipmap.classify_smoke, R.mipmap.classify_waterpower,
            R.mipmap.classify_pet, R.mipmap.classify_doctor, R.mipmap.classify_sport,
            R.mipmap.classify_cloth, R.mipmap.classify_edu, R.mipmap.classify_face,
            R.mipmap.classify_baby
    };

    /**
     * Gray variants in the same order, so swapping arrays at one index changes only the look.
     */
    public static int[] classifyGrayIcons = new int[]{
            R.mipmap.classify_eat_gray, R.mipmap.classify_traffic_gray, R.mipmap.classify_shop_gray,
            R.mipmap.classify_dailyuse_gray, R.mipmap.classify_game_gray, R.mipmap.classify_snack_gray,
            R.mipmap.classify_fruit_gray, R.mipmap.classify_smoke_gray, R.mipmap.classify_waterpower_gray,
            R.mipmap.classify_pet_gray, R.mipmap.classify_doctor_gray, R.mipmap.classify_sport_gray,
            R.mipmap.classify_cloth_gray, R.mipmap.classify_edu_gray, R.mipmap.classify_face_gray,
            R.mipmap.classify_baby_gray
    };
}
