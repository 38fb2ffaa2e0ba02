/*
 * Covers the course centre list and the courseware grid: the statistics header, paged course rows,
 * the directory filter, keyword search, opening courses, and the prompt for a course that does not
 * count. The helpers below work the filter dialog and the search popup the way a user would, and
 * row texts are read through Courses.texts after a full layout.
 */
package com.dalrerio.ydxs.activity.training;

import static com.dalrerio.ydxs.activity.training.Courses.allTab;
import static com.dalrerio.ydxs.activity.training.Courses.openCentre;
import static com.dalrerio.ydxs.activity.training.Courses.rows;
import static com.dalrerio.ydxs.activity.training.Courses.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.publics.WebActivity;
import com.dalrerio.ydxs.fragment.training.TrainingResGridListFragment;
import com.dalrerio.ydxs.widget.PickerDialog2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class CourseCentreTest extends AppTest {

    /**
     * Picks the first picker entry whose text starts with name, so a prefix shared by two
     * directories selects the earlier one; it throws AssertionError when nothing matches.
     */
    private static void pickDirectory(FragmentActivity a, String name) {
        click(a.findViewById(R.id.ll_filter));
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Picker") != null);
        ListView lv = ((PickerDialog2) a.getSupportFragmentManager().findFragmentByTag("Picker")).getView().findViewById(R.id.lv_picker);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row, which serves both for reading
            // the text and as the clicked view.
            View item = lv.getAdapter().getView(i, null, lv);
            if (((TextView) item).getText().toString().startsWith(name)) {
                lv.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no directory " + name);
    }

    private static void searchKeyword(FragmentActivity a, String keyword) {
        click(a.findViewById(R.id.ll_rightImg));
        // In the latest popup, child 0 is expected to be the keyword field and child 1 the submit
        // control.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.getChildAt(0)).setText(keyword);
        click(pop.getChildAt(1));
    }

    // J10
    @Test
    public void browsesTheCourseCentre() {
        TrainingResCenterListActivity a = openCentre();
        // The header must read 4 courses in total, 2 studied and 35.5 minutes.
        waitFor(() -> text(a, R.id.tv_item2).equals("累计学习课程 : 2门"));
        assertEquals("课程总数 : 4门", text(a, R.id.tv_item1));
        assertEquals("累计学习课时 : 35.5分钟", text(a, R.id.tv_item4));
        RecyclerView rv = allTab(a);
        waitFor(() -> texts(rv, R.id.tv_name).equals(asList("安全生产法解读", "安全操作规程")));
        assertEquals(asList("10.00%", "0.00%"), texts(rv, R.id.tv_progress));
        assertEquals(asList("学习中", "未学习"), texts(rv, R.id.tv_tasktype));

        click(row(rv, "安全生产法解读"));
        assertEquals(101, waitStarted(a, TrainingResDetailActivity.class).getIntExtra("id", 0));

        pickDirectory(a, "操作规程");
        // The filter narrows the list to the two other courses, and "消防" then narrows it to one
        // within that directory.
        waitFor(() -> texts(rv, R.id.tv_name).equals(asList("消防安全知识", "危险源辨识")));
        searchKeyword(a, "消防");
        waitFor(() -> texts(rv, R.id.tv_name).equals(asList("消防安全知识")));

        click(row(rv, "消防安全知识"));
        MessageDialog notCounted = waitDialog(a, MessageDialog.class);
        // This course's dialog must say it is not counted (不计入); confirming it opens the course as
        // a web page.
        assertTrue(((TextView) notCounted.getView().findViewById(R.id.tv_dialog_message)).getText().toString().contains("不计入"));
        click(notCounted.getView().findViewById(R.id.btn_dialog_confirm));
        assertEquals("/files/page.html", waitStarted(a, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void notCountedCourseOpensNothingWhenDeclined() {
        TrainingResCenterListActivity a = openCentre();
        RecyclerView rv = allTab(a);
        waitFor(() -> texts(rv, R.id.tv_name).size() == 2);
        searchKeyword(a, "消防");
        waitFor(() -> texts(rv, R.id.tv_name).equals(asList("消防安全知识")));
        click(row(rv, "消防安全知识"));
        click(waitDialog(a, MessageDialog.class).getView().findViewById(R.id.btn_dialog_cancel));
        // Cancelling must leave no started intent queued.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void courseListPagesOnAndRefiltersFromTheFirstPage() {
        TrainingResCenterListActivity a = openCentre();
        RecyclerView rv = allTab(a);
        waitFor(() -> texts(rv, R.id.tv_name).size() == 2);
        // Laying the list out only 150 high and then scrolling 2000 down reaches its end, where
        // the second page must load and bring the rows to 4.
        rows(rv, 150);
        rv.scrollBy(0, 2000);
        waitFor(() -> texts(rv, R.id.tv_name).size() == 4);
        assertEquals(asList("安全生产法解读", "安全操作规程", "消防安全知识", "危险源辨识"), texts(rv, R.id.tv_name));

        pickDirectory(a, "操作规程");
        // The wait only checks that the list changed; the assertion then requires exactly the two
        // filtered rows, which shows that filtering restarts from the first page instead of
        // appending.
        waitFor(() -> texts(rv, R.id.tv_name).size() != 4);
        assertEquals(asList("消防安全知识", "危险源辨识"), texts(rv, R.id.tv_name));
    }

    // J15
    @Test
    public void coursewareGridAndItsSearch() {
        Courses.signIn();
        TrainingResCenterGridListActivity a = start(TrainingResCenterGridListActivity.class, null);
        PagerAdapter tabs = ((ViewPager) a.findViewById(R.id.vp_pager)).getAdapter();
        assertEquals("公司课件库|公共课件库", tabs.getPageTitle(0) + "|" + tabs.getPageTitle(1));
        TrainingResGridListFragment company = (TrainingResGridListFragment) a.getSupportFragmentManager().getFragments().get(0);
        TrainingResGridListFragment pub = (TrainingResGridListFragment) a.getSupportFragmentManager().getFragments().get(1);
        assertEquals("Company|Sys", company.getType() + "|" + pub.getType());
        RecyclerView menu = company.getView().findViewById(R.id.rv_menu);
        // Both tabs need their four directories before the company menu is laid out 1920 high,
        // where index 0 is 全部 and index 3 is 操作规程.
        waitFor(() -> menu.getAdapter().getItemCount() == 4 && ((RecyclerView) pub.getView().findViewById(R.id.rv_menu)).getAdapter().getItemCount() == 4);
        List<View> dirs = rows(menu, 1920);
        assertEquals("全部", ((TextView) dirs.get(0)).getText().toString());
        assertEquals("操作规程", ((TextView) dirs.get(3)).getText().toString());
        waitFor(() -> texts(Courses.list(company.getChildFragmentManager().getFragments().get(0)), R.id.tv_name).equals(asList("安全生产法解读", "安全操作规程")));
        click(dirs.get(3));
        waitFor(() -> texts(Courses.list(company.getChildFragmentManager().getFragments().get(0)), R.id.tv_name).equals(asList("消防安全知识", "危险源辨识")));

        click(a.findViewById(R.id.layout_search));
        Intent intent = waitStarted(a, TrainingResCenterSearchListActivity.class);
        // Search started from the company tab carries type Company.
        assertEquals("Company", intent.getStringExtra("type"));
        TrainingResCenterSearchListActivity s = start(TrainingResCenterSearchListActivity.class, intent);
        RecyclerView results = Courses.list(s.getSupportFragmentManager().getFragments().get(0));
        EditText input = s.findViewById(R.id.et_titlebar_search);
        input.setText("消防");
        click(s.findViewById(R.id.tv_right_text));
        waitFor(() -> texts(results, R.id.tv_name).equals(asList("消防安全知识")));
        // A keyword of a single space must leave the results empty.
        input.setText(" ");
        click(s.findViewById(R.id.tv_right_text));
        waitFor(() -> texts(results, R.id.tv_name).isEmpty());
    }
}
