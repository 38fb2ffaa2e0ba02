/*
 * Shows a paged list of certificate review records for one user certificate, and lets a row's
 * toolbar edit the two review dates or delete the record. initView reads the type and certificate
 * code from the arguments and installs a PageListSupport that gives the base list fragment the
 * response type, endpoint, row layout, binding and request parameters. Editing opens a dialog with
 * two date fields and posts the chosen values; on success it copies them into the row's bean and
 * redraws. Deleting asks for confirmation, sends a GET and removes the bean from the loaded data
 * on success. Any TrainCertReviewEvent refreshes the whole list.
 */
package com.dalrerio.ydxs.fragment.training;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.dialog.MixViewDialog;
import com.dalrerio.library.entities.MixBaseBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.TrainCertReviewBean;
import com.dalrerio.ydxs.entity.TrainCertReviewEvent;
import com.dalrerio.ydxs.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TrainingReviewListFragment extends BasePageListFragment<TrainCertReviewBean, TrainingReviewListFragment.MyViewHolder> {

    /**
     * Sent as the dataType parameter of each page request.
     */
    private String mType;
    /**
     * Certificate code, sent as ucCode in page requests and as UCCode when an edit is posted.
     */
    private String mUCCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments() must be non-null here; a missing key leaves its field null.
        mType = getArguments().getString("type");
        mUCCode = getArguments().getString("UCCode");
        setSupport(new PageListSupport<TrainCertReviewBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // Gives the base class the full generic type PageBean<TrainCertReviewBean> for
                // parsing each page.
                return new TypeToken<PageBean<TrainCertReviewBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetTrainGetReviewPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_traincert_review_list;
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final TrainCertReviewBean bean, int position) {
                holder.tvName.setText(String.format("证书名称：%s", bean.getCertName()));
                holder.ibCertNumber.setText(String.format("编号：%s", StringUtils.isEmptyValue(bean.getUserCertCode())));
                holder.ibUser.setText(String.format("员工：%s", StringUtils.isEmptyValue(bean.getChnName())));
                holder.ibReviewDate.setText(String.format("最近复审日期：%s", TimeUtil.dateFormat(bean.getReviewDate())));
                holder.ibNextDate.setText(String.format("下次复审日期：%s", TimeUtil.dateFormat(bean.getNextReviewDate())));
                // The edit/delete toolbar is shown only when UserHelper.isCredentialManager is
                // true. The listeners are still attached either way.
                holder.llTool.setVisibility(UserHelper.isCredentialManager(getActivity()) ? View.VISIBLE : View.GONE);
                // Both listeners capture this row's bean, so after recycling a click acts on the
                // item currently bound.
                holder.ibEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editItem(bean);
                    }
                });
                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(bean);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams httpParams) {
                super.addExtraParams(httpParams);
                httpParams.put("dataType", mType);
                httpParams.put("ucCode", mUCCode);
                httpParams.put("keywords", mKeywords);
                httpParams.put("conditions", mScreens);
            }
        });
    }

    /**
     * 编辑日期
     */
    private void editItem(final TrainCertReviewBean model) {
        List<MixBaseBean> list = new ArrayList<>();
        // The last argument is the key that the loops below match on to map dialog results back to
        // request names and bean setters.
        list.add(new MixBaseBean("DateEdit", "最近检验日期", model.getReviewDate(), "reviewDate"));
        list.add(new MixBaseBean("DateEdit", "下次检验日期", model.getNextReviewDate(), "nextReviewDate"));
        MessageUtils.showMixViewDialog(getFragmentManager(),
                "编辑检查历史",
                list,
                true, new MixViewDialog.OnMixViewListener() {
                    @Override
                    public boolean onMixValue(final List<MixBaseBean> result) {
                        HttpParams params = new HttpParams();
                        params.put("ID",model.getID());
                        params.put("UCCode",mUCCode);
                        for (MixBaseBean bean : result) {
                            if (StringUtils.isEqual("reviewDate", bean.getKey())) {
                                params.put("ReviewDate", bean.getValue());
                            } else if (StringUtils.isEqual("nextReviewDate", bean.getKey())) {
                                params.put("NextReviewDate", bean.getValue());
                            }
                        }
                        // The bean changes only in onSuccess, so a failed request leaves the row
                        // showing its old dates.
                        HttpUtils.getInstance().postLoading(getActivity(), HttpContent.PostTrainCertUserEditCheckEntity, params, new JsonCallback<Object>() {
                            @Override
                            public void onSuccess(Object object) {
                                MessageUtils.showCusToast(getActivity(), "修改成功");
                                // Applies the same key mapping to the bean, so the row matches
                                // what was posted without reloading the page.
                                for (MixBaseBean bean : result) {
                                    if (StringUtils.isEqual("reviewDate", bean.getKey())) {
                                        model.setReviewDate(bean.getValue());
                                    } else if (StringUtils.isEqual("nextReviewDate", bean.getKey())) {
                                        model.setNextReviewDate(bean.getValue());
                                    }
                                }
                                notifyChanged();
                            }
                        });
                        // Returns true as soon as the request is started, before its result is
                        // known.
                        return true;
                    }
                });
    }

    private void deleteItem(final TrainCertReviewBean model) {
        MessageUtils.showConfirm(getFragmentManager(), "确定要删除该条复检记录吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int chooseTag) {
                // Only chooseTag 1 sends the delete request; any other tag just returns true.
                if (chooseTag == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", model.getID());
                    // The delete is a GET whose parameter is the lower-case "id", unlike the "ID"
                    // in the edit post.
                    HttpUtils.getInstance().get(getActivity(), HttpContent.GetTrainCertUserDeleteCheckEntity, params, new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                            MessageUtils.showCusToast(getActivity(), "删除成功");
                            // The bean is removed from the loaded data by object, so the row
                            // disappears without fetching the page again.
                            getData().remove(model);
                            notifyChanged();
                        }
                    });
                }
                return true;
            }
        });
    }

    @Subscribe
    public void onEvent(TrainCertReviewEvent event) {
        // Refreshes the whole list whatever the event contains.
        plmrv.refresh();
    }

    /**
     * Row holder for item_traincert_review_list. Its fields are assigned by the matching
     * ViewBinding class, looked up by id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.ib_cert_number)
        public ImageButton ibCertNumber;
        @BindView(R.id.ib_user)
        public ImageButton ibUser;
        @BindView(R.id.ib_review_date)
        public ImageButton ibReviewDate;
        @BindView(R.id.ib_nextdate)
        public ImageButton ibNextDate;
        @BindView(R.id.ll_tool)
        public LinearLayout llTool;
        @BindView(R.id.ib_edit)
        public ImageButton ibEdit;
        @BindView(R.id.ib_delete)
        ImageButton ibDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
