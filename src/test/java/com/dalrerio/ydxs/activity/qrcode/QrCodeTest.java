/*
 * Exercises QR code flows: confirming a web login and binding a company, either by feeding the
 * camera screen a decoded string or by picking an album image. Album images are real PNG files
 * encoded with ZXing into the cache directory and returned to the camera as an image-picker
 * result. Native graphics mode makes setPixel and compress work on real pixel data.
 */
package com.dalrerio.ydxs.activity.qrcode;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.CameraActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ConfirmBindCompanyActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ConfirmLandingActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest extends AppTest {
    // J5
    @Test
    public void confirmsWebLoginByAlbumQrCode() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The left title button on the main screen opens the camera in login mode, titled 扫码登录.
        click(main.findViewById(R.id.ll_leftImg));
        CameraActivity camera = start(CameraActivity.class, waitStarted(main, CameraActivity.class));
        assertEquals("扫码登录", text(camera, R.id.tv_titlebar_title));
        pickAlbumQrCode(camera, "QR-LOGIN-1");
        // After verifying the scanned code, the camera must open the confirm screen and finish
        // itself. The Data value later expected, web-login-1, differs from the scanned text.
        ConfirmLandingActivity confirm = start(ConfirmLandingActivity.class, waitStarted(camera, ConfirmLandingActivity.class));
        server.verify(getRequestedFor(urlPathEqualTo("/PublicQrCodeVerify")).withQueryParam("code", equalTo("QR-LOGIN-1")));
        assertTrue(camera.isFinishing());
        click(confirm.findViewById(R.id.btn_confirm_login));
        waitToast("登录成功");
        server.verify(postRequestedFor(urlPathEqualTo("/PublicQrCodeLoginVerify"))
                .withFormParam("CodeType", equalTo("Login")).withFormParam("Data", equalTo("web-login-1")));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void refusedCodeKeepsTheCameraOpen() {
        // This failure reply overrides the default stub, so the camera should toast its errorText
        // and stay open for another scan.
        server.stubFor(get(urlPathEqualTo("/PublicQrCodeVerify")).atPriority(1)
                .willReturn(okJson("{\"success\":false,\"errorType\":0,\"errorText\":\"二维码已失效\",\"data\":null}")));
        CameraActivity camera = start(CameraActivity.class, null);
        // The scan callback is called directly, skipping the album path.
        camera.onScanQRCodeSuccess("OLD");
        waitToast("二维码已失效");
        assertFalse(camera.isFinishing());
    }

    // J27
    @Test
    public void bindsCompanyFromLogin() throws Exception {
        // A user without a company is expected to land on the company check screen straight after
        // login.
        ScanQrCodeInfoActivity company = start(ScanQrCodeInfoActivity.class,
                waitStarted(login("nocompany", "123456"), ScanQrCodeInfoActivity.class));
        assertEquals("验证公司", text(company, R.id.tv_titlebar_title));
        click(company.findViewById(R.id.tv_scan));
        CameraActivity camera = start(CameraActivity.class, waitStarted(company, CameraActivity.class));
        pickAlbumQrCode(camera, "QR-COMPANY-C1");
        ConfirmBindCompanyActivity bind = start(ConfirmBindCompanyActivity.class, waitStarted(camera, ConfirmBindCompanyActivity.class));
        waitFor(() -> "示例安全科技有限公司".equals(text(bind, R.id.tv_company)));
        server.verify(postRequestedFor(urlPathEqualTo("/PostPublicQRCodeGetCompany"))
                .withFormParam("CodeType", equalTo("Company")).withFormParam("Data", equalTo("company-C1")));
        click(bind.findViewById(R.id.btn_confirm_bind));
        waitToast("绑定成功");
        // After binding, the main screen opens and the bound company is fetched with companyCode
        // C1.
        waitStarted(bind, MainActivity.class);
        server.verify(getRequestedFor(urlPathEqualTo("/GetBindCompany")).withQueryParam("companyCode", equalTo("C1")));
    }

    @Test
    public void bindingTempUserGoesToScanScreen() {
        // With IsTempUser true, binding must return to the scan screen instead of the main screen.
        server.stubFor(get(urlPathEqualTo("/GetBindCompany")).atPriority(1)
                .willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":{\"CompanySysType\":\"RA\",\"IsTempUser\":true}}")));
        ConfirmBindCompanyActivity bind = start(ConfirmBindCompanyActivity.class,
                new Intent().putExtra("CodeType", "Company").putExtra("Data", "company-C1"));
        // The wait keeps the bind button from being pressed before the company data is shown.
        waitFor(() -> text(bind, R.id.tv_company).length() > 0);
        click(bind.findViewById(R.id.btn_confirm_bind));
        waitStarted(bind, ScanQrCodeInfoActivity.class);
    }

    /** 相册 on the camera screen, then an album image of a QR code with this content picked. */
    private static void pickAlbumQrCode(CameraActivity camera, String content) throws Exception {
        click(camera.findViewById(R.id.tv_right_text));
        // The picker intent is only taken from the queue; receiveResult then answers it as if the
        // picker had returned one image.
        Intent pick = shadowOf(camera).getNextStartedActivity();
        ImageItem image = new ImageItem();
        image.path = qrPng(content).getPath();
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(image);
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images));
    }

    private static File qrPng(String content) throws Exception {
        // Each of the 300×300 matrix cells becomes a black or white pixel. PNG is lossless and
        // ignores the quality value of 100.
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        // Every call reuses the name qr.png, so a later code overwrites the earlier image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
