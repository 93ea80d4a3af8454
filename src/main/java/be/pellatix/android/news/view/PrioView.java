/*
 * Lays out the photo, a hidden spinner and the title in that order, so the title is drawn over the
 * photo. The big photo is preferred, with the normal photo as fallback. Its address is passed
 * through BackendV2Settings.getPhotoUrl, and a DownloadPhotoTask run by the given task manager
 * loads it into the photo view, receiving the spinner. With neither photo the page shows only the
 * title.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.task.DownloadPhotoTask;
import be.pellatix.android.news.task.manager.AsyncTaskManager;

/**
 * A page of the start page's carousel: the photo of a priority article with its title over it. The
 * photo is downloaded by a task of the page's task manager.
 */
public class PrioView extends FrameLayout {

    public PrioView(Context context, StartPageArticle article, AsyncTaskManager asyncTaskManager) {
        super(context);
        ImageView photoView = new ImageView(context);
        // CENTER_CROP fills the page, cropping the photo instead of leaving bars.
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ProgressBar spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView titleView = new TextView(context);
        titleView.setText(article.getTitle());
        titleView.setTextColor(Color.WHITE);
        // Half transparent black, with alpha 0x80, keeps the white title readable on light photos.
        titleView.setBackgroundColor(0x80000000);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        String photoUrl = article.getBigPhotoUrl() != null ? article.getBigPhotoUrl() : article.getPhotoUrl();
        if (photoUrl != null) {
            asyncTaskManager.execute(new DownloadPhotoTask(photoView, BackendV2Settings.getPhotoUrl(photoUrl, context), spinner));
        }
    }
}
