/*
 * Holds one CheckBox per item with the item's value in its tag; getValue and getDisplayValue walk
 * the boxes in order and join checked tags or texts, and setValue checks exactly the boxes whose
 * tags appear in a comma list.
 */
package com.dalrerio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Multi-choice check boxes. The value is the checked items' values joined with ",", the display
 * value their texts joined the same way.
 */
public class CheckGroup extends LinearLayout {

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(String value, String text) {
        CheckBox cb = new CheckBox(getContext());
        cb.setTag(value);
        cb.setText(text);
        addView(cb, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * True once any item was added, so callers can avoid adding items twice.
     */
    public boolean hasInited() {
        return getChildCount() > 0;
    }

    public void setVertical() {
        setOrientation(VERTICAL);
    }

    public String getValue() {
        return join(false);
    }

    public String getDisplayValue() {
        return join(true);
    }

    public void setValue(String value) {
        // Null clears every box; values are matched whole and untrimmed, so '1, 2' checks 1 but
        // not 2.
        List<String> values = value == null ? new ArrayList<String>() : Arrays.asList(value.split(","));
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox cb = (CheckBox) getChildAt(i);
            cb.setChecked(values.contains(String.valueOf(cb.getTag())));
        }
    }

    private String join(boolean text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox cb = (CheckBox) getChildAt(i);
            if (!cb.isChecked()) continue;
            // A comma goes before every checked item but the first, e.g. items 1/A, 2/B, 3/C with
            // 1 and 3 checked give '1,3' and 'A,C'.
            if (sb.length() > 0) sb.append(",");
            sb.append(text ? cb.getText() : String.valueOf(cb.getTag()));
        }
        return sb.toString();
    }
}
