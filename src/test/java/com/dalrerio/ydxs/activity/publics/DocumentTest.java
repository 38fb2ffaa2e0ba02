/*
 * Drives the document screens against the stubbed WireMock `server`. The PDF viewer is opened
 * through intent extras, signed with a touch stroke on the signature pad, and shared by SMS
 * through a short link. The web viewer is checked for the URL it loads, the cookies it passes to
 * the page, its progress bar and title, and the links it hands to other screens. Each outcome is
 * read from Robolectric shadows and from the requests the server recorded.
 */
package com.dalrerio.ydxs.activity.publics;

import static com.github.tomakehurst.wiremock.client.WireMock.containing;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.matching;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DocumentTest extends AppTest {

    /**
     * peekNextStartedActivity leaves the queue untouched and getNextStartedActivity removes the
     * head, so a second call yields the next started intent, not the same one.
     */
    private static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    // J28
    @Test
    public void readsSignsAndSharesDocument() {
        // The id 7 given here is the value the sign request must later send as the ID form field.
        ExtendPDFActivity pdf = start(ExtendPDFActivity.class, new Intent().putExtra("url", "/files/report.pdf")
                .putExtra("title", "检查报告").putExtra("id", 7).putExtra("showSign", true).putExtra("show_share", true));
        // The counter reading "1 / 2" marks the two-page document as loaded.
        waitFor(() -> "1 / 2".contentEquals(pdf.tvPage.getText()));
        assertEquals(View.VISIBLE, pdf.btnSign.getVisibility());
        click(pdf.btnSign);
        Dialog sign = ShadowDialog.getLatestDialog();
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_sign)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The down, move and up events at (20,20), (80,60) and (120,40) draw one stroke, which
        // gives confirm a signature to send; SignAttach must be non-empty to match ".+".
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 120, 40, 0));
        // Clearing the counter means the next wait can only pass after the viewer reloads, not on
        // the old "1 / 2".
        pdf.tvPage.setText("");
        click(sign.findViewById(R.id.btn_sign_confirm));
        waitFor(() -> "1 / 2".contentEquals(pdf.tvPage.getText()));
        server.verify(postRequestedFor(urlPathEqualTo("/DangerReportSign"))
                .withFormParam("ID", equalTo("7")).withFormParam("SignAttach", matching(".+")));
        assertTrue(pdf.mUrl.endsWith("/files/report_sign.pdf"));
        assertEquals(View.GONE, pdf.btnSign.getVisibility());

        click(pdf.tbTitle2.findViewById(R.id.ll_right2Img));
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        // Index 3 is the fourth item, 短信, which must start a SENDTO intent with an empty smsto:
        // address.
        assertEquals("微信,朋友圈,QQ,短信", TextUtils.join(",", shadowOf(share).getItems()));
        shadowOf(share).clickOnItem(3);
        Intent sms = started(pdf);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("您收到了一份来自" + pdf.getString(R.string.app_name) + "平台的检查报告，详情点击：http://127.0.0.1:8089/s/r1",
                sms.getStringExtra("sms_body"));
        // The long URL has to carry the encoded path of the signed file, so a share made after
        // signing points at the signed copy.
        server.verify(getRequestedFor(urlPathEqualTo("/GetPublicParseShort"))
                .withQueryParam("longUrl", containing("/app/pdfview?file=" + Uri.encode(pdf.mUrl))));
    }

    // J29
    @Test
    public void readsWebPageWithLoginCookiesAndAttachment() {
        // In WireMock, priority 1 beats stubs on the same path with a higher priority number; the
        // Set-Cookie header supplies the SID=s1 session cookie the page must receive.
        server.stubFor(post(urlPathEqualTo("/LOGIN")).atPriority(1).willReturn(okJson("{\"success\":true,\"errorType\":0,"
                + "\"errorText\":\"\",\"data\":{\"UserName\":\"admin\",\"CompanyCode\":\"C1\"}}").withHeader("Set-Cookie", "SID=s1; Path=/")));
        login("admin");

        WebActivity page = start(WebActivity.class, new Intent().putExtra("url", "/files/page.html").putExtra("title", "安全通知"));
        // A relative url extra is expected to be joined onto HttpUtils.WebUrl before it is loaded.
        String url = HttpUtils.WebUrl + "/files/page.html";
        assertEquals(url, shadowOf(page.web).getLastLoadedUrl());
        assertEquals("安全通知", text(page, R.id.tv_titlebar_title));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("SID=s1"));
        shadowOf(page.web).getWebChromeClient().onProgressChanged(page.web, 40);
        assertEquals(View.VISIBLE, page.pbProgress.getVisibility());
        assertEquals(40, page.pbProgress.getProgress());
        shadowOf(page.web).getWebChromeClient().onProgressChanged(page.web, 100);
        assertEquals(View.GONE, page.pbProgress.getVisibility());

        // A true return means the web view does not load the link itself. The percent-encoded
        // fileName becomes the name of the file that the VIEW intent opens, so the path ends in
        // /说明.txt and not in readme.txt.
        assertTrue(shadowOf(page.web).getWebViewClient().shouldOverrideUrlLoading(page.web,
                HttpUtils.WebUrl + "/files/attach/readme.txt?fileName=%E8%AF%B4%E6%98%8E.txt"));
        Intent open = started(page);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath().endsWith("/说明.txt"));
    }

    // J29: a later cookie joins the login's, and no cookie goes to another host
    @Test
    public void webPageGetsTheCookiesOfItsOwnHostOnly() {
        // Two cookies arrive with the login, one of them with an explicit Domain. A third,
        // LANG=zh, comes later with the unread-count reply.
        server.stubFor(post(urlPathEqualTo("/LOGIN")).atPriority(1).willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\","
                + "\"data\":{\"UserName\":\"admin\",\"CompanyCode\":\"C1\"}}").withHeader("Set-Cookie", "SID=s1; Path=/", "ZONE=z1; Domain=127.0.0.1; Path=/")));
        server.stubFor(get(urlPathEqualTo("/CommonMessageGetUnreadCnt")).atPriority(1).willReturn(okJson("{\"success\":true,\"errorType\":0,"
                + "\"errorText\":\"\",\"data\":3}").withHeader("Set-Cookie", "LANG=zh; Path=/")));
        login("admin");
        MainActivity main = start(MainActivity.class, null);
        TextView badge = shadowOf(shadowOf((TabHost) main.findViewById(R.id.fth_host)).getSpecByTag("消息")).getIndicatorAsView().findViewById(R.id.bv_cnt);
        // The badge reading "3" shows that the unread-count reply, and with it its cookie, has
        // arrived before the page opens.
        waitFor(() -> "3".contentEquals(badge.getText()));

        String url = HttpUtils.WebUrl + "/files/page.html";
        start(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", "安全通知"));
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("SID=s1") && cookies.contains("ZONE=z1") && cookies.contains("LANG=zh"));
        // This is the same path on host localhost; nothing may be stored for it.
        String other = url.replace("127.0.0.1", "localhost");
        start(WebActivity.class, new Intent().putExtra("url", other).putExtra("title", "安全通知"));
        assertNull(CookieManager.getInstance().getCookie(other));
    }

    @Test
    public void signedDocumentOpensSignedWithoutSignOrShare() {
        // With isSign set, the viewer must load the _sign copy at once and hide the sign button,
        // even though showSign is true.
        ExtendPDFActivity pdf = start(ExtendPDFActivity.class, new Intent().putExtra("url", "/files/report.pdf")
                .putExtra("title", "检查报告").putExtra("isSign", true).putExtra("showSign", true));
        waitFor(() -> "1 / 2".contentEquals(pdf.tvPage.getText()));
        assertTrue(pdf.mUrl.endsWith("/files/report_sign.pdf"));
        assertEquals(View.GONE, pdf.btnSign.getVisibility());
        assertEquals(View.GONE, pdf.tbTitle2.findViewById(R.id.ll_right2Img).getVisibility());
    }

    @Test
    public void untitledPageTakesPageTitleAndPdfLinkOpensViewer() {
        String url = HttpUtils.WebUrl + "/files/page.html";
        // When no title extra is given, the title bar takes the page's own title.
        WebActivity page = start(WebActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf(page.web).getLastLoadedUrl());
        shadowOf(page.web).getWebChromeClient().onReceivedTitle(page.web, "安全通知");
        assertEquals("安全通知", text(page, R.id.tv_titlebar_title));
        // A link ending in .pdf is expected to open the PDF viewer, titled with the link's last
        // path segment and given the full URL.
        shadowOf(page.web).getWebViewClient().shouldOverrideUrlLoading(page.web, HttpUtils.WebUrl + "/files/help.pdf");
        Intent pdf = waitStarted(page, CommonPDFActivity.class);
        assertEquals("help.pdf", pdf.getStringExtra("title"));
        assertEquals(HttpUtils.WebUrl + "/files/help.pdf", pdf.getStringExtra("url"));
    }
}
