/*
 * Robolectric tests for the category sorting screen. They cover opening it from the add-record
 * grid, its default and saved lists, removing with a confirm dialog, adding back, dragging,
 * creating a custom category and saving per account type. Each screen is started from the intent
 * the previous screen recorded, through next, and every controller is destroyed after the test.
 * The adapter lays out a header, the kept items, a second header, then the items that can be added
 * back, so the positions below count those headers.
 */
package com.raldator.keep_accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.vr9.cv62.tvl.Toasts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.ui.ClassifyStorage;
import app.account.ui.IncomeCategories;
import app.account.ui.ReorderItemTouchCallback;

@RunWith(RobolectricTestRunner.class)
public class AddSortTest {

    private Activity host;
    /**
     * Holds the controller of every screen started by next, so tearDown can destroy them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Destroyed screens leave the event bus, so that none of them hears the next test's events. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
    }

    /** Starts the next activity the way the screen before it asked for it. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails if the previous screen started anything other than the expected activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // Runs work the new screen posted during setup, such as list layout, before the test reads
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** As the add-record grid's last cell does. */
    private AddSortActivity openSort(int accountType) {
        // The account type decides which default list and which stored list the screen uses.
        host.startActivity(new Intent(host, AddSortActivity.class).putExtra("ACCOUNT_TYPE", accountType));
        return next(AddSortActivity.class);
    }

