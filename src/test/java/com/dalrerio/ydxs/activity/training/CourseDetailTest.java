/*
 * Covers two course detail screens. Course 101 covers favouriting, which also updates the centre's
 * row, starting the exam, caching the video and continuing into the player. Course 102 covers
 * downloading an attachment, continuing into the PDF screen, and adding the course to a company
 * when a TrainResEvent arrives. Files written during the tests are deleted afterwards.
 */
package com.dalrerio.ydxs.activity.training;

import static com.dalrerio.ydxs.activity.training.Courses.allTab;
import static com.dalrerio.ydxs.activity.training.Courses.detail;
import static com.dalrerio.ydxs.activity.training.Courses.texts;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.exam.ExamDetailActivity;
import com.dalrerio.ydxs.event.TrainResEvent;
import com.lzy.okserver.OkDownload;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.io.File;

public class CourseDetailTest extends AppTest {
    private final File attachment = new File("/sdcard/download/readme.txt");
    /**
     * Set only once a download has finished; the null check covers tests that fail earlier.
     */
    private File cached;

    @After
    public void removeDownloads() {
        attachment.delete();
        if (cached != null) cached.delete();
    }

    // J11
    @Test
    public void courseDetail() {
        // The centre is opened first so that the favourite made on the detail screen can be
        // checked on the centre's own row.
        TrainingResCenterListActivity centre = Courses.openCentre();
        RecyclerView courses = allTab(centre);
        waitFor(() -> texts(courses, R.id.tv_name).size() == 2);
        TrainingResDetailActivity a = start(TrainingResDetailActivity.class, new Intent().putExtra("id", 101));
        waitFor(() -> detail(a) != null);
        View row = detail(a);
        assertEquals("安全生产法解读|分享人：管理员|MP4|浏览(12)|收藏(3)|安全生产法测试", text(row, R.id.tv_title) + "|" + text(row, R.id.tv_author)
                + "|" + text(row, R.id.tv_attext) + "|" + text(row, R.id.tv_See) + "|" + text(row, R.id.tv_collection) + "|" + text(row, R.id.tv_exam_name));
        assertEquals("简介：安全生产法解读的课程简介。", text(row, R.id.tv_introduce));
        assertEquals(10, ((ProgressBar) row.findViewById(R.id.pb)).getProgress());

        click(row.findViewById(R.id.ll_collection));
        // Favouriting must raise the count from 3 to 4 and select the icon.
        waitFor(() -> text(detail(a), R.id.tv_collection).equals("收藏(4)"));
        assertTrue(detail(a).findViewById(R.id.iv_collection).isSelected());
        ImageView star = row(courses, "安全生产法解读").findViewById(R.id.iv_collect);
        // The centre's row must switch to the icon_collect_on drawable as well.
        assertEquals(R.drawable.icon_collect_on, shadowOf(star.getDrawable()).getCreatedFromResId());

        click(detail(a).findViewById(R.id.tv_exam_start));
        assertEquals(301, waitStarted(a, ExamDetailActivity.class).getIntExtra("id", 0));

        click(detail(a).findViewById(R.id.tv_download));
        waitFor(() -> text(detail(a), R.id.tv_download).equals("已缓存"));
        // The cached file is found through the OkDownload task keyed by the absolute URL; equal
        // length with the stub file shows the whole file was written.
        cached = new File(OkDownload.getInstance().getTask(UrlUtils.combineUrl("/files/video/course.mp4")).progress.filePath);
        assertEquals(new File("stubs/server/__files/files/video/course.mp4").length(), cached.length());

        click(detail(a).findViewById(R.id.ll_continue));
        assertEquals(101, waitStarted(a, TrainingResVideoActivity.class).getIntExtra("id", 0));
    }

    // J12
    @Test
    public void resourceCentreCourseDetail() {
        Courses.signIn();
        TrainingResCenterDetailActivity a = start(TrainingResCenterDetailActivity.class, new Intent().putExtra("id", 102));
        waitFor(() -> detail(a) != null);
        View row = detail(a);
        assertEquals("未学习安全操作规程|时长：20.0分钟　格式：PDF|来源：平台课程库|0.00%|浏览(12)", text(row, R.id.tv_title) + "|" + text(row, R.id.tv_info)
                + "|" + text(row, R.id.tv_source) + "|" + text(row, R.id.tv_progress) + "|" + text(row, R.id.tv_see));

        View attach = ((ListView) row.findViewById(R.id.mlv_attachs)).getChildAt(0);
        assertEquals("readme.txt", text(attach, R.id.tv_name));
        click(attach.findViewById(R.id.btn_download));
        // The download must end in a VIEW intent on the local copy, which has the stub file's
        // length.
        Intent opened = waitNextStarted(a);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(attachment.getPath(), opened.getData().getPath());
        assertEquals(new File("stubs/server/__files/files/attach/readme.txt").length(), attachment.length());

        click(detail(a).findViewById(R.id.ll_continue));
        assertEquals(102, waitStarted(a, TrainingResPDFActivity.class).getIntExtra("id", 0));

        // Posting the event with code C1 should make the screen send the add request with Code C1
        // and ID 102, then toast 添加成功.
        EventBus.getDefault().post(new TrainResEvent("C1"));
        waitToast("添加成功");
        server.verify(postRequestedFor(urlPathEqualTo("/PostTrainResAddToCompanyFromCenter"))
                .withFormParam("Code", equalTo("C1")).withFormParam("ID", equalTo("102")));
    }
}
