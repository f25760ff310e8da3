package com.raldator.keep_accounts.event;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;

/**
 * Posted when the user has named a custom category in AddUserDefineActivity.
 */
public class UserDefineEvent {
    private final RecycleClassifyPagerBean bean;

    public UserDefineEvent(RecycleClassifyPagerBean bean) {
        this.bean = bean;
    }

    public RecycleClassifyPagerBean getBean() {
        return bean;
    }
}
