/*
 * Builds a data item at a fixed path with the article's id, title, intro and the current time,
 * adds the article's photo as an asset when one can be made, and puts the item through the
 * Wearable data API. The photo is downloaded and decoded on the calling thread, so
 * putArticleDataItem does network work and must not run on the main thread, where Android rejects
 * network access. A photo that fails to download is logged, one that fails to decode is skipped,
 * and in both cases the item goes out without it.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.Article;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Sends an article to the paired watch as a data item, with its photo as an asset.
 */
public final class AssetUtil {

    private static final String TAG = AssetUtil.class.getSimpleName();
    private static final String PATH_TOP_ARTICLE = "/news/watch/top";

    private AssetUtil() {
    }

    public static void putArticleDataItem(Context context, Article article, GoogleApiClient apiClient) {
        PutDataMapRequest request = PutDataMapRequest.create(PATH_TOP_ARTICLE);
        request.getDataMap().putInt("id", article.getId());
        request.getDataMap().putString("title", article.getTitle());
        request.getDataMap().putString("intro", article.getIntro());
        // The current time makes each item differ from the previous one, even for the same
        // article.
        request.getDataMap().putLong("timestamp", System.currentTimeMillis());
        Asset photo = createPhotoAsset(BackendV2Settings.getPhotoUrl(article.getPhotoUrl(), context));
        if (photo != null) {
            request.getDataMap().putAsset("photo", photo);
        }
        Wearable.DataApi.putDataItem(apiClient, request.asPutDataRequest());
    }

    private static Asset createPhotoAsset(String url) {
        InputStream inputStream = null;
        try {
            inputStream = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream gives null for data that is no image, and the item is then sent without
            // a photo.
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            return Asset.createFromBytes(outputStream.toByteArray());
        } catch (IOException e) {
            LogUtil.e(TAG, "Could not fetch the photo " + url, e);
            return null;
        } finally {
            IOUtil.closeQuietly(inputStream);
        }
    }
}
