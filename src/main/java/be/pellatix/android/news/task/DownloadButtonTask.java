package be.pellatix.android.news.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.LogUtil;

/**
 * Loads the button image named by the ImageView's tag into that view.
 */
public class DownloadButtonTask extends AsyncTask<Void, Void, Bitmap> {
    private final ImageView imageView;
    private final Context context;
    private final String tag;

    public DownloadButtonTask(ImageView imageView) {
        this.imageView = imageView;
        this.context = imageView.getContext();
        // Tag is read once at construction, so a later tag change does not affect this task.
        this.tag = (String) imageView.getTag();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageProvider.getInstance().getButton(context, tag, this);
        } catch (TaskCancelledException e) {
            // do nothing
        } catch (Throwable e) {
            LogUtil.e(this.getClass().getSimpleName(), "Could not download button", e);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        // Called with null when loading failed or was cancelled.
        BitmapUtil.setScaledBitmapOnImageView(bitmap, imageView);
    }

}
