package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.BreakingNews;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.view.startpage.ArticleClickListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class BreakingNewsAdapter extends RecyclerView.Adapter<BreakingNewsAdapter.ViewHolder> {

    private static final int VIEW_BREAKING_NEWS = 0;
    private static final int VIEW_LAST_ITEM = 1;
    private static final int UNKNOWN_ID = -1;

    private final DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private final Context context;
    private final List<Long> articlesIds;
    private final List<StartPageArticle> articles;
    private final Startpage startPage;

    public BreakingNewsAdapter(Context context, Startpage startPage, BreakingNews breakingNews) {
        this.context = context;
        this.startPage = startPage;
        this.articlesIds = breakingNews.getArticlesIds();
        // The first breaking news article is left out here; the list is a view backed by the
        // model's list, and there must be at least one article, or subList throws.
        this.articles = breakingNews.getArticles().subList(1, breakingNews.getArticles().size());
    }

    @Override
    public BreakingNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        ViewGroup.LayoutParams layoutParams;
        int height = context.getResources().getDimensionPixelSize(R.dimen.breakingNewsListHeight);
        switch (viewType) {
            case VIEW_LAST_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.startpage_breaking_news_last_cell, viewGroup, false);
                int lastItemWidth = context.getResources().getDimensionPixelSize(R.dimen.breakingNewsListHeightLastItem);
                layoutParams = new ViewGroup.LayoutParams(lastItemWidth, height);
                break;
            case VIEW_BREAKING_NEWS:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.startpage_breaking_news_cell, viewGroup, false);
                layoutParams = new ViewGroup.LayoutParams(height, height);
        }
        view.setLayoutParams(layoutParams);
        // Uses the view type as the view id, so the view can tell which layout it holds.
        view.setId(viewType);
        return new BreakingNewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BreakingNewsAdapter.ViewHolder viewHolder, int i) {
        StartPageArticle startPageArticle = getItem(i);
        viewHolder.getTitle().setText(startPageArticle.getTitle());
        BitmapUtil.getImageLoader(context).displayImage(BackendV2Settings.getPhotoUrl(startPageArticle.getPhotoUrl(), context), viewHolder.getImageView(), displayImageOptions);
        viewHolder.getRootView().setOnClickListener(new ArticleClickListener(context, startPage, articlesIds, startPageArticle));
    }

    @Override
    public int getItemViewType(int position) {
        // The wider last-item cell is used only when there are more than two items. With 3 items,
        // position 2 gets it.
        return getItemCount() > 2 && position == getItemCount() - 1 ? VIEW_LAST_ITEM : VIEW_BREAKING_NEWS;
    }

    private StartPageArticle getItem(int position) {
        // Returns null outside the range, but onBindViewHolder uses the result without a check.
        return position < 0 || position >= getItemCount() ? null : articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        StartPageArticle item = getItem(position);
        return item == null ? UNKNOWN_ID : item.getId();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView imageView;
        private final TextView title;

        private ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.title = rootView.findViewById(R.id.breakingNewsArticleTextView);
            this.imageView = rootView.findViewById(R.id.breakingNewsArticleImageview);
        }

        public TextView getTitle() {
            return title;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public View getRootView() {
            return rootView;
        }
    }
}
