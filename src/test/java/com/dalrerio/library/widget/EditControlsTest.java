/*
 * Robolectric tests of the form controls. Each test builds controls in code with FormHost's add,
 * drives them through clicks, typed text, the date dialog and EventBus posts, then reads getValue
 * or getDisplayValue. find and search locate a view by its exact text, checked reads a button's
 * checked state, and pickDate confirms a date through the picker dialog.
 */
package com.dalrerio.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.widget.edit.CheckEdit;
import com.dalrerio.library.widget.edit.CheckGroupEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.DetailEdit;
import com.dalrerio.library.widget.edit.FlowRadioEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.SwitchEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.library.widget.edit.event.EditEvent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.common.CommonAttachListActivity;
import com.dalrerio.ydxs.entity.common.CommonAttachBean;
import com.dalrerio.ydxs.event.CommonAttachEvent;
import com.dalrerio.ydxs.widget.LabelButtonEdit;
import com.dalrerio.ydxs.widget.LabelFileEdit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The library's form controls (J33), built in code inside a real screen. */
public class EditControlsTest extends FormHost {
    // J33
    @Test
    public void formGivesTheValuesEntered() {
        TextEdit name = add(new TextEdit(activity()));
        name.setTitle("姓名").mustInput();
        RadioEdit sex = add(new RadioEdit(activity(), null)).addItem("1", "男").addItem("2", "女");
        DateEdit day = add(new DateEdit(activity()));
        CheckEdit agree = add(new CheckEdit(activity(), null));
        name.getEditor().setText("张三");
        // The radio value is the item id "2" and its display value is the label.
        click(find(sex, "女"));
        // A checked CheckEdit gives "true" as its value and "是" as its display value.
        click(agree.findViewById(R.id.cb_edit));
        pickDate(day, 2030, Calendar.JANUARY, 15);
        assertEquals("张三", name.getValue());
        assertEquals("2", sex.getValue());
        assertEquals("女", sex.getDisplayValue());
        assertEquals("2030-01-15", day.getValue());
        assertEquals("true", agree.getValue());
        assertEquals("是", agree.getDisplayValue());
    }

    @Test
    public void titleMarksARequiredFieldAndATopTitleRowIsShown() {
        LabelEdit name = add(new LabelEdit(activity()));
        name.setTitle("姓名").mustInput();
        TextView title = find(name, "姓名*");
        // In "姓名*" the star is at index 2, so the span covering 2 to 3 is the red marker.
        ForegroundColorSpan[] star = ((Spanned) title.getText()).getSpans(2, 3, ForegroundColorSpan.class);
        assertEquals(Color.RED, star[0].getForegroundColor());
        name.notMustInput();
        assertEquals("姓名", title.getText().toString());
        LabelEdit dept = add(new LabelEdit(activity()));
        dept.setTopTitleAndSelectTitle("部门", "", null);
        assertTrue(find(dept, "部门").isShown());
    }

    @Test
    public void fieldTakesTheValuePostedForItsIdAndGivesASearchCondition() throws Exception {
        LabelEdit dept = add(new LabelEdit(activity()));
        LabelEdit other = add(new LabelEdit(activity()));
        // The posted event carries a view id, and only the field with that id takes the value;
        // other stays null.
        dept.setId(R.id.tv_text);
        dept.setSearch("DeptCode");
        // No value yet gives no search condition.
        assertNull(dept.getSearchData());
        EventBus.getDefault().post(new EditEvent(R.id.tv_text, "安全部"));
        assertEquals("安全部", dept.getValue());
        assertNull(other.getValue());
        JSONObject condition = dept.getSearchData();
        assertEquals("DeptCode", condition.getString("Name"));
        assertEquals("安全部", condition.getString("Value"));
        assertEquals("Like", condition.getString("Operator"));
        assertEquals("String", condition.getString("DataType"));
    }

    @Test
    public void textEditReportsOnlyTypedChangesAndCapsAVerifyCode() {
        TextEdit text = add(new TextEdit(activity()));
        List<String> changes = new ArrayList<>();
        text.setOnValueChangedListener(changes::add);
        // setValue trims the text and is not reported as a change; only the typed "输入" reaches the
        // listener.
        text.setValue("  初始值 ");
        assertEquals("初始值", text.getValue());
        text.getEditor().setText("输入");
        assertEquals(Collections.singletonList("输入"), changes);
        TextEdit code = add(new TextEdit(activity())).setVerifyCode();
        // A verify-code field keeps 6 characters, so "12345678" becomes "123456".
        code.getEditor().setText("12345678");
        assertEquals("123456", code.getValue());
    }