    private View cell(AddSortActivity activity, int position) {
        // Returns null if that position is not laid out.
        return activity.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private static List<String> names(List<RecycleClassifyPagerBean> list) {
        List<String> names = new ArrayList<>();
        for (RecycleClassifyPagerBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    @Test
    public void theAddRecordGridOpensItAndReloadsWhenSaved() {
        host.startActivity(new Intent(host, AddAccountActivity.class));
        AddAccountActivity add = next(AddAccountActivity.class);
        // The last page of the grid ends with the cell that opens the sort screen.
        add.classifyPager.setCurrentItem(add.pageCount - 1);
        shadowOf(Looper.getMainLooper()).idle();
        GridView page = (GridView) add.pageViews.get(add.pageCount - 1);
        int last = page.getCount() - 1;
        // Clicking the last cell of that page starts the sort screen.
        page.performItemClick(page.getChildAt(last), last, last);
        AddSortActivity sort = next(AddSortActivity.class);
        // Cell 1 is the first kept item, since position 0 is a header; confirming the dialog
        // removes it.
        cell(sort, 1).findViewById(R.id.iv_action).performClick();
        sort.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving shows a toast and makes the add screen reload, after which its expense list has
        // 16 entries starting with 出行.
        sort.toolbar.settingText.performClick();
        assertEquals("类别已保存", Toasts.latest());
        assertEquals(16, add.expendTypes.size());
        assertEquals("出行", add.expendTypes.get(0).getName());
    }

    @Test
    public void showsTheDefaultsFirstThenTheSavedListWithTheRestToAddBack() {
        AddSortActivity sort = openSort(1);
        // Type 1 shows the expense title and, with nothing stored, its 16 defaults.
        assertEquals("支出类别设置", sort.toolbar.centerTitle.getText().toString());
        assertEquals(16, sort.adapter.items.size());
        assertEquals("餐饮", ((TextView) cell(sort, 1).findViewById(R.id.tv_classify)).getText().toString());
        // Headers take all 4 columns and items take one. With 16 items, the first header is at 0,
        // the items at 1 to 16 and the second header at 17.
        assertEquals(4, spans(sort).getSpanSize(0));
        assertEquals(1, spans(sort).getSpanSize(16));
        assertEquals(4, spans(sort).getSpanSize(17));

        // Stores three defaults, those at list indices 8 to 10, as type 1's saved list.
        List<RecycleClassifyPagerBean> saved = sort.adapter.items.subList(8, 11);
        ClassifyStorage.saveClassifies(host, 1, saved);
        AddSortActivity again = openSort(1);
        assertEquals(names(saved), names(again.adapter.items));
        // The other 13 defaults are offered back. Position 0 is a header, 1 to 3 are the saved
        // items and 4 is the second header, so position 5 is the first unsaved default, 餐饮.
        assertEquals(13, again.adapter.others.size());
        assertEquals(1, spans(again).getSpanSize(5));
        assertEquals("餐饮", ((TextView) cell(again, 5).findViewById(R.id.tv_classify)).getText().toString());
    }

    private static GridLayoutManager.SpanSizeLookup spans(AddSortActivity activity) {
        return ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanSizeLookup();
    }

    @Test
    public void removesAfterAskingAddsBackAndDrags() {
        AddSortActivity sort = openSort(2);
        cell(sort, 1).findViewById(R.id.iv_action).performClick();
        // Cancelling closes the dialog and keeps all 11 items of type 2.
        sort.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sort.dialog.isShowing());
        assertEquals(11, sort.adapter.items.size());

        cell(sort, 1).findViewById(R.id.iv_action).performClick();
        sort.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming removes the item and puts it first among those to add back. With 0 the
        // header, 1 to 10 the items and 11 the second header, it lands at 12.
        assertEquals(10, sort.adapter.items.size());
        assertEquals("薪资", sort.adapter.others.get(0).getName());
        assertEquals("薪资", ((TextView) cell(sort, 12).findViewById(R.id.tv_classify)).getText().toString());

        // Clicking it adds it back. After a second of animation time, the recycler's parent holds
        // only one child again.
        cell(sort, 12).performClick();
        ViewGroup container = (ViewGroup) sort.recyclerView.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, container.getChildCount());
        // The item returns as the last kept item, at position 11, and the add-back list is empty.
        assertEquals(View.VISIBLE, cell(sort, 11).getVisibility());
        assertEquals("薪资", sort.adapter.items.get(10).getName());
        assertTrue(sort.adapter.others.isEmpty());

        View first = cell(sort, 1);
        // A long press marks the picked item half transparent.
        assertTrue(first.performLongClick());
        assertEquals(0.5f, first.getAlpha(), 0);
        // A fresh callback, not attached to the list, is called directly to move adapter items.
        ReorderItemTouchCallback callback = new ReorderItemTouchCallback();
        RecyclerView.ViewHolder from = sort.recyclerView.findViewHolderForAdapterPosition(1);
        // Moving position 1 onto position 2 swaps the first two items.
        assertTrue(callback.onMove(sort.recyclerView, from, sort.recyclerView.findViewHolderForAdapterPosition(2)));
        assertEquals("补助", sort.adapter.items.get(0).getName());
        assertEquals("奖金", sort.adapter.items.get(1).getName());
        // Moving onto the header at position 0 is refused.
        assertFalse(callback.onMove(sort.recyclerView, from, sort.recyclerView.findViewHolderForAdapterPosition(0)));
    }

    @Test
    public void addsACustomCategoryUnderTheNextIdOnlyOnceItIsNamed() {
        AddSortActivity sort = openSort(2);
        // The last adapter position is the cell that opens the custom category screen.
        cell(sort, sort.adapter.getItemCount() - 1).performClick();
        AddUserDefineActivity define = next(AddUserDefineActivity.class);
        assertEquals(11, define.classifyRecycler.getAdapter().getItemCount());
        // The icon picker lists 11 icons, with the first one preselected.
        assertEquals(View.VISIBLE, define.classifyRecycler.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_checked).getVisibility());

        define.toolbar.settingText.performClick();
        // Saving without a name only shows a toast; the screen stays open and nothing is added.
        assertEquals("请输入名称", Toasts.latest());
        assertFalse(define.isFinishing());
        assertEquals(11, sort.adapter.items.size());

        define.classifyRecycler.getLayoutManager().findViewByPosition(3).performClick();
        // The surrounding spaces are trimmed before the name is saved.
        define.classifyNameEdit.setText(" 家教 ");
        define.toolbar.settingText.performClick();
        assertTrue(define.isFinishing());
        RecycleClassifyPagerBean custom = sort.adapter.items.get(11);
        assertEquals("家教", custom.getName());
        // With 11 items already listed, the new one gets id 11 and the icon at the picked
        // position, 3.
        assertEquals(11, custom.getId());
        assertEquals(IncomeCategories.icons[3], custom.getIconRes());
    }

    @Test
    public void savesEachTypeApartAndReadsItBack() {
        AddSortActivity sort = openSort(2);
        // Saving finishes the screen and stores the list under type 2 only, so type 1 reads back
        // empty.
        sort.toolbar.settingText.performClick();
        assertTrue(sort.isFinishing());
        assertEquals(names(sort.adapter.items), names(ClassifyStorage.readClassifies(host, 2)));
        assertTrue(ClassifyStorage.readClassifies(host, 1).isEmpty());
    }
}
