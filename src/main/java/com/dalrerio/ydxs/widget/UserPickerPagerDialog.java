/*
 * Shows a no-title dialog with two pages that the user can reach by swiping or by tapping either
 * tab label. The first page is an org level list built by PickerDialog2.LevelList over mOrgData.
 * The second is a ListView of groups whose first row stands for "all". The data setters can be
 * called before or after the view exists: they always store the data, but push it to the live
 * widgets only while mOrgLevels or mGroupAdapter is non-null, and onCreateView loads whatever has
 * been stored. Every pick dismisses the dialog and reports to the listener, and mSelectGroupCode
 * keeps the chosen group highlighted when the view is next built.
 */
package com.dalrerio.ydxs.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.UserGroupBean;
import com.dalrerio.ydxs.entity.UserPickerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * User filter with two tabs: departments and posts (a DNo tree) and custom groups. The data may
 * arrive before or after the dialog shows.
 */
public class UserPickerPagerDialog extends DialogFragment {
    private static final String TYPE_ORG = "Org";

    private List<UserPickerBean> mOrgData;
    private List<UserGroupBean> mGroupData = new ArrayList<>();
    /**
     * Selection handed to the level list; it is set only through setData.
     */
    private String mSelectDCode;
    /**
     * Null or empty means the "全部" row is the highlighted one.
     */
    private String mSelectGroupCode;
    private String mTab1Title;
    private String mTab2Title;
    private OnPickerResultListener mListener;

    /**
     * These widget references are null before onCreateView and after onDestroyView, which is why
     * both setters test them before use.
     */
    private PickerDialog2.LevelList<UserPickerBean> mOrgLevels;
    private BaseAdapter mGroupAdapter;
    private TextView mTvTab1;
    private TextView mTvTab2;

    public void setOrgData(List<UserPickerBean> data) {
        mOrgData = data;
        if (mOrgLevels != null) mOrgLevels.setData(mOrgData, mSelectDCode);
    }

    public void setGroupData(List<UserGroupBean> data) {
        // A null list becomes empty so GroupAdapter still counts 1 row (the "all" row) instead of
        // failing on size().
        mGroupData = data == null ? new ArrayList<UserGroupBean>() : data;
        if (mGroupAdapter != null) mGroupAdapter.notifyDataSetChanged();
    }

    /**
     * The titles are read only in onCreateView, so this must run before the dialog is shown; a
     * later call changes neither the tab labels nor a level list that already exists.
     */
    public void setData(String selectDCode, String tab1Title, String tab2Title) {
        mSelectDCode = selectDCode;
        mTab1Title = tab1Title;
        mTab2Title = tab2Title;
    }

    public void setOnPickerResultListener(OnPickerResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_picker_pager, container, false);
        mTvTab1 = (TextView) view.findViewById(R.id.tv_picker_tab1);
        mTvTab2 = (TextView) view.findViewById(R.id.tv_picker_tab2);
        mTvTab1.setText(mTab1Title);
        mTvTab2.setText(mTab2Title);
        final ViewPager vpPager = (ViewPager) view.findViewById(R.id.vp_picker);

        View orgPage = inflater.inflate(R.layout.dialog_picker, vpPager, false);
        orgPage.findViewById(R.id.tv_picker_title).setVisibility(View.GONE);
        mOrgLevels = new PickerDialog2.LevelList<>(orgPage);
        // Passes whatever org data and selection have been stored so far, which may still be null
        // if setOrgData comes later.
        mOrgLevels.setData(mOrgData, mSelectDCode);
        mOrgLevels.setOnPickListener(new PickerDialog2.LevelList.OnPickListener<UserPickerBean>() {
            @Override
            public void onPick(UserPickerBean bean) {
                dismiss();
                // An org pick clears the group choice, so a rebuilt group list highlights "全部"
                // again.
                mSelectGroupCode = null;
                // Type is "Org" for a real bean and "" when the level list reports null.
                if (mListener != null) mListener.onResult(bean == null ? "" : TYPE_ORG, bean);
            }
        });

        ListView groupPage = new ListView(getContext());
        mGroupAdapter = new GroupAdapter();
        groupPage.setAdapter(mGroupAdapter);
        groupPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dismiss();
                // Position 0 is the synthetic "all" row, so real groups are offset by one:
                // position 3 reads mGroupData.get(2).
                if (position == 0) {
                    mSelectGroupCode = null;
                    if (mListener != null) mListener.onResult("", null);
                } else {
                    UserGroupBean group = mGroupData.get(position - 1);
                    mSelectGroupCode = group.getGroupCode();
                    if (mListener != null) mListener.onGroupResult(group.getUserNames());
                }
            }
        });

        // Both pages are created once and reused, so each keeps its state while the user pages
        // back and forth.
        final View[] pages = {orgPage, groupPage};
        vpPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // right match.
                return v == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        mTvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpPager.setCurrentItem(0);
            }
        });
        mTvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpPager.setCurrentItem(1);
            }
        });
        // Colours the tabs for the starting page 0; the page listener handles later changes.
        selectTab(0);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog's window exists, each time the dialog starts.
        PickerDialog2.fitWindow(getDialog());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the widget references so later setter calls only store data; the stored lists feed
        // the next onCreateView.
        mOrgLevels = null;
        mGroupAdapter = null;
    }

    private void selectTab(int position) {
        // Exactly one tab is blue for positions 0 and 1.
        mTvTab1.setTextColor(getResources().getColor(position == 0 ? R.color.blue : R.color.blank));
        mTvTab2.setTextColor(getResources().getColor(position == 1 ? R.color.blue : R.color.blank));
    }

    /**
     * Lists the groups behind one leading "all" row, so getCount is the group count plus one and
     * every group index is position minus one.
     */
    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mGroupData.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : mGroupData.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                return PickerDialog2.rowView(parent.getContext(), convertView, "全部", TextUtils.isEmpty(mSelectGroupCode));
            }
            UserGroupBean group = mGroupData.get(position - 1);
            // An empty code never matches, so with no group chosen only the "all" row is
            // highlighted.
            boolean selected = !TextUtils.isEmpty(mSelectGroupCode) && mSelectGroupCode.equals(group.getGroupCode());
            return PickerDialog2.rowView(parent.getContext(), convertView, group.getGroupName(), selected);
        }
    }

    /**
     * onResult carries an org pick or the "all" choice, and onGroupResult carries the chosen
     * group's user names.
     */
    public interface OnPickerResultListener {
        void onResult(String type, Object data);

        void onGroupResult(String userNames);
    }
}
