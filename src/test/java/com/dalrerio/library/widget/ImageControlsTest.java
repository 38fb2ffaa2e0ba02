/*
 * Exercises the image picking, image grid, read-only preview and icon-text widgets inside the
 * FormHost form, driving them with clicks and a faked picker result. The real picker never runs: a
 * test waits for the ImageGridActivity intent a widget starts, then pick() hands that same intent
 * back to the host activity as a result holding ImageItems for temporary files made by photo().
 * Upload behaviour is checked through the request log of AppTest's in-process WireMock server.
 * Preview behaviour is read from the extras of the ImagePreviewActivity intent the widget starts.
 */
package com.dalrerio.library.widget;

import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.widget.HeadView;
import com.dalrerio.ydxs.widget.ImageButton;
import com.dalrerio.ydxs.widget.ImageGridView;
import com.dalrerio.ydxs.widget.ImageTextContext;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The image choosers, image grids and icon-text controls (J33), inside a real screen. */
public class ImageControlsTest extends FormHost {
    @Test
    public void imageChooseViewUploadsThePickedImageAndShowsIt() throws IOException {
        // The upload address is set on the class rather than the instance, so it is shared state
        // for every ImageChooseView in this JVM.
        ImageChooseView.setUploadUrl(HttpContent.UploadFiles);
        ImageChooseView photos = add(new ImageChooseView(activity(), null));
        photos.setTag("photos");
        // With a limit of one, the later check of a single child expects no extra add slot once
        // the image is uploaded.
        photos.setMaxImgCnt(1);
        List<String> uploaded = new ArrayList<>();
        photos.setOnUploadListener(new ImageChooseView.OnUploadListener() {
            @Override
            public void onUpload(List<ImageItem> imgs) {
            }

            @Override
            public void onUploaded(String path) {
                uploaded.add(path);
            }
        });
        // Tapping the first slot's image starts ImageGridActivity, whose intent the test captures
        // instead of showing a picker.
        click(photos.getChildAt(0).findViewById(R.id.iv_img));
        pick(waitStarted(activity(), ImageGridActivity.class), photo("a.jpg"));
        // The upload completes asynchronously, so this polls until getValue reports the path the
        // server returned.
        waitFor(() -> "/files/upload/1.jpg".equals(photos.getValue()));
        // Exactly one POST is expected, so an upload sent twice for the same pick fails this
        // count.
        server.verify(1, postRequestedFor(urlPathEqualTo("/UploadFiles")));
        assertEquals(Collections.singletonList("/files/upload/1.jpg"), uploaded);
        assertEquals(1, photos.getChildCount());
        // Deleting the only image empties the value to an empty string and hides the delete icon
        // on the slot that remains.
        click(photos.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals("", photos.getValue());
        assertEquals(View.GONE, photos.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void imageChoosePathViewKeepsTheLocalPathsUpToThree() throws IOException {
        ImageChoosePathView paths = add(new ImageChoosePathView(activity(), null));
        paths.setTag("paths");
        paths.setValue("/sdcard/old.jpg");
        // One existing path gives two children: the image at index 0 and the add slot at index 1,
        // which the next click targets.
        waitFor(() -> paths.getChildCount() == 2);
        click(paths.getChildAt(1));
        Intent picker = waitStarted(activity(), ImageGridActivity.class);
        // The picker's limit is three minus the one image already held, which is how the view caps
        // the total at three.
        assertEquals(2, ImagePicker.getInstance().getSelectLimit());
        File b = photo("b.jpg"), c = photo("c.jpg");
        pick(picker, b, c);
        // Paths are joined with semicolons in order, the existing one first and then the picked
        // files in pick order, all as local paths.
        assertEquals("/sdcard/old.jpg;" + b.getPath() + ";" + c.getPath(), paths.getValue());
        // Three images fill the cap, so the adapter holds three items and no add slot.
        waitFor(() -> paths.getAdapter().getItemCount() == 3);
        // Zero POSTs shows this view keeps local paths and sends nothing to /UploadFiles.
        server.verify(0, postRequestedFor(urlPathEqualTo("/UploadFiles")));
    }

    @Test
    public void imageGridViewPreviewsEveryImageByItsFullAddress() {
        // The column count arrives as an XML attribute built at runtime and is checked later
        // through the GridLayoutManager's span count.
        ImageGridView grid = add(new ImageGridView(activity(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.igv_columnCount, "3").build()));
        // A null list hides the grid; an empty string at the end of the test hides it again.
        grid.setImages(null);
        assertFalse(grid.isShown());
        // One relative and one absolute address: the preview expects /files/a.jpg prefixed with
        // HttpUtils.WebUrl and the http address passed through unchanged.
        grid.setImages("/files/a.jpg;http://cdn.example.com/b.jpg");
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor(() -> grid.getChildCount() == 2);
        // Clicking the second cell passes index 1 together with the whole list, so the preview
        // opens at the tapped image.
        click(grid.getChildAt(1));
        Intent preview = waitStarted(activity(), ImagePreviewActivity.class);
        assertEquals(1, preview.getIntExtra("index", -1));
        assertEquals(Arrays.asList(Uri.parse(HttpUtils.WebUrl + "/files/a.jpg"), Uri.parse("http://cdn.example.com/b.jpg")),
                preview.getSerializableExtra("data"));
        grid.setImages("");
        assertFalse(grid.isShown());
    }

    @Test
    public void imagePreviewEditShowsThumbnailsAndPreviewsReadOnly() {
        ImagePreviewEdit preview = add(new ImagePreviewEdit(activity()));
        preview.setValue("/files/a.jpg;/files/b.jpg");
        // The second setValue replaces the first instead of appending, so only the single
        // thumbnail for c.jpg remains.
        preview.setValue("/files/c.jpg");
        LinearLayout thumbs = preview.findViewById(R.id.ll_container);
        assertEquals(1, thumbs.getChildCount());
        click(thumbs.getChildAt(0));
        Intent opened = waitStarted(activity(), ImagePreviewActivity.class);
        // The lookup defaults to true, so reading false proves the widget explicitly opens the
        // preview as read-only.
        assertFalse(opened.getBooleanExtra("isEdit", true));
        assertEquals(Collections.singletonList(Uri.parse(HttpUtils.WebUrl + "/files/c.jpg")), opened.getSerializableExtra("data"));
    }

    @Test
    public void iconTextControlsShowTheirXmlAttributes() {
        // One attribute set feeds both ImageButton and ImageTextContext, so both controls read the
        // same ib_ attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ib_icon, "@drawable/icon_scan")
                .addAttribute(R.attr.ib_text, "扫一扫").addAttribute(R.attr.ib_context, "登录网页")
                .addAttribute(R.attr.ib_textSize, "18").addAttribute(R.attr.ib_textColor, "@color/blue").build();
        ImageButton button = add(new ImageButton(activity(), attrs));
        TextView label = button.findViewById(R.id.tv_text);
        assertEquals("扫一扫", label.getText().toString());
        // A size given as 18 is applied in scaled pixels: the expected size is 18 times
        // scaledDensity, for example 27 at a scaledDensity of 1.5.
        assertEquals(18 * activity().getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01);
        assertEquals(activity().getResources().getColor(R.color.blue), label.getCurrentTextColor());
        assertEquals(R.drawable.icon_scan, shownResource(button.findViewById(R.id.iv_image)));
        ImageTextContext row = add(new ImageTextContext(activity(), attrs));
        TextView content = row.findViewById(R.id.tv_context);
        assertEquals("登录网页", content.getText().toString());
        assertEquals(activity().getResources().getColor(R.color.blue), content.getCurrentTextColor());
        // setText changes only the content text, and the label taken from ib_text stays as it was.
        row.setText("确认登录");
        assertEquals("确认登录", content.getText().toString());
        assertEquals("扫一扫", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        // HeadView built without attributes falls back to the default header drawable.
        assertEquals(R.drawable.common_default_header, shownResource(add(new HeadView(activity()))));
    }

    /**
     * Reads the resource id Robolectric recorded when the drawable was loaded, so drawables can be
     * compared by id; the view must be an ImageView whose drawable came from a resource.
     */
    private static int shownResource(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static File photo(String name) throws IOException {
        // The name is the suffix after a generated part, so the path still ends in the given name,
        // such as a.jpg.
        File file = File.createTempFile("pick", name);
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a few fixed bytes so the file is not empty.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** The picker hands back these files, as ImageGridActivity does. */
    private void pick(Intent picker, File... files) {
        // Each file becomes an ImageItem carrying only its path, and items keep the order the
        // files were given in.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        // Answering the exact intent the widget started lets the request code match, as if the
        // picker had finished with RESULT_CODE_ITEMS.
        shadowOf(activity()).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Idling runs whatever the result handler posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
