/*
 * Shows a paged list of simple training plan records, with the fragment arguments "type" and
 * "username" choosing the server endpoint and the query parameters. initView reads the arguments
 * and passes a PageListSupport to the base class, which uses it for the response type, the URL,
 * the extra parameters and the row binding. In "MyManage" mode each row shows edit and delete
 * buttons. Delete asks for confirmation, calls the delete endpoint and, on success, removes the
 * record from the local list. A TrainRecordEvent from the event bus reloads the whole list.
 */
package com.dalrerio.ydxs.fragment.training;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.TrainingPlanSimpleDetailViewActivity;
import com.dalrerio.ydxs.activity.training.TrainingRecordAddActivity;
import com.dalrerio.ydxs.entity.TrainingPlanSimpleListBean;
import com.dalrerio.ydxs.event.TrainRecordEvent;
import com.dalrerio.ydxs.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

/**
 * 培训记录列表
 */

public class TrainingRecordListFragment extends BasePageListFragment<TrainingPlanSimpleListBean, TrainingRecordListFragment.MyViewHolder> {


    /**
     * The "User" value selects the per-user endpoint and sends only userName, and "MyManage" shows
     * the edit and delete row. Any other value is sent to the server as dataType.
     */
    private String mType;
    private String mUserName;


    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fragment must be created with an arguments Bundle. Without one, getArguments()
        // returns null and this line throws.
        mType = getArguments().getString("type");
        mUserName = getArguments().getString("username");
        setSupport(new PageListSupport<TrainingPlanSimpleListBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PageBean<TrainingPlanSimpleListBean>, so Gson can parse the page response into
                // typed beans.
                return new TypeToken<PageBean<TrainingPlanSimpleListBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Must agree with addExtraParams: the "User" endpoint is paired with the userName
                // parameter, and every other type is paired with dataType, keywords and
                // conditions.
                if (StringUtils.isEqual(mType, "User")) {
                    return HttpContent.TrainPlanSimpleGetUserPageData;
                } else {
                    return HttpContent.TrainPlanSimpleGetPageData;

                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final TrainingPlanSimpleListBean bean, int position) {

                holder.tvName.setText(StringUtils.isEmptyValue(bean.getPlanName()));
                // ibPlanName shows the employee name (chnName), not the plan name. The plan name
                // goes to tvName.
                holder.ibPlanName.setText(String.format("员工：%s", StringUtils.isEmptyValue(bean.getChnName())));
                holder.ibPlanType.setText(String.format("培训类型：%s", StringUtils.isEmptyValue(bean.getTrainTypeName())));
                holder.ibCreateName.setText(String.format("创建人：%s", StringUtils.isEmptyValue(bean.getCreateChnName())));
                holder.ibPlanDate.setText(String.format("培训时间：%s", TimeUtil.dateFormat(bean.getPlanTime())));

                // The divider and the button row follow the same test, so they appear and
                // disappear together. Both branches are set on every bind because holders are
                // recycled and would otherwise keep the visibility of an earlier row.
                holder.viewLine.setVisibility(StringUtils.isEqual(mType, "MyManage") ? View.VISIBLE : View.GONE);
                holder.llButton.setVisibility(StringUtils.isEqual(mType, "MyManage") ? View.VISIBLE : View.GONE);

                // Listeners are reassigned on every bind, so a recycled holder acts on the bean of
                // its current position rather than an older one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), TrainingPlanSimpleDetailViewActivity.class, "id", bean.getID());
                    }
                });
                holder.ibEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), TrainingRecordAddActivity.class, "id", bean.getID());

                    }
                });
                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageUtils.showConfirm(getFragmentManager(), "您确定要删除该条记录吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int which) {
                                // Only choice 1 sends the delete request. Any other choice just
                                // closes the dialog.
                                if (which == 1) {

                                    HttpParams params = new HttpParams();
                                    params.put("id", bean.getID());
                                    // The delete is sent as a GET request that carries only the
                                    // record id.
                                    HttpUtils.getInstance().get(getActivity(), HttpContent.TrainPlanSimpleDelete, params, new JsonCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            // Only the local list is changed and redrawn. The page
                                            // is not fetched again, so the other rows stay as
                                            // loaded.
                                            getData().remove(bean);
                                            notifyChanged();
                                        }
                                    });
                                }
                                return true;
                            }
                        });
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // The base class parameters are added first, and the mode-specific ones are added
                // after them.
                super.addExtraParams(params);
                // User mode filters only by userName. The other modes send dataType together with
                // the search keywords and screening conditions held in the base class fields.
                if (StringUtils.isEqual(mType, "User")) {
                    params.put("userName", mUserName);
                } else {
                    params.put("dataType", mType);
                    params.put("keywords", mKeywords);
                    params.put("conditions", mScreens);
                }
            }

            @Override
            public int getListViewId() {
                return R.layout.item_train_plan_list;
            }
        });
    }

    /**
     * Reloads the list whenever a TrainRecordEvent is posted. The event's own contents are not
     * read.
     */
    @Subscribe
    public void onEvent(TrainRecordEvent event) {
        refreshLoadData();
    }

    /**
     * Its fields are filled by the matching binding class, one lookup per view id. It is an inner
     * class, so each holder keeps a reference to this fragment.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.ib_plan_name)
        public ImageButton ibPlanName;
        @BindView(R.id.ib_plan_type)
        public ImageButton ibPlanType;
        @BindView(R.id.ib_create_name)
        public ImageButton ibCreateName;
        @BindView(R.id.ib_plan_date)
        public ImageButton ibPlanDate;
        @BindView(R.id.view_line)
        public View viewLine;
        @BindView(R.id.ll_button)
        public LinearLayout llButton;
        @BindView(R.id.ib_edit)
        public ImageButton ibEdit;
        @BindView(R.id.ib_delete)
        public ImageButton ibDelete;


        /**
         * Only passes the row view to the superclass. The view fields are assigned afterwards by
         * the binding.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
