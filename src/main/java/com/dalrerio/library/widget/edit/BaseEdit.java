/*
 * Abstract base for labelled form fields built on BaseWidget. Subclasses supply the value through
 * getValue, getDisplayValue and setValue. This class manages the title view, an optional red
 * required marker, clickable select items and a search-filter description. The title can sit
 * inline, as an 80dp-wide view at the start of the core view (setTitle), or in its own row
 * inserted above the core view (setTopTitle, setTopTitleAndSelectTitle). Both placements share
 * mTvTitle, so whichever call creates it first decides where it lives. While attached to a window,
 * each instance listens on the default EventBus for EditEvent and takes the value of events whose
 * id equals its own view id.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.edit.event.EditEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEdit extends BaseWidget {

    /**
     * When true, setTitleCore appends a red asterisk to the title; toggled by mustInput and
     * notMustInput.
     */
    private boolean mustInput;
    /**
     * Shared by every select item and by the select title: each of their clicks is forwarded here,
     * so the listener must tell them apart by the view passed in, e.g. by the tag set in
     * addSelectItem.
     */
    public OnClickedListener onClickedListener;
    /**
     * Set to true when a title is built for a row above the core view; this class only writes it.
     */
    protected boolean isTopTitle;
    protected TextView mTvTitle;
    protected TextView mSelectTitle;
    /**
     * Plain title text, kept apart from mTvTitle so setTitleCore can re-render it when the
     * required flag changes. This initializer runs only after the BaseWidget constructor returns,
     * and so after init.
     */
    private String title = "";
    /**
     * The search settings are written together by setSearch and read by getSearchData; while
     * mSearchField is null or blank, no search data is produced.
     */
    private String mSearchField;
    private String mSearchDataType;
    private String mSearchOperator;
    private boolean mIsTemp;

    public BaseEdit(Context context) {
        super(context);
    }

    public BaseEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract String getDisplayValue();

    public abstract String getValue();

    public void setValue(int value) {
        setValue(String.valueOf(value));
    }

    /**
     * 若是数值
     *
     * @param value 值
     * @param flag  true：空 ；false：0
     */
    public void setValue(Integer value, boolean flag) {
        // Example: setValue(null, true) stores "", setValue(null, false) stores "0", and
        // setValue(7, either flag) stores "7".
        if (value == null) {
            if (flag) setValue("");
            else setValue("0");
        } else {
            setValue(String.valueOf(value));
        }
    }

    /**
     * Subclasses return themselves so calls can be chained; onEvent and the numeric overloads all
     * route through this.
     */
    public abstract BaseEdit setValue(String value);

    /**
     * 数据改变后监听回调事件
     */
    public interface OnValueChangedListener {
        void onChanged(String str);
    }

    /**
     * 为标题增加一个头部，即“头部标题”功能
     *
     * @param title 想要增加的头部标题
     * @return 本身
     */
    public BaseEdit setTopTitle(String title) {
        // The row is built only on the first call that finds no title view; later calls just
        // replace the text. If setTitle already created an inline title, no row is added and the
        // new text goes into that inline view.
        if (mTvTitle == null) {
            isTopTitle = true;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int padding10 = DisplayUtil.dip2px(getContext(), 10);
            int padding15 = DisplayUtil.dip2px(getContext(), 15);
            LinearLayout topLinearLayout = new LinearLayout(getContext());
            // The tag lets addSelectItem find this row later.
            topLinearLayout.setTag("TopTitleLayout");
            topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            topLinearLayout.setPadding(padding10, padding15, padding10, 0);
            topLinearLayout.setLayoutParams(lp);
            mTvTitle = new TextView(getContext());
            // Width 0 with weight 1 lets the title take all the space left over by select items
            // added to its right.
            LayoutParams lp1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            mTvTitle.setLayoutParams(lp1);
            mTvTitle.setPadding(0, 0, padding10, 0);
            mTvTitle.setTextColor(getResources().getColor(R.color.blank));
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            topLinearLayout.addView(mTvTitle);
            // Index 1 places the row after the top border and before the core view.
            addView(topLinearLayout, 1);

            LayoutParams lpCardView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The core view gets only 5dp at the top so it sits close under the title row, and
            // 15dp at the bottom.
            mView.setPadding(padding10, DisplayUtil.dip2px(getContext(), 5), padding10, padding15);
            mView.setLayoutParams(lpCardView);
        }
        this.title = title;
        setTitleCore();
        return this;
    }

    /**
     * Renders the stored title into mTvTitle and does nothing while no title view exists. With
     * mustInput set, the title "Name" becomes "Name*", with a red span from index 4 to 5 covering
     * only the asterisk.
     */
    protected void setTitleCore() {
        if (mTvTitle != null) {
            if (mustInput) {
                SpannableString ss = new SpannableString(title + "*");
                ss.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTitle.setText(ss);
            } else {
                mTvTitle.setText(title);
            }
        }
    }

    public BaseEdit addSelectItem(String text) {
        return addSelectItem("1", text, null);
    }

    public BaseEdit addSelectItem(String text, Drawable drawable) {
        return addSelectItem("1", text, drawable);
    }

    /**
     * 增加一个可选操作（如果有头部，头部右侧即可选择增加项
     *
     * @param tag      项目标识
     * @param text     项目文字
     * @param drawable 左侧图标
     * @return 本身
     */
    public BaseEdit addSelectItem(String tag, String text, Drawable drawable) {
        // The tagged top title row is preferred. Otherwise the item goes into the view with id
        // ll_et, if the subclass layout has one. With neither, or with empty text, nothing is
        // added.
        LinearLayout linearLayout = (LinearLayout) findViewWithTag("TopTitleLayout");
        if (linearLayout == null) linearLayout = (LinearLayout) findViewById(R.id.ll_et);

        if (linearLayout != null && !StringUtils.isEmpty(text)) {
            // A view that already carries the tag is left as it is, text and icon included. The
            // one-argument and two-argument overloads both use tag "1", so through them a row gets
            // at most one item.
            TextView tv = (TextView) linearLayout.findViewWithTag(tag);
            if (tv == null) {
                tv = new TextView(getContext());
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tv.setTag(tag);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 5));
                tv.setLayoutParams(lp);
                // The 15dp left gap is applied only inside the top title row.
                if (linearLayout.getId() != R.id.ll_et)
                    tv.setPadding(DisplayUtil.dip2px(getContext(), 15), 0, 0, 0);
                tv.setTextColor(getResources().getColor(R.color.widget_radio_blue));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setGravity(Gravity.RIGHT);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickedListener != null) onClickedListener.onClick(v);
                    }
                });
                tv.setText(text);
                linearLayout.addView(tv);
            }
        }
        return this;
    }

    /**
     * Builds a fresh, untagged row on every call, so addSelectItem will not find it. The title and
     * select views are each created only if absent, and an existing one is not moved into the new
     * row. The row is added only when it gained at least one child.
     */
    public BaseEdit setTopTitleAndSelectTitle(String title, String selectTitle, Drawable drawable) {
        this.title = title;
        int padding10 = DisplayUtil.dip2px(getContext(), 10);
        int padding15 = DisplayUtil.dip2px(getContext(), 15);
        LinearLayout topLinearLayout = new LinearLayout(getContext());
        topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topLinearLayout.setPadding(padding10, padding15, padding10, 0);
        topLinearLayout.setLayoutParams(lp);
        // An empty title skips the title part and leaves mTvTitle untouched.
        if (!StringUtils.isEmpty(title)) {
            if (mTvTitle == null) {
                isTopTitle = true;
                mTvTitle = new TextView(getContext());
                LayoutParams lp1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                mTvTitle.setLayoutParams(lp1);
                mTvTitle.setTextColor(getResources().getColor(R.color.blank));
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                topLinearLayout.addView(mTvTitle);
            }
            this.title = title;
            setTitleCore();
        }

        if (!StringUtils.isEmpty(selectTitle)) {
            if (mSelectTitle == null) {
                mSelectTitle = new TextView(getContext());
                LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mSelectTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mSelectTitle.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 5));
                mSelectTitle.setLayoutParams(lp1);
                mSelectTitle.setTextColor(getResources().getColor(R.color.widget_radio_blue));
                mSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                mSelectTitle.setGravity(Gravity.RIGHT);
                mSelectTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickedListener != null) onClickedListener.onClick(v);
                    }
                });
                topLinearLayout.addView(mSelectTitle);
            }
            // This runs on every call with a non-empty select title, so later calls can change its
            // text.
            mSelectTitle.setText(selectTitle);
        }
        // Index 1 places the row after the top border.
        if (topLinearLayout.getChildCount() > 0) addView(topLinearLayout, 1);
        LayoutParams lpCardView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The core view is repadded even when no row was added.
        mView.setPadding(padding10, DisplayUtil.dip2px(getContext(), 5), padding10, padding15);
        mView.setLayoutParams(lpCardView);
        return this;
    }

    /**
     * Needs a title view from one of the title setters first, since mTvTitle starts as null. The
     * one-argument TextView.setTextSize reads size as scaled pixels (sp).
     */
    public BaseEdit setTitleSize(int size) {
        mTvTitle.setTextSize(size);
        return this;
    }

    public BaseEdit setTitle(String title, int drawable) {
        setTitle(title);
        return setIcon(drawable);
    }

    private BaseEdit setIcon(int drawable) {
        // The icon is given fixed 21dp bounds, so setCompoundDrawables draws it at that size
        // whatever its intrinsic size.
        Drawable drawableLeft = getResources().getDrawable(drawable);
        int size = DisplayUtil.dip2px(getContext(), 21);
        drawableLeft.setBounds(0, 0, size, size);
        mTvTitle.setCompoundDrawables(drawableLeft, null, null, null);
        mTvTitle.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 8));
        return this;
    }

    public BaseEdit setTitle(String title) {
        // Always goes through setTitleWidth(80). That creates an inline title if none exists, or
        // resets the existing title view to an 80dp width, even one living in a top row.
        setTitleWidth(80);
        this.title = title;
        setTitleCore();
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BaseEdit setTitle(SpannableString title) {
        // Needs an existing title view. The span is shown but the stored title is not changed, so
        // a later mustInput, notMustInput or setTitle(String) replaces it with the stored plain
        // text.
        setTitleCore();
        mTvTitle.setText(title);
        return this;
    }

    public BaseEdit setTitleWidth(int width) {
        // width is in dp, and the title gets a 10dp right margin. On first creation the title is
        // inserted at index 0 of the core view, before the subclass's own input views.
        if (mTvTitle == null) {
            mTvTitle = new TextView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.width = DisplayUtil.dip2px(getContext(), width);
            lp.setMargins(0, 0, DisplayUtil.dip2px(getContext(), 10), 0);
            mTvTitle.setLayoutParams(lp);
            mTvTitle.setTextColor(getResources().getColor(R.color.blank));
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mView.addView(mTvTitle, 0);
        } else {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.width = DisplayUtil.dip2px(getContext(), width);
            lp.setMargins(0, 0, DisplayUtil.dip2px(getContext(), 10), 0);
            mTvTitle.setLayoutParams(lp);
        }
        return this;
    }

    public BaseEdit mustInput() {
        // Only the title marker changes; nothing here checks whether a value was entered.
        mustInput = true;
        setTitleCore();
        return this;
    }

    public boolean isMustInput() {
        return mustInput;
    }

    public BaseEdit notMustInput() {
        mustInput = false;
        setTitleCore();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps detached widgets from receiving
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EditEvent event) {
        // Events are matched by view id alone, so every attached edit with that id takes the
        // value. The equality check skips setValue when the value is already current: an event
        // carrying "5" for a field whose getValue is "5" changes nothing.
        if (event.getId() == getId()) {
            if (!StringUtils.isEqual(getValue(), event.getValue()))
                setValue(event.getValue());
        }
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }

    public interface OnClickedListener {
        void onClick(View v);
    }

    /*

    ********************* 高级功能 ************************

     */

    /**
     * 设置查询属性
     *
     * @param fieldName 查询属性
     * @return 本身
     */
    public BaseEdit setSearch(String fieldName) {
        // Defaults: data type "String", operator "Like", not temporary.
        return setSearch(fieldName, "String", "Like");
    }

    /**
     * 设置查询属性
     *
     * @param fieldName    查询属性
     * @param dataType     数据类型
     * @param searchMethod 搜索方式
     * @return 本身
     */
    public BaseEdit setSearch(String fieldName, String dataType, String searchMethod) {
        return setSearch(fieldName, dataType, searchMethod, false);
    }

    /**
     * 设置查询属性
     *
     * @param fieldName    查询属性
     * @param dataType     数据类型
     * @param searchMethod 搜索方式
     * @return 本身
     */
    public BaseEdit setSearch(String fieldName, String dataType, String searchMethod, boolean isTemp) {
        mSearchField = fieldName;
        mSearchDataType = dataType;
        mSearchOperator = searchMethod;
        mIsTemp = isTemp;
        return this;
    }

    /**
     * 获取搜索的JSONObject数据格式
     */
    public JSONObject getSearchData() {
        // Returns null when the search field, the value or the display value is null or
        // whitespace. A CheckEdit always reports "true" or "false", so it yields data whenever a
        // search field is set.
        String value = getValue();
        String displayValue = getDisplayValue();
        if (StringUtils.isNullOrWhiteSpace(displayValue) || StringUtils.isNullOrWhiteSpace(value)
                || StringUtils.isNullOrWhiteSpace(mSearchField))
            return null;

        // The keys are Name, DisplayName, Value, Operator, DataType and IsTemp. A JSONException is
        // only logged and leads to a null result.
        JSONObject result = new JSONObject();
        try {
            result.put("Name", mSearchField);
            result.put("DisplayName", displayValue);
            result.put("Value", value);
            result.put("Operator", mSearchOperator);
            result.put("DataType", mSearchDataType);
            result.put("IsTemp", mIsTemp);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
