/*
 * Adds signing and sharing on top of the PDF viewer. When the "isSign" extra is set, the signed
 * variant of the address, made by FileUtils.addSignExt, is opened. After each load, the sign
 * button is shown only when "showSign" is set and the document is unsigned. A signature drawn in
 * SignEdit is uploaded with the record id. On success, the flags are switched and the signed file
 * is reloaded. Sharing builds a server pdfview link, and its SMS branch first shortens that link
 * through the server.
 */
package com.dalrerio.ydxs.activity.publics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.commons.FileUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.ShareUtils;
import com.dalrerio.ydxs.widget.SignEdit;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMShareAPI;

public class ExtendPDFActivity extends CommonPDFActivity {

    @BindView(R.id.btn_sign)
    protected Button btnSign;

    private int mID;
    private boolean mShowSign;
    private boolean mIsSign;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_extend_pdf;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Defaults to 0 when the extra is absent, and that 0 is what gets uploaded.
        mID = getIntent().getIntExtra("id", 0);
        if (getIntent().getBooleanExtra("show_share", false)) {
            tbTitle2.setRight2Img(R.drawable.icon_share, this);
        }
        btnSign.setOnClickListener(this);
    }

    @Override
    protected void getDisplayUrl() {
        super.getDisplayUrl();
        // This runs inside super.initView before the first download, so a document that is already
        // signed is fetched in its signed form from the start.
        mIsSign = getIntent().getBooleanExtra("isSign", false);
        if (mIsSign) {
            mUrl = FileUtils.addSignExt(mUrl);//加上签名后缀
        }
    }

    @Override
    protected void showSign() {
        // The extra is read again on every load, so the intent update made after an upload hides
        // the button once the reload finishes.
        mShowSign = getIntent().getBooleanExtra("showSign", false);
        btnSign.setVisibility(mIsSign || !mShowSign ? View.GONE : View.VISIBLE);
    }

    private void uploadImg(String imgBase64) {
        HttpParams params = new HttpParams();
        params.put("ID", mID);
        params.put("SignAttach", imgBase64);
        new HttpUtils().withPostTitle("上传中…")
                .postLoading(getActivity(), getUploadUrl(), params, new JsonCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                mIsSign = true;
                                // Applied once per successful upload to the current address, which
                                // is unsigned here because the button only shows while mIsSign is
                                // false.
                                mUrl = FileUtils.addSignExt(mUrl);
                                // The intent is rewritten because showSign reads these extras on
                                // the reload that follows.
                                getIntent().putExtra("isSign", true);
                                getIntent().putExtra("showSign", false);
                                displayFromUrl(mUrl);
                            }
                        }
                );
    }

    /**
     * Public so subclasses can point the signature upload at another endpoint.
     */
    public String getUploadUrl() {
        return HttpContent.DangerReportSign;
    }

    @Override
    public void onClick(View v) {
        // super.onClick still handles the back and rotate buttons, and this method adds the sign
        // and share buttons.
        super.onClick(v);
        if (v.getId() == R.id.btn_sign) {
            SignEdit signEdit = new SignEdit(getActivity());
            signEdit.showDialog();
            signEdit.setOnSignListener(new SignEdit.OnSignListener() {
                @Override
                public void onCallBack(String result) {
                    uploadImg(result);
                }
            });
        } else if (v.getId() == R.id.ll_right2Img) {//分享
            // The share link points to the server's pdfview page, with the file URL and the title
            // passed as encoded query values.
            final String url = UrlUtils.combineUrl("/app/pdfview?file=" + Uri.encode(mUrl) + "&title=" + Uri.encode(mTitle));
            // The same text, with the app name and document title, serves as the share description
            // and the start of the SMS body.
            String desc = String.format("您收到了一份来自%s平台的%s", getResources().getString(R.string.app_name), mTitle);
            ShareUtils.share(getActivity(), mTitle, desc, url, new ShareUtils.OnSmsShareListener() {
                @Override
                public void onSmsShare() {
                    shareSms(url);
                }
            });
        }
    }

    private void shareSms(String url) {
        HttpParams params = new HttpParams();
        params.put("longUrl", url);
        HttpUtils.getInstance().get(getActivity(), HttpContent.GetPublicParseShort, params, new JsonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A null short link sends nothing; otherwise an SMS composer opens with the body
                // filled in.
                if (response != null) {
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", String.format("您收到了一份来自%s平台的%s，详情点击：%s", getResources().getString(R.string.app_name), mTitle, response));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish callbacks for shares that ran in
        // other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
