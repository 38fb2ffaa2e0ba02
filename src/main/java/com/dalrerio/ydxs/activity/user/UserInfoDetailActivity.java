/*
 * Shows one person's details as a key/value list. loadData fetches the person named by the
 * userName extra, turns the reply into six rows and hands them to the list base class, whose
 * PageListSupport callback then draws each row. The head row shows an avatar image instead of
 * text, and a row that begins a group gets a top gap. A row's divider is hidden when it is the
 * last row or when the next row starts a group. Refresh in both directions is turned off, so the
 * list loads once.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.UserBean;
import com.dalrerio.ydxs.entity.UserKeyValueBean;
import com.dalrerio.ydxs.widget.HeadView;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDetailActivity extends BaseListActivity<UserKeyValueBean, UserInfoDetailActivity.MyViewHolder> {
    private String mUserName;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        getTitleBar().setTitle("员工详情", true);
        // loadData sends this value as its only request parameter; a missing extra leaves it null.
        mUserName = getIntent().getStringExtra("userName");
        setSupport(new PageListSupport<UserKeyValueBean, MyViewHolder>() {
            @Override
            public String getDataUrl() {
                return HttpContent.GetUserUserMyPersionalInfo;
            }

            @Override
            public void onBindViewHolder(MyViewHolder viewHolder, UserKeyValueBean bean, int position) {
                if (bean.isBeginGroup()) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                    // dip2px converts 10 dp into pixels for the current screen density, giving the
                    // first row of a group its top gap.
                    params.setMargins(0, DisplayUtil.dip2px(getActivity(), 10), 0, 0);
                    viewHolder.itemView.setLayoutParams(params);
                }
                viewHolder.tvKey.setText(bean.getTitle());
                viewHolder.ivArrow.setVisibility(View.GONE);
                if ("head".equals(bean.getKey())) {
                    viewHolder.headView.setImageUrl(bean.getValue());
                    viewHolder.headView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvValue.setText(bean.getValue());
                    viewHolder.headView.setVisibility(View.GONE);
                }
                // Divider rule, traced over the six rows that loadData builds: position 5 is the
                // last index (size 6 minus 1), so its line is hidden; position 2 shows its line
                // unless row 3 begins a group.
                if (position == getData().size() - 1) {
                    viewHolder.vLine.setVisibility(View.GONE);
                } else {
                    UserKeyValueBean next = getData().get(position + 1);
                    if (next.isBeginGroup()) {
                        viewHolder.vLine.setVisibility(View.GONE);
                    } else {
                        viewHolder.vLine.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public Type getDataType() {
                return null;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_user_keyvalue;
            }
        });
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("userName", mUserName);
        // Rows are built in a fixed order: avatar, name, department, post, mobile, email. The
        // first row is the only one built with the extra true argument.
        HttpUtils.getInstance().get(this, HttpContent.GetDetailUserInoByUserName, params, new JsonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                List<UserKeyValueBean> data = new ArrayList<>();
                data.add(new UserKeyValueBean("head", "头像", userBean.getHead(), true));
                data.add(new UserKeyValueBean("name", "姓名", userBean.getChnName()));
                data.add(new UserKeyValueBean("org", "部门", userBean.getOrgName()));
                data.add(new UserKeyValueBean("post", "岗位", userBean.getPostName()));
                data.add(new UserKeyValueBean("mobile", "手机", userBean.getMobile()));
                data.add(new UserKeyValueBean("email", "邮箱", userBean.getEmail()));
                // onBindData hands the rows to the base list and notifyChanged redraws it; both
                // run only when the reply succeeds.
                onBindData(data);
                notifyChanged();
            }
        });
        plmrv.setPushRefreshEnable(false);
        plmrv.setPullRefreshEnable(false);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.hv_head)
        HeadView headView;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
