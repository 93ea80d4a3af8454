package be.pellatix.android.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.view.PrioView;

import java.util.ArrayList;
import java.util.List;

public class CarousselViewpagerAdapter extends BasePagerAdapter {

    private final List<StartPageArticle> articles;
    private final Context context;
    private final List<Long> prioArticleIdList = new ArrayList<>();
    private String type = "";
    private String subType = "";

    public CarousselViewpagerAdapter(Context context, List<StartPageArticle> articles, String type,
                                     String subType) {
        // The context must be a BaseActivity, or this cast throws.
        super((BaseActivity) context);
        this.articles = articles;
        this.context = context;
        this.type = type;
        this.subType = subType;
        // Collect the article ids to pass on to the detail activity
        for (StartPageArticle article : articles) {
            this.prioArticleIdList.add(article.getId());
        }
    }

    private PrioView getPrioView(final StartPageArticle article, AsyncTaskManager asyncTaskManager) {
        PrioView prioView = new PrioView(context, article, asyncTaskManager);
        prioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackTapHeadline(article);
                ArticleDetailSwipeActivity.start(context, article.getId(), prioArticleIdList);
            }
        });
        return prioView;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        AsyncTaskManager asyncTaskManager = getAsyncTaskManager(i);
        // Add a prioview
        PrioView prioView = getPrioView(articles.get(i), asyncTaskManager);
        container.addView(prioView);

        return prioView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The base class removes the view and cancels the page's tasks; the children of the
        // PrioView are then cleared.
        super.destroyItem(container, position, view);
        ((ViewGroup) view).removeAllViews();
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is
        // called.
        return POSITION_NONE;
    }

    private void trackTapHeadline(final StartPageArticle article) {
        // Example: type "news" with subType "top" gives "Navigeren_portaal_news_top"; a null type
        // gives only the base name.
        String category = "Navigeren_portaal";
        if (type != null) {
            category = "Navigeren_portaal" + "_" + type;
            if (subType != null) {
                category += "_" + subType;
            }
        }
        TrackingUtil.trackEvent(category, "Portaal: Tappen op headline", article.getTitle(), context);
    }
}
