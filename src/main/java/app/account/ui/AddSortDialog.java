package app.account.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.ui.AddSortActivity;

/**
 * The choices of AddSortActivity: removing a category asks first and moves it to the ones not in
 * use; adding one back moves it to the end of the ones in use, and its icon flies there.
 */
public class AddSortDialog {
    public final SortSelectedListener listener;

    public AddSortDialog(SortSelectedListener listener) {
        this.listener = listener;
    }

    public void confirmRemove(final int position) {
        final AddSortActivity activity = ((AddSortSelectionListener) listener).activity;
        activity.dialog = new AlertDialog.Builder(activity)
                .setMessage("删除后可在更多类别中添加回来")
                .setNegativeButton("取消", new DismissDialogListener(activity))
                .setPositiveButton("删除", (dialogInterface, which) -> {
                    SortListAdapter adapter = activity.adapter;
                    adapter.others.add(0, adapter.items.remove(position - 1));
                    adapter.notifyItemMoved(position, adapter.items.size() + 2);
                })
                .show();
    }

    public void addBack(int position, View trigger) {
        AddSortActivity activity = ((AddSortSelectionListener) listener).activity;
        SortListAdapter adapter = activity.adapter;
        RecycleClassifyPagerBean bean = adapter.others.remove(position - adapter.items.size() - 2);
        adapter.items.add(bean);
        new MoveItemRunnable(adapter, position).run();

        ViewGroup container = (ViewGroup) activity.recyclerView.getParent();
        ImageView flyingIcon = new ImageView(activity);
        flyingIcon.setImageResource(bean.getIconRes());
        float fromX = trigger.getX(), fromY = trigger.getY();
        int width = trigger.getWidth(), height = trigger.getHeight();
        // After the move is laid out, the icon flies to the new cell, which shows once it lands.
        activity.recyclerView.post(() -> {
            View target = activity.recyclerView.getLayoutManager().findViewByPosition(adapter.items.size());
            if (target == null) {
                return;
            }
            target.setVisibility(View.INVISIBLE);
            container.addView(flyingIcon, width, height);
            TranslateAnimation animation = new TranslateAnimation(fromX, target.getX(), fromY, target.getY());
            animation.setDuration(300);
            animation.setAnimationListener(new FlyInAnimationListener(this, container, flyingIcon, target));
            flyingIcon.startAnimation(animation);
        });
    }

    /**
     * Holds the screen for the choices; its implementations add no methods.
     */
    public interface SortSelectedListener {
    }
}
