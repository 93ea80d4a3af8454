package be.pellatix.android.news.adapter.article;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.interfaces.ArticleClickListener;
import be.pellatix.android.news.model.articlecomponent.YouTubeComponent;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.view.articlecomponent.ArticleYouTubeView;

/**
 * Holder for a YouTube thumbnail; a click passes the bound video id to the listener.
 */
public class YoutubeViewHolder extends AbstractArticleViewHolder<YouTubeComponent> implements View.OnClickListener {

    private final ArticleClickListener listener;
    private final ArticleYouTubeView youTubeView;
    private String youtubeKey;

    public YoutubeViewHolder(Context context, ArticleClickListener articleClickListener) {
        super(context, new ArticleYouTubeView(context));
        listener = articleClickListener;
        youTubeView = (ArticleYouTubeView) itemView;
        youTubeView.setOnClickListener(this);
    }

    @Override
    protected void bindComponent(YouTubeComponent component) {
        // Stored so onClick uses the id of the component bound at click time.
        youtubeKey = component.getId();
        youTubeView.bindComponentOnView(component);
    }

    @Override
    public void onClick(View view) {
        // Clicks before a bind, or with an empty id, are ignored.
        if (StringUtils.isNotEmpty(youtubeKey))
            listener.onYouTubeThumbnailClick("YOUR_YOUTUBE_API_KEY", youtubeKey);
    }
}
