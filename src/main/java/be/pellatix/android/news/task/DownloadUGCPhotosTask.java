package be.pellatix.android.news.task;

import android.content.Context;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.exception.NetworkException;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.model.ugc.UGCPhotos;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * Loads all UGC categories, then fills each with one page of photos for either a site or a user.
 */
public class DownloadUGCPhotosTask extends
        BaseDownloadTask<Object, List<UGCCategory>> {
    public static final String TAG = DownloadUGCPhotosTask.class.getSimpleName();
    private final UGCPhotoType ugcPhotoType;
    private final Long siteOrUserID;
    private final Long offset;

    public DownloadUGCPhotosTask(DataDownloadedReceiver receiver,
                                 Context context, UGCPhotoType ugcPhotoType, final Long siteOrUserID,
                                 final Long offset) {
        super(receiver, context, null);
        this.ugcPhotoType = ugcPhotoType;
        this.siteOrUserID = siteOrUserID;
        this.offset = offset;
    }

    @Override
    protected List<UGCCategory> doInBackground(Object... params) {
        try {
            // One request for the categories plus one per category, all on this background thread.
            List<UGCCategory> result = DownloadCategoriesTask.getUgcCategories(
                    this, this, getContext());
            if (result != null) {
                for (UGCCategory category : result) {
                    // A failure on any single category aborts the whole result rather than
                    // returning a partial list.
                    addPhotos(category);
                }
            }
            return result;
        } catch (TaskCancelledException e) {
            // do nothing
        } catch (Throwable e) {
            LogUtil.e(TAG, "Could not download ugc-photos", e);
        }
        return null;
    }

    private void addPhotos(final UGCCategory category)
            throws NetworkException, TaskCancelledException, IOException {
        Connection connection = null;
        try {
            connection = getConnection(getUgcUrl(category));

            UGCPhotos photos = new JsonUtil<UGCPhotos>().parseJson(
                    connection.getReader(), UGCPhotos.class);
            // A category whose photo response parses to null keeps its previous photos.
            if (photos != null) {
                category.setPhotos(photos.getPhotos());
            }
        } finally {
            IOUtil.closeQuietly(connection);
        }
    }

    /**
     * siteOrUserID is a site id or an author id depending on ugcPhotoType. Page size is fixed at
     * 20. offset must be non-null, as intValue is called on it.
     */
    private String getUgcUrl(UGCCategory category) {
        String jsonURL;
        if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_SITE) {
            jsonURL = BackendV2Settings.getUgcUrlForSite(category.getId(),
                    siteOrUserID, offset.intValue(), getContext(),
                    20);
        } else if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER) {
            jsonURL = BackendV2Settings.getUgcUrlForAuthor(
                    category.getId(), siteOrUserID, offset.intValue(),
                    20, getContext());
        } else {
            // Any other type ends up in doInBackground's Throwable handler and returns null.
            throw new IllegalArgumentException(
                    "Cannot get ugc url for type " + ugcPhotoType);
        }
        return jsonURL;
    }

}
