/*
 * Follows the help manual from the main screen's right title text to the PDF viewer, checking its
 * title, page counter, orientation button and the page it reopens at. The expected local copy is
 * deleted before and after each run, so every run starts without it.
 */
package com.dalrerio.ydxs.activity.publics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;

import org.junit.After;
import org.junit.Test;

import java.io.File;

public class HelpManualTest extends AppTest {
    private final File manual = new File("/sdcard/download/help.pdf");

    @After
    public void removeManual() {
        // File.delete on a directory only succeeds when it is empty, so the two parent folders go
        // only if nothing else is in them.
        manual.delete();
        manual.getParentFile().delete();
        manual.getParentFile().getParentFile().delete();
    }

    // J6
    @Test
    public void readsTheHelpManualAndReopensAtTheLastPage() {
        manual.delete();
        signIn(0, true);
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_right_text));
        Intent intent = waitStarted(main, CommonPDFActivity.class);
        assertEquals("/files/help.pdf", intent.getStringExtra("url"));

        CommonPDFActivity pdf = start(CommonPDFActivity.class, intent);
        waitFor(() -> pdf.tvPage.getVisibility() == View.VISIBLE && "1 / 3".equals(pdf.tvPage.getText().toString()));
        assertEquals("帮助手册", ((TextView) pdf.tbTitle2.findViewById(R.id.tv_titlebar_title)).getText().toString());
        // jumpTo is zero-based: index 2 is the third of three pages, shown as "3 / 3".
        pdf.pdfView.jumpTo(2);
        assertEquals("3 / 3", pdf.tvPage.getText().toString());
        click(pdf.tbTitle2.findViewById(R.id.ll_rightImg));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, pdf.getRequestedOrientation());
        pdf.finish();

        // A fresh viewer opened with the same intent must resume at page 3, not page 1.
        CommonPDFActivity again = start(CommonPDFActivity.class, intent);
        waitFor(() -> "3 / 3".equals(again.tvPage.getText().toString()));
    }
}
