/*
 * Stream helpers for reading an asset or a file into a UTF-8 string, copying an asset to a file,
 * and closing streams while ignoring close errors. Both readers open the stream, copy it through
 * an 8192 byte buffer into memory and close it in a finally block. The stream is therefore closed
 * on success and on failure.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtil {

    private static final int BUFFER_SIZE = 8192;

    private IOUtil() {
    }

    /**
     * Closes each of the given streams that is not null, ignoring errors.
     */
    public static void closeQuietly(Closeable... closeables) {
        // Streams are closed in the given order, and a failed close does not stop the later ones.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String getAssetAsString(String assetName, Context context) throws IOException {
        InputStream inputStream = context.getAssets().open(assetName);
        try {
            return readAsString(inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static String getFileAsString(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        try {
            return readAsString(inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Copies an asset to the file; a failed copy is logged and leaves no partial file.
     */
    public static void copyFromAssets(AssetManager assetManager, String assetName, File target) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // When the asset cannot be opened, the target is still deleted below, so an existing
            // file there is removed.
            inputStream = assetManager.open(assetName);
            outputStream = new FileOutputStream(target);
            copy(inputStream, outputStream);
        } catch (IOException e) {
            LogUtil.e(IOUtil.class.getSimpleName(), "Could not copy asset " + assetName, e);
            // The output is closed and nulled before the delete, so the file is no longer open and
            // the finally block does not close it again.
            closeQuietly(outputStream);
            outputStream = null;
            target.delete();
        } finally {
            closeQuietly(inputStream, outputStream);
        }
    }

    private static String readAsString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        copy(inputStream, outputStream);
        // Decoding only after every byte is read keeps multi-byte characters intact when they are
        // split across buffer reads.
        return outputStream.toString("UTF-8");
    }

    private static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
    }
}
