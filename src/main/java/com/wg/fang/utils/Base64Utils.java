/*
 * Turns image paths into Base64 upload requests. Both entry points hand a list of paths to Luban,
 * which compresses them into an image folder on external storage. For each compressed file, the
 * callback reads it with readFile, Base64-encodes it, wraps it in a StorageFormEntity and passes
 * it with the source path to UploadBitmapPresenter.uploadImg. A per-callback index counter links
 * each result back to the paths list by position. Bitmap2StrByBase64 differs from BitmapUpload
 * only in first building that list from LocalMedia items.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.luck.picture.lib.entity.LocalMedia;
import com.wg.fang.http.entity.member.StorageFormEntity;
import com.wg.fang.mvp.presenter.UploadBitmapPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class Base64Utils {


    /**
     * Picks one path per LocalMedia: the cropped file if the item was cut, otherwise the
     * compressed path, falling back to the original path when the compressed one is empty.
     */
    public static void Bitmap2StrByBase64(Context context, final UploadBitmapPresenter uploadBitmapPresenter, List<LocalMedia> filterlist) {

        final ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : filterlist) {
            if (media.isCut()) {
                paths.add(media.getCutPath());
            } else {
                if (android.text.TextUtils.isEmpty(media.getCompressPath())) {
                    paths.add(media.getPath());
                } else {
                    paths.add(media.getCompressPath());
                }
            }
        }
        // ignoreBy(300) leaves files under 300 KB uncompressed. The filter returns false for empty
        // paths and for names ending in .gif in any letter case, so those are not compressed.
        Luban.with(context).load(paths).ignoreBy(300).setTargetDir(getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(android.text.TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            // Position in paths that the next result belongs to. Every onSuccess and onError adds
            // one, even when the upload step throws, so results keep matching paths in list order.
            int index = 0;

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                try {
                    StorageFormEntity storageFormEntity = new StorageFormEntity();
                    // Takes the last three characters of the source path, lowercased, as the
                    // extension. "a/b.PNG" gives "png" and mime png, while "a/b.jpeg" gives "peg"
                    // and falls to jpg. A path shorter than three characters throws and lands in
                    // the catch.
                    String format = paths.get(index).substring(paths.get(index).length() - 3, paths.get(index).length()).toLowerCase();
                    // The bytes come from Luban's output file, not the source path. If readFile
                    // returns null, the encode call throws and is caught.
                    byte[] data = readFile(file);
                    //将byte数组转字符串
                    String date = new String(android.util.Base64.encode(data, android.util.Base64.DEFAULT), "utf-8");
                    if (format.equals("png")) {
                        storageFormEntity.setMime("png");
                    } else {
                        storageFormEntity.setMime("jpg");
                    }
                    storageFormEntity.setBase64(date);
                    uploadBitmapPresenter.uploadImg(storageFormEntity, paths.get(index));
                    index++;
                } catch (Exception e) {
                    e.printStackTrace();
                    index++;
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed compression uploads nothing but still advances index, so the next
                // result maps to the next path.
                index++;
            }
        }).launch();

    }

    /**
     * Same pipeline, but takes ready-made paths. The callback indexes into the caller's list, so
     * its order and contents must stay as passed until all callbacks arrive.
     */
    public static void BitmapUpload(Context context, final UploadBitmapPresenter uploadBitmapPresenter, ArrayList<String> paths) {
        Luban.with(context).load(paths).ignoreBy(300).setTargetDir(getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(android.text.TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            int index = 0;

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                try {
                    StorageFormEntity storageFormEntity = new StorageFormEntity();
                    String format = paths.get(index).substring(paths.get(index).length() - 3, paths.get(index).length()).toLowerCase();
                    byte[] data = readFile(file);
                    //将byte数组转字符串
                    String date = new String(android.util.Base64.encode(data, android.util.Base64.DEFAULT), "utf-8");
                    if (format.equals("png")) {
                        storageFormEntity.setMime("png");
                    } else {
                        storageFormEntity.setMime("jpg");
                    }
                    storageFormEntity.setBase64(date);
                    uploadBitmapPresenter.uploadImg(storageFormEntity, paths.get(index));
                    index++;
                } catch (Exception e) {
                    e.printStackTrace();
                    index++;
                }

            }

            @Override
            public void onError(Throwable e) {
                index++;
            }
        }).launch();
    }


    //读取file文件为字节数组
    private static byte[] readFile(File file) {
        // Returns null both when the argument is not an existing regular file and when reading
        // fails. The caller gets no error beyond the printed message.
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                // Copies the stream in 1 KB chunks into memory, so the whole file is held at once.
                byte[] tem = new byte[1024];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int len = 0;
                while ((len = in.read(tem)) != -1) {
                    out.write(tem, 0, len);
                }
                byte[] b = out.toByteArray();
                out.close();
                return b;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }

    /**
     * 获取压缩图片路径
     */
    private static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/HaoFang/image/";
        File file = new File(path);
        // mkdirs returns false when the folder already exists or cannot be made. Both branches
        // return the same path.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
