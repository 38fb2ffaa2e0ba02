/*
 * Shows the certificate review records for one certificate, identified by the UCCode intent extra,
 * in a TrainingReviewListFragment and lets credential managers add a record. Adding fetches a
 * prefilled entity from the server, shows it as a two-date form dialog, posts the edited dates
 * back, and on success posts a TrainCertReviewEvent on EventBus. The code in mUCCode is the
 * activity's only state.
 */
package com.dalrerio.ydxs.activity.training;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MixViewDialog;
import com.dalrerio.library.entities.MixBaseBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.TrainCertReviewBean;
import com.dalrerio.ydxs.entity.TrainCertReviewEvent;
import com.dalrerio.ydxs.fragment.training.TrainingReviewListFragment;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrainingReviewLogActivity extends BaseFragmentActivity {
    private String mUCCode;

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle("证书复审记录");
        showSearchPopupWindow();
        mUCCode = getIntent().getStringExtra("UCCode");
        // Only users for whom isCredentialManager returns true get the add button in the title
        // bar.
        if (UserHelper.isCredentialManager(getActivity())) {
            getTitleBar().setRightText("新增记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initCheckEntity();
                }
            });
        }
        // The fragment gets type List and the same UCCode, so both work on one certificate.
        Bundle bundle = new Bundle();
        bundle.putString("type", "List");
        bundle.putString("UCCode", mUCCode);
        addFragment(TrainingReviewListFragment.class, bundle);

    }

    private void initCheckEntity() {
        HttpParams params = new HttpParams();
        // The lookup sends the code as ucCode, while the save below sends it as UCCode.
        params.put("ucCode", mUCCode);
        HttpUtils.getInstance().get(getActivity(), HttpContent.GetTrainCertUserInitCheckEntity, params, new JsonCallback<TrainCertReviewBean>() {
            @Override
            public void onSuccess(TrainCertReviewBean result) {
                List<MixBaseBean> mixBaseBeans = new ArrayList<>();
                // The last argument is the key that the dialog callback matches to pick out each
                // value.
                mixBaseBeans.add(new MixBaseBean("DateEdit", "最近检验日期", result.getReviewDate(), "reviewDate"));
                mixBaseBeans.add(new MixBaseBean("DateEdit", "下次检验日期", result.getNextReviewDate(), "nextReviewDate"));
                MessageUtils.showMixViewDialog(getSupportFragmentManager(), "新增检查历史", mixBaseBeans, true, new MixViewDialog.OnMixViewListener() {
                    @Override
                    public boolean onMixValue(List<MixBaseBean> data) {
                        HttpParams params = new HttpParams();
                        params.put("UCCode", mUCCode);
                        // Maps each form key back to its server field name; beans with any other
                        // key are left out.
                        for (MixBaseBean bean : data) {
                            if (StringUtils.isEqual("reviewDate", bean.getKey())) {
                                params.put("ReviewDate", bean.getValue());
                            } else if (StringUtils.isEqual("nextReviewDate", bean.getKey())) {
                                params.put("NextReviewDate", bean.getValue());
                            }
                        }
                        HttpUtils.getInstance().postLoading(getActivity(), HttpContent.PostTrainCertUserEditCheckEntity, params, new JsonCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                // Only a successful save posts the event; the callback returns
                                // true right after starting the request, without waiting for its
                                // result.
                                EventBus.getDefault().post(new TrainCertReviewEvent());
                            }
                        });
                        return true;
                    }
                });
            }
        });
    }


}
