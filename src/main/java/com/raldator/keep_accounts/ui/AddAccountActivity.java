/*
 * Runs the screen for entering a new expense or income record. initBaseView finds the views, puts
 * a custom NumberKeyboard on the amount field and wires the date, type and back controls, then
 * calls loadClassifies and buildPagers for the current classifyType. loadClassifies reads the
 * stored categories, fills built-in defaults when none are stored, and appends a "自定义" entry.
 * buildPagers splits the active list into grid pages of eight cells in four columns. A SortEvent
 * from EventBus rereads the current type's list and rebuilds the pages. Helper listeners receive
 * the activity itself and use its public fields.
 */
package com.raldator.keep_accounts.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.event.SortEvent;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.AccountRepository;
import app.account.ui.AccountUtils;
import app.account.ui.AddAccountClickListener;
import app.account.ui.AddAccountSaveCallback;
import app.account.ui.AddAccountTypeListener;
import app.account.ui.BasePickerView;
import app.account.ui.ClassifyData;
import app.account.ui.ClassifyItemClickListener;
import app.account.ui.ClassifyPagerAdapter;
import app.account.ui.ClassifyStorage;
import app.account.ui.DaoProvider;
import app.account.ui.IncomeCategories;
import app.account.ui.NumberKeyboard;
import app.account.ui.OpenPickerListener;
import app.account.ui.OutsideTouchListener;
import app.account.ui.ViewListPagerAdapter;
import app.window.util.WindowHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增账目
 */
public class AddAccountActivity extends BFYBaseActivity {

    public ViewPager classifyPager;
    public ImageView screenImage;
    public EditText countEdit, remarkEdit;
    public TextView calendarText, titleText;
    public CircleIndicator pagerIndicator;
    public ImageView titleLeftImage;
    public RadioButton expendRadio, incomeRadio;
    public RadioGroup typeGroup;
    public ImageView classifyImage;

    public List<RecycleClassifyPagerBean> expendTypes = new ArrayList<>(); //支出分类数据
    public List<RecycleClassifyPagerBean> incomeTypes = new ArrayList<>(); //收入分类数据
    public List<View> pageViews = new ArrayList<>();
    public ArrayList<ClassifyPagerAdapter> pageAdapters = new ArrayList<>();
    public ArrayList<Date> dateList = new ArrayList<Date>();
    public ArrayList<String> dayTexts = new ArrayList<String>();
    public ArrayList<String> hourTexts = new ArrayList<String>();
    public ArrayList<String> minuteTexts = new ArrayList<>();

    public int classifyType = 1;//分类类型 1.支出 2.收入
    public int selectedPage = 0;
    public int selectedPosition = 0;
    public int[] timeParts = new int[3];
    /**
     * Number of grid pages for the active category list, recomputed by each buildPagers call.
     */
    public int pageCount;
    public NumberKeyboard numberKeyboard;
    public BasePickerView helper;
    public Date selectedDate;
    public Float amount;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initAnylayerShow() {
    }


