/*
 * Builds every screen as a vertical layout with the TitleBar on top and the subclass layout
 * filling the rest, then runs the subclass hooks from onCreate. The title arrow and the system
 * back key both go through onBack, and only its callback actually leaves the screen. EventBus
 * links the screens: each CloseEvent finishes a registered screen, a SessionLostEvent is answered
 * once by posting a CloseEvent, and picker results come back as an ImageChooseEvent. An optional
 * search bar under the title opens a popup that turns the typed keywords into a JSON condition
 * array for a listener.
 */
package com.dalrerio.library.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.events.CloseEvent;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.events.SessionLostEvent;
import com.dalrerio.library.widget.TitleBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen: a TitleBar above the content of getViewLayout(). ButterKnife binds before
 * initTitle() and initView(view); loadData() runs after them. Registered with EventBus while it
 * lives. The search bar and popup are the activity twin of BaseFragment's.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /* Every registered screen receives one SessionLostEvent; only the first answers it. */
    private static SessionLostEvent sAnsweredSessionLost;

    /**
     * Null until onCreate builds it, which is why setTitle checks it; initTitle and every later
     * hook can rely on it.
     */
    protected TitleBar mTbTitle;
    /* Holds the title bar, the search bar (if shown) and the content. */
    protected View mRootView;
    /**
     * At most one popup is kept. It is dismissed before a new one replaces it and again in
     * onDestroy, so it does not outlive the window.
     */
    private PopupWindow mPopupWindow;
    /**
     * Input of the current popup, read by popSearch and by setPopWindowSearchHint; it stays null
     * until the first popup is shown.
     */
    private EditText mPopSearchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAllowScreenRoate()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initStatusBar();
        // Registration happens before the hooks, so events posted from initView or loadData
        // already reach this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // When true, the root is padded below the status bar; initStatusBar asks for a full-screen
        // layout only in the opposite case, so the two settings stay in step.
        root.setFitsSystemWindows(isFitsSystemWindow());
        mTbTitle = new TitleBar(this);
        root.addView(mTbTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Passing root without attaching it gives the inflater a parent to resolve the layout's
        // attributes; the weight params added on the next line replace the layout's own size.
        View view = getLayoutInflater().inflate(getViewLayout(), root, false);
        // A height of 0 with weight 1 gives the content all the height left under the title bar
        // and any search bar.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Child 0 is the title bar and child 1 is the content, until showSearchPopupWindow inserts
        // a bar at index 1 and pushes the content to index 2.
        mRootView = root;
        setContentView(root);
        // Bound fields are used inside initTitle and initView.
        ButterKnife.bind(this);
        initTitle();
        // The content view is passed here, not root, so subclasses add their own views into it, as
        // the preview and editor screens do.
        initView(view);
        loadData();
    }

    private void initStatusBar() {
        // Only Lollipop and later get a coloured status bar; older versions keep the system
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusbarColor());
            if (!isFitsSystemWindow()) {
                // The content draws under the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * The default layout; subclasses override this to supply their own content.
     */
    protected int getViewLayout() {
        return R.layout.activity_common;
    }

    /**
     * The default title shows only the return arrow, so an override must call super to keep it.
     */
    protected void initTitle() {
        setLeft();
    }

    protected void initView(View view) {

    }

    protected void loadData() {

    }

    protected void refreshLoadData() {

    }

    public BaseActivity getActivity() {
        return this;
    }

    public TitleBar getTitleBar() {
        return mTbTitle;
    }

    /**
     * 状态栏颜色(ARGB), 0 为透明
     */
    protected int getStatusbarColor() {
        return ContextCompat.getColor(this, R.color.colorAccent);
    }

    /**
     * false: the content draws under the status bar
     */
    protected boolean isFitsSystemWindow() {
        return true;
    }

    /**
     * 是否允许横竖屏切换, otherwise portrait
     */
    protected boolean isAllowScreenRoate() {
        return false;
    }

    /**
     * 返回箭头: goes through onBack and finishes the screen
     */
    protected void setLeft() {
        // The arrow's callback calls finish() directly, while the back key's callback runs
        // super.onBackPressed(), which first pops any fragment back stack.
        mTbTitle.showReturn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(new IAction() {
                    @Override
                    public void onAction() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTbTitle != null) {
            // A null title is shown as an empty string, because the title bar takes a String.
            mTbTitle.setTitle(title == null ? "" : title.toString());
        }
    }

    protected void hideTitle() {
        // GONE removes the bar from the layout, so the weighted content takes the freed height.
        mTbTitle.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        onBack(new IAction() {
            @Override
            public void onAction() {
                // This is the only step that leaves. A subclass onBack that never invokes the
                // callback keeps the screen open.
                BaseActivity.super.onBackPressed();
            }
        });
    }

    /**
     * 返回: subclasses may ask first; callback leaves the screen
     */
    protected void onBack(IAction callback) {
        // By default the screen is left at once, with nothing asked first.
        callback.onAction();
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe
    public void onEvent(CloseEvent event) {
        // No thread mode is set, so this runs on the posting thread; the session handler posts
        // from the main thread.
        finish();
    }

    /**
     * 会话失效: all screens close; MainActivity's onEvent(CloseEvent) returns to the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionLostEvent event) {
        // The match is by identity, so the same instance delivered to the other screens is
        // skipped, but a new SessionLostEvent is answered again. For example, with three screens
        // open, the first sets the field and posts one CloseEvent that finishes all three, and the
        // other two return here. A finishing screen also returns, leaving the answer to a live
        // one.
        if (event == sAnsweredSessionLost || isFinishing()) {
            return;
        }
        // The field is set before posting, so no screen can answer the same event a second time.
        sAnsweredSessionLost = event;
        EventBus.getDefault().post(new CloseEvent());
    }

    /**
     * 图片选择(9600)与预览(9601)的结果转为 ImageChooseEvent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any result that carries the picker's item list is forwarded.
        if ((requestCode == 9600 || requestCode == 9601) && data != null) {
            Serializable images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // This rejects a missing extra (null) and values of other types; the element type is
            // not checked.
            if (images instanceof ArrayList) {
                ImageChooseEvent event = new ImageChooseEvent();
                event.setImages((ArrayList<ImageItem>) images);
                // The reset flag is true only for the preview code 9601.
                event.setReset(requestCode == 9601);
                event.setRequestCode(requestCode);
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // This pairs with the register call in onCreate; a screen still registered after this
        // point would keep receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the holder with its first public constructor (activity, view), then binds it.
     */
    protected <T> T createHolder(View view, Class<T> clazz) {
        try {
            // The holder must declare one public constructor taking (this activity, view), because
            // getConstructors returns its array in no fixed order.
            Constructor<?> constructor = clazz.getConstructors()[0];
            constructor.setAccessible(true);
            T holder = (T) constructor.newInstance(this, view);
            ButterKnife.bind(holder, view);
            return holder;
        } catch (Exception e) {
            // Any failure, such as a wrong signature or no public constructor at all, is printed
            // and null is returned, so callers must handle null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys match the SearchValueBean fields.
     */
    public static JSONObject parseJsonData(String key, String value, String operator, String type) {
        // For example, ("Keywords", "ab", "like", "String") gives
        // {"Name":"Keywords","Value":"ab","Operator":"like","DataType":"String"}.
        JSONObject data = new JSONObject();
        try {
            data.put("Name", key);
            data.put("Value", value);
            data.put("Operator", operator);
            data.put("DataType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 标题栏搜索框
     */
    protected void showSearchInput(final OnSearchListener listener) {
        getTitleBar().showSearchInput(this, "请输入关键字", new TitleBar.OnSearchListener() {
            @Override
            public void onSearch(String keywords) {
                // The keywords are passed through unchanged; the title bar adapter only converts
                // between the two listener types.
                listener.onSearch(keywords);
            }
        });
    }

    /**
     * 显示搜索栏, 点击后弹出搜索框
     */
    protected void showSearchPopupWindow(OnSearchPopWindowListener listener) {
        // The cast picks the (View.OnClickListener, listener) overload; without it, a bare null
        // would be ambiguous against the OnFilterListener overload.
        showSearchPopupWindow((View.OnClickListener) null, listener);
    }

    protected void showSearchPopupWindow(View.OnClickListener listener) {
        // With no popup listener, popSearch skips the callback and only closes the popup.
        showSearchPopupWindow(listener, null);
    }

    protected void showSearchPopupWindow(final OnFilterListener filterListener, OnSearchPopWindowListener listener) {
        // This adapts the filter callback into a click listener; a null filter stays null, so no
        // extra callback runs.
        showSearchPopupWindow(filterListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterListener.onFilter();
            }
        }, listener);
    }

    /**
     * The bar goes under the title, tagged "search". A tap shows the popup, then calls
     * clickListener (which may set the popup hint).
     */
    protected void showSearchPopupWindow(final View.OnClickListener clickListener,
                                         final OnSearchPopWindowListener listener) {
        // With no parent, the root params of the layout are dropped, and addView later gives it
        // LinearLayout's vertical defaults: full width and wrapped height.
        final View searchView = getLayoutInflater().inflate(R.layout.activity_base_search_input_text, null);
        searchView.setTag("search");
        searchView.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shown before clickListener runs, so a setPopWindowSearchHint call
                // from the listener reaches the new input. In the reverse order it would hit the
                // previous input, or null.
                showPopupWindow(searchView, listener);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        ((ViewGroup) mRootView).addView(searchView, 1);
    }

    /**
     * 搜索弹窗: a keyword input under anchor. Searching passes the keywords and the conditions
     * [{"Name":"Keywords","Value":k,"Operator":"like","DataType":"String"}] ("" when blank).
     */
    public void showPopupWindow(View anchor, final OnSearchPopWindowListener listener) {
        // A second tap replaces the open popup instead of stacking a new one on top of it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // For example, at density 3 this is 24px of padding, and the button's left padding doubles
        // to 48px.
        int space = DisplayUtil.dip2px(this, 8);
        LinearLayout content = new LinearLayout(this);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(space, space, space, space);
        mPopSearchInput = new EditText(this);
        mPopSearchInput.setSingleLine(true);
        mPopSearchInput.setHint("请输入关键字");
        mPopSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        content.addView(mPopSearchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView btnSearch = new TextView(this);
        btnSearch.setText("搜索");
        btnSearch.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        btnSearch.setPadding(space * 2, space, space, space);
        content.addView(btnSearch);

        // focusable true lets the EditText take keyboard input and lets outside taps close the
        // popup; older PopupWindow versions close on an outside touch only when a background
        // drawable is set.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSearch(listener);
            }
        });
        mPopSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts the search, not only IME_ACTION_SEARCH, and returning
                // true consumes it.
                popSearch(listener);
                return true;
            }
        });
        mPopupWindow.showAsDropDown(anchor);
    }

    private void popSearch(OnSearchPopWindowListener listener) {
        // The text is trimmed before both the blank check and the listener, so "  ab " arrives as
        // "ab".
        String keywords = mPopSearchInput.getText().toString().trim();
        String screen = "";
        if (!StringUtils.isNullOrWhiteSpace(keywords)) {
            JSONArray screens = new JSONArray();
            screens.put(parseJsonData("Keywords", keywords, "like", "String"));
            screen = screens.toString();
        }
        // The popup is dismissed before the listener runs, so a listener that opens a new popup
        // does not have it closed here.
        mPopupWindow.dismiss();
        if (listener != null) {
            listener.onPopSearch(keywords, screen);
        }
    }

    public void setPopWindowSearchHint(String hint) {
        // Before any popup exists the hint is dropped, not stored for later.
        if (mPopSearchInput != null) {
            mPopSearchInput.setHint(hint);
        }
    }

    public interface OnSearchListener {
        void onSearch(String keywords);
    }

    public interface OnSearchPopWindowListener {
        void onPopSearch(String keywords, String screen);
    }

    public interface OnFilterListener {
        void onFilter();
    }
}
