package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.RequestModifier;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.util.HttpUtil;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;

public class PostCommentTask extends AsyncTask<Object, Void, Boolean> implements RequestModifier {

    public static final String TAG = PostCommentTask.class.getSimpleName();

    private final long articleId;
    private final String commentText;
    private Context context;

    public PostCommentTask(final Context context, final long articleId, final String commentText) {
        super();
        setContext(context);
        this.articleId = articleId;
        this.commentText = commentText;
    }

    @Override
    protected Boolean doInBackground(final Object... params) {
        OutputStream os = null;
        HttpURLConnection connection = null;
        try {
            final String postUrl = BackendV2Settings.getCommentsUrl(articleId, context);
            connection = HttpUtil.getHttpConnectionForPost(postUrl, this);
            // The comment is sent as raw UTF-8 text, matching the Content-Type set in
            // modifyRequest.
            final byte[] postData = commentText.getBytes("UTF-8");
            os = connection.getOutputStream();
            os.write(postData);
            connection.connect();
            // Only HTTP 200 counts as success; any other status or any thrown error yields false.
            return connection.getResponseCode() == 200;
        } catch (Throwable t) {
            LogUtil.e(TAG, "Could not post comments", t);
            return false;
        } finally {
            // Streams are only closed when a connection was opened; if building the URL or
            // connection failed, os is still null.
            if (connection != null) {
                IOUtil.closeQuietly(os);
                HttpUtil.disconnectQuietly(connection);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    @Override
    public void modifyRequest(final HttpURLConnection connection) {
        connection.setDoOutput(true);
        connection.addRequestProperty("x-pellatix-access-token", PreferencesUtil.getAccessToken(context));
        connection.addRequestProperty("Content-Type", "text/plain;charset=UTF-8");
    }
}
