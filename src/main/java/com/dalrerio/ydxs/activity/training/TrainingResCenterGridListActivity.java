/*
 * Shows a two-tab pager of courseware grids that uses the same grid fragment in both tabs, each
 * tab with its own type string. Tapping the search bar opens the search list screen and passes the
 * type of the tab that is showing, so a search stays within that library.
 */
package com.dalrerio.ydxs.activity.training;

import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.fragment.training.TrainingResGridListFragment;

import java.util.ArrayList;
import java.util.List;

public class TrainingResCenterGridListActivity extends BasePagerActivity {


    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        // Both tabs use the same fragment class and differ only in the string given as the tag and
        // again in the trailing "type" pair; that string is the value the search click later reads
        // back through getType().
        List<PagerSlidingInfo> infos = new ArrayList<>();
        infos.add(new PagerSlidingInfo("公司课件库", "Company", TrainingResGridListFragment.class,"type","Company"));
        infos.add(new PagerSlidingInfo("公共课件库", "Sys", TrainingResGridListFragment.class,"type","Sys"));
        return infos;
    }


    @Override
    protected void initView(View inflatedView) {
        super.initView(inflatedView);
        setTitle("课件中心");
        showSearchPopupWindow();
        mRootView.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check means a tap does nothing when the current page is not a
                // grid fragment, for example while no page has been attached yet.
                if(getCurrentFragment() instanceof TrainingResGridListFragment){
                    TrainingResGridListFragment fragment=(TrainingResGridListFragment) getCurrentFragment();
                    ActivityUtils.launchActivity(getActivity(), TrainingResCenterSearchListActivity.class, "type",fragment.getType());
                }
            }
        });
    }
}
