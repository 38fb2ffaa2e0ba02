/*
 * An attachment field that keeps a list of FileBean records, shows one row per file and exchanges
 * the list as a JSON string through getValue and setValue. Tapping the add text opens
 * CommonAttachListActivity with this field's tag as its type. A CommonAttachEvent with the same
 * type then reaches onEvent, which appends the file and rebuilds the rows through setValue.
 * Deleting a row edits commonAttachBeans in place and reports the new JSON to the value-change
 * listener; setValue never calls that listener.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.common.CommonAttachListActivity;
import com.dalrerio.ydxs.commons.AttachsUtils;
import com.dalrerio.ydxs.event.CommonAttachEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LabelFileEdit extends BaseEdit {

    private LinearLayout llContainer;
    private TextView tvAdd;
    /**
     * Current attachments; this is null until a non-blank value is set, and while it is null
     * getValue returns an empty string.
     */
    private List<FileBean> commonAttachBeans;
    /**
     * Read only when rows are built, so changing it affects delete icons only on rows created
     * afterwards.
     */
    private boolean mExamine;
    private OnValueChangeListener mOnValueChangeListener;

    public LabelFileEdit(Context context) {
        super(context);
    }

    public LabelFileEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        tvAdd = (TextView) view.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getActivity(), CommonAttachListActivity.class, "type", (String) getTag());
            }
        });
        // The tag is the view id as text, e.g. id 2131230850 gives "2131230850". It is the type
        // sent to the picker and matched in onEvent.
        setTag(String.valueOf(getId()));
        showBottomBorder();
    }

    @Override
    public String getDisplayValue() {
        // The display value is the label text, not the file names.
        return mTvTitle.getText().toString();
    }

    @Override
    public String getValue() {
        return commonAttachBeans != null ? new Gson().toJson(commonAttachBeans) : "";
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvAdd.setEnabled(enabled);
        // A disabled field hides the add text, and each row's isEnabled check also ignores delete
        // clicks.
        tvAdd.setVisibility(enabled ? VISIBLE : GONE);
    }

    public LabelFileEdit setExamine(boolean examined) {
        mExamine = examined;
        tvAdd.setVisibility(mExamine ? GONE : VISIBLE);
        return this;
    }

    @Override
    public BaseEdit setValue(String value) {
        // A null or blank value leaves the current list and rows untouched, so setValue cannot
        // empty the field.
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            llContainer.removeAllViews();
            commonAttachBeans = new Gson().fromJson(value, new TypeToken<List<FileBean>>() {
            }.getType());
            if (commonAttachBeans != null && commonAttachBeans.size() > 0) {
                for (final FileBean commonAttachBean : commonAttachBeans) {
                    final View item = LayoutInflater.from(getContext()).inflate(R.layout.item_add_label_file, null);
                    item.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                    TextView tvFile = (TextView) item.findViewById(R.id.tv_file);
                    final ImageView ivDelete = (ImageView) item.findViewById(R.id.iv_delete);
                    ivDelete.setVisibility(mExamine ? GONE : VISIBLE);
                    // The shown name is the name followed by the extension, e.g. "report" and
                    // ".pdf" give "report.pdf".
                    tvFile.setText(String.format("%s%s", commonAttachBean.getAttName(), commonAttachBean.getAttExt()));
                    tvFile.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AttachsUtils.openAttach(getActivity(), commonAttachBean.getAttCode());
                        }
                    });
                    ivDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEnabled()) {
                                // Removes from the same list that getValue serializes, so the
                                // field's value changes without another setValue.
                                commonAttachBeans.remove(commonAttachBean);
                                llContainer.removeView(item);
                                llContainer.requestLayout();
                                if (mOnValueChangeListener != null)
                                    mOnValueChangeListener.onChange(new Gson().toJson(commonAttachBeans));
                            }
                        }
                    });
                    llContainer.addView(item);
                }
            }
        }
        return this;
    }

    @Subscribe
    public void onEvent(CommonAttachEvent event) {
        if (event.getType() == null) return;
        // Only events whose type equals this field's tag are handled; every other field ignores
        // them.
        if (event.getType().equals(getTag())) {
            List<FileBean> fileBeans;
            // An empty value means there is no list yet. After every file is deleted the value is
            // "[]", which parses to an empty list instead.
            if (StringUtils.isEmpty(getValue())) {
                fileBeans = new ArrayList<>();
            } else {
                try {
                    fileBeans = new Gson().fromJson(getValue(), new TypeToken<List<FileBean>>() {
                    }.getType());
                } catch (Exception e) {
                    // If the stored value cannot be parsed, the event is dropped and nothing is
                    // added.
                    return;
                }
            }
            fileBeans.add(new FileBean(event.getBean().getAttCode(), event.getBean().getAttName(), event.getBean().getAttExt()));
            // Goes through JSON so that setValue rebuilds every row with its click handlers.
            setValue(new Gson().toJson(fileBeans));
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.mOnValueChangeListener = listener;
    }

    public interface OnValueChangeListener {
        void onChange(String value);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_label_file;
    }

    /**
     * Gson maps JSON keys to these field names as written, so the keys are AttCode, AttName and
     * AttExt.
     */
    public class FileBean {
        private String AttCode;
        private String AttName;
        private String AttExt;

        public FileBean(String attCode, String attName, String attExt) {
            AttCode = attCode;
            AttName = attName;
            AttExt = attExt;
        }

        public String getAttCode() {
            return AttCode;
        }

        public void setAttCode(String AttCode) {
            this.AttCode = AttCode;
        }

        public String getAttName() {
            return AttName;
        }

        public void setAttName(String AttName) {
            this.AttName = AttName;
        }

        public String getAttExt() {
            return AttExt;
        }

        public void setAttExt(String AttExt) {
            this.AttExt = AttExt;
        }
    }
}
