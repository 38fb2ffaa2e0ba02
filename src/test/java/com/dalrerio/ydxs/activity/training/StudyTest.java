/*
 * Exercises course study under Robolectric across the course detail screen, the video player
 * screen and the PDF screen. The saved study position is kept in the app's DaoManager store. Video
 * tests drive the screen through an ActivityController, fire its surface callbacks by hand, accept
 * the mobile-data prompt and then advance the main looper's clock to move playback. Study progress
 * comes from a countdown thread that sleeps in real time, so those checks poll with real sleeps,
 * while position and seek checks only idle the looper. Video tests destroy their controllers at
 * the end, and the downloaded PDF is deleted after every test.
 */
package com.dalrerio.ydxs.activity.training;

import static com.dalrerio.ydxs.activity.training.Courses.allTab;
import static com.dalrerio.ydxs.activity.training.Courses.detail;
import static com.dalrerio.ydxs.activity.training.Courses.texts;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.greendao.DaoManager;
import com.dalrerio.ydxs.player.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class StudyTest extends AppTest {

    @After
    public void removeDownloads() {
        // Deleting the downloaded PDF keeps a later test from finding it already on storage.
        new File("/sdcard/download/course.pdf").delete();
    }

    private static DaoManager dao() {
        // This is the study-position store the screens read and write, and the tests seed it and
        // read it back.
        return DaoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens the video screen; once the course has come, the surface appears as the window shows it. */
    private static ActivityController<TrainingResVideoActivity> openVideo(Intent intent) {
        // buildActivity needs an explicit component, so the intent is pointed at the video
        // activity before setup runs create, start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), TrainingResVideoActivity.class);
        ActivityController<TrainingResVideoActivity> c = Robolectric.buildActivity(TrainingResVideoActivity.class, intent).setup();
        // A non-empty title shows the course reply has arrived, and only then is the surface
        // created, as a showing window would create it.
        waitFor(() -> text(c.get(), R.id.tv_title).length() > 0);
        surface(c.get(), true);
        return c;
    }

    /** The video's surface appears (as the window shows it) or goes (as the app goes to the background). */
    private static void surface(TrainingResVideoActivity v, boolean created) {
        SurfaceView surface = v.findViewById(R.id.sv_surface);
        // Robolectric's SurfaceView has no real surface; its fake holder keeps the registered
        // callbacks, which are called here directly so the player reacts to the surface appearing
        // or going.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder().getCallbacks()) {
            if (created) callback.surfaceCreated(surface.getHolder());
            else callback.surfaceDestroyed(surface.getHolder());
        }
    }

    /** On mobile data (Robolectric's network) the player first asks; watching goes on from there. */
    private static PlayerView play(TrainingResVideoActivity v) {
        // Tapping the prompt agrees to watch on mobile data, and the wait lasts until the player
        // reports that it is playing.
        click(v.findViewById(R.id.ll_call_for_traffic));
        waitFor(() -> v.mPvPlayer.getState() == PlayerView.STATE_PLAYING);
        return v.mPvPlayer;
    }

    /** A drag on the seek bar, as SeekBar reports it. */
    private static void drag(SeekBar bar, int to) {
        // The listener is taken from the shadow and called in the order a touch drag produces,
        // with fromUser true, so the screen handles the change as a user seek.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(to);
        listener.onProgressChanged(bar, to, true);
        listener.onStopTrackingTouch(bar);
    }

    /** The video's countdown thread sleeps real seconds, so its heartbeat (every 15 s) is waited for. */
    private static void waitRealSeconds(BooleanSupplier condition) throws InterruptedException {
        // Thirty seconds of wall time covers two heartbeats at the 15 s period.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper on each pass lets UI updates posted by the thread run; the
            // closing assert fails with a message instead of returning silently.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("no heartbeat in time", condition.getAsBoolean());
    }

    // J13
    @Test
    public void studiesAVideoCourse() throws InterruptedException {
        TrainingResCenterListActivity centre = Courses.openCentre();
        RecyclerView courses = allTab(centre);
        waitFor(() -> texts(courses, R.id.tv_name).size() == 2);
        // A saved position of 0 under "Res:101" makes the video start from the beginning.
        dao().savePdfPage("Res:101", "admin", 0);
        TrainingResDetailActivity d = start(TrainingResDetailActivity.class, new Intent().putExtra("id", 101));
        waitFor(() -> detail(d) != null);
        // The detail's continue entry opens the video screen, whose intent is captured and
        // launched below.
        click(detail(d).findViewById(R.id.ll_continue));
        ActivityController<TrainingResVideoActivity> c = openVideo(waitStarted(d, TrainingResVideoActivity.class));
        TrainingResVideoActivity v = c.get();
        assertEquals("安全生产法解读", text(v, R.id.tv_title));
        assertEquals("当前学习进度：10.00%", text(v, R.id.tv_progress));
        // The data size is fetched off the main thread, so the prompt first shows the generic text
        // and only later the size, 63 B.
        assertEquals("使用流量进行观看", text(v, R.id.tv_call_for_traffic)); // the size comes off the main thread
        waitFor(() -> text(v, R.id.tv_call_for_traffic).equals("消耗 63 B 流量进行观看"));
        play(v);
        // Only the leading part of the countdown is fixed, because its seconds keep ticking.
        waitFor(() -> text(v, R.id.tv_count_down).startsWith("还剩26分钟5"));

        // The heartbeat raises progress from 10.00% to 20.00%, and the same value must reach the
        // detail's progress bar and the course centre's first row.
        waitRealSeconds(() -> text(v, R.id.tv_progress).equals("当前学习进度：20.00%"));
        assertEquals(20, ((ProgressBar) detail(d).findViewById(R.id.pb)).getProgress());
        assertEquals("20.00%", texts(courses, R.id.tv_progress).get(0));

        // Thirty seconds of looper time move playback to 30 s, and destroying the screen saves
        // that position, which is read back as 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        c.pause().stop().destroy();
        assertEquals(30, dao().getPdfPage("Res:101", "admin"));
        // A fresh screen for the same course resumes at the saved 30 s.
        ActivityController<TrainingResVideoActivity> again = openVideo(new Intent().putExtra("id", 101));
        assertEquals(30, play(again.get()).getCurrentDuration());
        again.pause().stop().destroy();
    }

    @Test
    public void videoSeeksForwardOnlyOnceFinished() {
        Courses.signIn();
        dao().savePdfPage("Res:101", "admin", 0);
        ActivityController<TrainingResVideoActivity> c = openVideo(new Intent().putExtra("id", 101));
        PlayerView player = play(c.get());
        SeekBar bar = c.get().findViewById(R.id.sb_progress);
        // An unfinished course blocks seeking past what has been watched: the drag to 50 snaps
        // back to 0 and the position stays at 0.
        drag(bar, 50);
        assertEquals(0, bar.getProgress());
        assertEquals(0, player.getCurrentDuration());
        // After 30 s of play the bar reads 50, so one bar unit is 0.6 s; dragging back to 10 lands
        // at 10 × 0.6 = 6 s, because backward seeks are allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> bar.getProgress() == 50);
        drag(bar, 10);
        assertEquals(6, player.getCurrentDuration());
        c.pause().stop().destroy();

        String url = "http://127.0.0.1:" + server.port() + "/files/video/course.mp4";
        // Priority 0 puts this reply ahead of the other mappings; CurrentProgress 100 marks the
        // course finished, and the play list points at the server's own port.
        server.stubFor(get(urlPathEqualTo("/GetTrainResStudyInfo")).atPriority(0).willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":"
                + "{\"ID\":101,\"ResName\":\"安全生产法解读\",\"CurrentProgress\":100.0,\"LeftStudyHours\":0,\"AttMiddlePath\":\"/files/video/course.mp4\","
                + "\"CurrentGuid\":\"g-101\",\"PlayList\":[{\"Definition\":\"LD\",\"PlayURL\":\"" + url + "\"}]}}")));
        c = openVideo(new Intent().putExtra("id", 101));
        player = play(c.get());
        drag(c.get().findViewById(R.id.sb_progress), 50);
        // A finished course may seek forward, and 50 bar units become 30 s.
        assertEquals(30, player.getCurrentDuration());
        c.pause().stop().destroy();
    }

    @Test
    public void speedChosenWhilePausedGoesOnFromThere() {
        Courses.signIn();
        dao().savePdfPage("Res:101", "admin", 0);
        ActivityController<TrainingResVideoActivity> c = openVideo(new Intent().putExtra("id", 101));
        PlayerView player = play(c.get());
        // Ten seconds of play are followed by a pause, and the speed is then picked from the popup
        // while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(c.get().findViewById(R.id.iv_pause));
        click(c.get().findViewById(R.id.tv_multiple));
        ListView speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list);
        // Item 1 of the speed list is the 1.5× speed; picking it resumes play at the paused
        // position, 10 s, not from the start.
        speeds.performItemClick(null, 1, 0);
        waitFor(() -> player.getState() == PlayerView.STATE_PLAYING);
        assertEquals(10, player.getCurrentDuration());
        assertEquals("1.5倍", text(c.get(), R.id.tv_multiple));
        c.pause().stop().destroy();
    }

    @Test
    public void finishedVideoKeepsItsReplayAfterTheBackground() {
        Courses.signIn();
        dao().savePdfPage("Res:101", "admin", 0);
        ActivityController<TrainingResVideoActivity> c = openVideo(new Intent().putExtra("id", 101));
        PlayerView player = play(c.get());
        // Sixty-one seconds of looper time take playback to its end, so the player completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> player.getState() == PlayerView.STATE_COMPLETE);
        // Pause, surface destroyed, resume, surface created: the same order as going to the
        // background and coming back.
        c.pause();
        surface(c.get(), false);
        c.resume();
        surface(c.get(), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Completion survives the round trip, and the big replay button is still shown and still
        // starts playback.
        assertEquals(PlayerView.STATE_COMPLETE, player.getState());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.iv_play_big).getVisibility());
        click(c.get().findViewById(R.id.iv_play_big));
        waitFor(() -> player.getState() == PlayerView.STATE_PLAYING);
        c.pause().stop().destroy();
    }

    @Test
    public void trafficPromptStaysAfterTheBackground() {
        Courses.signIn();
        ActivityController<TrainingResVideoActivity> c = openVideo(new Intent().putExtra("id", 101));
        // The background round trip comes before the mobile-data prompt is answered, so the player
        // must stay waiting with the prompt on screen.
        c.pause();
        surface(c.get(), false);
        c.resume();
        surface(c.get(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerView.STATE_WAITING, c.get().mPvPlayer.getState());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.ll_call_for_traffic).getVisibility());
        play(c.get());
        c.pause().stop().destroy();
    }

    @Test
    public void idleCheckEndsWithTheScreen() throws ReflectiveOperationException {
        Courses.signIn();
        // The helper field is private, so reflection reaches its writable database to store the
        // video interval option in APP_OPTION before the screen opens.
        Field helper = DaoManager.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        ((SQLiteOpenHelper) helper.get(dao())).getWritableDatabase()
                .execSQL("INSERT OR REPLACE INTO APP_OPTION VALUES (?, ?)", new Object[]{"VideoMobileIntervalTime", "300"});
        ActivityController<TrainingResVideoActivity> c = openVideo(new Intent().putExtra("id", 101));
        play(c.get());
        // The screen is destroyed right after playback starts, and ten more seconds of looper time
        // run anything already due.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // nothing of the closed screen is left waiting to run
        assertTrue(shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis());
    }

    // J14
    @Test
    public void studiesAPdfCourse() {
        Courses.signIn();
        // The PDF's saved page is keyed by its file name rather than by a "Res:" key, and page 0
        // opens the first page.
        dao().savePdfPage("course.pdf", "admin", 0);
        TrainingResDetailActivity d = start(TrainingResDetailActivity.class, new Intent().putExtra("id", 102));
        waitFor(() -> detail(d) != null);
        click(detail(d).findViewById(R.id.ll_continue));
        TrainingResPDFActivity p = start(TrainingResPDFActivity.class, waitStarted(d, TrainingResPDFActivity.class));
        // Pages are shown one-based: "1 / 4" on opening, and jumpTo(2), a zero-based index, shows
        // "3 / 4".
        waitFor(() -> text(p, R.id.tv_page).equals("1 / 4"));
        assertEquals("当前学习进度：0.00%", text(p, R.id.tv_progress));
        assertEquals("还剩20分钟完成学习", text(p, R.id.tv_count_down));
        p.pdfView.jumpTo(2);
        assertEquals("3 / 4", text(p, R.id.tv_page));

        // The PDF screen counts on the main looper: a second of its clock per step.
        waitFor(() -> {
            // Each poll advances the looper by one second, so the wait ends at the first second
            // progress reaches 20.00%.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(p, R.id.tv_progress).equals("当前学习进度：20.00%");
        });
        // By then the countdown has dropped from 20 to 19 minutes, and the detail's bar shows 20.
        assertTrue(text(p, R.id.tv_count_down).startsWith("还剩19分钟"));
        assertEquals(20, ((ProgressBar) detail(d).findViewById(R.id.pb)).getProgress());
    }
}
