// Stand-in for Luban's OnCompressListener: one onSuccess (or onError) per loaded path, in order.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
