package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.BreakingNewsAdapter;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.BreakingNews;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;

import com.squareup.picasso.Picasso;

@SuppressLint("ViewConstructor")
public class BreakingNewsView extends StartpageBaseView<BreakingNews> {

    private final Context mContext;
    private final View breakingNewsView;
    private final TextView breakingNewsTitle;
    private final TextView teaserArticleTitle;
    private final ImageView teaserImageView;
    private final LinearLayout multipleArticleView;
    private final View breakingNewsBottomDivider;
    private final RecyclerView articleListView;

    public BreakingNewsView(Context context, Startpage startpage) {
        super(context, startpage);
        this.mContext = context;

        breakingNewsView = LayoutInflater.from(mContext).inflate(R.layout.startpage_breaking_news, this);
        breakingNewsTitle = breakingNewsView.findViewById(R.id.breakingNewsTitleTextview);
        teaserArticleTitle = breakingNewsView.findViewById(R.id.breakingNewsArticleTextView);
        teaserImageView = breakingNewsView.findViewById(R.id.breakingNewsArticleImageview);
        multipleArticleView = breakingNewsView.findViewById(R.id.breakingNewsMultipleArticleList);
        breakingNewsBottomDivider = breakingNewsView.findViewById(R.id.breakingNewsBottomDivider);
        articleListView = breakingNewsView.findViewById(R.id.breakingNewsArticleList);

        // No item animator, so rebinding the horizontal list does not animate its items.
        articleListView.setItemAnimator(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        articleListView.setLayoutManager(layoutManager);
    }

    @Override
    public void bindComponent(BreakingNews breakingNews) {
        Startpage startpage = getStartpage();
        if (startpage != null) {
            // A missing or invalid breaking-news block hides every part of the component rather
            // than showing stale or empty views.
            if (breakingNews == null || !breakingNews.isValid()) {
                setComponentsVisible(View.GONE);
            } else {
                setComponentsVisible(View.VISIBLE);
                configure(breakingNews);
            }
        }

    }

    private void setComponentsVisible(int visibility) {
        breakingNewsView.setVisibility(visibility);
        breakingNewsTitle.setVisibility(visibility);
        teaserImageView.setVisibility(visibility);
        teaserArticleTitle.setVisibility(visibility);
        multipleArticleView.setVisibility(visibility);
        breakingNewsBottomDivider.setVisibility(visibility);
    }

    private void configure(BreakingNews breakingNews) {
        breakingNewsTitle.setText(breakingNews.getTitle());

        StartPageArticle firstArticle = breakingNews.getFirstArticle();
        // When there is a first article, the whole view opens it, with all breaking-news article ids
        // passed so the detail screen can swipe through them.
        setOnClickListener(firstArticle != null
                ? new ArticleClickListener(mContext, getStartpage(), breakingNews.getArticlesIds(), firstArticle)
                : null);

        Picasso.with(mContext).load(BackendV2Settings.getPhotoUrl(breakingNews.getPhotoUrl(), mContext)).into(teaserImageView);
        // The first article may be null; the teaser title is then left as it was.
        if (firstArticle != null) {
            teaserArticleTitle.setText(firstArticle.getTitle());
        }

        // The horizontal list is only shown for more than two articles; with one or two the
        // multiple-article section is hidden.
        boolean hasMultipleArticles = breakingNews.getArticles().size() > 2;
        if (hasMultipleArticles) {
            articleListView.setAdapter(new BreakingNewsAdapter(mContext, getStartpage(), breakingNews));
        } else {
            // Once hidden here, the section is only made visible again by a later call to
            // setComponentsVisible(VISIBLE) in bindComponent.
            multipleArticleView.setVisibility(View.GONE);
        }
    }
}
