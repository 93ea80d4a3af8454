package be.pellatix.android.news.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.LogUtil;

/**
 * Downloads a photo into an ImageView, showing an optional progress bar meanwhile.
 */
public class DownloadPhotoTask extends AsyncTask<Object, Void, Bitmap> {

    private final ImageView imageView;
    private final Context context;
    private final String imageURI;
    private final ProgressBar progressBar;

    public DownloadPhotoTask(final ImageView imageView, final String imageURI,
                             final ProgressBar progressBar) {
        this.imageView = imageView;
        this.context = imageView.getContext();
        this.imageURI = imageURI;
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageProvider.getInstance().downloadPhoto(imageURI, context,
                    this);
        } catch (TaskCancelledException e) {
            // do nothing
        } catch (Throwable e) {
            LogUtil.e(this.getClass().getSimpleName(), "Could not download photo", e);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        // Spinner is hidden whether or not a bitmap arrived.
        BitmapUtil.setScaledBitmapOnImageView(bitmap, imageView);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
