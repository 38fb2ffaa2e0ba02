/*
 * Multi-choice field that delegates its value, display value and items to a CheckGroup found in
 * init from the widget_edit_check_group layout. Values pass through in whatever string form
 * CheckGroup uses; this class only forwards them.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.widget.CheckGroup;

import java.util.List;

/**
 * Description    : 多选择控件：适用于可复选的内容</br>
 */
public class CheckGroupEdit extends BaseEdit {
    private CheckGroup mCgGroup;

    public CheckGroupEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_check_group;
    }

    @Override
    public String getDisplayValue() {
        return mCgGroup.getDisplayValue();
    }

    @Override
    public String getValue() {
        return mCgGroup.getValue();
    }

    @Override
    public BaseEdit setValue(String checkValue) {
        mCgGroup.setValue(checkValue);
        return this;
    }

    @Override
    protected void init(View parentView) {
        super.init(parentView);
        mCgGroup = (CheckGroup) parentView.findViewById(R.id.cg_group);
        // Called from init, so every instance shows the bottom border.
        showBottomBorder();
    }

    public boolean hasInited() {
        return mCgGroup.hasInited();
    }

    public CheckGroupEdit addItem(String value, String text) {
        mCgGroup.addItem(value, text);
        return this;
    }

    /**
     * A null list is ignored. Each bean adds an item with its ID as value and its Name as text,
     * and nothing here clears earlier items.
     */
    public CheckGroupEdit setItems(List<IDNameBean> checkItems) {
        if (checkItems != null)
            for (IDNameBean checkItem : checkItems) {
                addItem(checkItem.getID(), checkItem.getName());
            }
        return this;
    }

    public CheckGroupEdit setVertical() {
        mCgGroup.setVertical();
        return this;
    }
}
