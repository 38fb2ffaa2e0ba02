/*
 * Dialog for picking one directory from a flat list that DNo prefixes shape into a tree. setData
 * must be called before the view is made. onCreateView hands the list and the preselected code to
 * a LevelList, which shows one level at a time and turns each row tap into either a step down or a
 * pick. A pick dismisses the dialog and reports the code, the bean and its path from the top.
 * Choosing the top-level all row reports an empty code, a null bean and an empty path.
 */
package com.dalrerio.ydxs.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.PickerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Directory picker. The directories form levels by DNo (a child's DNo starts with its parent's);
 * a row with children opens its level, "全部" picks the level's parent, or resets at the top.
 */
public class PickerDialog2 extends DialogFragment {
    /**
     * Not saved with the fragment's state; when it is null, LevelList.setData treats it as an
     * empty list.
     */
    private List<PickerBean> mData;
    private String mSelectedCode;
    private String mTitle;
    private OnPickerResultListener mListener;

    public PickerDialog2() {
    }

    public void setData(List<PickerBean> data, String selectedCode, String title) {
        mData = data;
        mSelectedCode = selectedCode;
        mTitle = title;
    }

    public void setOnPickerResultListener(OnPickerResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the layout carries its own title view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker, container, false);
        ((TextView) view.findViewById(R.id.tv_picker_title)).setText(mTitle);
        final LevelList<PickerBean> levels = new LevelList<>(view);
        levels.setData(mData, mSelectedCode);
        levels.setOnPickListener(new LevelList.OnPickListener<PickerBean>() {
            @Override
            public void onPick(PickerBean bean) {
                dismiss();
                if (mListener != null) {
                    // Dismiss comes first, then the listener. pathTo runs from the root down to
                    // the bean, for example [01, 0102] for a bean with DNo 0102.
                    mListener.onResult(bean == null ? "" : bean.getDCode(), bean, levels.pathTo(bean));
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog window exists.
        fitWindow(getDialog());
    }

    static void fitWindow(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Sixty percent of the screen height at full width: a screen 2000 pixels tall gives a
            // dialog 1200 pixels tall.
            int height = (int) (dialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    static TextView rowView(Context context, View convertView, String text, boolean selected) {
        // Reuses the recycled row when ListView passes one. Only a new row gets padding, gravity
        // and size, while the text and colour are set every time.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 15 dp converted to pixels; at density 2 that is 30 px on each side.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(selected ? R.color.blue : R.color.blank));
        return tv;
    }

    public interface OnPickerResultListener {
        void onResult(String code, PickerBean bean, List<PickerBean> beans);
    }

    /**
     * One level at a time of a DNo tree, shown in the lv_picker list with the tv_picker_path
     * header (tap it to go up).
     */
    static class LevelList<T extends PickerBean> extends BaseAdapter implements AdapterView.OnItemClickListener {
        interface OnPickListener<T> {
            void onPick(T bean);
        }

        private final TextView mTvPath;
        /**
         * Every bean of the tree; mRows holds just the children of mParent, which is the level on
         * screen.
         */
        private List<T> mData = new ArrayList<>();
        private List<T> mRows = new ArrayList<>();
        /**
         * The bean whose children are listed, or null for the top level.
         */
        private T mParent;
        private String mSelectedCode;
        private OnPickListener<T> mOnPickListener;

        LevelList(View view) {
            mTvPath = (TextView) view.findViewById(R.id.tv_picker_path);
            ListView lvList = (ListView) view.findViewById(R.id.lv_picker);
            lvList.setAdapter(this);
            lvList.setOnItemClickListener(this);
            mTvPath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes up one level; at the top, where mParent is null, the header is hidden.
                    if (mParent != null) {
                        mParent = parentOf(mParent);
                        refresh();
                    }
                }
            });
        }

        void setData(List<T> data, String selectedCode) {
            // A null list becomes an empty one, and the level on screen is chosen from the
            // selected code.
            mData = data == null ? new ArrayList<T>() : data;
            mSelectedCode = selectedCode;
            mParent = null;
            for (T bean : mData) {
                if (!TextUtils.isEmpty(selectedCode) && selectedCode.equals(bean.getDCode())) {
                    // A selected bean with children opens its own level, and a leaf opens its
                    // parent's level so it shows among its siblings. With 01, 0101 and 010101,
                    // selecting 0101 or 010101 both show 010101 in the level of 0101.
                    mParent = hasChildren(bean) ? bean : parentOf(bean);
                    break;
                }
            }
            refresh();
        }

        void setOnPickListener(OnPickListener<T> listener) {
            mOnPickListener = listener;
        }

        private void refresh() {
            mRows = new ArrayList<>();
            for (T bean : mData) {
                // Compared by identity: a row belongs when parentOf returns the exact mParent
                // object. At the top that is every bean with no parent, including those with an
                // empty DNo.
                if (parentOf(bean) == mParent) mRows.add(bean);
            }
            if (mParent == null) {
                mTvPath.setVisibility(View.GONE);
            } else {
                // The header reads the back label, then the names from the root down to mParent,
                // joined by " / ".
                StringBuilder path = new StringBuilder("‹ 返回上级    ");
                List<T> beans = pathTo(mParent);
                for (int i = 0; i < beans.size(); i++) {
                    path.append(i > 0 ? " / " : "").append(beans.get(i).getDName());
                }
                mTvPath.setText(path);
                mTvPath.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }

        /**
         * The bean with the longest DNo that starts the given bean's DNo, or null at the top.
         */
        private T parentOf(T bean) {
            String no = bean.getDNo();
            T parent = null;
            // An empty DNo has no parent and is never a parent.
            if (TextUtils.isEmpty(no)) return null;
            for (T other : mData) {
                String otherNo = other.getDNo();
                // Only a strictly shorter prefix of another bean counts, so the bean itself and
                // equal DNo values never do. The longest prefix wins, and of equal lengths the
                // first one found stays. For 010203, with 01 and 0102 present, the parent is 0102.
                // Matching is by characters only, so 1 is also the parent of 10.
                if (other != bean && !TextUtils.isEmpty(otherNo) && otherNo.length() < no.length() && no.startsWith(otherNo)
                        && (parent == null || otherNo.length() > parent.getDNo().length())) {
                    parent = other;
                }
            }
            return parent;
        }

        /**
         * Calls parentOf on every bean, so one call costs about n squared checks for n beans;
         * getView and onItemClick make it once per row.
         */
        private boolean hasChildren(T bean) {
            for (T other : mData) {
                if (parentOf(other) == bean) return true;
            }
            return false;
        }

        List<T> pathTo(T bean) {
            List<T> path = new ArrayList<>();
            // Climbs parentOf to the top, then reverses so the root comes first; null gives an
            // empty list.
            for (T b = bean; b != null; b = parentOf(b)) {
                path.add(b);
            }
            Collections.reverse(path);
            return path;
        }

        @Override
        public int getCount() {
            // One extra row at position 0 for 全部.
            return mRows.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Position 0 maps to mParent, which is null at the top level.
            return position == 0 ? mParent : mRows.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            T bean = position == 0 ? mParent : mRows.get(position - 1);
            String code = bean == null ? null : bean.getDCode();
            // With no selected code, only a row whose code is null is marked, as the top-level all
            // row is. Otherwise the row whose bean code equals the selected one is marked,
            // including row 0 when mParent is the selected directory.
            boolean selected = TextUtils.isEmpty(mSelectedCode) ? code == null : mSelectedCode.equals(code);
            // Rows with children get a trailing arrow to show that they open a level.
            String text = position == 0 ? "全部" : bean.getDName() + (hasChildren(bean) ? "  ›" : "");
            return rowView(parent.getContext(), convertView, text, selected);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            T bean = position == 0 ? mParent : mRows.get(position - 1);
            // A row with children only opens its level and is never picked directly; it is picked
            // through the all row once inside it. Row 0 and leaf rows are picked.
            if (position > 0 && hasChildren(bean)) {
                mParent = bean;
                refresh();
            } else if (mOnPickListener != null) {
                mOnPickListener.onPick(bean);
            }
        }
    }
}
