/*
 * Hosts one course list fragment in search mode for the type given in the intent, with a keyword
 * box in the title bar. A search starts either from the keyboard search action or from the
 * right-hand text button, which routes through onClick. A non-blank keyword is wrapped as a single
 * "like" filter on Keywords, serialized to a JSON array string and passed to every attached
 * BaseFragment. A blank keyword instead clears the list fragments' data.
 */
package com.dalrerio.ydxs.activity.training;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.fragment.training.TrainingResListFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingResCenterSearchListActivity extends BaseFragmentActivity {

  @Override
  protected void initView(View inflatedView) {
    super.initView(inflatedView);
    String type = getIntent().getStringExtra("type");
    // Passing this as the listener makes taps on the right text arrive in onClick below, keyed by
    // tv_right_text.
    getTitleBar().setRightText("搜索", this);
    getTitleBar().showSearchInput(this, "请输入关键字", new TitleBar.OnSearchListener() {
      @Override
      public void onSearch(String key) {
        startSearch(key);
      }
    });
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    // The search flag sets the hosted fragment apart from the list tabs of the pager screens,
    // which pass no such flag.
    bundle.putBoolean("search", true);
    addFragment(TrainingResListFragment.class, bundle);
  }


  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_right_text:
        startSearch(getTitleBar().getmEtSearchInput().getText().toString());
        break;
    }
  }


  private void startSearch(String key) {
    if (!StringUtils.isNullOrWhiteSpace(key)) {
      // For the key "math" the filter is an array holding one object with Name "Keywords", Value
      // "math", Operator "like" and DataType "String".
      JSONArray filterJarray = new JSONArray();
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("Name", "Keywords");
        jsonObject.put("Value", key);
        jsonObject.put("Operator", "like");
        jsonObject.put("DataType", "String");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // The object is appended even after a caught JSONException, so the filter may then be
      // missing some fields.
      filterJarray.put(jsonObject);
      for (Fragment fragment : getSupportFragmentManager().getFragments())
        if (fragment instanceof BaseFragment) {
          BaseFragment f = (BaseFragment) fragment;
          f.screen(filterJarray.toString());
        }
    } else {
      for (Fragment fragment : getSupportFragmentManager().getFragments())
        if (fragment instanceof TrainingResListFragment) {
          ((TrainingResListFragment) fragment).clearData();
        }
    }
  }
}
