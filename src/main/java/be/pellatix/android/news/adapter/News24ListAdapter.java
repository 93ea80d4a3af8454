package be.pellatix.android.news.adapter;

import android.view.View;

import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.task.GetNewsItemsTask;
import be.pellatix.android.news.util.AdUtil;
import be.pellatix.android.news.view.cell.ArticleListCell;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one News24 channel, which uses a page size of 20 for paging.
 */
public class News24ListAdapter extends BaseGenericListAdapter<News24, DetailArticle, BaseViewHolder> {

    /**
     * Latest feed received; it supplies the articles, the ad targeting and the navigation id for
     * the next page. Reads before the first setData or download would throw NullPointerException.
     */
    private News24 lastDownloadedNews24;

    public News24ListAdapter(BaseActivity activity, News24 news24) {
        super(activity, news24, 1);
    }

    @Override
    public void setData(News24 data) {
        lastDownloadedNews24 = data;
        super.setData(data);
    }

    @Override
    protected long getItemId(DetailArticle detailArticle) {
        return detailArticle.getId();
    }

    @Override
    public PublisherAdView getAdView(BaseActivity activity) {
        return AdUtil.getInstance().create24FeedAdView(activity,
                "leader1", lastDownloadedNews24);
    }

    @Override
    public List<Long> getListItemIds() {
        List<Long> listItemIds = new ArrayList<Long>(getListItems().size());
        for (DetailArticle detailArticle : getListItems()) {
            listItemIds.add(detailArticle.getId());
        }
        return listItemIds;
    }

    @Override
    protected List<DetailArticle> loadListItems(News24 input) {
        // The argument is ignored in favour of the last stored feed, which setData sets before
        // calling super.
        return lastDownloadedNews24.getArticles();
    }

    @Override
    protected void loadListItems(int offset) {
        String newsItemsTaskUrl = getNewsItemsTaskUrl(offset);
        GetNewsItemsTask getNewsItemsTask = new GetNewsItemsTask(this, getActivity(), null, newsItemsTaskUrl);
        getAsyncTaskManager().execute(getNewsItemsTask);
    }

    @Override
    protected void updateView(BaseViewHolder holder, DetailArticle detailArticle, int index) {
        ArticleListCell articleListCell = (ArticleListCell) holder.itemView;
        articleListCell.update(getActivity(), detailArticle);
    }

    protected String getNewsItemsTaskUrl(int offset) {
        return BackendV2Settings.getNews24Url(lastDownloadedNews24.getNavigationId(), offset, 20, getActivity());
    }

    @Override
    protected BaseViewHolder getItemViewHolder() {
        View view = new ArticleListCell(getActivity());
        return new BaseViewHolder(view);
    }

    @Override
    protected List<DetailArticle> handleDownloadedData(News24 data) {
        // Each downloaded page replaces the stored feed, so later page URLs use its navigation id.
        lastDownloadedNews24 = data;
        return lastDownloadedNews24.getArticles();
    }

}
