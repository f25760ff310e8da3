/*
 * Builds the category settings screen for one account type. It reads the saved categories, or the
 * defaults when none are saved, and splits the defaults into those in use and those not in use.
 * Both lists are shown in a four-column grid with drag support. Between initBaseView and onDestroy
 * it listens on EventBus for UserDefineEvent and appends each custom category. A tap on the
 * toolbar's end text saves adapter.items, posts a SortEvent and closes the screen.
 */
package com.raldator.keep_accounts.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.event.SortEvent;
import com.raldator.keep_accounts.event.UserDefineEvent;

import app.account.ui.AccountUtils;
import app.account.ui.AddSortDialog;
import app.account.ui.AddSortSelectionListener;
import app.account.ui.AddSortSpanSizeLookup;
import app.account.ui.ClassifyData;
import app.account.ui.ClassifyStorage;
import app.account.ui.IncomeCategories;
import app.account.ui.ReorderItemTouchCallback;
import app.account.ui.SortListAdapter;
import app.account.ui.SortSelectionHandler;
import app.window.util.WindowHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类别设置: the type's categories in use (dragged to reorder, removed) and the ones not in use
 * (added back), a custom one added through AddUserDefineActivity; "完成" saves them.
 */
public class AddSortActivity extends BaseToolBarActivity {
    public SortListAdapter adapter;
    public AlertDialog dialog;
    public AddSortDialog sortDialog;
    public RecyclerView recyclerView;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Any value other than 1 selects the income arrays in readDefaults and the income title.
     */
    public int accountType;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_add_sort;
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // 1 expense, 2 income
        accountType = getIntent().getIntExtra("ACCOUNT_TYPE", 1);
        AccountUtils.bindSheetHeight(this, findViewById(R.id.iv_screen));
        mImmersionBar.statusBarDarkFont(false).init();
        WindowHelper.setupWindow(getWindow());
        setTitle(accountType == 1 ? "支出类别设置" : "收入类别设置");
        toolbar.setSettingText("完成");
        // Saves adapter.items exactly as they stand at the moment of the tap.
        toolbar.setOnSettingTextClickListener(v -> {
            ClassifyStorage.saveClassifies(this, accountType, adapter.items);
            EventBus.getDefault().post(new SortEvent("类别已保存"));
            finish();
        });

        // The defaults that are not in use are offered to add back.
        List<RecycleClassifyPagerBean> defaults = readDefaults();
        List<RecycleClassifyPagerBean> items = ClassifyStorage.readClassifies(this, accountType);
        List<RecycleClassifyPagerBean> others = new ArrayList<>();
        // With nothing saved, every default counts as in use and others stays empty.
        if (items.isEmpty()) {
            items = defaults;
        } else {
            // Defaults are matched to saved categories by id, not by name. For example, with saved
            // ids 0, 2 and 5 out of eight defaults 0 to 7, defaults 1, 3, 4, 6 and 7 go to others.
            for (RecycleClassifyPagerBean bean : defaults) {
                boolean inUse = false;
                for (RecycleClassifyPagerBean used : items) {
                    // The loop keeps scanning after a match; the |= only records whether any id
                    // matched.
                    inUse |= used.getId() == bean.getId();
                }
                if (!inUse) {
                    others.add(bean);
                }
            }
        }
        adapter = new SortListAdapter(items, others, new SortSelectionHandler(this));
        sortDialog = new AddSortDialog(new AddSortSelectionListener(this));
        recyclerView = findViewById(R.id.rv_sort);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new AddSortSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        itemTouchHelper = new ItemTouchHelper(new ReorderItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // onEvent reads adapter, so registration comes after adapter is built.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the defaults with each id equal to its array index, taking the expense arrays when
     * accountType is 1 and the income arrays otherwise. The icon arrays must be at least as long
     * as names.
     */
    public final List<RecycleClassifyPagerBean> readDefaults() {
        String[] names = accountType == 1 ? ClassifyData.classifyNames : IncomeCategories.names;
        int[] icons = accountType == 1 ? ClassifyData.classifyIcons : IncomeCategories.icons;
        int[] grays = accountType == 1 ? ClassifyData.classifyGrayIcons : IncomeCategories.grayIcons;
        List<RecycleClassifyPagerBean> defaults = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            RecycleClassifyPagerBean bean = new RecycleClassifyPagerBean();
            bean.setId(i);
            bean.setName(names[i]);
            bean.setIconRes(icons[i]);
            bean.setIconResGray(grays[i]);
            defaults.add(bean);
        }
        return defaults;
    }

    /**
     * A custom category joins the ones in use under the next free id.
     */
    @Subscribe
    public void onEvent(UserDefineEvent event) {
        // The next free id is one above the largest id in either list. For example, ids 0 to 7 and
        // 9 give 10, and two empty lists give 0.
        int id = 0;
        for (RecycleClassifyPagerBean bean : adapter.items) {
            id = Math.max(id, bean.getId() + 1);
        }
        for (RecycleClassifyPagerBean bean : adapter.others) {
            id = Math.max(id, bean.getId() + 1);
        }
        RecycleClassifyPagerBean bean = event.getBean();
        bean.setId(id);
        bean.setChecked(false);
        // The custom category joins the end of the in-use list, so it is saved with the others on
        // 完成.
        adapter.items.add(bean);
        adapter.notifyItemInserted(adapter.items.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops UserDefineEvents from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initAnylayerShow() {
    }
}
