/*
 * Shows one employee's three-level safety training record: name, source, sex and final result,
 * then the factory, department and team levels, plus card and exam attachment previews. initView
 * titles every LabelEdit row and hides the detail sections. loadData reads the userName intent
 * extra, requests the analysis for that user and fills the screen inside the JSON callback. The
 * model's isCard flag picks the layout. When it is true, department and team appear in fixed
 * summary blocks; when it is false, their entries are tagged, merged into one list and drawn by
 * ClassAdapter rows through ClassViewHolder. Score rows with a positive user paper id can open
 * ExamPaperResultActivity.
 */
package com.dalrerio.ydxs.activity.user;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.exam.ExamPaperResultActivity;
import com.dalrerio.ydxs.entity.ThreeLevelAnalysisBean;
import com.dalrerio.library.widget.MeasureListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class UserThreeLevelDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_origin)
    TextView tvOrigin;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_calss)
    TextView tvClass;
    /**
     * Outer factory section, set visible on every non-null response; llFactory inside it is what
     * depends on attendance.
     */
    @BindView(R.id.layout_factory)
    LinearLayout layoutFactory;
    /**
     * Outer department section, shown only when the response is a card record.
     */
    @BindView(R.id.layout_org)
    LinearLayout layoutOrg;
    /**
     * Outer team section, shown only when the response is a card record.
     */
    @BindView(R.id.layout_class)
    LinearLayout layoutClass;
    /**
     * Preview of the card attachments string from the response.
     */
    @BindView(R.id.ipe_three_level)
    ImagePreviewEdit ipeThreeLevel;
    /**
     * Preview of the exam attachments string from the response.
     */
    @BindView(R.id.ipe_exam)
    ImagePreviewEdit ipeExam;
    /**
     * Factory detail rows; stay hidden unless the factory check type is non-blank.
     */
    @BindView(R.id.ll_factory)
    LinearLayout llFactory;
    @BindView(R.id.le_factory_type)
    LabelEdit leFactoryType;//考核类型
    @BindView(R.id.le_factory_start_date)
    LabelEdit leFactoryStartDate;//开始时间
    @BindView(R.id.le_factory_result)
    LabelEdit leFactoryResult;//厂级考核结果
    @BindView(R.id.le_factory_exam_score)
    LabelEdit leFactoryExamScore;//理论成绩
    @BindView(R.id.le_factory_practice_grade)
    LabelEdit leFactoryPracticeGrade;//实践成绩
    @BindView(R.id.le_factory_total_period)
    LabelEdit leFactoryTotalPerios;//厂级累计总学时
    /**
     * Department detail rows; made visible only for card records that have a department check
     * type.
     */
    @BindView(R.id.ll_org)
    LinearLayout llOrg;
    @BindView(R.id.le_org_name)
    LabelEdit leOrgName;//名称
    @BindView(R.id.le_org_type)
    LabelEdit leOrgType;//考核类型
    @BindView(R.id.le_org_exam_score)
    LabelEdit leOrgExamScore;//理论成绩
    @BindView(R.id.le_org_practice_grade)
    LabelEdit leOrgPracticeGrade;//实践成绩
    @BindView(R.id.le_org_result)
    LabelEdit leOrgResult;//部门考核结果
    @BindView(R.id.le_org_period)
    LabelEdit leOrgPeriod;//部门级累计学时
    /**
     * List of merged department and team entries, visible only when the record is not a card;
     * ClassAdapter supplies its rows.
     */
    @BindView(R.id.mlv_class)
    MeasureListView mlvClass;
    /**
     * Team detail rows; made visible only for card records that have a team check type.
     */
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.le_class_name)
    LabelEdit leClassName;//名称
    @BindView(R.id.le_class_type)
    LabelEdit leClassType;//考核类型
    @BindView(R.id.le_class_score)
    LabelEdit leClassScore;//理论成绩
    @BindView(R.id.le_class_practice_grade)
    LabelEdit leClassPracticeGrade;//实践成绩
    @BindView(R.id.le_class_result)
    LabelEdit leClassResult;//班组考核结果
    @BindView(R.id.le_class_period)
    LabelEdit leClassPeriod;//班组级累计学时
    /**
     * Attachment area; hidden until a response carries a non-blank card or exam attachment string.
     */
    @BindView(R.id.ll_attachs)
    LinearLayout llAttachs;


    /**
     * Read from the launching intent in loadData and sent as the only request parameter.
     */
    private String userName;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_three_level_detail;
    }

    @Override
    protected void initTitle() {
        setLeft();
        setTitle("员工三级安全培训详情");
    }

    /**
     * Each row gets a fixed title and a title width of 100 so the values of all rows line up. The
     * last row of each block drops its bottom border.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        leFactoryType.setTitle("考核类型").setTitleWidth(100);
        leFactoryStartDate.setTitle("开始时间").setTitleWidth(100);
        leFactoryResult.setTitle("厂级考核结果").setTitleWidth(100);
        leFactoryExamScore.setTitle("理论成绩").setTitleWidth(100);
        leFactoryPracticeGrade.setTitle("实践成绩").setTitleWidth(100);
        leFactoryTotalPerios.setTitle("厂级累计总学时").setTitleWidth(100).hideBottomBorder();

        leOrgName.setTitle("部门名称").setTitleWidth(100);
        leOrgType.setTitle("考核类型").setTitleWidth(100);
        leOrgExamScore.setTitle("理论成绩").setTitleWidth(100);
        leOrgPracticeGrade.setTitle("实践成绩").setTitleWidth(100);
        leOrgResult.setTitle("部门考核结果").setTitleWidth(100);
        leOrgPeriod.setTitle("部门级累计学时").setTitleWidth(100).hideBottomBorder();

        leClassName.setTitle("班组名称").setTitleWidth(100);
        leClassType.setTitle("考核类型").setTitleWidth(100);
        leClassScore.setTitle("理论成绩").setTitleWidth(100);
        leClassPracticeGrade.setTitle("实践成绩").setTitleWidth(100);
        leClassResult.setTitle("班组考核结果").setTitleWidth(100);
        leClassPeriod.setTitle("班组级累计学时").setTitleWidth(100).hideBottomBorder();

        // Only the exam preview, the last item of the attachment area, loses its bottom border.
        ipeThreeLevel.setTopTitle("三级卡附件");
        ipeExam.setTopTitle("考试试卷附件").hideBottomBorder();

        // All four sections start hidden, so nothing empty shows before the response. They stay
        // hidden if the callback never gets a non-null model.
        llAttachs.setVisibility(View.GONE);
        llFactory.setVisibility(View.GONE);
        llOrg.setVisibility(View.GONE);
        llClass.setVisibility(View.GONE);
    }

    /**
     * Sends userName to GetUserThreeLevelAnalysis and renders the parsed ThreeLevelAnalysisBean.
     * Every view update happens inside onSuccess. A null model leaves the screen as initView set
     * it.
     */
    @Override
    protected void loadData() {
        userName = getIntent().getStringExtra("userName");
        HttpParams httpParams = new HttpParams();
        httpParams.put("userName", userName);
        HttpUtils.getInstance().get(getActivity(), HttpContent.GetUserThreeLevelAnalysis,
                httpParams, new JsonCallback<ThreeLevelAnalysisBean>() {
                    @Override
                    public void onSuccess(final ThreeLevelAnalysisBean model) {
                        if (model != null) {
                            //用户信息
                            tvName.setText(String.format("姓名：%s", StringUtils.isEmptyValue(model.getChnName())));
                            tvOrigin.setText(String.format("来源：%s", StringUtils.isEmptyValue(model.getFromType())));
                            tvSex.setText(String.format("性别：%s", StringUtils.isEmptyValue(model.getSex())));
                            String finalResult =  StringUtils.isEmptyValue(model.isTotalPass() ? "通过" : "不通过");
                            String result = String.format("最终结果：%s", finalResult);
                            // Colors only the verdict word. The prefix 最终结果： is 5 characters, so
                            // for 最终结果：通过 (length 7) the span covers indices 5 to 7. The span is
                            // green when totalPass is true and red otherwise.
                            SpannableString spannableString = new SpannableString(result);
                            spannableString.setSpan(new ForegroundColorSpan(
                                            model.isTotalPass() ? getResources().getColor(R.color.color_green) :
                                                    getResources().getColor(R.color.color_danger)),
                                    5, result.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvResult.setText(spannableString);
                            //学时
                            leFactoryTotalPerios.setValue(model.getFactoryHours());
                            leOrgPeriod.setValue(model.getDepartmentHours());
                            leClassPeriod.setValue(String.valueOf(model.getTeamHours()));
                            //附件
                            ipeThreeLevel.setValue(model.getCardAttachments());
                            ipeExam.setValue(model.getExamAttachments());
                            //是否展示
                            layoutFactory.setVisibility(View.VISIBLE);
                            layoutOrg.setVisibility(model.isCard() ? View.VISIBLE : View.GONE);
                            layoutClass.setVisibility(model.isCard() ? View.VISIBLE : View.GONE);
                            leFactoryStartDate.setVisibility(!model.isCard() ? View.VISIBLE : View.GONE);
                            mlvClass.setVisibility( !model.isCard() ? View.VISIBLE : View.GONE);
                            // The attachment area appears when either attachment string has
                            // non-whitespace content, and hides when both are null or blank.
                            llAttachs.setVisibility( StringUtils.isNullOrWhiteSpace(model.getCardAttachments())
                                    && StringUtils.isNullOrWhiteSpace(model.getExamAttachments()) ? View.GONE : View.VISIBLE);
                            //厂级详情
                            if (StringUtils.isNullOrWhiteSpace(model.getFactoryCheckType())) {
                                tvFactory.setText("未参加");
                                llFactory.setVisibility(View.GONE);
                            } else {
                                tvFactory.setText("已参加");
                                llFactory.setVisibility(View.VISIBLE);
                                // The start date is set in both modes, but its row is visible only
                                // for non-card records.
                                leFactoryStartDate.setValue(TimeUtil.dateFormat(model.getFactoryPlanStartTime()));
                                // The pass flag is a string with three states. Blank shows 未出
                                // (pending). Exactly "true" shows 通过 in green. Any other text
                                // shows 不通过 in red.
                                if (StringUtils.isNullOrWhiteSpace(model.isFactoryPass())) {
                                    leFactoryResult.setValue("未出");
                                } else {
                                    if (StringUtils.isEqual("true", model.isFactoryPass())) {
                                        leFactoryResult.setValue("通过");
                                        leFactoryResult.setEditColor(getResources().getColor(R.color.color_green));
                                    } else {
                                        leFactoryResult.setValue("不通过");
                                        leFactoryResult.setEditColor(getResources().getColor(R.color.color_danger));
                                    }
                                }
                                // Check type "1" is theory only and hides the practice row. "2" is
                                // practice only and hides the score row. Any other non-blank value
                                // is treated as theory plus practice and shows both rows.
                                if(StringUtils.isEqual("1", model.getFactoryCheckType())) {
                                    leFactoryType.setValue("理论");
                                    leFactoryExamScore.setVisibility(View.VISIBLE);
                                    leFactoryPracticeGrade.setVisibility(View.GONE);
                                } else if(StringUtils.isEqual("2", model.getFactoryCheckType())) {
                                    leFactoryType.setValue("实践");
                                    leFactoryExamScore.setVisibility(View.GONE);
                                    leFactoryPracticeGrade.setVisibility(View.VISIBLE);
                                }else {
                                    leFactoryType.setValue("理论+实践");
                                    leFactoryExamScore.setVisibility(View.VISIBLE);
                                    leFactoryPracticeGrade.setVisibility(View.VISIBLE);
                                }

                                // The score text is the score with 分 appended, or 未出 when the
                                // score is blank. The suffix is added only when a user paper
                                // exists, so only those rows advertise a viewable paper.
                                String score ;
                                if (!StringUtils.isNullOrWhiteSpace(model.getFactoryScore())) {
                                    score = String.format("%s分",  StringUtils.emptyOrDefault(model.getFactoryScore(),"0"));
                                } else {
                                    score = "未出";
                                }
                                String suffix = "";
                                if (model.getFactoryExamUserPaperID() > 0){
                                    suffix = "(查看考卷)";
                                }
                                // Two spans share one string. For 85分(查看考卷), indices 0 to 3 (85分)
                                // take green or red from isFactoryScorePass, and indices 3 to 9
                                // take blue for the six-character suffix. With no paper the suffix
                                // is empty and only the first span is applied.
                                SpannableString spannableString1 = new SpannableString(score + suffix);
                                spannableString1.setSpan(new ForegroundColorSpan(
                                                model.isFactoryScorePass() ? getResources().getColor(R.color.color_green) :
                                                        getResources().getColor(R.color.color_danger)),
                                        0, score.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (!StringUtils.isNullOrWhiteSpace(suffix)) {
                                    spannableString1.setSpan(new ForegroundColorSpan(
                                                    getResources().getColor(R.color.blue)),
                                            score.length(), score.length() + suffix.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                leFactoryExamScore.setSpanValue(spannableString1);
                                leFactoryExamScore.setSelectable(false);

                                // The listener is attached only when a user paper id is positive.
                                // The tap also needs a positive factory exam id before it opens
                                // ExamPaperResultActivity. The bundle carries the paper id,
                                // isMistake false and isShowSocre true.
                                if (model.getFactoryExamUserPaperID() > 0){
                                    leFactoryExamScore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (model.getFactoryExamID() > 0) {
                                                Bundle bundles = new Bundle();
                                                bundles.putInt("id", model.getFactoryExamUserPaperID());
                                                bundles.putBoolean("isMistake", false);
                                                bundles.putBoolean("isShowSocre", true);
                                                ActivityUtils.launchActivity(getActivity(), ExamPaperResultActivity.class, bundles);
                                            }
                                        }
                                    });
                                }

                                // Practice result "Y" shows 合格 in green, any other non-blank value
                                // shows 不合格 in red, and blank shows 未出 with no color change.
                                if (StringUtils.isNullOrWhiteSpace(model.getFactoryPracticeResult())) {
                                    leFactoryPracticeGrade.setValue("未出");
                                } else {
                                    leFactoryPracticeGrade.setValue(StringUtils.isEqual("Y", model.getFactoryPracticeResult()) ? "合格" : "不合格");
                                    leFactoryPracticeGrade.setEditColor(StringUtils.isEqual("Y", model.getFactoryPracticeResult()) ? getResources().getColor(R.color.color_green) :
                                            getResources().getColor(R.color.color_danger));
                                }
                            }

                            // Collects department entries first and team entries second, so in
                            // list mode every department row comes before every team row.
                            List<ThreeLevelAnalysisBean.UserThreeLevelTrainEntity> levelTrainEntitys = new ArrayList<>();
                            //部门详情
                            if (model.isCard() && StringUtils.isNullOrWhiteSpace(model.getDepartmentCheckType())) {
                                tvOrg.setText("未参加");
                                llOrg.setVisibility(View.GONE);
                            } else if(model.isCard()) {
                                tvOrg.setText("已参加");
                                llOrg.setVisibility(View.VISIBLE);
                                // The department block's name row takes orgName from the response.
                                leOrgName.setValue(model.getOrgName());
                                if (StringUtils.isNullOrWhiteSpace(model.isDepartmentPass())) {
                                    leOrgResult.setValue("未出");
                                } else {
                                    if (StringUtils.isEqual("true", model.isDepartmentPass())) {
                                        leOrgResult.setValue("通过");
                                        leOrgResult.setEditColor(getResources().getColor(R.color.color_green));
                                    } else {
                                        leOrgResult.setValue("不通过");
                                        leOrgResult.setEditColor(getResources().getColor(R.color.color_danger));
                                    }
                                }
                                // Same check-type mapping as the factory block: "1" theory only,
                                // "2" practice only, anything else both rows.
                                if(StringUtils.isEqual("1", model.getDepartmentCheckType())) {
                                    leOrgType.setValue("理论");
                                    leOrgExamScore.setVisibility(View.VISIBLE);
                                    leOrgPracticeGrade.setVisibility(View.GONE);
                                } else if(StringUtils.isEqual("2", model.getDepartmentCheckType())) {
                                    leOrgType.setValue("实践");
                                    leOrgExamScore.setVisibility(View.GONE);
                                    leOrgPracticeGrade.setVisibility(View.VISIBLE);
                                }else {
                                    leOrgType.setValue("理论+实践");
                                    leOrgExamScore.setVisibility(View.VISIBLE);
                                    leOrgPracticeGrade.setVisibility(View.VISIBLE);
                                }
                                String score, suffix = "";
                                if (!StringUtils.isNullOrWhiteSpace(model.getDepartmentScore())) {
                                    score = String.format("%s分",  StringUtils.emptyOrDefault(model.getDepartmentScore(), "0"));
                                } else {
                                    score = "未出";
                                }
                                if (model.getDepartmentExamUserPaperID() > 0){
                                    suffix = "(查看考卷)";
                                }
                                // Span layout matches the factory score. The pass color over the
                                // score part comes from isDepartmentScorePass, and blue covers the
                                // optional suffix.
                                SpannableString spannableString1 = new SpannableString(score + suffix);
                                spannableString1.setSpan(new ForegroundColorSpan(
                                                model.isDepartmentScorePass() ? getResources().getColor(R.color.color_green) :
                                                        getResources().getColor(R.color.color_danger)),
                                        0, score.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (!StringUtils.isNullOrWhiteSpace(suffix)) {
                                    spannableString1.setSpan(new ForegroundColorSpan(
                                                    getResources().getColor(R.color.blue)),
                                            score.length(), score.length() + suffix.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                leOrgExamScore.setSpanValue(spannableString1);
                                leOrgExamScore.setSelectable(false);

                                // Here the tap opens the paper with the department user paper id
                                // alone, without the extra exam-id condition the factory row
                                // applies.
                                if (model.getDepartmentExamUserPaperID() > 0){
                                    leOrgExamScore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundles = new Bundle();
                                            bundles.putInt("id", model.getDepartmentExamUserPaperID());
                                            bundles.putBoolean("isMistake", false);
                                            bundles.putBoolean("isShowSocre", true);
                                            ActivityUtils.launchActivity(getActivity(), ExamPaperResultActivity.class, bundles);
                                        }
                                    });
                                }
                                if (StringUtils.isNullOrWhiteSpace(model.getDepartmentPracticeResult())) {
                                    leOrgPracticeGrade.setValue("未出");
                                } else {
                                    leOrgPracticeGrade.setValue(StringUtils.isEqual("Y", model.getDepartmentPracticeResult()) ? "合格" : "不合格");
                                    leOrgPracticeGrade.setEditColor(StringUtils.isEqual("Y", model.getDepartmentPracticeResult()) ? getResources().getColor(R.color.color_green) :
                                            getResources().getColor(R.color.color_danger));
                                }
                            } else {
                                // Each department entry is tagged "Department" so ClassAdapter can
                                // choose its labels. The tag is written onto the response's own
                                // objects before they are added to the merged list.
                                if (model.getDepartmentList() != null && model.getDepartmentList().size() > 0) {
                                    if (model.getDepartmentList() != null && model.getDepartmentList().size() > 0) {
                                        for (ThreeLevelAnalysisBean.UserThreeLevelTrainEntity department : model.getDepartmentList()) {
                                            department.setType("Department");
                                        }
                                        levelTrainEntitys.addAll(model.getDepartmentList());
                                    }
                                }
                            }

                            //班组详情
                            if (model.isCard() && StringUtils.isNullOrWhiteSpace(model.getTeamCheckType())) {
                                tvClass.setText("未参加");
                                llClass.setVisibility(View.GONE);
                            } else if(model.isCard()) {
                                tvClass.setText("已参加");
                                llClass.setVisibility(View.VISIBLE);
                                // The team block's name row takes postName from the response.
                                leClassName.setValue(model.getPostName());
                                if (StringUtils.isNullOrWhiteSpace(model.isTeamPass())) {
                                    leClassResult.setValue("未出");
                                } else {
                                    if (StringUtils.isEqual("true", model.isTeamPass())) {
                                        leClassResult.setValue("通过");
                                        leClassResult.setEditColor(getResources().getColor(R.color.color_green));
                                    } else {
                                        leClassResult.setValue("不通过");
                                        leClassResult.setEditColor(getResources().getColor(R.color.color_danger));
                                    }
                                }
                                if(StringUtils.isEqual("1", model.getTeamCheckType())) {
                                    leClassType.setValue("理论");
                                    leClassScore.setVisibility(View.VISIBLE);
                                    leClassPracticeGrade.setVisibility(View.GONE);
                                } else if(StringUtils.isEqual("2", model.getTeamCheckType())) {
                                    leClassType.setValue("实践");
                                    leClassScore.setVisibility(View.GONE);
                                    leClassPracticeGrade.setVisibility(View.VISIBLE);
                                }else {
                                    leClassType.setValue("理论+实践");
                                    leClassScore.setVisibility(View.VISIBLE);
                                    leClassPracticeGrade.setVisibility(View.VISIBLE);
                                }
                                String score, suffix = "";
                                if (!StringUtils.isNullOrWhiteSpace(model.getTeamScore())) {
                                    score = String.format("%s分",  StringUtils.emptyOrDefault(model.getTeamScore(), "0"));
                                } else {
                                    score = "未出";
                                }
                                // Only a positive team user paper id adds the suffix, and only
                                // then is the click listener attached below.
                                if (model.getTeamExamUserPaperID() > 0){
                                    suffix = "(查看考卷)";
                                }
                                SpannableString spannableString1 = new SpannableString(score + suffix);
                                spannableString1.setSpan(new ForegroundColorSpan(
                                                model.isTeamScorePass() ? getResources().getColor(R.color.color_green) :
                                                        getResources().getColor(R.color.color_danger)),
                                        0, score.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (!StringUtils.isNullOrWhiteSpace(suffix)) {
                                    spannableString1.setSpan(new ForegroundColorSpan(
                                                    getResources().getColor(R.color.blue)),
                                            score.length(), score.length() + suffix.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                leClassScore.setSpanValue(spannableString1);
                                leClassScore.setSelectable(false);

                                if (model.getTeamExamUserPaperID() > 0){
                                    leClassScore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundles = new Bundle();
                                            bundles.putInt("id", model.getTeamExamUserPaperID());
                                            bundles.putBoolean("isMistake", false);
                                            bundles.putBoolean("isShowSocre", true);
                                            ActivityUtils.launchActivity(getActivity(), ExamPaperResultActivity.class, bundles);
                                        }
                                    });
                                }
                                if (StringUtils.isNullOrWhiteSpace(model.getTeamPracticeResult())) {
                                    leClassPracticeGrade.setValue("未出");
                                } else {
                                    leClassPracticeGrade.setValue(StringUtils.isEqual("Y", model.getTeamPracticeResult()) ? "合格" : "不合格");
                                    leClassPracticeGrade.setEditColor(StringUtils.isEqual("Y", model.getTeamPracticeResult()) ? getResources().getColor(R.color.color_green) :
                                            getResources().getColor(R.color.color_danger));
                                }
                            } else {
                                // Team entries are tagged "Team". ClassAdapter treats every entry
                                // whose type is not "Department" as team level.
                                if (model.getTeamList() != null && model.getTeamList() != null
                                        && model.getTeamList().size() > 0) {
                                    for (ThreeLevelAnalysisBean.UserThreeLevelTrainEntity team : model.getTeamList()) {
                                        team.setType("Team");
                                    }
                                    levelTrainEntitys.addAll(model.getTeamList());
                                }
                            }
                            // The adapter is set only in list mode and only when at least one
                            // department or team entry was collected.
                            if(!model.isCard() && levelTrainEntitys.size() > 0) {
                                mlvClass.setAdapter(new ClassAdapter(levelTrainEntitys));
                            }
                        }
                    }
                });
    }

    /**
     * Draws each merged department or team entry as one list row. It keeps the row's
     * ClassViewHolder in the view tag so recycled rows skip inflation and view lookup.
     */
    public class ClassAdapter extends BaseAdapter {

        /**
         * Holds the list passed in, not a copy. A null list yields zero rows through getCount.
         */
        private List<ThreeLevelAnalysisBean.UserThreeLevelTrainEntity> datas;

        public ClassAdapter(List<ThreeLevelAnalysisBean.UserThreeLevelTrainEntity> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Positions outside the list throw, as List.get does.
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates item_three_level_train only when no recycled view is offered. In that case it
         * creates a holder, stores it in the tag and binds it. A recycled view reuses its stored
         * holder, so every text, color, visibility and listener that varies per row must be set
         * again on each call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ThreeLevelAnalysisBean.UserThreeLevelTrainEntity model = datas.get(position);
            ClassViewHolder viewHolder ;
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_three_level_train, null);
                viewHolder = new ClassViewHolder();
                convertView.setTag(viewHolder);
                // ButterKnife.bind fills the holder's fields from this row through the holder's
                // ViewBinding, which throws if the row layout lacks any required id.
                ButterKnife.bind(viewHolder, convertView);
            } else {
                viewHolder = (ClassViewHolder) convertView.getTag();
            }

            // The type tag written in loadData selects the wording. "Department" gives the
            // department level label and name title; any other value gives the team wording.
            viewHolder.tvLevelType.setText(StringUtils.isEqual("Department", model.getType())
                    ? "部门级" : "班组级");
            viewHolder.leClassName.setTitle(StringUtils.isEqual("Department", model.getType())
                    ? "部门名称" : "班组名称");
            // Titles are reapplied on every call even though they do not vary, since the view may
            // have been created for another row.
            viewHolder.leClassType.setTitle("考核类型");
            viewHolder.leStartDate.setTitle("开始时间");
            viewHolder.leClassResult.setTitle("考核结果");
            viewHolder.leClassScore.setTitle("理论成绩");
            viewHolder.leClassPracticeGrade.setTitle("实践成绩");
            viewHolder.leClassPeriod.setTitle("累计学时").hideBottomBorder();
            //部门级或班组级详情
            if (StringUtils.isNullOrWhiteSpace(model.getCheckType())) {
                viewHolder.tvLevelStatus.setText("未参加");
                viewHolder.llClass.setVisibility(View.GONE);
            } else {
                viewHolder.tvLevelStatus.setText("已参加");
                viewHolder.llClass.setVisibility(View.VISIBLE);
                // Name comes from levelName, and hours and plan start time come from the entry
                // itself rather than the top-level response.
                viewHolder.leClassName.setValue(model.getLevelName());
                viewHolder.leClassPeriod.setValue(model.getHours());
                viewHolder.leStartDate.setValue(TimeUtil.dateFormat(model.getPlanStartTime()));

                // A pending result also resets the color to R.color.blank. Otherwise a recycled
                // row would keep the previous row's green or red.
                if (StringUtils.isNullOrWhiteSpace(model.getIsPass())) {
                    viewHolder.leClassResult.setValue("未出");
                    viewHolder.leClassResult.setEditColor(getResources().getColor(R.color.blank));
                } else {
                    if (StringUtils.isEqual("true", model.getIsPass())) {
                        viewHolder.leClassResult.setValue("通过");
                        viewHolder.leClassResult.setEditColor(getResources().getColor(R.color.color_green));
                    } else {
                        viewHolder.leClassResult.setValue("不通过");
                        viewHolder.leClassResult.setEditColor(getResources().getColor(R.color.color_danger));
                    }
                }
                // Same check-type mapping as the activity blocks. Because both branches set both
                // visibilities, a recycled row never keeps a stale hidden row.
                if (StringUtils.isEqual("1", model.getCheckType())) {
                    viewHolder.leClassType.setValue("理论");
                    viewHolder.leClassScore.setVisibility(View.VISIBLE);
                    viewHolder.leClassPracticeGrade.setVisibility(View.GONE);
                } else if (StringUtils.isEqual("2", model.getCheckType())) {
                    viewHolder.leClassType.setValue("实践");
                    viewHolder.leClassScore.setVisibility(View.GONE);
                    viewHolder.leClassPracticeGrade.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.leClassType.setValue("理论+实践");
                    viewHolder.leClassScore.setVisibility(View.VISIBLE);
                    viewHolder.leClassPracticeGrade.setVisibility(View.VISIBLE);
                }
                String score, suffix = "";
                if (!StringUtils.isNullOrWhiteSpace(model.getScore())) {
                    score = String.format("%s分", StringUtils.emptyOrDefault(model.getScore(),"0"));
                } else {
                    score = "未出";
                }
                if (model.getExamUserPaperID() > 0) {
                    suffix = "(查看考卷)";
                }
                // Same two-span layout as the activity blocks, for example 90分(查看考卷) colored over
                // 0 to 3 and blue over 3 to 9. Here the pass color comes from comparing
                // isScorePass with the string "true".
                SpannableString spannableString1 = new SpannableString(score + suffix);
                spannableString1.setSpan(new ForegroundColorSpan(
                                StringUtils.isEqual("true", model.getIsScorePass()) ? getResources().getColor(R.color.color_green) :
                                        getResources().getColor(R.color.color_danger)),
                        0, score.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!StringUtils.isNullOrWhiteSpace(suffix)) {
                    spannableString1.setSpan(new ForegroundColorSpan(
                                    getResources().getColor(R.color.blue)),
                            score.length(), score.length() + suffix.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                viewHolder.leClassScore.setSpanValue(spannableString1);
                viewHolder.leClassScore.setSelectable(false);
                // A listener is attached on every bind so a recycled row replaces the previous
                // row's listener. The tap opens ExamPaperResultActivity only when this row's user
                // paper id is positive.
                viewHolder.leClassScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getExamUserPaperID() > 0){
                            Bundle bundles = new Bundle();
                            bundles.putInt("id", model.getExamUserPaperID());
                            bundles.putBoolean("isMistake", false);
                            bundles.putBoolean("isShowSocre", true);
                            ActivityUtils.launchActivity(getActivity(), ExamPaperResultActivity.class, bundles);
                        }
                    }
                });
                // The arrow marks a score that opens a paper. It is switched both ways so a
                // recycled row does not keep the previous row's arrow.
                if (model.getExamUserPaperID() > 0) {
                    viewHolder.leClassScore.showArrow();
                } else {
                    viewHolder.leClassScore.hideArrow();
                }

                // Blank practice result shows 未出 and resets the color to R.color.blank. "Y" gives
                // 合格 in green, and any other value gives 不合格 in red.
                if (StringUtils.isNullOrWhiteSpace(model.getPracticeResult())) {
                    viewHolder.leClassPracticeGrade.setValue("未出");
                    viewHolder.leClassPracticeGrade.setEditColor(getResources().getColor(R.color.blank));
                } else {
                    viewHolder.leClassPracticeGrade.setValue(StringUtils.isEqual("Y", model.getPracticeResult()) ? "合格" : "不合格");
                    viewHolder.leClassPracticeGrade.setEditColor(StringUtils.isEqual("Y", model.getPracticeResult()) ? getResources().getColor(R.color.color_green) :
                            getResources().getColor(R.color.color_danger));
                }

            }
            return convertView;
        }
    }

    /**
     * Row holder with public fields so its ViewBinding can assign them directly; one instance
     * lives in each inflated row's tag.
     */
    public class ClassViewHolder {
        @BindView(R.id.tv_level_type)
        public TextView tvLevelType;
        @BindView(R.id.tv_level_name)
        public TextView tvLevelName;
        @BindView(R.id.tv_level_status)
        public TextView tvLevelStatus;
        @BindView(R.id.ll_class)
        public LinearLayout llClass;
        @BindView(R.id.le_class_name)
        public LabelEdit leClassName;//名称
        @BindView(R.id.le_class_type)
        public LabelEdit leClassType;//考核类型
        @BindView(R.id.le_start_date)
        public LabelEdit leStartDate;//开始时间
        @BindView(R.id.le_class_score)
        public LabelEdit leClassScore;//理论成绩
        @BindView(R.id.le_class_practice_grade)
        public LabelEdit leClassPracticeGrade;//实践成绩
        @BindView(R.id.le_class_result)
        public LabelEdit leClassResult;//考核结果
        @BindView(R.id.le_class_period)
        public LabelEdit leClassPeriod;//累计学时

        public ClassViewHolder() {
        }
    }
}
