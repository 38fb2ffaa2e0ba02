/*
 * Hosts fragments in one container from the activity_fragment layout and forwards the base
 * activity's search and filter popups to every attached BaseFragment. initView must run before
 * frameMarginMinus, since only it sets the container field. addFragment replaces the container's
 * content with a new fragment built from a class and arguments, puts the change on the back stack
 * and runs it at once, so the returned fragment is already attached when the caller gets it.
 */
package com.dalrerio.library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.fragment.base.BaseFragment;

import java.util.List;

public class BaseFragmentActivity extends BaseActivity {
    /**
     * Set by initView and null until then; only frameMarginMinus reads it.
     */
    FrameLayout flContainer;

    protected void initView(View view) {
        super.initView(view);
        flContainer = (FrameLayout) view.findViewById(R.id.fl_container);
    }

    /**
     * 容器顶部上移10dp
     */
    public void frameMarginMinus() {
        // Full-size LinearLayout params replace the container's current ones, and the -10dp top
        // margin is converted to pixels for the screen density through DisplayUtil.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, DisplayUtil.dip2px(getActivity(), -10), 0, 0);
        flContainer.setLayoutParams(params);
    }


    @Override
    protected int getViewLayout() {
        return R.layout.activity_fragment;
    }

    protected void showSearchInput() {
        showSearchInput(new OnSearchListener() {
            @Override
            public void onSearch(String keywords) {
                // Keywords reach every fragment the manager currently holds that extends
                // BaseFragment; any other fragment is skipped.
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).search(keywords);
                    }
                }
            }
        });
    }

    protected void showSearchPopupWindow() {
        showSearchPopupWindow(new OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String keywords, String screen) {
                // Only the screen string is forwarded; the popup's keywords are not used here.
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).screen(screen);
                    }
                }
            }
        });
    }


    @Override
    protected void showSearchPopupWindow(View.OnClickListener listener) {
        showSearchPopupWindow(listener, new OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String keywords, String screen) {
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).screen(screen);
                    }
                }
            }
        });
    }

    protected Fragment addFragment(Class<?> clazz, Bundle args) {
        Fragment item = Fragment.instantiate(BaseFragmentActivity.this, clazz.getName(), args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes whatever fragment sits in the container and tags the new one with the
        // class's simple name, so it can be found later by that tag.
        transaction.replace(R.id.fl_container, item, clazz.getSimpleName());
        transaction.addToBackStack(null);
        // Allowing state loss lets the commit go through even after the activity state has been
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        //立即执行已提交的事务
        getSupportFragmentManager().executePendingTransactions();
        return item;
    }

    @Override
    public void onBackPressed() {
        // After the default handling pops at most one back stack entry, the activity is finished
        // anyway, so back always closes it instead of stepping through earlier fragments.
        super.onBackPressed();
        finish();
    }


}
