/*
 * Restricts typing to a value shaped like "a/b", where each half may begin with one '-' and hold
 * one '.'. The single InputFilter installed by setFilters replaces whatever filters the caller
 * passes. It returns "" to reject a typed character and null to accept it. It examines only a
 * source that is exactly '/', '.' or '-'; anything else passes.
 */
package com.dalrerio.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class LimitEditText extends EditText {
    @Override
    public void setFilters(InputFilter[] filters) {

        // The position checks use dend as the cursor; for plain typing dstart equals dend.
        filters = new InputFilter[]{
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        if ("/".equals(source.toString())) {// / 不能在开头，而且只能输入一次
                            if (dest.toString().contains("/") || dend == 0) {
                                return "";
                            }
                        }
                        if (".".equals(source.toString())) {// . 不能在开头或 - 之后，/ 两边各只能有一个
                            if (dend == 0) {
                                return "";
                            } else if ('-' == dest.toString().charAt(dend - 1)) {
                                return "";
                            }
                            if (dest.toString().contains("/")) {
                                String[] array = dest.toString().split("/");
                                // split drops trailing empty parts, so a length above one means
                                // text follows '/': "1.5/" gives one part and "1.5/2" two.
                                if (array.length > 1) {
                                    int index = 0;
                                    char[] chars = dest.toString().toCharArray();
                                    // Finds the first '/', the only one since a second is
                                    // rejected.
                                    for (int i = 0; i < chars.length; i++) {
                                        if ('/' == chars[i]) {
                                            index = i;
                                            break;
                                        }
                                    }

                                    // A cursor at or before '/' means the first half. Example: in
                                    // "1.5/2" with the cursor at 5, index is 3, array[1] "2" has
                                    // no '.', and 4 is not 3, so '.' is accepted, giving "1.5/2.".
                                    if (dend <= index) {
                                        if (array[0].contains(".")) {
                                            return "";
                                        }
                                    } else {
                                        // In the second half '.' may also not sit directly after
                                        // '/'.
                                        if (array[1].contains(".") || index == dend - 1) {
                                            return "";
                                        }
                                    }
                                } else if (array.length == 1) {
                                    // With '/' last, anywhere but the end is in the first half.
                                    if (dest.toString().length() == dend || array[0].contains(".")) {
                                        return "";
                                    }
                                }
                            } else {
                                // Without '/', only one '.' in the whole text.
                                if (dest.toString().contains(".")) {
                                    return "";
                                }
                            }

                        }
                        // '-' is allowed only at the very start or directly after '/', once in each
                        // half. Example: "-1.5/-2".
                        if ("-".equals(source.toString())) {
                            if (dest.toString().contains("/")) {
                                String[] array = dest.toString().split("/");
                                if (array.length > 1) {
                                    int index = 0;
                                    char[] chars = dest.toString().toCharArray();
                                    for (int i = 0; i < chars.length; i++) {
                                        if ('/' == chars[i]) {
                                            index = i;
                                            break;
                                        }
                                    }

                                    if (dend <= index) {
                                        // First half: only at position 0 and only if that half has
                                        // no leading '-' yet; null accepts at once.
                                        if (dend != 0 || array[0].startsWith("-")) {
                                            return "";
                                        } else
                                            return null;
                                    } else {
                                        // Second half: only directly after '/', and only if that
                                        // half has no leading '-'.
                                        if (index != dend - 1 || array[1].startsWith("-")) {
                                            return "";
                                        } else
                                            return null;
                                    }
                                } else if (array.length == 1) {
                                    // With '/' last, only the end, right after '/', accepts '-'.
                                    if (dest.toString().length() != dend) {
                                        return "";
                                    }
                                }
                            } else {
                                // Without '/', '-' is allowed only at position 0 and only once.
                                if (dend != 0 || dest.toString().startsWith("-")) {
                                    return "";
                                }
                            }

                        }
                        // All other input is accepted unchanged.
                        return null;
                    }

                }
        };
        super.setFilters(filters);
    }

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
