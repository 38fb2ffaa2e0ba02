/*
 * Shows a paged list of exam papers for marking, loaded from the exam user paper page endpoint.
 * initView reads the type argument and installs a PageListSupport, which tells the base list
 * fragment how to parse pages, which URL to call, which extra query parameters to send and how to
 * fill each row. Tapping a row or its score button opens the marking detail screen for that
 * paper's ID. An ExExamMarkingEvent makes the list reload.
 */
package com.dalrerio.ydxs.fragment.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.NumberUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.exam.ExamMarkingTaskDetailActivity;
import com.dalrerio.ydxs.entity.ex.ExamUserPaperMarkBean;
import com.dalrerio.ydxs.event.ExExamMarkingEvent;
import com.dalrerio.ydxs.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

/**
 * 试卷批阅任务列表
 */
public class ExamMarkingTaskListFragment extends BasePageListFragment<ExamUserPaperMarkBean,
        ExamMarkingTaskListFragment.MyViewHolder> {

    /**
     * Value of the type argument, sent to the server as dataType with every page request.
     */
    private String mType;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Arguments must be set before the view is created. Without a type key, mType stays null.
        mType = getArguments().getString("type");


        setSupport(new PageListSupport<ExamUserPaperMarkBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic
                // PageBean<ExamUserPaperMarkBean> type at runtime, so Gson can build rows of the
                // right class.
                return new TypeToken<PageBean<ExamUserPaperMarkBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetExExamUserPaperPageData;
            }


            @Override
            public void onBindViewHolder(MyViewHolder holder, final ExamUserPaperMarkBean bean, int position) {
                holder.tvName.setText(bean.getChnName());
                holder.tvOrg.setText(StringUtils.emptyOrDefault(bean.getOrgName(),""));
                holder.ibExamName.setText(bean.getExamName());
                holder.ibTime.setText("交卷时间：" + TimeUtil.dateMinuteFormat(bean.getEndTime()));
                holder.ibSetScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), ExamMarkingTaskDetailActivity.class, "id", bean.getID());
                    }
                });
                // Rows are recycled, so all three visibilities are set on every bind. Status 30
                // shows the result badge and score and hides the operation bar; any other status
                // does the reverse.
                holder.llOp.setVisibility(bean.getStatus() == 30 ? View.GONE : View.VISIBLE);
                holder.tvResult.setVisibility(bean.getStatus() == 30 ? View.VISIBLE : View.GONE);
                holder.ibScore.setVisibility(bean.getStatus() == 30 ? View.VISIBLE : View.GONE);
                holder.ibScore.setText("得分：" + NumberUtils.formatNumber1(bean.getScore()));
                // Result text and background are set only for status 30. For other statuses the
                // badge is hidden, so stale text from a recycled row is never seen.
                if (bean.getStatus() == 30) {
                    if (bean.getIsPass() == 1) {
                        // The ideographic space pads the pass label to three characters, the same
                        // as the fail label.
                        holder.tvResult.setText("通　过");
                        holder.tvResult.setBackground(getResources().getDrawable(R.drawable.view_holder_control_bg_success));
                    } else {
                        holder.tvResult.setText("不通过");
                        holder.tvResult.setBackground(getResources().getDrawable(R.drawable.view_holder_control_bg_danger));
                    }
                }


                // Tapping the whole row opens the same detail screen, keyed by the paper ID, as
                // the score button does.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), ExamMarkingTaskDetailActivity.class, "id", bean.getID());

                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Sends the fragment's type plus the keyword and filter state held by the base
                // class.
                params.put("dataType", mType);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_exam_marking;
            }
        });
    }


    /**
     * Reloads the list through the base class whenever an ExExamMarkingEvent is delivered.
     */
    @Subscribe
    public void onEvent(ExExamMarkingEvent event) {
        refreshLoadData();
    }

    /**
     * Row holder whose fields are filled by the generated binding and read in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_org)
        public TextView tvOrg;
        @BindView(R.id.tv_post)
        public TextView tvPost;
        @BindView(R.id.ib_exam_name)
        public ImageButton ibExamName;
        @BindView(R.id.ib_set_score)
        public ImageButton ibSetScore;
        @BindView(R.id.ib_score)
        public ImageButton ibScore;
        @BindView(R.id.ib_time)
        public ImageButton ibTime;
        @BindView(R.id.ll_op)
        public LinearLayout llOp;
        @BindView(R.id.tv_result)
        public TextView tvResult;


        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
