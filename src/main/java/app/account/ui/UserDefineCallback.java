/*
 * Wraps the custom-category screen; ClassifyIconAdapter casts its listener to this class to reach
 * the activity.
 */
package app.account.ui;

import com.raldator.keep_accounts.ui.AddUserDefineActivity;

/**
 * 自定义类别回调
 */
public class UserDefineCallback implements ClassifyIconAdapter.IconSelectionListener {

    public final AddUserDefineActivity activity;

    public UserDefineCallback(AddUserDefineActivity activity) {
        this.activity = activity;
    }
}
