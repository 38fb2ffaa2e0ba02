/*
 * Shows one staff member's profile and the entry rows that lead to that person's records. The
 * person is identified by a code read from the launching Intent. initView parses the code and
 * hands the base activity a PageListSupport. That support supplies the response type, URL, layout
 * and a userName request parameter, and it binds each MineBean into a MyViewHolder. The bound
 * views use the activity as their click listener, so every tap comes back to onClick. onClick
 * opens a detail screen and passes the same code as "userName".
 */
package com.dalrerio.ydxs.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.TrainingRecordHistoryListActivity;
import com.dalrerio.ydxs.activity.training.TrainingUserRecordActivity;
import com.dalrerio.ydxs.activity.training.TrainingUserlegalListActivity;
import com.dalrerio.ydxs.commons.TypeUtils;
import com.dalrerio.ydxs.entity.IdBean;
import com.dalrerio.ydxs.entity.MineBean;
import com.dalrerio.ydxs.entity.ThreeLevelAnalysisBean;
import com.dalrerio.ydxs.widget.HeadView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @describe 确认人员信息
 */
public class UserStaffActivity extends BaseMasterActivity<MineBean, UserStaffActivity.MyViewHolder> {

    /**
     * The user name that every request and launched screen is keyed on. It stays null when the
     * Intent carries no usable "Data" extra.
     */
    private String code;
    private String codeType;

