/*
 * Gson TypeToken subclass that keeps the full List<RecycleClassifyPagerBean> type for parsing.
 */
package app.account.ui;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecycleClassifyPagerTypeToken extends TypeToken<List<RecycleClassifyPagerBean>> {
}
