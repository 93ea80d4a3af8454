package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.RequestModifier;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exception.NetworkException;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.List;

/**
 * Fetches the list of UGC categories as JSON.
 */
public class DownloadCategoriesTask extends DownloadJSONTask<List<UGCCategory>> {

    public DownloadCategoriesTask(final DataDownloadedReceiver dataDownloadedReceiver,
                                  final Context context, final View view) {
        super(dataDownloadedReceiver, context, view);
    }

    @Override
    String getJsonURL(final Context context) {
        return BackendV2Settings.getCategoriesUrl(context);
    }

    @Override
    List<UGCCategory> parse(final Reader reader) {
        // TypeToken needs an anonymous subclass so the generic element type survives erasure.
        return new JsonUtil<UGCCategory>().parseJsonList(reader, new TypeToken<Collection<UGCCategory>>() {
        });
    }

    /**
     * Synchronous fetch for use inside another task's background work; cancellation and network
     * errors propagate to the caller.
     */
    public static List<UGCCategory> getUgcCategories(final AsyncTask task,
                                                     final RequestModifier requestModifier, final Context context)
            throws NetworkException, TaskCancelledException, IOException {

        Connection connection = null;
        try {
            connection = getConnection(BackendV2Settings.getCategoriesUrl(context), task,
                    requestModifier);

            // Throwaway instance only to reuse parse; it is never executed, so null receiver and
            // view do not matter.
            DownloadCategoriesTask categoryTask = new DownloadCategoriesTask(
                    null, context, null);
            return categoryTask.parse(connection.getReader());
        } finally {
            // Runs even when getConnection throws, so connection may be null here.
            IOUtil.closeQuietly(connection);
        }
    }

}
