/*
 * Tests the danger-check scene photo fragment, hosted for check task code CT1. open() loads the
 * two server photos; row() lays the list out and returns the holder at a position. The main test
 * feeds a picked image back through the picker result, which uploads it and adds a third row. It
 * then captions, reorders and deletes rows and saves, checking the posted form fields and the
 * activity result. A second test checks that the save bar hides once the list is empty.
 */
package com.dalrerio.ydxs.fragment.danger;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ScenePhotosTest extends AppTest {
    /**
     * Set by open() and shared by the row() lookups and the assertions of each test.
     */
    private BaseFragmentActivity host;
    private RecyclerView rv;

    private void open() throws Exception {
        Bundle args = new Bundle();
        args.putString("ctCode", "CT1");
        host = host(DangerScenePhotosFragment.class, args);
        rv = ((PullLoadMoreRecyclerView) host.findViewById(R.id.plmrv)).getRecyclerView();
        // The stubbed photo list has two entries, and the tests count rows from that base.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    /**
     * Holders exist only for laid-out positions, so the list is laid out before each lookup;
     * otherwise findViewHolderForAdapterPosition can return null.
     */
    private DangerScenePhotosFragment.MyViewHolder row(int i) {
        laidOut(rv);
        return (DangerScenePhotosFragment.MyViewHolder) rv.findViewHolderForAdapterPosition(i);
    }

    // J32
    @Test
    public void picksCaptionsOrdersDeletesAndSaves() throws Exception {
        open();
        server.verify(getRequestedFor(urlPathEqualTo("/DangerCheckTaskGetPhotos")).withQueryParam("ctCode", equalTo("CT1")));
        assertEquals("配电房现场", row(0).meRemarks.getEditor().getText().toString());
        // A small file is written in the cache directory so that the picked item points at a real
        // path.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Starts the picker intent; its result is then delivered by hand through the Robolectric
        // shadow.
        ImageUtils.imageMultiChoose(host, 9, "scene");
        Intent pick = waitStarted(host, ImageGridActivity.class);
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(host).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The picked image is uploaded to /UploadFiles and then appears as a third row.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        server.verify(postRequestedFor(urlPathEqualTo("/UploadFiles")));
        row(2).meRemarks.getEditor().setText("新增照片");
        // Sorting moves the new row up by one, giving [old 0, new, old 1]. Deleting row 0 then
        // leaves [new, cover], which matches the saved order.
        click(row(2).mIvSort);
        click(row(0).mIvDelete);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("新增照片", row(0).meRemarks.getEditor().getText().toString());

        click(host.findViewById(R.id.btn_save));
        waitToast("上传成功");
        // Form fields are indexed in list order, so [0] is the uploaded file and [1] is the
        // remaining server photo with its caption.
        server.verify(postRequestedFor(urlPathEqualTo("/DangerCheckTaskPostSavePhotos")).withFormParam("ctCode", equalTo("CT1"))
                .withFormParam("[0].Url", equalTo("/files/upload/1.jpg")).withFormParam("[0].Remarks", equalTo("新增照片"))
                .withFormParam("[1].Url", equalTo("/files/img/cover.png")).withFormParam("[1].Remarks", equalTo("消防通道")));
        // After saving, the host finishes with result code 200 and a message counting the two
        // saved photos.
        assertEquals(200, shadowOf(host).getResultCode());
        assertEquals("已上传2张检查现场照片", shadowOf(host).getResultIntent().getStringExtra("data"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void saveBarHiddenWhenListEmpty() throws Exception {
        open();
        View bar = host.findViewById(R.id.ll_btn);
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(row(0).mIvDelete);
        click(row(0).mIvDelete);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, bar.getVisibility());
    }
}
