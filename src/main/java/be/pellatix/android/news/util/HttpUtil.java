package be.pellatix.android.news.util;

import android.os.AsyncTask;

import be.pellatix.android.news.RequestModifier;
import be.pellatix.android.news.exception.NetworkException;
import be.pellatix.android.news.exception.StatusCodeException;
import be.pellatix.android.news.exception.TaskCancelledException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections of the app's tasks, with the timeouts and headers they share.
 */
public final class HttpUtil {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;

    private HttpUtil() {
    }

    /**
     * Opens a GET connection and checks its answer: a failure to reach the server gives a
     * {@link NetworkException}, a status other than 200 a {@link StatusCodeException}, and a
     * cancelled task a {@link TaskCancelledException}.
     */
    public static HttpURLConnection getHttpConnection(String url, AsyncTask task, RequestModifier requestModifier)
            throws NetworkException, TaskCancelledException, IOException {
        checkCancelled(task);
        HttpURLConnection connection = openConnection(url);
        if (requestModifier != null) {
            requestModifier.modifyRequest(connection);
        }
        int statusCode;
        try {
            connection.connect();
            statusCode = connection.getResponseCode();
        } catch (IOException e) {
            disconnectQuietly(connection);
            throw new NetworkException(e);
        }
        if (task != null && task.isCancelled()) {
            disconnectQuietly(connection);
            throw new TaskCancelledException();
        }
        if (statusCode != HttpURLConnection.HTTP_OK) {
            disconnectQuietly(connection);
            throw new StatusCodeException(statusCode);
        }
        return connection;
    }

    /**
     * A POST connection, set up by the task, whose body the caller writes.
     */
    public static <T extends AsyncTask & RequestModifier> HttpURLConnection getHttpConnectionForPost(String url, T task)
            throws TaskCancelledException, IOException {
        checkCancelled(task);
        HttpURLConnection connection = openConnection(url);
        connection.setRequestMethod("POST");
        task.modifyRequest(connection);
        return connection;
    }

    /**
     * A POST connection for a multipart upload, streamed in chunks so large files are not held in
     * memory.
     */
    public static <T extends AsyncTask & RequestModifier> HttpURLConnection getUploadHttpConnection(String url, T task)
            throws TaskCancelledException, IOException {
        HttpURLConnection connection = getHttpConnectionForPost(url, task);
        connection.setChunkedStreamingMode(0);
        return connection;
    }

    public static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    private static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        return connection;
    }

    private static void checkCancelled(AsyncTask task) throws TaskCancelledException {
        if (task != null && task.isCancelled()) {
            throw new TaskCancelledException();
        }
    }
}