    @Override
    public void initBaseView(Bundle savedInstanceState) {
        screenImage = findViewById(R.id.iv_screen);
        accountTable = AccountRepository.getInstance().getDaoProvider();

        // Index 1 takes the hour of day (0-23) and index 2 the minute, both from the current time.
        // Index 0 is set to a fixed 15.
        timeParts[0] = 15;
        timeParts[1] = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        timeParts[2] = Calendar.getInstance().get(Calendar.MINUTE);

        classifyPager = findViewById(R.id.vp_classify);
        countEdit = findViewById(R.id.et_count);
        calendarText = findViewById(R.id.tv_calendar);
        remarkEdit = findViewById(R.id.tv_remark);
        pagerIndicator = findViewById(R.id.indicator);
        titleLeftImage = findViewById(R.id.iv_title_left);
        expendRadio = findViewById(R.id.rb_expend);
        incomeRadio = findViewById(R.id.rb_income);
        typeGroup = findViewById(R.id.rg_type);
        classifyImage = findViewById(R.id.iv_classify);
        AccountUtils.bindSheetHeight(this, screenImage);
        // Tells the immersion bar to use light status bar text and icons.
        mImmersionBar.statusBarDarkFont(false).init();
        WindowHelper.setupWindow(getWindow());
        titleLeftImage.setVisibility(View.VISIBLE);
        // The listener is given the activity, so switching between expense and income works
        // through this object's fields and methods.
        typeGroup.setOnCheckedChangeListener(new AddAccountTypeListener(this));
        //日期选择器
        findViewById(R.id.tv_calendar).setOnClickListener(new OpenPickerListener(this));
        //打开键盘
        countEdit.setOnClickListener(new AddAccountClickListener(this));

        //加载数据,动态生成分类
        loadClassifies(classifyType);
        //加载分页指示器
        buildPagers();

        // The custom keyboard is bound to the amount field and shown at once, so the amount can be
        // typed as soon as the screen opens.
        numberKeyboard = new NumberKeyboard(this, this, countEdit);
        numberKeyboard.showKeyboard();
        // With no input type, the system soft keyboard is not raised for the amount field, leaving
        // digit entry to NumberKeyboard.
        countEdit.setInputType(InputType.TYPE_NULL);
        countEdit.setOnTouchListener(new OutsideTouchListener(this));
        // NumberKeyboard hands its result to this callback, which holds a reference back to the
        // activity.
        numberKeyboard.resultCallback = new AddAccountSaveCallback(this);

        //初始化eventbus
        if (!EventBus.getDefault().isRegistered(this)) {//确保是否已经注册了
            EventBus.getDefault().register(this);
        }

        // On the IME "next" action, the keyboard is closed and the remark is trimmed in place.
        // Returning true consumes the action so focus does not move on, while every other action
        // returns false and gets default handling.
        remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT://下一项按钮的ID
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(remarkEdit.getWindowToken(), 0);
                        String comment = remarkEdit.getText().toString();
                        remarkEdit.setText(comment.trim());
                        return true;
                    default:
                        return false;
                }
            }
        });

        // This listener replaces the one set just above. It closes any open system keyboard and
        // returns false, so the touch is not consumed and the field still gets its normal touch
        // and click handling.
        countEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(countEdit.getWindowToken(), 0);
                return false;
            }
        });


        // The back arrow closes the screen without saving anything.
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 将分页控件填充数据, 显示
     */
    public final void buildPagers() {
        // If classifyType is neither 1 nor 2, this list stays empty, so pageCount becomes 0 and
        // the pager gets no pages.
        List<RecycleClassifyPagerBean> classifyList = new ArrayList<>();
        if (classifyType == 1) {
            classifyList = expendTypes;
        }
        if (classifyType == 2) {
            classifyList = incomeTypes;
        }
        // Both lists are cleared before rebuilding so pages from the previous type do not remain.
        // pageViews is handed to the new pager adapter below. The new grid selects its first cell.
        pageViews.clear();
        pageAdapters.clear();
        selectedPage = selectedPosition = 0;

        // The 1.0 forces floating-point division. With 13 entries (12 plus the custom one),
        // ceil(13 / 8.0) = 2 pages, whereas integer division 13 / 8 = 1 would drop the last five
        // entries.
        pageCount = (int) Math.ceil(classifyList.size() * 1.0 / 8);

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < pageCount; i++) {
            // The pager is passed as parent only for layout params; attachToRoot is false because
            // the pager adapter adds the view itself.
            GridView view = (GridView) inflater.inflate(R.layout.gridview_pager_classify, classifyPager, false);
            // Each page adapter gets the whole list along with its page index and a page size of
            // 8.
            ClassifyPagerAdapter adapter = new ClassifyPagerAdapter(this, classifyList, i, 8);
            view.setAdapter(adapter);
            view.setNumColumns(4);
            pageAdapters.add(adapter);
            pageViews.add(view);
            // The click listener knows its page index and adapter, which lets it map a tapped cell
            // back to an entry in the shared list.
            view.setOnItemClickListener(new ClassifyItemClickListener(this, i, classifyList, adapter));
        }
        // A new pager adapter is built over the refilled pageViews on every call rather than
        // updating the old one.
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(pageViews);
        classifyPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set so it picks up the new page count.
        pagerIndicator.setViewPager(classifyPager);
    }

    /**
     * Data access object for AccountModel records keyed by Long, assigned in initBaseView from the
     * AccountRepository singleton.
     */
    public DaoProvider<AccountModel, Long> accountTable;

    /**
     * 加载分类数据
     *
     * @param type
     */
    public final void loadClassifies(int type) {
        // The size check caches each list. Switching back to a type that was already loaded reuses
        // its list, so the custom entry is appended only once.
        if (type == 1 && expendTypes.size() == 0) {
            expendTypes = ClassifyStorage.readClassifies(this, type);
            if (expendTypes.size() == 0) { //首次加载
                String[] classifyNames = ClassifyData.classifyNames;
                int[] icons = ClassifyData.classifyIcons;
                int[] grays = ClassifyData.classifyGrayIcons;
                // The loop runs over the names, and ids 0..n-1 equal the array index. The icon and
                // gray icon arrays must be at least as long as the names array.
                for (int i = 0; i < classifyNames.length; i++) {
                    RecycleClassifyPagerBean recycleClassifyPagerBean = new RecycleClassifyPagerBean();
                    recycleClassifyPagerBean.setId(i);
                    recycleClassifyPagerBean.setName(classifyNames[i]);
                    recycleClassifyPagerBean.setIconRes(icons[i]);
                    recycleClassifyPagerBean.setIconResGray(grays[i]);
                    expendTypes.add(recycleClassifyPagerBean);
                }
            }
            // The custom entry goes last, after either the stored or the default categories.
            addCustomClassify(type);
        }

        // Income categories follow the same rule: read once, fall back to defaults, then append
        // the custom entry.
        if (type == 2 && incomeTypes.size() == 0) {
            incomeTypes = ClassifyStorage.readClassifies(this, type);
            if (incomeTypes.size() == 0) { //首次加载
                String[] classifyNames = IncomeCategories.names;
                int[] icons = IncomeCategories.icons;
                int[] grays = IncomeCategories.grayIcons;
                for (int i = 0; i < classifyNames.length; i++) {
                    RecycleClassifyPagerBean recycleClassifyPagerBean = new RecycleClassifyPagerBean();
                    recycleClassifyPagerBean.setId(i);
                    recycleClassifyPagerBean.setName(classifyNames[i]);
                    recycleClassifyPagerBean.setIconRes(icons[i]);
                    recycleClassifyPagerBean.setIconResGray(grays[i]);
                    incomeTypes.add(recycleClassifyPagerBean);
                }
            }
            addCustomClassify(type);
        }
        /**
         * 聚焦第一个选项
         */
        if (type == 1) {
            // get(0) needs a non-empty list; after a load, the list holds at least the appended
            // custom entry.
            classifyImage.setImageResource(expendTypes.get(0).getIconRes());
        } else {
            classifyImage.setImageResource(incomeTypes.get(0).getIconRes());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initBaseView, so events stop reaching a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * POSTING runs this on the thread that posted the event. Because the handler rebuilds views
     * and shows a Toast, the event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SortEvent event) {
        if (classifyType == 1) {
            // Unlike loadClassifies, this rereads storage without checking the cache, replacing
            // the list so a new order or new entries show up.
            expendTypes = ClassifyStorage.readClassifies(this, 1);
        }
        if (classifyType == 2) {
            incomeTypes = ClassifyStorage.readClassifies(this, 2);
        }
        // The custom entry has to be appended before buildPagers runs; otherwise it gets no grid
        // cell.
        addCustomClassify(classifyType);
        buildPagers();
        Toast.makeText(AddAccountActivity.this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 添加自定义到当前分类列表
     *
     * @param type
     */
    public final void addCustomClassify(int type) {
        // The id equals the list size before adding, so the custom entry takes the next index. For
        // example, 12 entries give id 12, which is also its position once added.
        RecycleClassifyPagerBean recycleClassifyPagerBean = new RecycleClassifyPagerBean();
        if (type == 1)
            recycleClassifyPagerBean.setId(expendTypes.size());
        if (type == 2)
            recycleClassifyPagerBean.setId(incomeTypes.size());
        recycleClassifyPagerBean.setName("自定义");
        recycleClassifyPagerBean.setIconRes(R.mipmap.classify_define);
        recycleClassifyPagerBean.setIconResGray(R.mipmap.classify_define);

        // For a type other than 1 or 2 the entry is built but never added to either list.
        if (type == 1)
            expendTypes.add(recycleClassifyPagerBean);
        if (type == 2)
            incomeTypes.add(recycleClassifyPagerBean);
    }
}
