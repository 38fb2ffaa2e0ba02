// Stands in for ImagePicker's gallery: lists the pictures folder, lets the user pick up to the limit, returns them.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageGridActivity extends Activity {
    private final List<File> files = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private int limit, cell;
    private TextView btnDone;
    private BaseAdapter adapter;

    /**
     * Builds a bare screen in code in this stub, without the library's folder switcher and preview
     * button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        limit = Math.max(1, picker.getSelectLimit());
        // Lists only the public Pictures folder and its subfolders, matched by file extension,
        // while the library queries the MediaStore for the device's images.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        cell = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF303030);
        TextView back = text("返回", pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        bar.addView(text("图片", pad), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        btnDone = text("", pad);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        btnDone.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(btnDone);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new Adapter();
        grid.setAdapter(adapter);
        // A tap toggles the picture's selection directly in this stub. In multi mode the library
        // instead opens its preview screen on a tap and selects through the check box.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        TextView empty = text("没有图片", pad);
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        grid.setEmptyView(empty);
        FrameLayout body = new FrameLayout(this);
        body.addView(grid);
        body.addView(empty);
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        refreshDone();
    }

    private void collect(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f);
            else if (n.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) files.add(f);
        }
    }

    private TextView text(String s, int pad) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int indexOf(File f) {
        for (int i = 0; i < selected.size(); i++) if (selected.get(i).path.equals(f.getAbsolutePath())) return i;
        return -1;
    }

    private void toggle(int position) {
        File f = files.get(position);
        int i = indexOf(f);
        if (i >= 0) {
            selected.remove(i);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            ImageItem item = new ImageItem();
            item.path = f.getAbsolutePath();
            selected.add(item);
        }
        if (!picker.isMultiMode()) {
            done();
            return;
        }
        refreshDone();
        adapter.notifyDataSetChanged();
    }

    private void refreshDone() {
        btnDone.setText("完成(" + selected.size() + "/" + limit + ")");
    }

    private void done() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
        }
        finish();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cellView = (FrameLayout) convertView;
            if (cellView == null) {
                cellView = new FrameLayout(ImageGridActivity.this);
                cellView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cell));
                ImageView iv = new ImageView(ImageGridActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cellView.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                CheckBox cb = new CheckBox(ImageGridActivity.this);
                cb.setClickable(false);
                cb.setFocusable(false);
                cellView.addView(cb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            File f = files.get(position);
            picker.getImageLoader().displayImage(ImageGridActivity.this, f.getAbsolutePath(),
                    (ImageView) cellView.getChildAt(0), cell, cell);
            CheckBox cb = (CheckBox) cellView.getChildAt(1);
            cb.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
            cb.setChecked(indexOf(f) >= 0);
            return cellView;
        }
    }
}
