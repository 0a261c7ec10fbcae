/*
 * Stand-in for Luban (top.zibin.luban), which no registry here serves: each image over ignoreBy KB
 * is decoded with Bitmap at a reduced size and written as JPEG into the target dir; a smaller one
 * is handed on as it is. The work runs off the main thread; the listener hears on the main thread,
 * once per image, in order.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    /** 压缩后长边不超过此像素 */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Items become paths through String.valueOf, so a Uri string names no file: its length
         * reads 0 and it is handed on as it is; Luban takes String, File and Uri and rejects other
         * types.
         */
        public <T> Builder load(List<T> list) {
            for (T t : list) {
                paths.add(String.valueOf(t));
            }
            return this;
        }

        /** 不超过 kb 的图片不压缩 */
        public Builder ignoreBy(int kb) {
            ignoreBy = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener l = listener;
            if (l != null) {
                main.post(l::onStart);
            }
            new Thread(() -> {
                for (int i = 0; i < paths.size(); i++) {
                    try {
                        File file = compress(paths.get(i), i);
                        if (l != null) {
                            main.post(() -> l.onSuccess(file));
                        }
                    } catch (IOException | RuntimeException e) {
                        if (l != null) {
                            main.post(() -> l.onError(e));
                        }
                    }
                }
            }, "Luban").start();
        }

        private File compress(String path, int index) throws IOException {
            File source = new File(path);
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // The sample size doubles until the long side fits in 1280 px, e.g. 4000 px gives 4
            // (1000 px); Luban chooses its size from the aspect ratio instead.
            while (longSide / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // No EXIF rotation is applied, which Luban does for JPEGs.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
