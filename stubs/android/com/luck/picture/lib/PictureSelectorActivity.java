// Stand-in for PictureSelector 2.x's picker screen: hands the choice to Android's own image picker
// (ACTION_GET_CONTENT; several at once in multiple mode), copies each picked content Uri into the
// picker's cache folder so that it has a readable file path, optionally compresses the new picks
// (Luban) and returns the preselection plus the picks (up to the maximum) as ArrayList<LocalMedia>
// in "extra_result_media".
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MODE = "picture_mode";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";
    static final String EXTRA_SELECTED = "picture_selected";
    private static final int PICK_REQUEST = 1;

    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        max = Math.max(1, in.getIntExtra(EXTRA_MAX, 9));
        ArrayList<LocalMedia> preset = in.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (preset != null) selected.addAll(preset);
        if (savedInstanceState != null) return;
        // With the maximum already preselected, this stub shows the toast and closes without a
        // result, whereas PictureSelector opens its grid with those images checked so that some
        // can be unchecked.
        if (selected.size() >= max) {
            Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (in.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE && max - selected.size() > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(pick, PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) return;
        final List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            finish();
            return;
        }
        // Reading the picked files may take a while: off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMedia> picked = new ArrayList<>();
                for (Uri uri : uris) {
                    if (selected.size() + picked.size() >= max) break;
                    String path = localPath(uri);
                    if (path != null) picked.add(new LocalMedia(path));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        complete(picked);
                    }
                });
            }
        }).start();
    }

    /** A file Uri's own path, or a copy of the content in the picker's cache folder; null if unreadable. */
    private String localPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = null;
        try {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            if (ext == null) ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            File dir = PictureFileUtils.getCacheDir(this);
            dir.mkdirs();
            file = new File(dir, "pick_" + System.nanoTime() + (TextUtils.isEmpty(ext) ? "" : "." + ext));
            try (InputStream is = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            if (file != null) file.delete();
            return null;
        }
    }

    private void complete(final List<LocalMedia> picked) {
        if (picked.isEmpty() || !getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            deliver(picked);
            return;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : picked) paths.add(m.getPath());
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
                        LocalMedia m = picked.get(index);
                        if (!file.getAbsolutePath().equals(new File(m.getPath()).getAbsolutePath())) {
                            m.setCompressPath(file.getAbsolutePath());
                        }
                        next();
                    }

                    @Override
                    public void onError(Throwable e) {
                        next();
                    }

                    private void next() {
                        if (++index == picked.size()) deliver(picked);
                    }
                }).launch();
    }

    private void deliver(List<LocalMedia> picked) {
        if (isFinishing()) return;
        if (!picked.isEmpty()) {
            // In this stub the preselected items stay in every result, because the system picker
            // cannot unselect them, whereas in PictureSelector the user can uncheck them.
            selected.addAll(picked);
            Intent data = new Intent();
            data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selected);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
