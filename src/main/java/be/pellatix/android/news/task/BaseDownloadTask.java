package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.RequestModifier;
import be.pellatix.android.news.exception.NetworkException;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.CancelAwareReader;
import be.pellatix.android.news.util.HttpUtil;
import be.pellatix.android.news.util.IOUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

/**
 * Base for tasks that fetch over HTTP and hand the result to a receiver on the UI thread. Also
 * serves as its own RequestModifier, so subclasses can add headers by overriding modifyRequest.
 */
public abstract class BaseDownloadTask<S, T> extends AsyncTask<S, Void, T> implements
        RequestModifier {

    private final DataDownloadedReceiver<T> dataDownloadedReceiver;
    private final Context context;
    private final View view;

    public BaseDownloadTask(final DataDownloadedReceiver<T> dataDownloadedReceiver, final Context context,
                            final View view) {
        this.dataDownloadedReceiver = dataDownloadedReceiver;
        this.context = context;
        this.view = view;
    }

    /**
     * No-op by default: requests go out with whatever HttpUtil sets.
     */
    @Override
    public void modifyRequest(final HttpURLConnection httpURLConnection) {
    }

    @Override
    protected void onPostExecute(final T result) {
        // Receiver is optional; tasks built with a null receiver (file download, static helpers)
        // just drop the result. A null result is still passed on.
        if (dataDownloadedReceiver != null) {
            dataDownloadedReceiver.dataDownloaded(result, view);
        }

    }

    protected Connection getConnection(String url) throws NetworkException,
            TaskCancelledException, IOException {
        return getConnection(url, this, this);
    }

    /**
     * Static so callers that are not BaseDownloadTask instances can reuse the same connection
     * setup with their own task and modifier.
     */
    public static Connection getConnection(String url,
                                           AsyncTask task, RequestModifier requestModifier) throws NetworkException,
            TaskCancelledException, IOException {
        HttpURLConnection connection = HttpUtil.getHttpConnection(url, task,
                requestModifier);
        return new Connection(connection, task);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Owns both the HTTP connection and the reader over its body; close releases both and never
     * throws.
     */
    public static class Connection implements Closeable {
        private final CancelAwareReader reader;
        private final HttpURLConnection connection;

        /**
         * Opens the response stream here, so an HTTP or network failure surfaces from the
         * constructor as IOException. The body is always decoded as UTF-8.
         */
        Connection(HttpURLConnection connection, final AsyncTask task) throws IOException {
            InputStreamReader streamReader = new InputStreamReader(
                    connection.getInputStream(), Charset.forName("UTF-8"));
            reader = new CancelAwareReader(streamReader,
                    task);
            this.connection = connection;
        }

        public CancelAwareReader getReader() {
            return reader;
        }

        @Override
        public void close() {
            HttpUtil.disconnectQuietly(connection);
            IOUtil.closeQuietly(reader);
        }
    }
}
