/*
 * Checks how failed plan-list answers are reported. Each case stubs the endpoint with one failing
 * answer, opens ScanQrCodeInfoActivity, waits for the expected toast and checks that the list has
 * no rows. The four cases are a success flag of false, HTTP 500, data of the wrong shape, and a
 * server that cannot be reached.
 */
package com.dalrerio.library.networks;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.github.tomakehurst.wiremock.client.ResponseDefinitionBuilder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;

/** JsonCallback's error paths, seen on the plan list of ScanQrCodeInfoActivity. */
public class JsonCallbackTest extends AppTest {

    @Test
    public void failedAnswersShowTheirToastAndNoRows() {
        planListAnswers(okJson("{\"success\":false,\"errorType\":0,\"errorText\":\"没有权限\",\"data\":null}"), "没有权限");
        planListAnswers(aResponse().withStatus(500), "无法访问服务器(500)");
        // "data" is a string where a page object is expected, so parsing fails.
        planListAnswers(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":\"oops\"}"), "解析出错");
        // Moves the base URL to a port with nothing listening; this case comes last so the earlier
        // ones still reach the mock server.
        HttpUtils.WebUrl = "http://127.0.0.1:" + freePort();
        planListAnswers(null, "无法访问服务器");
    }

    private static void planListAnswers(ResponseDefinitionBuilder answer, String toast) {
        // A null answer adds no stub; the request then goes to whatever base URL is set.
        if (answer != null) server.stubFor(get(urlPathEqualTo("/GetTrainPlanPageData")).atPriority(1).willReturn(answer));
        ScanQrCodeInfoActivity scan = start(ScanQrCodeInfoActivity.class, null);
        waitToast(toast);
        RecyclerView rv = ((PullLoadMoreRecyclerView) scan.findViewById(R.id.plmrv)).getRecyclerView();
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    private static int freePort() {
        // Port 0 lets the OS choose a free port, and closing the socket leaves nothing listening
        // on it.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
