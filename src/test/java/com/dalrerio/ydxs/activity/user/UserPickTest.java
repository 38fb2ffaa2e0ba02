/*
 * Covers the two user pickers: UserChoosePagerListActivity, with search, organisation and group
 * filters and a reviewable selection, and UserOrSectionActivity, with tabs for users, sections and
 * posts. A choice leaves the picker as a UserChooseEvent on the default EventBus, carrying the
 * caller's tag and type, and the picker then finishes. Got records those events and any
 * SubscriberExceptionEvent, which EventBus posts when a subscriber throws, and it is unregistered
 * after each test. The helpers read row names, tap list entries by exact text, open the filter
 * dialog and find a tab's list by its fragment's type argument.
 */
package com.dalrerio.ydxs.activity.user;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.UserChooseBean;
import com.dalrerio.ydxs.event.UserChooseEvent;
import com.github.tomakehurst.wiremock.stubbing.StubMapping;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class UserPickTest extends AppTest {
    public static class Got {
        /**
         * Events are kept in arrival order, and tests read them by index.
         */
        final List<UserChooseEvent> events = new ArrayList<>();
        final List<SubscriberExceptionEvent> failures = new ArrayList<>();

        @Subscribe
        public void on(UserChooseEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            failures.add(e);
        }
    }

    private final Got got = new Got();

    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(got)) EventBus.getDefault().unregister(got);
    }

    private static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        ViewGroup rv = laidOut(list);
        // Only rows that are laid out are read, so the names are those on screen after laidOut.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    private static List<String> chnNames(List<UserChooseBean> users) {
        List<String> out = new ArrayList<>();
        for (UserChooseBean u : users) out.add(u.getChnName());
        return out;
    }

    private static void pick(ListView lv, String text) {
        laidOut(lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (text.equals(((TextView) lv.getChildAt(i)).getText().toString())) {
                // The child index is passed as both position and id, which holds while the list
                // sits at its top.
                lv.performItemClick(lv.getChildAt(i), i, i);
                return;
            }
        }
        // A missing entry fails with the text that was sought.
        throw new AssertionError(text);
    }

    private static ViewGroup filterDialog(UserChoosePagerListActivity a) {
        click(a.findViewById(R.id.tv_right_text));
        // The filter opens as a fragment tagged "Picker", and its pager's second page lists the
        // groups.
        Fragment d = a.getSupportFragmentManager().findFragmentByTag("Picker");
        return laidOut(d.getView().findViewById(R.id.vp_picker));
    }

    private static View listOf(FragmentActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Every fragment is assumed to have arguments; the first whose type matches yields its
            // list.
            if (type.equals(f.getArguments().getString("type"))) return f.getView().findViewById(R.id.plmrv);
        }
        throw new AssertionError(type);
    }

    // J24
    @Test
    public void pickUsers() {
        EventBus.getDefault().register(got);
        UserChoosePagerListActivity a = start(UserChoosePagerListActivity.class,
                new Intent().putExtra("isMulti", true).putExtra("type", "Check").putExtra("tag", "checker"));
        View list = a.findViewById(R.id.plmrv);
        waitFor(() -> names(list).size() == 3);
        // A row's post line shows the organisation path followed by the post.
        assertEquals("生产部/一车间>班长", ((TextView) row(list, "李四").findViewById(R.id.tv_post)).getText().toString());
        EditText search = a.getTitleBar().getmEtSearchInput();
        // The search matches the post line as well as names: the workshop text keeps only 李四, and
        // clearing it brings all three back.
        search.setText("一车间");
        assertEquals(asList("李四"), names(list));
        search.setText("");
        assertEquals(3, names(list).size());

        ListView org = filterDialog(a).findViewById(R.id.lv_picker);
        // The first pick opens the department and the second takes all of it, leaving its two
        // members.
        pick(org, "生产部  ›");
        pick(org, "全部");
        assertEquals(asList("张三", "李四"), names(list));
        click(a.findViewById(R.id.btn_choose_all));
        // Choose-all adds only the rows on show.
        assertEquals("已选择2人", text(a, R.id.tv_choosed_text));

        ViewGroup pages = filterDialog(a);
        pick((ListView) pages.getChildAt(1), "安全小组");
        // The group filter replaces the department filter; choose-all adds 王五, and 张三, already
        // chosen, is not counted twice, giving 3.
        assertEquals(asList("张三", "王五"), names(list));
        click(a.findViewById(R.id.btn_choose_all));
        assertEquals("已选择3人", text(a, R.id.tv_choosed_text));

        click(a.findViewById(R.id.tv_choosed_text));
        Intent review = waitStarted(a, UserSelectedActivity.class);
        UserSelectedActivity s = start(UserSelectedActivity.class, review);
        View chosen = s.findViewById(R.id.rv_list);
        assertEquals(asList("张三", "李四", "王五"), names(chosen));
        click(row(chosen, "李四").findViewById(R.id.tv_delete));
        click(s.findViewById(R.id.btn_submit));
        // Robolectric does not deliver results by itself, so the review screen's result is fed to
        // the picker, which then counts two.
        shadowOf(a).receiveResult(review, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("已选择2人", text(a, R.id.tv_choosed_text));

        click(a.findViewById(R.id.btn_submit));
        UserChooseEvent e = got.events.get(0);
        assertEquals("checker", e.getTag());
        assertEquals("Check", e.getType());
        // The event keeps the chosen order and leaves out the removed user.
        assertEquals(asList("张三", "王五"), chnNames(e.getUsers()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void submitNeedsOneUserAndSingleTapPicksAtOnce() {
        EventBus.getDefault().register(got);
        UserChoosePagerListActivity multi = start(UserChoosePagerListActivity.class, new Intent().putExtra("isMulti", true));
        waitFor(() -> names(multi.findViewById(R.id.plmrv)).size() == 3);
        // Multi-select refuses an empty submit with a toast.
        click(multi.findViewById(R.id.btn_submit));
        assertEquals("请至少选择一人", ShadowToast.getTextOfLatestToast());

        UserChoosePagerListActivity single = start(UserChoosePagerListActivity.class, new Intent().putExtra("tag", "one"));
        View list = single.findViewById(R.id.plmrv);
        waitFor(() -> names(list).size() == 3);
        // Without isMulti the tools bar is hidden, and one tap picks the user and finishes.
        assertEquals(View.GONE, single.findViewById(R.id.ll_tools).getVisibility());
        click(row(list, "王五"));
        assertEquals("one", got.events.get(0).getTag());
        assertEquals(asList("王五"), chnNames(got.events.get(0).getUsers()));
        assertTrue(single.isFinishing());
    }

    @Test
    public void groupFilterKeepsExactMembersOnly() {
        server.stubFor(get(urlPathEqualTo("/GetChooseUserList")).atPriority(1).willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":["
                + "{\"UserName\":\"limin\",\"ChnName\":\"李敏\"},{\"UserName\":\"liminghui\",\"ChnName\":\"李明辉\"}]}")));
        // "limin" is a prefix of "liminghui" in the group's comma-joined names, so only whole-name
        // matching keeps 李敏 out.
        server.stubFor(get(urlPathEqualTo("/UserGroupGetGroups")).atPriority(1).willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":["
                + "{\"ID\":1,\"GroupCode\":\"G1\",\"GroupName\":\"安全小组\",\"UserNames\":\"huangwei,liminghui,zhaolei\"}]}")));
        UserChoosePagerListActivity a = start(UserChoosePagerListActivity.class, new Intent().putExtra("isMulti", true));
        View list = a.findViewById(R.id.plmrv);
        waitFor(() -> names(list).size() == 2);
        pick((ListView) filterDialog(a).getChildAt(1), "安全小组");
        assertEquals(asList("李明辉"), names(list));
    }

    // J25
    @Test
    public void pickUserOrSection() {
        EventBus.getDefault().register(got);
        UserOrSectionActivity a = start(UserOrSectionActivity.class, new Intent().putExtra("type", "ALL").putExtra("tag", "checker"));
        // The tab strip's first child holds the tabs; type ALL gives three, with posts last.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.psts_tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("岗位", ((TextView) tabs.getChildAt(2)).getText().toString());
        View users = listOf(a, "user");
        waitFor(() -> names(users).size() == 3);
        EditText search = a.getTitleBar().getmEtSearchInput();
        search.setText("设备");
        // The filter is applied on the search action, not as the text is typed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(asList("王五"), names(users));
        click(row(users, "王五"));
        assertEquals("checker", got.events.get(0).getTag());
        assertEquals(asList("王五"), chnNames(got.events.get(0).getUsers()));
        assertTrue(a.isFinishing());

        UserOrSectionActivity m = start(UserOrSectionActivity.class, new Intent().putExtra("type", "ORG_POST")
                .putExtra("isMulti", true).putExtra("type_result", "USER_RESULT").putExtra("tag", "dept"));
        // Pressing done with nothing picked asks for a user or a section.
        click(m.findViewById(R.id.tv_right_text));
        assertEquals("请选择一项员工或者部门岗位", ShadowToast.getTextOfLatestToast());
        View sections = listOf(m, "section");
        waitFor(() -> names(sections).size() == 2);
        click(row(sections, "生产部"));
        click(row(sections, "设备部"));
        click(m.findViewById(R.id.tv_right_text));
        // The two sections resolve to their users, four in all, sent under the caller's tag.
        waitFor(() -> got.events.size() == 2);
        assertEquals("dept", got.events.get(1).getTag());
        assertEquals(4, got.events.get(1).getUsers().size());
        assertTrue(m.isFinishing());
    }

    @Test
    public void keywordBeforeTheListHasCome() {
        EventBus.getDefault().register(got);
        // The half-second delay lets the search run before the list arrives.
        server.stubFor(get(urlPathEqualTo("/GetChooseUserList")).atPriority(1).willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":["
                + "{\"UserName\":\"wangwu\",\"ChnName\":\"王五\"}]}").withFixedDelay(500)));
        UserOrSectionActivity a = start(UserOrSectionActivity.class, new Intent().putExtra("type", "USER"));
        EditText search = a.getTitleBar().getmEtSearchInput();
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No subscriber threw while the empty list was searched, and the list then shows the
        // reply.
        assertEquals(0, got.failures.size());
        waitFor(() -> names(listOf(a, "user")).size() == 1);
    }

    @Test
    public void doneAgainAfterAFailedMemberRequestWaitsForEveryReply() {
        EventBus.getDefault().register(got);
        // Only the member request for section O02 fails, and its reply comes 300 ms late.
        StubMapping failing = server.stubFor(get(urlPathEqualTo("/GetOrgAndPostUsers")).withQueryParam("orgCodes", equalTo("O02")).atPriority(1)
                .willReturn(okJson("{\"success\":false,\"errorType\":0,\"errorText\":\"查询失败\",\"data\":null}").withFixedDelay(300)));
        UserOrSectionActivity m = start(UserOrSectionActivity.class, new Intent().putExtra("type", "ORG_POST")
                .putExtra("isMulti", true).putExtra("type_result", "USER_RESULT"));
        View sections = listOf(m, "section");
        waitFor(() -> names(sections).size() == 2);
        click(row(sections, "生产部"));
        click(row(sections, "设备部"));
        click(m.findViewById(R.id.tv_right_text));
        // The failure is reported as a toast.
        waitToast("查询失败");
        server.removeStub(failing);
        // With the stub removed, done runs again; exactly one event with all four users shows that
        // the retry waited for both replies and that the failed attempt posted nothing.
        click(m.findViewById(R.id.tv_right_text));
        waitFor(() -> got.events.size() == 1);
        assertEquals(4, got.events.get(0).getUsers().size());
    }
}
