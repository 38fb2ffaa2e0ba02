package com.dalrerio.ydxs.activity.training;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.fragment.training.TrainingResListFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the course tests share: the signed-in admin (as LoginActivity records it) and the rows on screen. */
final class Courses {
    private Courses() {
    }

    static void signIn() {
        UserHelper.record(RuntimeEnvironment.getApplication(), "admin", "13800000000", "admin", "管理员", "123456",
                "/files/img/head.png", 0, "RA", 3, "QY", "C1", false, false, "01", "320500199001011234", true);
    }

    static RecyclerView list(Fragment fragment) {
        return ((PullLoadMoreRecyclerView) fragment.getView().findViewById(R.id.plmrv)).getRecyclerView();
    }

    /** Lays the list out on a phone-sized area and returns its rows. */
    static List<View> rows(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    /** The texts of one view id in every row, in order. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(rv, 1920)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    /** The course centre as the home tab opens it. */
    static TrainingResCenterListActivity openCentre() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingResCenterListActivity.class);
        intent.putExtra("resDirType", "Sys");
        intent.putExtra("DName", "课程中心");
        return Robolectric.buildActivity(TrainingResCenterListActivity.class, intent).setup().get();
    }

    /** The list of the centre's first tab (全部, whose type is the resDirType). */
    static RecyclerView allTab(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof TrainingResListFragment && "Sys".equals(f.getArguments().getString("type"))) return list(f);
        throw new AssertionError("no course list");
    }

    /** The single row of a course detail screen. */
    static View detail(FragmentActivity a) {
        RecyclerView rv = ((PullLoadMoreRecyclerView) a.findViewById(R.id.plmrv)).getRecyclerView();
        List<View> rows = rows(rv, 1920);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
