/*
 * Vertical, white-backed container that the edit widgets build on. The constructors add a hidden
 * 1dp top border, then the core view inflated from getViewLayout, then a hidden bottom border, and
 * finally bind views with ButterKnife and call init. Because init runs inside this constructor, a
 * subclass's field initializers have not yet run at that point. An initializer on a field that
 * init assigns would overwrite it afterwards. Once construction is done, addView keeps the bottom
 * border last, and the border and padding helpers adjust that fixed structure.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrerio.library.R;
import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.DisplayUtil;

public abstract class BaseWidget extends LinearLayout {
    /**
     * Set at the end of construction; until then addView appends normally, so the three fixed
     * children land at indexes 0, 1 and 2.
     */
    private boolean mInited;
    protected ViewGroup mView;
    private View mBorderTop;
    private View mBorderBottom;
    private LayoutInflater mInflater;

    public BaseWidget(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(new ColorDrawable(getResources().getColor(R.color.white)));
        mBorderTop = createBorderView();
        mBorderTop.setVisibility(GONE);
        addView(mBorderTop);
        createCoreView(context);
        mBorderBottom = createBorderView();
        mBorderBottom.setVisibility(GONE);
        addView(mBorderBottom);
        ButterKnife.bind(this, mView);
        init(mView);
        mInited = true;
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(new ColorDrawable(getResources().getColor(R.color.white)));
        mBorderTop = createBorderView();
        mBorderTop.setVisibility(GONE);
        addView(mBorderTop);
        createCoreView(context);
        mBorderBottom = createBorderView();
        mBorderBottom.setVisibility(GONE);
        addView(mBorderBottom);
        ButterKnife.bind(this, mView);
        init(mView);
        mInited = true;
    }

    // After initialization, views appended without an index go before the bottom border
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Example: with only the fixed children present, appending a view inserts it at index 2
        // and pushes the bottom border to 3. Explicit non-negative indexes, such as the 1 used for
        // title rows, pass through unchanged.
        if (mInited && index < 0)
            super.addView(child, getChildCount() - 1, params);
        else super.addView(child, index, params);
    }

    protected void init(View parentView) {
    }

    public BaseActivity getBaseActivity() {
        // The context must be a BaseActivity, or this cast throws ClassCastException; getActivity
        // does the same.
        return (BaseActivity) getContext();
    }

    protected LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    protected void createCoreView(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout_ attributes on the layout's root element are
        // not applied.
        mView = (ViewGroup) mInflater.inflate(getViewLayout(), null);
        ButterKnife.bind(this, mView);
        addView(mView);
    }

    protected int getViewLayout() {
        // Subclasses override this to name the core view's layout; it is read during construction.
        return 0;
    }

    private View createBorderView() {
        View view = new View(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 1)));
        view.setBackgroundResource(R.color.line);
        return view;
    }

    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    public BaseWidget showTopBorder() {
        mBorderTop.setVisibility(VISIBLE);
        return this;
    }

    public BaseWidget showBottomBorder() {
        mBorderBottom.setVisibility(VISIBLE);
        return this;
    }

    public BaseWidget hideBottomBorder() {
        mBorderBottom.setVisibility(GONE);
        return this;
    }

    public View getBorderBottom() {
        return mBorderBottom;
    }

    public View getView() {
        return mView;
    }

    public BaseWidget setPaddingLeft(int padding) {
        return setPaddingLeft(padding, true);
    }

    public BaseWidget setPaddingLeft(int padding, boolean dealBorderSpacing) {
        // padding is given in dp and converted here; the core view keeps its other three paddings.
        padding = DisplayUtil.dip2px(getContext(), padding);
        getView().setPadding(padding, getView().getPaddingTop(), getView().getPaddingRight(), getView().getPaddingBottom());
        // The bottom border gets the same left margin, so the divider starts where the content
        // starts.
        if (dealBorderSpacing && getBorderBottom() != null && getBorderBottom().getLayoutParams() instanceof MarginLayoutParams) {
            LayoutParams lp = (LayoutParams) getBorderBottom().getLayoutParams();
            lp.setMargins(padding, 0, 0, 0);
            getBorderBottom().requestLayout();
        }
        return this;
    }

    public BaseWidget setPadding(int padding) {
        // Unlike setPaddingLeft, the value is used as raw pixels and applied to both the left and
        // right sides.
        mView.setPadding(padding, mView.getPaddingTop(), padding, mView.getPaddingBottom());
        return this;
    }
}
