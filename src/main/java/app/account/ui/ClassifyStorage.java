package app.account.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each type's categories (1 expense, 2 income) as Gson text in the app's preferences.
 */
public class ClassifyStorage {

    private static final String PREFERENCES = "classify";

    /**
     * Returns an empty list while nothing is saved for the type.
     */
    public static List<RecycleClassifyPagerBean> readClassifies(Context context, int type) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("classify_" + type, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new RecycleClassifyPagerTypeToken().getType());
    }

    public static void saveClassifies(Context context, int type, List<RecycleClassifyPagerBean> classifies) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("classify_" + type, new Gson().toJson(classifies)).apply();
    }
}
