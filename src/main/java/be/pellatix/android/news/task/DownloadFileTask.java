package be.pellatix.android.news.task;

import android.content.Context;

import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.util.HttpUtil;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Streams a URL into a local file; result is true only when the whole copy finished.
 */
public class DownloadFileTask extends BaseDownloadTask<Void, Boolean> implements
        IoUtils.CopyListener {
    public static final String TAG = DownloadFileTask.class.getSimpleName();

    private final File targetFile;
    private final String url;

    public DownloadFileTask(final Context context, final String url,
                            final File targetFile) {
        // No receiver or view: callers that want the outcome must override onPostExecute or check
        // get().
        super(null, context, null);
        this.targetFile = targetFile;
        this.url = url;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = HttpUtil.getHttpConnection(getUrl(), this, this);
            writeToFile(connection.getInputStream(), getTargetFile());
            return true;
        } catch (TaskCancelledException e1) {
            return false;
        } catch (Throwable e1) {
            LogUtil.e(TAG, "Could not download '" + getUrl() + "' to '" + getTargetFile() + "'", e1);
            return false;
        } finally {
            HttpUtil.disconnectQuietly(connection);
        }
    }

    private void writeToFile(final InputStream inputStream,
                             final File outputFile) throws IOException {

        FileOutputStream targetFileStream = null;
        try {
            targetFileStream = new FileOutputStream(outputFile);
            // The copy loop checks onBytesCopied after each chunk, which lets cancellation stop
            // the transfer early.
            IoUtils.copyStream(inputStream, targetFileStream, this);
        } finally {
            // Closes the response stream too, even though the caller opened it.
            IOUtil.closeQuietly(inputStream, targetFileStream);
        }

    }

    @Override
    public boolean onBytesCopied(int current, int total) {
        return !isCancelled();
    }

    public File getTargetFile() {
        return targetFile;
    }

    public String getUrl() {
        return url;
    }

}
