/*
 * Scans a QR code with the camera or from a gallery image and sends the decoded text to a
 * verification endpoint. The camera starts in onStart and stops in onStop, and mZXingView reports
 * scan results through the QRCodeView.Delegate callbacks. After a successful check it opens
 * ConfirmBindCompanyActivity when the intent's "type" is "IsCompany", or ConfirmLandingActivity
 * for a "Login" code type, passing CodeType and Data along, and then finishes. On a failed check,
 * scanning resumes after one second.
 */
package com.dalrerio.ydxs.activity.qrcode.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.CaptureBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CameraActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.cb_light)
    CheckBox mCbLight;
    /**
     * Intent extra "type"; the value "IsCompany" sends every verified code to the bind-company
     * screen, whatever its code type.
     */
    private String mType;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initView(View contextView) {
        super.initView(contextView);
        initTitle();
        mZXingView.setDelegate(this);
        mType = getIntent().getStringExtra("type");
        // The checkbox state drives the flashlight directly: checked turns it on, unchecked turns
        // it off.
        mCbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mZXingView.openFlashlight();
                } else {
                    mZXingView.closeFlashlight();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getTitleBar().setTitle(getResources().getString(R.string.scanning_two_dimensional_code_login), false);
        getTitleBar().setRightText("相册", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "qrcode" tag marks this pick so onEvent can tell it apart from other image
                // choices.
                ImageUtils.imageSingleChoose(getActivity(), "qrcode");
            }
        });
    }

    /**
     * Restarts spotting first, then acts only on request codes 9600 or 9601 with the "qrcode" tag,
     * decoding just the first chosen file; an empty or null list is ignored.
     */
    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        mZXingView.startSpotAndShowRect();
        if (event.getRequestCode() == 9601 || event.getRequestCode() == 9600) {
            if (StringUtils.isEqual(ImageChooseEvent.getTag(), "qrcode")) {
                List<File> list = ImageUtils.transImageToFile(event.getImages());
                if (list != null && list.size() > 0) {
                    mZXingView.decodeQRCode(list.get(0).getPath());
                }
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        // Restricts decoding to the scan box before spotting starts.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stops the camera before the base onStop; onStart starts it again when the screen
        // returns.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms to signal a scan.
        vibrator.vibrate(200);
    }

    /**
     * Sends the decoded text as "code". "IsCompany" is checked before the code type, and when
     * neither branch matches the activity still finishes without opening anything. On error,
     * spotting restarts after 1000 ms so the user can scan again.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.w(CameraActivity.class.getSimpleName(), "扫描结果为：" + result);
        vibrate();
        HttpParams params = new HttpParams();
        params.put("code", result);
        HttpUtils.getInstance().get(getActivity(), HttpContent.PublicQrCodeVerify, params, new JsonCallback<CaptureBean>() {
            @Override
            public void onSuccess(CaptureBean bean) {
                String codeType = bean.getCodeType();
                Bundle bundle = new Bundle();
                bundle.putString("CodeType", codeType);
                bundle.putString("Data", bean.getData());
                if (StringUtils.isEqual("IsCompany", mType)) {
                    ActivityUtils.launchActivity(getActivity(), ConfirmBindCompanyActivity.class, bundle);
                } else if (StringUtils.isEqual("Login", codeType)) {
                    ActivityUtils.launchActivity(getActivity(), ConfirmLandingActivity.class, bundle);
                }
                finish();
            }

            @Override
            public void onError(Response<CaptureBean> response) {
                super.onError(response);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mZXingView.startSpot(); // 延迟1s之后开始识别
                    }
                }, 1000);
            }
        });

    }

    /**
     * Appends the dark-light hint once while it is dark and cuts the text back at the hint once it
     * is light again. For example, "Align code" becomes "Align code\n…" and then returns to "Align
     * code".
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs the camera error; the screen stays open.
        Log.e("TAG", "打开相机出错");
    }

}
