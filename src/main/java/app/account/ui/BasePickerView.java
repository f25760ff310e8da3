/*
 * Popup picker with three wheels, built on SlidePopup, whose result is written into an
 * AddAccountActivity. The constructor copies the listener, holder, starting indices and layout
 * from a Builder and fixes text sizes and flags. initView then inflates the shell into the
 * activity's content view and fills it in one of two ways: a generic top bar whose submit and
 * cancel buttons come back to onClick, or, when a holder is set, an add-account layout whose
 * finish and cancel views get their own listeners. Either way the three wheels are built over the
 * optionspicker layout and styled alike. A submit click runs submitTime, which copies the wheel
 * positions into the activity and updates its texts.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.keep_accounts.ui.AddAccountActivity;
import com.raldator.keep_accounts.ui.R;
import com.raldator.keep_accounts.ui.pickerview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BasePickerView<T> extends SlidePopup implements View.OnClickListener {

    /**
     * Inflated into contentView; the Builder defaults it to pickerview_options, and either layout
     * must contain an optionspicker LinearLayout.
     */
    public int layoutRes;
    /**
     * Null is allowed: submitTime then does nothing, so a submit click only dismisses.
     */
    public OnOptionsSelectListener listener;
    public RelativeLayout topBarLayout;
    public Button submitButton;
    public Button cancelButton;

    /**
     * Chooses the branch in initView; when non-null it is cast to AddAccountCallback, whose
     * activity receives the time view.
     */
    public Marker dataHolder;

    public TextView titleView;

    /**
     * Created by initView around optionspicker; its three wheels wv_option1 to wv_option3 are
     * styled there and read by submitTime.
     */
    public OptionsPicker<T> wheelGroup;

    public boolean cyclic;

    public boolean centerLabel;

    /**
     * Always true after construction, so touches on outmost_container go to the inherited
     * touchListener.
     */
    public boolean cancelable;

    public int wheelTextSize;

    public int titleTextSize;

    public int buttonTextSize;

    public float lineSpacing = 1.6F;

    public int selectedIndex2;

    public int selectedIndex1;

    public int selectedIndex3;

    /**
     * Only the listener, the wheels' starting positions, the holder and layoutRes are taken from
     * the builder. Text sizes, cyclic, cancelable, centerLabel and line spacing are fixed here.
     */
    public BasePickerView(Builder builder){
        super(builder.context);
        this.listener = builder.listener;
        buttonTextSize = 17;
        titleTextSize = 18;
        wheelTextSize = 18;
        cancelable = true;
        cyclic = true;
        centerLabel = true;
        selectedIndex1 = builder.selectedIndex1;
        selectedIndex2 = builder.selectedIndex2;
        selectedIndex3 = builder.selectedIndex3;
        lineSpacing = 1.6F;
        this.dataHolder = builder.holder;
        this.layoutRes = builder.layoutRes;
        // Cleared so initView always looks up the activity's content view as the parent.
        parentView = null;
        initView(builder.context);
    }

    public final void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // this.context must be an Activity, since it is cast to reach its window's
        // android.R.id.content view.
        if (parentView == null)
            parentView = ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with attachToRoot false, so the shell gets parent-based layout params but is
        // not added to parentView here.
        containerView = (ViewGroup) inflater.inflate(
                R.layout.layout_basepickerview, parentView, false);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentView = containerView.findViewById(R.id.content_container);
        contentView.setLayoutParams(layoutParams);
        // Focus in touch mode lets the shell receive key events, which go to the inherited
        // keyListener.
        containerView.setFocusable(true);
        containerView.setFocusableInTouchMode(true);
        containerView.setOnKeyListener(keyListener);
        // Only bottom gravity has slide-in and slide-out resources.
        int inAnimRes = gravity != Gravity.BOTTOM ? -1 : R.anim.pickerview_slide_in_bottom;
        inAnimation = AnimationUtils.loadAnimation(this.context, inAnimRes);
        int outAnimRes = gravity == Gravity.BOTTOM ? R.anim.pickerview_slide_out_bottom : -1;
        outAnimation = AnimationUtils.loadAnimation(this.context, outAnimRes);
        LinearLayout optionspicker;
        // No holder: layoutRes must contain tvTitle, rv_topbar, btnSubmit and btnCancel, all used
        // straight after lookup.
        if (this.dataHolder == null) {
            LayoutInflater.from(context).inflate(this.layoutRes, this.contentView);
            titleView = contentView.findViewById(R.id.tvTitle);

            topBarLayout = contentView.findViewById(R.id.rv_topbar);
            submitButton = contentView.findViewById(R.id.btnSubmit);
            cancelButton = contentView.findViewById(R.id.btnCancel);
            // These tags are what onClick compares; only "submit" leads to submitTime.
            submitButton.setTag("submit");
            cancelButton.setTag("cancel");
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            submitButton.setText(TextUtils.isEmpty(null) ? context.getResources().getString(R.string.pickerview_submit) : null);
            cancelButton.setText(TextUtils.isEmpty(null) ? context.getResources().getString(R.string.pickerview_cancel) : null);
            titleView.setText(TextUtils.isEmpty(null) ? "" : null);
            submitButton.setTextColor(backgroundColor);
            cancelButton.setTextColor(backgroundColor);
            titleView.setTextColor(titleColor);
            topBarLayout.setBackgroundColor(topBarColor);
            // Sizes come from the constructor's fixed values: 17 for the buttons, 18 for the
            // title.
            submitButton.setTextSize(buttonTextSize);
            cancelButton.setTextSize(buttonTextSize);
            titleView.setTextSize(titleTextSize);
            titleView.setText(null);

        } else {
            // Holder set: layoutRes must contain tv_finish, tv_cancel and tv_time.
            View view = LayoutInflater.from(context).inflate(this.layoutRes, this.contentView);

            AddAccountCallback callback = (AddAccountCallback) this.dataHolder;
            TextView tvFinish = view.findViewById(R.id.tv_finish);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            // The time view is stored on the activity, where submitTime later writes the chosen
            // day, hour and minute; it starts with the current time.
            callback.activity.titleText = view.findViewById(R.id.tv_time);
            callback.activity.titleText.setText(new SimpleDateFormat("yyyy-MM-dd日   HH:mm").format(new Date()));
            // Finish and cancel get their own listeners that share the callback, so this class's
            // onClick is not used in this branch.
            tvFinish.setOnClickListener(new ActivityClickListener(callback));
            tvCancel.setOnClickListener(new CancelClickListener(callback));
        }
        // Both branches share this step: the wheels are built inside the optionspicker
        // LinearLayout of the inflated layout.
        optionspicker = contentView.findViewById(R.id.optionspicker);
        optionspicker.setBackgroundColor(this.buttonColor);

        wheelGroup = new OptionsPicker<T>(optionspicker, cyclic);
        // Each of the three wheels gets text size 18 from wheelTextSize and, below, a null
        // typeface.
        this.wheelGroup.wv_option1.setTextSize(wheelTextSize);
        this.wheelGroup.wv_option2.setTextSize(wheelTextSize);
        this.wheelGroup.wv_option3.setTextSize(wheelTextSize);
        this.wheelGroup.wv_option1.setCyclic(false);
        this.wheelGroup.wv_option2.setCyclic(false);
        this.wheelGroup.wv_option3.setCyclic(false);
        this.wheelGroup.wv_option1.setTypeface(null);
        this.wheelGroup.wv_option2.setTypeface(null);
        this.wheelGroup.wv_option3.setTypeface(null);
        if (this.containerView != null) {
            View outmostContainer = containerView.findViewById(R.id.outmost_container);
            if (cancelable) {
                outmostContainer.setOnTouchListener(touchListener);
            } else {
                outmostContainer.setOnTouchListener(null);
            }
        }
        if (null != titleView) {
            titleView.setText(null);
        }
        // Each style is written to the group field and to the wheels. wv_option1 gets the literal
        // while the others read the field, so the two must stay equal. Colour 0 leaves each
        // wheel its own colours.
        this.wheelGroup.dividerColor = 0;
        this.wheelGroup.wv_option1.setDividerColor(0);
        this.wheelGroup.wv_option2.setDividerColor(this.wheelGroup.dividerColor);
        this.wheelGroup.wv_option3.setDividerColor(this.wheelGroup.dividerColor);
        this.wheelGroup.dividerType = null;
        this.wheelGroup.wv_option1.setDividerType(null);
        this.wheelGroup.wv_option2.setDividerType(this.wheelGroup.dividerType);
        this.wheelGroup.wv_option3.setDividerType(this.wheelGroup.dividerType);
        // The 1.6 multiplier from the constructor is stored on the group and then given to each
        // wheel.
        this.wheelGroup.lineSpacing = lineSpacing;
        this.wheelGroup.wv_option1.setLineSpacingMultiplier(this.wheelGroup.lineSpacing);
        this.wheelGroup.wv_option2.setLineSpacingMultiplier(this.wheelGroup.lineSpacing);
        this.wheelGroup.wv_option3.setLineSpacingMultiplier(this.wheelGroup.lineSpacing);
        this.wheelGroup.textColorOut = 0;
        this.wheelGroup.wv_option1.setTextColorOut(0);
        this.wheelGroup.wv_option2.setTextColorOut(this.wheelGroup.textColorOut);
        this.wheelGroup.wv_option3.setTextColorOut(this.wheelGroup.textColorOut);
        this.wheelGroup.textColorCenter = 0;
        this.wheelGroup.wv_option1.setTextColorCenter(0);
        this.wheelGroup.wv_option2.setTextColorCenter(this.wheelGroup.textColorCenter);
        this.wheelGroup.wv_option3.setTextColorCenter(this.wheelGroup.textColorCenter);
        // centerLabel is true from the constructor and is set directly on each wheel's field.
        this.wheelGroup.wv_option1.isCenterLabel = centerLabel;
        this.wheelGroup.wv_option2.isCenterLabel = centerLabel;
        this.wheelGroup.wv_option3.isCenterLabel = centerLabel;
    }

    /**
     * listener must be an AccountCallback. The wheel indices are saved to the activity,
     * turned into "yyyy-MM-dd HH:mm" and parsed strictly.
     */
    public void submitTime() {
        if (listener != null) {
            // Order is day, hour, minute. activity.timeParts needs at least three slots.
            int dayIndex = this.wheelGroup.wv_option1.getCurrentItem();
            int hourIndex = this.wheelGroup.wv_option2.getCurrentItem();
            int minuteIndex = this.wheelGroup.wv_option3.getCurrentItem();
            // The activity must provide dateList, dayTexts, hourTexts and minuteTexts lined up
            // with the wheels' items, plus titleText and calendarText.
            AccountCallback selectListener = (AccountCallback) listener;
            AddAccountActivity activity = selectListener.activity;
            // Positions are saved before formatting, so they stay saved even when the parse below
            // fails.
            activity.timeParts[0] = dayIndex;
            activity.timeParts[1] = hourIndex;
            activity.timeParts[2] = minuteIndex;
            // The day part is the dateList entry at the day position formatted as yyyy-MM-dd; hour
            // and minute texts are appended as " HH:mm", e.g. "<day> 09:30", so they must fit
            // those patterns to parse.
            String day = DateUtils.formatDate(activity.dateList.get(dayIndex), "yyyy-MM-dd");
            StringBuffer buffer = new StringBuffer(day)
                    .append(" " + selectListener.activity.hourTexts.get(hourIndex) + ":"
                            + selectListener.activity.minuteTexts.get(minuteIndex));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                // Strict parsing makes out-of-range values such as hour 25 or minute 61 throw
                // instead of rolling over into the next day or hour.
                format.setLenient(false);
                date = format.parse(buffer.toString());
            } catch (Exception e) {
                // 解析失败时 selectedDate 为 null
            }
            selectListener.activity.selectedDate = date;
            // The toast and the title both show the day, hour and minute texts joined with no
            // separator.
            Toast.makeText(selectListener.activity, selectListener.activity.dayTexts.get(dayIndex)
                    + selectListener.activity.hourTexts.get(hourIndex)
                    + selectListener.activity.minuteTexts.get(minuteIndex), Toast.LENGTH_SHORT).show();
            selectListener.activity.titleText.setText(selectListener.activity.dayTexts.get(dayIndex)
                    + selectListener.activity.hourTexts.get(hourIndex)
                    + selectListener.activity.minuteTexts.get(minuteIndex));
            // Only the day text up to its first space is shown here, or all of it when it has no
            // space.
            selectListener.activity.calendarText.setText(
                    selectListener.activity.dayTexts.get(dayIndex).split(" ")[0]);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the popup; submitTime runs first only for the "submit" tag, so
        // cancel just closes it.
        String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            submitTime();
        }
        dismiss();
    }

    /**
     * Marker type only; submitTime casts it to AccountCallback.
     */
    public interface OnOptionsSelectListener {
    }

    /**
     * Only context, listener, holder, the wheels' starting positions and layoutRes hold state. Every
     * getter returns a fixed default.
     */
    public static class Builder {
        public Context context;
        public OnOptionsSelectListener listener;
        /**
         * holder and the three indices have no setters and stay null and 0 unless assigned
         * directly.
         */
        public Marker holder;
        public int selectedIndex2;
        public int selectedIndex1;
        public int selectedIndex3;
        public int layoutRes;

        {
            // Instance initializer: every builder starts with the pickerview_options layout, which
            // callers may replace by assigning layoutRes.
            layoutRes = R.layout.pickerview_options;
        }

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The BasePickerView constructor reads none of these getters; it sets its own sizes, flags
         * and spacing.
         */
        public String getTitleText() {
            return null;
        }

        public int getTitleTextSize() {
            return 17;
        }

        public int getButtonTextSize() {
            return 18;
        }

        public int getContentTextSize() {
            return 18;
        }

        public boolean isCyclic() {
            return false;
        }

        public WheelView.OnItemSelectListener getItemSelectListener() {
            return null;
        }

        public int getItemsOffset() {
            return 0;
        }

        public int getVisibleCount() {
            return 0;
        }

        public int getMaxLength() {
            return 0;
        }

        public int getMinWidth() {
            return 0;
        }

        public int getMaxHeight() {
            return 0;
        }

        public boolean isLinkage() {
            return false;
        }

        public boolean isCenterLabel() {
            return false;
        }

        public boolean isDrawDivider() {
            return false;
        }

        public boolean isCancelable() {
            return true;
        }

        public boolean isTouchOutsideCancel() {
            return true;
        }

        public boolean isAutoDismiss() {
            return true;
        }

        public int getOffsetX() {
            return 0;
        }

        public int getOffsetY() {
            return 0;
        }

        public int getRotationX() {
            return 0;
        }

        /**
         * Matches the 1.6 spacing that BasePickerView sets on its own.
         */
        public float getLineSpacing() {
            return 1.6F;
        }

        public String getLabelPrimary() {
            return null;
        }

        public String getLabelSecondary() {
            return null;
        }

        public String getLabelTertiary() {
            return null;
        }

        public String getLabelQuaternary() {
            return null;
        }

        public Typeface getTypeface() {
            return null;
        }

        public String getCenterLabel() {
            return null;
        }

        public int getInitialIndex() {
            return 0;
        }

    }
}
