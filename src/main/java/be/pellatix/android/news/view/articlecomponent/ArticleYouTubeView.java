/*
 * Shows the thumbnail of a YouTube component across the full width of the row, cropped around its
 * centre. The image view is built once. Each bind asks YouTubeUtil to load the thumbnail for the
 * component's id into it, and cleanup drops the image before the base cleanup runs.
 */
package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.widget.ImageView;

import be.pellatix.android.news.model.articlecomponent.YouTubeComponent;
import be.pellatix.android.news.util.YouTubeUtil;

/**
 * The thumbnail of a YouTube video in an article; the holder starts the video on a click.
 */
public class ArticleYouTubeView extends BaseArticleComponentView<YouTubeComponent> {

    private final ImageView thumbnailView;

    public ArticleYouTubeView(Context context) {
        // A layout of -1 makes the base class inflate nothing, because the image view is added by
        // hand.
        super(context, -1);
        thumbnailView = new ImageView(context);
        thumbnailView.setAdjustViewBounds(true);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindComponent(YouTubeComponent component) {
        YouTubeUtil.loadYoutubeThumbnail(getContext(), component.getId(), thumbnailView);
    }

    @Override
    public void cleanupView() {
        cleanupImageviews(thumbnailView);
        super.cleanupView();
    }
}
