/*
 * Offers a list of users, sections, teams or posts to pick from, and the type argument chooses the
 * endpoint, the shown name, the matching key and the searched fields. The loaded list is kept
 * whole in mOrgUserData, and what is shown is a keyword-filtered view of it from getKeywordData,
 * which every KeyWordEvent recomputes. Tapping a row toggles it in mChoosed, where single mode
 * keeps at most one entry, and each addition is pushed to the host UserOrSectionActivity. The host
 * must be that activity, since the fragment casts to it.
 */
package com.dalrerio.ydxs.fragment.danger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.fragment.base.BaseListFragment;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.user.UserOrSectionActivity;
import com.dalrerio.ydxs.entity.UserChooseBean;
import com.dalrerio.ydxs.event.KeyWordEvent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 检查任务添加：选择检查人和接受部门
 */
public class DangerUserOrSectionFragment extends BaseListFragment<UserChooseBean, DangerUserOrSectionFragment.MyHolder> {
    /**
     * "user", "section" or "team"; any other value, null included, is treated as a post list.
     */
    private String mType;
    private String mOrgCode;
    /**
     * Current selection, matched by key and not by identity: userName for users, orgCode for
     * sections, orgPostCode for teams and posts.
     */
    private List<UserChooseBean> mChoosed;
    /**
     * Allows several choices and also makes the row checkboxes visible.
     */
    private boolean mIsMulti;
    private boolean mShowMyDept;
    private boolean mShowNotMyDept;
    /**
     * Full unfiltered list from the last load, empty before it. Keyword filtering always runs over
     * this list.
     */
    private List<UserChooseBean> mOrgUserData = new ArrayList<>();

    @Override

