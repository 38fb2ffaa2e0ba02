/*
 * Formats dates at day or minute precision, reads server date strings by trying a fixed pattern
 * list in order, and runs a date picker that can chain into a time picker. The private parse
 * helper feeds both the string formatters and dateChoose. The picker keeps one Calendar that is
 * seeded before show, updated by each picker callback and trimmed to whole minutes before the
 * listener gets it.
 */
package com.dalrerio.library.commons;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与日期选择
 */
public class TimeUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    /* Server dates come in one of these forms; the first that parses wins. */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss",
            DATE_MINUTE, DATE, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

    public static String dateFormat(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /**
     * 服务器日期转 yyyy-MM-dd; null or blank gives "", an unknown form is returned unchanged
     */
    public static String dateFormat(String date) {
        // When parse fails, null becomes an empty string and any other input is returned as it
        // came.
        Date value = parse(date);
        return value == null ? (date == null ? "" : date) : dateFormat(value);
    }

    public static String dateMinuteFormat(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE_MINUTE, Locale.CHINA).format(date);
    }

    public static String dateMinuteFormat(String date) {
        Date value = parse(date);
        return value == null ? (date == null ? "" : date) : dateMinuteFormat(value);
    }

    public static Date parseDateFormat(String date) throws ParseException {
        // Unlike parse, this formatter stays lenient, so month 13 rolls into January of the next
        // year, and unreadable text throws ParseException instead of yielding null.
        return new SimpleDateFormat(DATE, Locale.CHINA).parse(date);
    }

    public static Date addMonths(Date date, int months) {
        // Calendar.add clamps the day, so the 31st plus one month gives the last day of a shorter
        // month; negative counts go back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static Date getNowDate() {
        return new Date();
    }

    private static Date parse(String date) {
        if (StringUtils.isNullOrWhiteSpace(date)) return null;
        // DateFormat.parse(String) accepts a matching prefix and ignores the rest, so longer forms
        // must come first; with yyyy-MM-dd first, a day-and-minute string would parse as midnight.
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 选择日期(withHourMinute 时再选择时间), preset to current or to now
     */
    public static void dateChoose(FragmentManager manager, String current, boolean withHourMinute, OnDateChooseListener listener) {
        DateChooseDialog dialog = new DateChooseDialog();
        Date date = parse(current);
        // The outer class can set the nested dialog's private fields directly; this must happen
        // before show, since onCreateDialog reads mCalendar.
        dialog.mCalendar.setTime(date == null ? new Date() : date);
        dialog.mWithHourMinute = withHourMinute;
        dialog.mListener = listener;
        dialog.show(manager, "dateChoose");
    }

    public interface OnDateChooseListener {
        void onDateChoose(Date date);
    }

    public static class DateChooseDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener,
            TimePickerDialog.OnTimeSetListener {
        private final Calendar mCalendar = Calendar.getInstance();
        private boolean mWithHourMinute;
        private OnDateChooseListener mListener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new DatePickerDialog(getActivity(), this, mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based like Calendar.MONTH, so they pass through
            // unchanged.
            mCalendar.set(year, month, dayOfMonth);
            // Without an attached activity the time step is skipped and the result is midnight of
            // the chosen day.
            if (mWithHourMinute && getActivity() != null) {
                new TimePickerDialog(getActivity(), this, mCalendar.get(Calendar.HOUR_OF_DAY),
                        mCalendar.get(Calendar.MINUTE), true).show();
            } else {
                mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar.set(Calendar.MINUTE, 0);
                choose();
            }
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendar.set(Calendar.MINUTE, minute);
            choose();
        }

        private void choose() {
            // Every path clears seconds and milliseconds, so the listener gets a whole minute.
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            if (mListener != null) mListener.onDateChoose(mCalendar.getTime());
        }
    }
}
