// Stand-in for PictureSelector 2.x's picker screen: a grid of the device's images (MediaStore), in
// which the user ticks up to the maximum (single mode: one tap picks). "完成" optionally compresses
// the new picks (Luban) and returns them as ArrayList<LocalMedia> in "extra_result_media".
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_SPAN = "picture_span";
    static final String EXTRA_MODE = "picture_mode";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";
    static final String EXTRA_SELECTED = "picture_selected";

    private final List<LocalMedia> images = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private int max, min, mode, mimeType;
    private TextView doneView;
    private BaseAdapter adapter;
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        max = Math.max(1, in.getIntExtra(EXTRA_MAX, 9));
        min = in.getIntExtra(EXTRA_MIN, 0);
        mode = in.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE);
        mimeType = in.getIntExtra(EXTRA_MIME_TYPE, 1);
        ArrayList<LocalMedia> preset = in.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (preset != null) selected.addAll(preset);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#393a3e"));
        int pad = dp(12);
        TextView back = barText("返回", pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = barText("选择图片", pad);
        title.setGravity(Gravity.CENTER);
        doneView = barText("", pad);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(doneView);
        doneView.setVisibility(mode == PictureConfig.SINGLE ? View.GONE : View.VISIBLE);
        root.addView(bar);

        final int span = Math.max(1, in.getIntExtra(EXTRA_SPAN, 4));
        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        FrameLayout body = new FrameLayout(this);
        body.addView(grid);
        body.addView(empty);
        grid.setEmptyView(empty);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        Cursor c = null;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (TextUtils.isEmpty(path) || !new File(path).isFile()) continue;
                LocalMedia media = new LocalMedia(path, mimeType);
                media.setPosition(images.size());
                images.add(media);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (c != null) c.close();
        }
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (TextUtils.equals(selected.get(i).getPath(), path)) return i;
        }
        return -1;
    }

    private void toggle(LocalMedia media) {
        if (busy) return;
        if (mode == PictureConfig.SINGLE) {
            selected.clear();
            selected.add(media);
            complete();
            return;
        }
        int index = indexOfSelected(media.getPath());
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= max) {
            Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            media.setChecked(true);
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneView.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + max + ")");
    }

    private void complete() {
        if (busy) return;
        if (selected.size() < min) {
            Toast.makeText(this, "最少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        final List<LocalMedia> toCompress = new ArrayList<>();
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            for (LocalMedia m : selected) {
                if (!m.isCompressed() && TextUtils.isEmpty(m.getCompressPath())) toCompress.add(m);
            }
        }
        if (toCompress.isEmpty()) {
            deliver();
            return;
        }
        busy = true;
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : toCompress) paths.add(m.getPath());
        File dir = PictureFileUtils.getCacheDir(this);
        dir.mkdirs();
        Luban.with(this).load(paths).ignoreBy(getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100))
                .setTargetDir(dir.getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    int index;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LocalMedia m = toCompress.get(index);
                        if (!file.getAbsolutePath().equals(new File(m.getPath()).getAbsolutePath())) {
                            m.setCompressed(true);
                            m.setCompressPath(file.getAbsolutePath());
                        }
                        next();
                    }

                    @Override
                    public void onError(Throwable e) {
                        next();
                    }

                    private void next() {
                        if (++index == toCompress.size()) deliver();
                    }
                }).launch();
    }

    private void deliver() {
        busy = false;
        if (isFinishing()) return;
        for (LocalMedia m : selected) m.setChecked(true);
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                Context ctx = parent.getContext();
                cell = new FrameLayout(ctx);
                ImageView iv = new ImageView(ctx) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                CheckBox box = new CheckBox(ctx);
                box.setClickable(false);
                box.setFocusable(false);
                box.setVisibility(mode == PictureConfig.SINGLE ? View.GONE : View.VISIBLE);
                cell.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            LocalMedia media = images.get(position);
            Glide.with(getApplicationContext()).load(media.getPath()).into((ImageView) cell.getChildAt(0));
            ((CheckBox) cell.getChildAt(1)).setChecked(indexOfSelected(media.getPath()) >= 0);
            return cell;
        }
    }
}
