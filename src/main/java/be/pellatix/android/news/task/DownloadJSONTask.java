package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.exception.IOTaskCancelledException;
import be.pellatix.android.news.exception.NetworkException;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;

import java.io.Reader;
import java.net.HttpURLConnection;

/**
 * Base for downloads whose response is JSON parsed into T; any failure yields a null result.
 */
public abstract class DownloadJSONTask<T> extends BaseDownloadTask {

    private boolean isNetworkError;

    public DownloadJSONTask(
            DataDownloadedReceiver dataDownloadedReceiver,
            Context context, View view) {
        super(dataDownloadedReceiver, context, view);
    }

    @Override
    protected T doInBackground(Object... params) {
        Connection connection = null;
        // Declared outside try so the log message can include it; stays null if getJsonURL itself
        // throws.
        String url = null;
        try {
            url = getJsonURL(getContext());
            connection = getConnection(url);
            return parse(connection.getReader());
        } catch (NetworkException e) {
            // Flag lets receivers tell a connectivity failure apart from an empty or unparseable
            // response, since both return null.
            isNetworkError = true;
        } catch (IOTaskCancelledException e) {
            // cancelled, no result
        } catch (TaskCancelledException e) {
            // cancelled, no result
        } catch (Throwable e) {
            // Catches Throwable so any parse or runtime error becomes a null result rather than
            // crashing the background thread.
            LogUtil.e(DownloadJSONTask.class.getSimpleName(), "Could not download '" + url + "'", e);
        } finally {
            IOUtil.closeQuietly(connection);
        }
        return null;
    }

    abstract String getJsonURL(Context context);

    abstract T parse(Reader reader);

    public boolean isNetworkError() {
        return isNetworkError;
    }

    @Override
    public void modifyRequest(HttpURLConnection httpURLConnection) {
        // Asks the server for JSON for every subclass; overriders should call super to keep this
        // header.
        httpURLConnection.setRequestProperty("Accept", "application/json");
    }

}
