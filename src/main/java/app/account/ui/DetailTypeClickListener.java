/*
 * Shows a popup of the chart fragment's accounts, anchored to its classifyLabel and shifted 5 dp
 * sideways, when there are at least two accounts and no popup is open. Choosing a row sets the
 * label to that row's detail type, closes the popup, stores the chosen key in detailType and posts
 * it as a String event on the default EventBus.
 */
package app.account.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.SizeUtils;

import org.greenrobot.eventbus.EventBus;

public class DetailTypeClickListener implements View.OnClickListener {
    public final ChartFragment owner;

    public DetailTypeClickListener(ChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Log.e("asfaf", "size=" + (owner.accounts == null ? 0 : owner.accounts.size()));
        if (owner.accounts == null || owner.accounts.size() < 2) {
            return;
        }
        if (owner.classifyPopup != null && owner.classifyPopup.isShowing()) {
            return;
        }
        owner.classifyPopup = new ClassifyPopupWindow(owner.requireContext(), owner.accounts.size());
        owner.classifyPopup.setAnchorView(owner.classifyLabel);
        owner.classifyPopup.setHorizontalOffset(SizeUtils.dp2px(5.0F));
        owner.classifyPopup.setAdapter(new ChartPopupAdapter(owner.requireContext(), owner.accounts));
        owner.classifyPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                owner.classifyLabel.setText(owner.accounts.get(position).getDetailType());
                owner.classifyPopup.dismiss();
                // Row 0 posts the fixed key DETAIL_TYPE_DEFAULT while the label still shows row
                // 0's own detail type; every other row posts its own detail type.
                String detailType = position == 0 ? "DETAIL_TYPE_DEFAULT" :
                        owner.accounts.get(position).getDetailType();
                owner.detailType = detailType;
                EventBus.getDefault().post(detailType);
            }
        });
        owner.classifyPopup.show();
    }
}