    @Test
    public void radioEditKeepsOneChoiceAndCanBeCleared() {
        RadioEdit result = add(new RadioEdit(activity(), null)).addItem("1", "合格").addItem("2", "不合格").setCancable(true);
        List<String> picked = new ArrayList<>();
        result.setOnCheckedChangedListener(picked::add);
        result.setValue("2");
        click(find(result, "合格"));
        assertTrue(checked(result, "合格"));
        assertFalse(checked(result, "不合格"));
        click(find(result, "合格"));
        assertFalse(checked(result, "合格"));
        // setValue reports "2", the click on 合格 reports "1", and the second click on the same item
        // clears it to "" because setCancable(true) was set.
        assertEquals(Arrays.asList("2", "1", ""), picked);
        assertEquals("", result.getValue());
    }

    @Test
    public void flowRadioEditKeepsOneChoiceAndShowsTheOtherInputForTheLastOption() {
        FlowRadioEdit job = add(new FlowRadioEdit(activity(), null)).addItem("a", "电工").addItem("b", "焊工")
                .addItem("c", "其他").addEditItem("other", "");
        job.setValue("a");
        job.setValue("b");
        assertFalse(checked(job, "电工"));
        assertTrue(checked(job, "焊工"));
        assertEquals("焊工", job.getDisplayValue());
        // The extra input added by addEditItem is found by its tag "other".
        EditText other = job.findViewWithTag("other");
        assertFalse(other.isShown());
        click(find(job, "其他"));
        assertTrue(other.isShown());
        other.setText("司机");
        assertEquals("c", job.getValue());
        assertEquals("司机", job.getEditValue());
        click(find(job, "电工"));
        assertFalse(checked(job, "其他"));
        assertFalse(other.isShown());
        assertEquals("a", job.getValue());
        click(find(job, "其他"));
        // An empty value unchecks the last option and hides its input.
        job.setValue("");
        assertFalse(checked(job, "其他") || other.isShown());
        assertEquals("", job.getDisplayValue());
    }

