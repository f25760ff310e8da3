/*
 * Builds the screen for adding a user-defined category: it reads the account type from the
 * launching intent, fills a list of icon beans from one of two icon tables, and shows them in a
 * four-column grid. The grid adapter, the toolbar's back arrow and its right-hand text button each
 * get a listener built with this activity. Those listeners can reach the public fields, which hold
 * the list, the name field, the selected index and the account type. All views are looked up in
 * initBaseView before anything uses them.
 */
package com.raldator.keep_accounts.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.AccountUtils;
import app.account.ui.ClassifyData;
import app.account.ui.ClassifyIconAdapter;
import app.account.ui.CloseClickListener;
import app.account.ui.IncomeCategories;
import app.account.ui.SaveUserDefineListener;
import app.account.ui.UserDefineCallback;
import app.window.util.WindowHelper;

import java.util.ArrayList;
import java.util.List;

public class AddUserDefineActivity extends BFYBaseActivity {
    public BaseToolbar toolbar;
    public RecyclerView classifyRecycler;
    public EditText classifyNameEdit;
    public List<RecycleClassifyPagerBean> classifyList;
    public ImageView classifyImage, screenImage;
    /**
     * Starts at 0, matching the first bean, which initBaseView marks as checked.
     */
    public int selectedIndex = 0;
    public int accountType;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_add_user_define;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        screenImage = findViewById(R.id.iv_screen);
        classifyRecycler = findViewById(R.id.rv_classify);
        classifyImage = findViewById(R.id.iv_classify);
        classifyNameEdit = findViewById(R.id.et_classify_name);
        toolbar = findViewById(R.id.toolbar);
        // Type 1 builds the list from ClassifyData and type 2 from IncomeCategories, and a missing
        // extra falls back to 1. Any other value leaves the grid empty and sets no centre title.
        accountType = getIntent().getIntExtra("ACCOUNT_TYPE", 1);
        AccountUtils.bindSheetHeight(this, screenImage);

        mImmersionBar.statusBarDarkFont(false).init();
        WindowHelper.setupWindow(getWindow());

        // Each bean's id is its position in its table, so an id can be used as an index back into
        // that table.
        classifyList = new ArrayList<>();
        if (accountType == 1) {
            // classifyIcons and classifyGrayIcons are read by the same index, so classifyGrayIcons
            // must be at least as long as classifyIcons.
            for (int i = 0; i < ClassifyData.classifyIcons.length; i++) {
                RecycleClassifyPagerBean classifyPagerBean = new RecycleClassifyPagerBean();
                classifyPagerBean.setId(i);
                classifyPagerBean.setIconRes(ClassifyData.classifyIcons[i]);
                classifyPagerBean.setIconResGray(ClassifyData.classifyGrayIcons[i]);
                // Only index 0 starts checked, so a fresh screen shows the first icon selected;
                // with three icons the checked flags are true, false, false.
                if (i == 0) classifyPagerBean.setChecked(true);else
                    classifyPagerBean.setChecked(false);
                classifyList.add(classifyPagerBean);
            }
        }else if (accountType == 2){
            for (int i = 0; i < IncomeCategories.icons.length; i++) {
                RecycleClassifyPagerBean classifyPagerBean = new RecycleClassifyPagerBean();
                classifyPagerBean.setId(i);
                classifyPagerBean.setIconRes(IncomeCategories.icons[i]);
                // The gray table is read at the same index as the normal icons, so it must be at
                // least as long.
                classifyPagerBean.setIconResGray(IncomeCategories.grayIcons[i]);
                if (i == 0) classifyPagerBean.setChecked(true);else
                    classifyPagerBean.setChecked(false);
                classifyList.add(classifyPagerBean);
            }
        }
        // With 4 columns, 10 icons lay out as rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        classifyRecycler.setLayoutManager(gridLayoutManager);

        ClassifyIconAdapter adapter = new ClassifyIconAdapter(this, classifyList);
        // The callback receives this activity, and through it the public fields that track the
        // list and the selection.
        adapter.listener = new UserDefineCallback(this);
        classifyRecycler.setAdapter(adapter);

        // The toolbar must be installed as the action bar first, or getSupportActionBar would not
        // return a bar backed by it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);           //设置Toolbar不默认显示标题
            actionBar.setDisplayHomeAsUpEnabled(true);     //给左上角图标的左边加上一个返回的图标 对应ActionBar.DISPLAY_HOME_AS_UP
        }
        // Taps on the navigation icon enabled above go to CloseClickListener rather than the
        // default up navigation.
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        if (accountType == 1) {
            toolbar.setCenterTitle("新增支出分类");
        } else if (accountType == 2) {
            toolbar.setCenterTitle("新增收入分类");
        }
        toolbar.setSettingText("完成");
        // The right-hand text button is the save trigger; the listener gets this activity so it
        // can read the name field, the selection and the account type.
        toolbar.setOnSettingTextClickListener(new SaveUserDefineListener(this));
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