    protected void initView(View parentView) {
        super.initView(parentView);
        mType = getArguments().getString("type");
        mOrgCode = getArguments().getString("orgCode");
        mIsMulti = getArguments().getBoolean("isMulti", false);
        mShowMyDept = getArguments().getBoolean("showMyDept", false);
        mShowNotMyDept = getArguments().getBoolean("showNotMyDept", false);
        // Selection starts empty each time the view is built; nothing is preselected from the
        // arguments.
        mChoosed = new ArrayList<>();

        setSupport(new PageListSupport<UserChooseBean, MyHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<List<UserChooseBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                if (StringUtils.isEqual(mType, "user")) {
                    return HttpContent.GetChooseUserList;
                } else if (StringUtils.isEqual(mType, "section")) {
                    return HttpContent.GetChooseSectionList;
                } else if (StringUtils.isEqual(mType, "team")) {
                    return HttpContent.GetChooseTeamList;
                } else {
                    return HttpContent.GetChoosePostList;
                }
            }

            @Override
            public void onBindViewHolder(final MyHolder holder, final UserChooseBean model, int position) {
                // Stamps each bound bean with the current type, so beans handed to the activity
                // carry it.
                model.setType(mType);
                holder.tvPost.setText(model.getOrgFullName());
                if (StringUtils.isEqual(mType, "user")) {
                    holder.tvName.setText(model.getChnName());
                } else if (StringUtils.isEqual(mType, "section")) {
                    holder.tvName.setText(model.getOrgName());
                } else if (StringUtils.isEqual(mType, "team")) {
                    holder.tvName.setText(model.getOrgName());
                } else {
                    holder.tvName.setText(model.getOrgPostName());
                }

                // Checked state is recomputed on every bind by a linear search of mChoosed with
                // the key for this type.
                boolean isChecked = false;
                for (int i = 0; i < mChoosed.size(); i++) {
                    if (StringUtils.isEqual(mType, "user")) {
                        if (StringUtils.isEqual(mChoosed.get(i).getUserName(), model.getUserName())) {
                            isChecked = true;
                            break;
                        }
                    } else if (StringUtils.isEqual(mType, "section")) {
                        if (StringUtils.isEqual(mChoosed.get(i).getOrgCode(), model.getOrgCode())) {
                            isChecked = true;
                            break;
                        }
                    } else {
                        if (StringUtils.isEqual(mChoosed.get(i).getOrgPostCode(), model.getOrgPostCode())) {
                            isChecked = true;
                            break;
                        }
                    }
                }

                holder.cb.setChecked(isChecked);
                // The checkbox ignores taps, so selection changes only through the row listener,
                // and in single mode it is hidden.
                holder.cb.setClickable(false);
                holder.cb.setVisibility(mIsMulti ? View.VISIBLE : View.GONE);

                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A found key is removed and the loop stops, otherwise the model is added.
                        // In single mode with [A], tapping B gives [B], and tapping B again gives
                        // [].
                        boolean isNotChoosed = true;
                        for (int i = 0; i < mChoosed.size(); i++) {

                            if (StringUtils.isEqual(mType, "user")) {
                                if (StringUtils.isEqual(mChoosed.get(i).getUserName(), model.getUserName())) {
                                    mChoosed.remove(i);
                                    isNotChoosed = false;
                                    break;
                                }
                            } else if (StringUtils.isEqual(mType, "section")) {
                                if (StringUtils.isEqual(mChoosed.get(i).getOrgCode(), model.getOrgCode())) {
                                    mChoosed.remove(i);
                                    isNotChoosed = false;
                                    break;
                                }
                            } else {
                                if (StringUtils.isEqual(mChoosed.get(i).getOrgPostCode(), model.getOrgPostCode())) {
                                    mChoosed.remove(i);
                                    isNotChoosed = false;
                                    break;
                                }
                            }

                        }

                        if (isNotChoosed) {
                            if (!mIsMulti) {
                                mChoosed.clear();
                            }
                            mChoosed.add(model);
                            // The activity is called only when an item is added; a removal changes
                            // mChoosed without this call.
                            getUserOrSectionActivity().setChooseBeanList(mChoosed);
                        }

                        // Redraws so every visible checkbox reflects the new selection.
                        notifyChanged();
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams httpParams) {
                super.addExtraParams(httpParams);
                httpParams.put("orgCode", mOrgCode);
                httpParams.put("showMyDept", mShowMyDept);
                httpParams.put("showNotMyDept", mShowNotMyDept);
                // accounted is always sent as true, next to the three filters read from the
                // arguments.
                httpParams.put("accounted", true);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_userchoose;
            }
        });
    }

    private UserOrSectionActivity getUserOrSectionActivity() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return (UserOrSectionActivity) getActivity();
    }

    @Override
    protected void onBindData(List<UserChooseBean> data) {
        mOrgUserData = data;
        // An empty keyword makes getKeywordData return mOrgUserData itself, so the full list is
        // shown.
        super.onBindData(getKeywordData(""));
    }

    @Subscribe
    public void onEvent(KeyWordEvent event) {
        // Only the shown data is replaced; mOrgUserData stays whole, so a later blank keyword
        // brings every row back.
        setData(getKeywordData(event.getKeyWord()));
        notifyChanged();
    }

    private List<UserChooseBean> getKeywordData(String keyword) {
        // A blank keyword returns the stored list itself, not a copy. Otherwise matching is a
        // case-sensitive contains that skips null fields. For users, keyword "Ops" keeps a bean
        // whose orgFullName holds "Ops" even when chnName does not. Posts are searched by
        // orgPostName only.
        if (!StringUtils.isNullOrWhiteSpace(keyword)) {
            List<UserChooseBean> searchData = new ArrayList<>();
            for (UserChooseBean bean : mOrgUserData) {
                if (StringUtils.isEqual(mType, "user")) {
                    if ((bean.getChnName() != null && bean.getChnName().contains(keyword)) || (bean.getOrgFullName() != null && bean.getOrgFullName().contains(keyword))) {
                        searchData.add(bean);
                    }
                } else if (StringUtils.isEqual(mType, "section")) {
                    if ((bean.getOrgName() != null && bean.getOrgName().contains(keyword)) || (bean.getOrgFullName() != null && bean.getOrgFullName().contains(keyword))) {
                        searchData.add(bean);
                    }
                } else if (StringUtils.isEqual(mType, "team")) {
                    if ((bean.getOrgName() != null && bean.getOrgName().contains(keyword)) || (bean.getOrgFullName() != null && bean.getOrgFullName().contains(keyword))) {
                        searchData.add(bean);
                    }
                } else {
                    if ((bean.getOrgPostName() != null && bean.getOrgPostName().contains(keyword))) {
                        searchData.add(bean);
                    }
                }
            }
            return searchData;
        }

        return mOrgUserData;
    }

    /**
     * Row holder whose four fields are filled by DangerUserOrSectionFragment$MyHolder_ViewBinding.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_post)
        TextView tvPost;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }


}