    @Test
    public void checkGroupAndSwitchGiveTheirValues() {
        CheckGroupEdit gear = add(new CheckGroupEdit(activity(), null)).addItem("1", "安全帽").addItem("2", "手套").addItem("3", "护目镜");
        gear.setValue("1,3");
        assertEquals("安全帽,护目镜", gear.getDisplayValue());
        click(find(gear, "手套"));
        // Values follow item order, not click order: "1,3" plus 手套 gives "1,2,3".
        assertEquals("1,2,3", gear.getValue());
        SwitchEdit night = add(new SwitchEdit(activity(), null));
        TextView sub = new TextView(activity());
        sub.setText("夜班补贴");
        night.addView(sub, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A child added to the switch is hidden while the switch is off.
        assertFalse(sub.isShown());
        click(night.findViewById(R.id.sb_edit));
        assertTrue(sub.isShown());
        assertEquals("true", night.getValue());
    }

    @Test
    public void labelShowsTheNamesOfItsIdsAndItsButtonPassesTheField() {
        LabelEdit depts = add(new LabelEdit(activity()));
        depts.setRenderData(Arrays.asList(idName("1", "安全部"), idName("2", "生产部")));
        depts.setValue("2,1");
        // The names come out in render-data order while the value keeps the given order "2,1".
        assertEquals("安全部,生产部", depts.getDisplayValue());
        assertEquals("2,1", depts.getValue());
        // The string "null" is treated as empty.
        depts.setValue("null");
        assertEquals("", depts.getValue());
        LabelButtonEdit choose = add(new LabelButtonEdit(activity(), null));
        View[] tapped = new View[1];
        choose.setOnButtonClickListener(v -> tapped[0] = v);
        View button = choose.findViewById(R.id.btn_button);
        assertTrue(button.isShown());
        click(button);
        // The listener receives the LabelButtonEdit itself, not the inner button.
        assertSame(choose, tapped[0]);
    }

    @Test
    public void dateEditRefusesPastDatesWhenAskedAndKeepsMinutes() {
        DateEdit day = add(new DateEdit(activity())).setAfterCurrentDate(true);
        List<String> changes = new ArrayList<>();
        day.setOnValueChangedListener(changes::add);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is refused with a toast and leaves the value empty; adding one day back gives
        // today, which is accepted.
        pickDate(day, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        assertEquals("请选择当前日期之后的有效日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", day.getValue());
        date.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(day, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        assertEquals(TimeUtil.dateFormat(date.getTime()), day.getValue());
        // Only the accepted pick is reported.
        assertEquals(Collections.singletonList(day.getValue()), changes);
        DateEdit at = add(new DateEdit(activity())).setFormatType("yyyy-MM-dd HH:mm");
        at.setValue("2024-03-09 09:30:00");
        // The "yyyy-MM-dd HH:mm" format drops the seconds.
        assertEquals("2024-03-09 09:30", at.getValue());
    }

    @Test
    public void detailEditShowsARowPerDetail() {
        DetailEdit detail = add(new DetailEdit(activity()));
        List<String> items = new ArrayList<>(Arrays.asList("灭火器", "安全带"));
        Rows rows = new Rows();
        detail.setSupport(rows);
        rows.setDetails(items);
        RecyclerView list = detail.findViewById(R.id.mrv_list);
        waitFor(() -> list.getChildCount() == 2);
        items.add("安全帽");
        // After the backing list changes in place, notifyChanged is what makes the list show the
        // new row.
        detail.notifyChanged();
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(find(detail, "安全帽").isShown());
        detail.setValue("null");
        assertEquals("", detail.getValue());
    }

    @Test
    public void labelFileEditListsAddsAndDeletesAttachments() {
        LabelFileEdit files = add(new LabelFileEdit(activity(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/tv_text").build()));
        files.setValue("[{\"AttCode\":\"A1\",\"AttName\":\"管理制度\",\"AttExt\":\".pdf\"}]");
        List<String> changes = new ArrayList<>();
        files.setOnValueChangeListener(changes::add);
        click(files.findViewById(R.id.tv_add));
        String type = waitStarted(activity(), CommonAttachListActivity.class).getStringExtra("type");
        CommonAttachBean chosen = new CommonAttachBean();
        chosen.setAttCode("A2");
        chosen.setAttName("检查记录");
        chosen.setAttExt(".docx");
        EventBus.getDefault().post(new CommonAttachEvent(type, chosen));
        // An added attachment is shown as its name followed by its extension.
        assertTrue(find(files, "检查记录.docx").isShown());
        click(((View) find(files, "管理制度.pdf").getParent()).findViewById(R.id.iv_delete));
        // Only one change is reported across the add and the delete, and it carries the list left
        // after both.
        assertEquals(Collections.singletonList("[{\"AttCode\":\"A2\",\"AttName\":\"检查记录\",\"AttExt\":\".docx\"}]"), changes);
        assertEquals(changes.get(0), files.getValue());
    }

    @Test
    public void limitEditTextTakesOnlyARatioTypedCharByChar() {
        LimitEditText ratio = add(new LimitEditText(activity()));
        // Typed one char at a time, "/.-.1.5/.-2.5.-/" keeps "-1.5/-2.5": the leading '/' and '.',
        // a '.' right after '-' or '/', a second '.' in a number, a '-' after digits and a second
        // '/' are all refused.
        for (char c : "/.-.1.5/.-2.5.-/".toCharArray()) ratio.getText().append(c);
        assertEquals("-1.5/-2.5", ratio.getText().toString());
        ratio.setText("1.5/");
        // A second dot inserted into "1.5" is refused.
        ratio.getText().insert(1, ".");
        assertEquals("1.5/", ratio.getText().toString());
        ratio.setText("-1/-2");
        // Another '-' before either existing minus sign is refused, so the text stays "-1/-2".
        ratio.getText().insert(0, "-");
        ratio.getText().insert(3, "-");
        assertEquals("-1/-2", ratio.getText().toString());
        ratio.setText("-1");
        ratio.getText().insert(0, "-");
        assertEquals("-1", ratio.getText().toString());
    }

    private void pickDate(DateEdit edit, int year, int month, int day) {
        // Tapping the field opens a DialogFragment tagged "dateChoose".
        click(edit.findViewById(R.id.tv_edit));
        DialogFragment picker = (DialogFragment) activity().getSupportFragmentManager().findFragmentByTag("dateChoose");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, month, day);
        // The positive button confirms the date set on the dialog.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The view under root showing exactly this text. */
    static TextView find(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    private static TextView search(View view, String text) {
        // Depth-first in child order, so the first match found is returned; the whole text must
        // match exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean checked(View root, String text) {
        return ((CompoundButton) find(root, text)).isChecked();
    }

    private static IDNameBean idName(String id, String name) {
        IDNameBean bean = new IDNameBean();
        bean.setID(id);
        bean.setName(name);
        return bean;
    }

    /**
     * Detail rows use the platform's simple_list_item_1 layout, whose root is a TextView, so
     * binding just sets its text.
     */
    public static class Rows extends DetailEdit.DetailSupport<String, Row> {
        @Override
        public int getListViewId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(Row holder, String item, int position) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    public static class Row extends RecyclerView.ViewHolder {
        public Row(Object parent, View view) {
            super(view);
        }
    }
}
