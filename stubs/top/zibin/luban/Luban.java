/*
 * Handles each loaded Uri in order on the calling thread and reports through the listener; unlike
 * Luban, which runs launch in the background and posts callbacks to the main thread, every
 * callback here runs before launch returns.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for Luban image compression: launch answers each source in turn; a file of ignoreBy KB
 * or less as it is, a larger image re-encoded as JPEG into the cache folder, onError for one it
 * cannot read.
 */
public class Luban {
    private final Context context;
    private List<Uri> sources;
    private int ignoreBy = 100;
    private OnNewCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<Uri> sources) {
        this.sources = sources;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        for (Uri uri : sources) {
            String source = uri.toString();
            listener.onStart();
            File file = new File(uri.getPath());
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if ("file".equals(uri.getScheme()) && file.length() <= ignoreBy * 1024L) {
                    listener.onSuccess(source, file);
                    continue;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + uri);
                }
                File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                }
                listener.onSuccess(source, out);
            } catch (IOException e) {
                listener.onError(source, e);
            }
        }
    }
}
