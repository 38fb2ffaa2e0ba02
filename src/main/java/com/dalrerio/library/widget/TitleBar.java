/*
 * Builds a horizontal title bar by inflating a fixed layout into itself and keeping references to
 * its child views. Each setter shows a slot, sets its content and attaches its click listener in
 * one call. The visibility toggles only show a slot that already has content. A search input can
 * take the title's place; its editor-action handler and text watcher are installed once in the
 * constructor and read whichever listeners showSearchInput stored last, so those listeners can be
 * swapped or cleared later without rewiring.
 */
package com.dalrerio.library.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;

/**
 * Title bar: left image (ll_leftImg), title or search input, right text (tv_right_text) and two
 * right images (ll_right2Img, ll_rightImg). Clicks reach the given listener with those views.
 */
public class TitleBar extends LinearLayout {
    private LinearLayout mLlLeftImg;
    private ImageView mIvLeftImg;
    private TextView mTvTitle;
    private EditText mEtSearchInput;
    private TextView mTvRightText;
    private LinearLayout mLlRightImg;
    private ImageView mIvRightImg;
    private LinearLayout mLlRight2Img;
    private ImageView mIvRight2Img;
    private OnSearchListener mOnSearchListener;
    private OnSearchTextChangeListener mOnSearchTextChangeListener;

    public TitleBar(Context context) {
        // Passes null attributes so that all setup lives in the two-argument constructor.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp is converted to pixels for the screen density before use as the minimum height.
        setMinimumHeight(DisplayUtil.dip2px(context, 48));
        setBackgroundColor(getResources().getColor(R.color.widget_titlebar_bg));
        // With attachToRoot set to true, the layout's views become children of this bar, so every
        // findViewById below must run after this line.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        mLlLeftImg = (LinearLayout) findViewById(R.id.ll_leftImg);
        mIvLeftImg = (ImageView) findViewById(R.id.iv_titlebar_left);
        mTvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        mEtSearchInput = (EditText) findViewById(R.id.et_titlebar_search);
        mTvRightText = (TextView) findViewById(R.id.tv_right_text);
        mLlRightImg = (LinearLayout) findViewById(R.id.ll_rightImg);
        mIvRightImg = (ImageView) findViewById(R.id.iv_titlebar_right);
        mLlRight2Img = (LinearLayout) findViewById(R.id.ll_right2Img);
        mIvRight2Img = (ImageView) findViewById(R.id.iv_titlebar_right2);
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the search IME action or an Enter key event; any other action
                // returns false, so the framework handles it as usual.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && !(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    return false;
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the listener runs, and this also happens when no
                // listener is set.
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (mOnSearchListener != null) mOnSearchListener.onSearch(v.getText().toString());
                return true;
            }
        });
        mEtSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, including ones made in code, and passes the
                // full current text.
                if (mOnSearchTextChangeListener != null) mOnSearchTextChangeListener.onChange(s.toString());
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /** @param bold draw the title in bold */
    public void setTitle(String title, boolean bold) {
        mTvTitle.setText(title);
        // With a null typeface, the default family is used in the chosen style, so any family set
        // on the title earlier is dropped.
        mTvTitle.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTitleVisible(boolean visible) {
        mTvTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the clickable container rather than the image, so callers can adjust the whole
     * tappable area.
     */
    public View setLeftImg(int res, OnClickListener listener) {
        mIvLeftImg.setImageResource(res);
        mLlLeftImg.setOnClickListener(listener);
        mLlLeftImg.setVisibility(VISIBLE);
        return mLlLeftImg;
    }

    public View showReturn(OnClickListener listener) {
        return setLeftImg(R.drawable.widget_titlebar_back, listener);
    }

    public void setLeftImgVisibility(boolean visible) {
        // The slot stays hidden when no image was ever set, so passing true cannot reveal an empty
        // slot.
        mLlLeftImg.setVisibility(visible && mIvLeftImg.getDrawable() != null ? VISIBLE : GONE);
    }

    public View setRightText(String text, OnClickListener listener) {
        mTvRightText.setText(text);
        mTvRightText.setOnClickListener(listener);
        mTvRightText.setVisibility(VISIBLE);
        return mTvRightText;
    }

    public void setRightTextVisibility(boolean visible) {
        // As with the images, the text is only shown when it is non-empty.
        mTvRightText.setVisibility(visible && mTvRightText.length() > 0 ? VISIBLE : GONE);
    }

    public View setRightImg(int res, OnClickListener listener) {
        mIvRightImg.setImageResource(res);
        mLlRightImg.setOnClickListener(listener);
        mLlRightImg.setVisibility(VISIBLE);
        return mLlRightImg;
    }

    public View setRight2Img(int res, OnClickListener listener) {
        mIvRight2Img.setImageResource(res);
        mLlRight2Img.setOnClickListener(listener);
        mLlRight2Img.setVisibility(VISIBLE);
        return mLlRight2Img;
    }

    public void setRightImgVisibility(boolean visible) {
        // Both right-hand slots follow the same flag, and each is shown only if its image has a
        // drawable.
        mLlRightImg.setVisibility(visible && mIvRightImg.getDrawable() != null ? VISIBLE : GONE);
        mLlRight2Img.setVisibility(visible && mIvRight2Img.getDrawable() != null ? VISIBLE : GONE);
    }

    /** Alpha 0..255 of the background only. */
    public void setBgAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so the alpha does not spread to other
        // users of the same drawable; child views keep full opacity.
        getBackground().mutate().setAlpha(alpha);
    }

    public void showSearchInput(Context context, String hint, OnSearchListener listener) {
        showSearchInput(context, hint, listener, null);
    }

    public void showSearchInput(Context context, String hint, OnSearchListener listener, OnSearchTextChangeListener changeListener) {
        // Both listeners are replaced on every call, so the three-argument overload always clears
        // any earlier text-change listener.
        mOnSearchListener = listener;
        mOnSearchTextChangeListener = changeListener;
        mEtSearchInput.setHint(hint);
        setSearchBarVisible(true);
    }

    /** The search input replaces the title while it shows. */
    public void setSearchBarVisible(boolean visible) {
        mEtSearchInput.setVisibility(visible ? VISIBLE : GONE);
        // The title and the input are toggled together, so exactly one of them shows after this
        // call.
        mTvTitle.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Exposes the input itself so callers can read or change its text directly.
     */
    public EditText getmEtSearchInput() {
        return mEtSearchInput;
    }

    public interface OnSearchListener {
        void onSearch(String keywords);
    }

    public interface OnSearchTextChangeListener {
        void onChange(String content);
    }
}