    @Override
    protected void initView(View view) {
        super.initView(view);
        Intent intent = getIntent();
        codeType = intent.getStringExtra("CodeType");
        String data = intent.getStringExtra("Data");
        // A null, empty or blank "Data" extra skips parsing, so code keeps its previous value,
        // null on first creation.
        if (!StringUtils.isNullOrWhiteSpace(data)) {
            Gson gson = new Gson();
            // Data is expected to be JSON that maps onto IdBean. Only its code is kept.
            IdBean idBean = gson.fromJson(data, IdBean.class);
            code = idBean.getCode();
        }

        // Configures the paged list the base activity loads. The callbacks below decide what is
        // fetched and how each returned MineBean is shown.
        setSupport(new PageListSupport<MineBean, UserStaffActivity.MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // can parse the response as PageBean<MineBean> rather than a raw PageBean.
                return new TypeToken<PageBean<MineBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetUserUserSimpleUserInoByUserName;
            }

            @Override
            public void onBindViewHolder(UserStaffActivity.MyViewHolder holder, MineBean item, int position) {
                if (item != null) {
                    // Check and rectify rows appear only when isHasDangerModel is true. Otherwise
                    // they are GONE and take no space in the layout.
                    holder.leCheckRecord.showArrow()
                            .setTitle("检查记录", R.drawable.icon_checkrecord)
                            .setTitleWidth(150)
                            .hideBottomBorder()
                            .setPadding(0)
                            .setVisibility(TypeUtils.isHasDangerModel(getActivity()) ? View.VISIBLE : View.GONE);
                    holder.leRectifyRecord.showArrow()
                            .setTitle("整改记录", R.drawable.icon_danger_corrective)
                            .setTitleWidth(150)
                            .hideBottomBorder()
                            .setPadding(0)
                            .setVisibility(TypeUtils.isHasDangerModel(getActivity()) ? View.VISIBLE : View.GONE);
                    // The learning-history row depends on isHasTrainModel, while the two rows
                    // below depend on isTrainRaChannel. A configuration can therefore show one
                    // group and hide the other.
                    holder.leTrainRecord.showArrow()
                            .setTitle("学习历史", R.drawable.icon_train)
                            .setTitleWidth(150)
                            .hideBottomBorder()
                            .setPadding(0)
                            .setVisibility(TypeUtils.isHasTrainModel(getActivity()) ? View.VISIBLE : View.GONE);
                    holder.leTrainPlan.showArrow()
                            .setTitle("其他培训记录", R.drawable.icon_train_plan)
                            .setTitleWidth(150)
                            .hideBottomBorder()
                            .setPadding(0)
                            .setVisibility(TypeUtils.isTrainRaChannel(getActivity()) ? View.VISIBLE : View.GONE);
                    holder.leThreeTrain.showArrow()
                            .setTitle("三级安全培训", R.drawable.icon_train_cert_card)
                            .setTitleWidth(150)
                            .hideBottomBorder()
                            .setPadding(0)
                            .setVisibility(TypeUtils.isTrainRaChannel(getActivity()) ? View.VISIBLE : View.GONE);
                    // No visibility is set for the certificate row, so it keeps whatever
                    // visibility the layout gives it.
                    holder.leCertificate.showArrow()
                            .setTitle("证书", R.drawable.icon_train_cert)
                            .setTitleWidth(150)
                            .hideBottomBorder()
                            .setPadding(0);

                    holder.hvHead.setImageUrl(item.getHead());
                    holder.tvUserName.setText(item.getChnName());
                    holder.tvGradle.setText(item.getScoreLevel());
                    // Organisation and post go through StringUtils.output, while name and grade
                    // are set directly.
                    holder.tvOrg.setText(StringUtils.output(item.getOrgName()));
                    holder.tvPost.setText(StringUtils.output(item.getPostName()));

                    // Passing the activity as listener routes all seven clickable views to onClick
                    // below, which tells them apart by view ID.
                    holder.llUserInfo.setOnClickListener(getActivity());
                    holder.leCheckRecord.setOnClickListener(getActivity());
                    holder.leRectifyRecord.setOnClickListener(getActivity());
                    holder.leTrainRecord.setOnClickListener(getActivity());
                    holder.leTrainPlan.setOnClickListener(getActivity());
                    holder.leThreeTrain.setOnClickListener(getActivity());
                    holder.leCertificate.setOnClickListener(getActivity());
                }
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("userName", code);
            }

            @Override
            public int getListViewId() {
                // The layout used for the list item. Its IDs must match every @BindView in
                // MyViewHolder.
                return R.layout.activity_confirm_user;
            }
        });
    }

    @Override
    protected void initTitle() {
        setLeft();
        setTitle("员工信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.le_three_train:
                ActivityUtils.launchActivity(getActivity(), UserThreeLevelDetailActivity.class, "userName", code);
                break;
            case R.id.le_train_record:
                // The same two extras go to different screens depending on the channel. With
                // isTrainRaChannel true, a tap opens TrainingRecordHistoryListActivity; otherwise
                // it opens TrainingUserRecordActivity.
                if (TypeUtils.isTrainRaChannel(getActivity())) {
                    Bundle bundleUser = new Bundle();
                    bundleUser.putString("type", "User");
                    bundleUser.putString("userName", code);
                    ActivityUtils.launchActivity(getActivity(), TrainingRecordHistoryListActivity.class, bundleUser);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "User");
                    bundle.putString("userName", code);
                    ActivityUtils.launchActivity(getActivity(), TrainingUserRecordActivity.class, bundle);
                }
                break;
            case R.id.le_check_record:
                Bundle bundle = new Bundle();
                bundle.putString("userName", code);
                bundle.putString("type", "User");
                bundle.putString("dataType", "CheckRecord");
                break;
            case R.id.le_rectify_record:
                Bundle rectBundle = new Bundle();
                rectBundle.putString("userName", code);
                rectBundle.putString("type", "User");
                rectBundle.putString("dataType", "CorrectiveRecord");
                break;
            case R.id.le_train_plan:
                ActivityUtils.launchActivity(getActivity(), TrainingUserlegalListActivity.class, "userName", code);
                break;
            case R.id.le_certificate:
                Bundle certificateBundle = new Bundle();
                certificateBundle.putString("type", "User");
                certificateBundle.putString("userName", code);
                break;
            // Tapping the header block that holds the avatar, name, grade, organisation and post
            // opens the full user detail screen.
            case R.id.ll_userinfo:
                ActivityUtils.launchActivity(getActivity(), UserInfoDetailActivity.class, "userName", code);
                break;
            default:
                break;
        }
    }

    /**
     * 加载三級教育
     */
    private void loadThreeLevelAnalysis() {
        HttpParams params = new HttpParams();
        params.put("userName", code);
        HttpUtils.getInstance().get(getActivity(), HttpContent.GetUserThreeLevelAnalysis,
                params,
                new JsonCallback<ThreeLevelAnalysisBean>() {

                    @Override
                    public void onSuccess(ThreeLevelAnalysisBean data) {
                        if (data.isCard()) {
                            showImagePreview(data.getCardAttachments());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            ActivityUtils.launchActivity(getActivity(),
                                    UserThreeLevelDetailActivity.class,
                                    bundle);
                        }
                    }
                });
    }

    private void showImagePreview(String cardAttachments) {
        if (!StringUtils.isNullOrWhiteSpace(cardAttachments)) {
            String[] attachments = cardAttachments.split(";");
            ArrayList<Uri> list = new ArrayList<>();
            for (String url : attachments) {
                list.add(Uri.parse(UrlUtils.combineUrl(url)));
            }

            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            bundle.putSerializable("data", list);
            ActivityUtils.launchActivityForResult(getActivity(), ImagePreviewActivity.class, 9601, bundle);
        }
    }

    /**
     * One list item holding the profile header and six entry rows. Its fields are filled by
     * UserStaffActivity$MyViewHolder_ViewBinding; the constructor itself binds nothing. The fields
     * are package-private so that binding class can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_userinfo)
        LinearLayout llUserInfo;

        @BindView(R.id.hv_head)
        HeadView hvHead;

        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        @BindView(R.id.tv_grade)
        TextView tvGradle;

        @BindView(R.id.tv_org)
        TextView tvOrg;

        @BindView(R.id.tv_post)
        TextView tvPost;

        @BindView(R.id.le_three_train)
        LabelEdit leThreeTrain;

        @BindView(R.id.le_train_record)
        LabelEdit leTrainRecord;

        @BindView(R.id.le_train_plan)
        LabelEdit leTrainPlan;

        @BindView(R.id.le_check_record)
        LabelEdit leCheckRecord;

        @BindView(R.id.le_rectify_record)
        LabelEdit leRectifyRecord;

        @BindView(R.id.le_certificate)
        LabelEdit leCertificate;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }

}
