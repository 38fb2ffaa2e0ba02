/*
 * Shows a PDF whose address comes from the "url" intent extra. The file is downloaded into
 * /sdcard/download/ and rendered in a vertical PDFView that reopens at the page last saved for
 * this file name and user name. Every page change is saved through DaoManager, and the "current /
 * total" indicator is updated. Tapping the document shows or hides the translucent title bar, and
 * its right button toggles screen orientation through ScreenSwitchUtils, which is started in
 * onStart and stopped in onStop. Subclasses adjust the address in getDisplayUrl and react after
 * each load in showSign.
 */
package com.dalrerio.ydxs.activity.publics;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.ScreenSwitchUtils;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.greendao.DaoManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lzy.okgo.model.Response;

import java.io.File;

public class CommonPDFActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tb_title2)
    protected TitleBar tbTitle2;
    @BindView(R.id.tv_page)
    protected TextView tvPage;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    protected ScreenSwitchUtils instance;
    protected String mUrl;
    protected String mTitle;
    protected int totalPage;
    protected int currentPage;

    @Override
    protected boolean isAllowScreenRoate() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏，需在 super.onCreate(savedInstanceState); 之前调用
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_pdf;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTitle = getIntent().getStringExtra("title");
        tbTitle2.setTitle(mTitle);
        tbTitle2.showReturn(this);
        // The base title bar is hidden, and tbTitle2, overlaid on the document at alpha 150, is
        // used in its place.
        getTitleBar().setVisibility(View.GONE);
        tbTitle2.setBgAlpha(150);
        // mUrl must be set here before displayFromUrl reads it. Overrides of getDisplayUrl can
        // therefore change which file the first download fetches.
        getDisplayUrl();
        displayFromUrl(mUrl);
        // The policy only logs disk and network access on this thread through penaltyLog, so
        // violations never stop the activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build();
            StrictMode.setThreadPolicy(policy);
        }
        tvPage.getBackground().setAlpha(40);
        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbTitle2.setVisibility(tbTitle2.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        // onStart and onStop dereference this helper, so it has to be created before onStart runs.
        instance = ScreenSwitchUtils.init(getApplicationContext());
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("文档浏览");
        tbTitle2.setRightImg(R.drawable.icon_rotate, this);
    }

    /**
     * Subclasses call this first and then rewrite mUrl from the combined value.
     */
    protected void getDisplayUrl() {
        mUrl = getIntent().getStringExtra("url");
        mUrl = UrlUtils.combineUrl(mUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance.stop();
    }

    protected void displayFromUrl(final String url) {
        // A null or blank address starts no download, so the page indicator never appears.
        if (!StringUtils.isNullOrWhiteSpace(url)) {
            // Both a fresh download and a cached copy lead to the same path: render the file, then
            // run the showSign hook.
            HttpUtils.getInstance().download(getActivity(), url, "/sdcard/download/", "正在缓存中", true, new FileDownloadCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    loadPdf(response.body());
                    showSign();
                }

                @Override
                public void onCacheSuccess(Response<File> response) {
                    super.onCacheSuccess(response);
                    loadPdf(response.body());
                    showSign();
                }
            });
        }
    }

    /**
     * Empty hook, run after every successful load; ExtendPDFActivity overrides it.
     */
    protected void showSign() {
    }

    private void loadPdf(final File file) {
        // The saved index is the 0-based value passed to onPageChanged, and it serves directly as
        // the default page.
        final int page = DaoManager.getInstance(getActivity())
                .getPdfPage(file.getName(), UserHelper.getUserName(getActivity()));
        pdfView.fromFile(file)
                .pageFitPolicy(FitPolicy.WIDTH)
                .spacing(10)
                .defaultPage(page)
                .swipeHorizontal(false)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int pageCount) {
                        totalPage = pageCount;
                        currentPage = page;
                        refreshPage();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int p, int pageCount) {
                        // onPageChanged gives a 0-based index, so page 0 is shown as 1, and the
                        // raw index p is what gets saved.
                        currentPage = p + 1;
                        DaoManager.getInstance(getActivity())
                                .savePdfPage(file.getName(), UserHelper
                                        .getUserName(getActivity()), p);
                        refreshPage();
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        // Worked example: totalPage 5 and currentPage 4. When page plus offset
                        // equals exactly 4, the indicator jumps to 5 / 5. Later, while it shows 5
                        // and the offset drops below 1, it falls back to 4 / 5.
                        if (page + positionOffset == currentPage) {
                            currentPage = totalPage;
                            refreshPage();
                        } else if (currentPage == totalPage && positionOffset < 1) {
                            currentPage = totalPage - 1;
                            refreshPage();
                        }
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                    }
                })
                .load();
    }

    private void refreshPage() {
        // Shows, for example, "3 / 10" and makes the indicator visible, since it stays hidden
        // until the first load completes.
        tvPage.setText(String.format("%d / %d", currentPage, totalPage));
        tvPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These ids are the return and right-image buttons that initView and initTitle registered
        // with this activity as their listener.
        if (v.getId() == R.id.ll_leftImg) {
            finish();
        } else if (v.getId() == R.id.ll_rightImg) {
            instance.toggleScreen();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy to release the PDF renderer's resources held by the view.
        pdfView.recycle();
    }
}
