/*
 * Two-pane courseware browser for one library type. loadData first puts an unfiltered
 * TrainingResListFragment into the right pane, then fetches the directories of that type and
 * refills the left menu. The menu adapter puts an all-courses row at position 0 ahead of the
 * directories, so menu position p maps to mDirs[p-1]. A tap on a new row records it in mSelected,
 * repaints the menu and swaps in a list fragment filtered by that directory's code.
 */
package com.dalrerio.ydxs.fragment.training;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.PickerBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Courseware of one library ("type" argument: Company or Sys): the directories on the left, the
 * chosen directory's courses (TrainingResListFragment) on the right. Row 0 ("全部") shows every
 * course.
 */
public class TrainingResGridListFragment extends BaseFragment {
    /**
     * Filled by ButterKnife's bind step rather than by findViewById here, which is why these
     * fields are not private.
     */
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;

    private final List<PickerBean> mDirs = new ArrayList<>();
    /**
     * Menu position of the highlighted row, 0 for the all row; it indexes the adapter, not mDirs.
     */
    private int mSelected;

    /**
     * Read from the arguments on each call, so the fragment must be created with a bundle that
     * holds "type".
     */
    public String getType() {
        return getArguments().getString("type");
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_training_res_grid_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMenu.setAdapter(new MenuAdapter());
    }

    @Override
    protected void loadData() {
        // The right pane shows all courses at once, before the directory request returns and
        // whatever its result.
        showCourses(null);
        HttpParams params = new HttpParams();
        params.put("dirType", getType());
        HttpUtils.getInstance().get(getActivity(), HttpContent.GetTranResDirs, params, new JsonCallback<List<PickerBean>>() {
            @Override
            public void onSuccess(List<PickerBean> data) {
                // Replaces rather than appends, so a reload does not duplicate rows. A null list
                // leaves only the all row, and the highlight goes back to row 0.
                mDirs.clear();
                if (data != null) {
                    mDirs.addAll(data);
                }
                mSelected = 0;
                rvMenu.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void showCourses(String dCode) {
        Bundle args = new Bundle();
        // A null DCode means no directory filter; the type goes in under both "type" and
        // "resDirType" with the same value.
        args.putString("DCode", dCode);
        args.putString("type", getType());
        args.putString("resDirType", getType());
        TrainingResListFragment fragment = new TrainingResListFragment();
        fragment.setArguments(args);
        // replace drops the previous list fragment from fl_layout, so the pane holds one course
        // list at a time.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_layout, fragment).commit();
    }

    private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_menu, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView tv = (TextView) holder.itemView;
            // Row 0 is the all row and the others shift by one, so with three directories there
            // are four rows and row 2 shows mDirs[1].
            tv.setText(position == 0 ? "全部" : mDirs.get(position - 1).getDName());
            boolean selected = position == mSelected;
            tv.setTextColor(getResources().getColor(selected ? R.color.blue : R.color.blank));
            tv.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.widget_memo_bg));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the current row does nothing. Any other tap repaints every row,
                    // which moves the highlight and keeps each captured position current, then
                    // shows that row's courses.
                    if (position != mSelected) {
                        mSelected = position;
                        notifyDataSetChanged();
                        showCourses(position == 0 ? null : mDirs.get(position - 1).getDCode());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more than the directory count for the all row, so the menu always has at least
            // one row.
            return mDirs.size() + 1;
        }
    }
}
