package be.pellatix.android.news.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import be.pellatix.android.news.fragment.ArticleDetailFragment;
import be.pellatix.android.news.model.article.ArticleFetchInfo;
import be.pellatix.android.news.view.articledetail.ArticleViewPagerContainer;

/**
 * Pages one ArticleDetailFragment per article id and tracks the live ones by position.
 */
public class ArticleDetailFragmentAdapter extends FragmentStatePagerAdapter {

    private final ArticleFetchInfo articleFetchInfo;
    private final ArticleViewPagerContainer viewPagerContainer;
    private final SparseArray<ArticleDetailFragment> registeredFragments = new SparseArray<>();

    public ArticleDetailFragmentAdapter(FragmentManager fragmentManager, ArticleFetchInfo articleFetchInfo, ArticleViewPagerContainer viewPagerContainer) {
        super(fragmentManager);
        this.articleFetchInfo = articleFetchInfo;
        this.viewPagerContainer = viewPagerContainer;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment for each position is built from the id at the same index in the article id
        // list.
        ArticleDetailFragment articleDetailFragment = ArticleDetailFragment.newInstance(
                articleFetchInfo.getArticleIdList().get(position),
                viewPagerContainer, articleFetchInfo);
        registeredFragments.put(position, articleDetailFragment);
        return articleDetailFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the reference before the superclass destroys the fragment, so
        // getRegisteredFragment returns null for pages that are gone.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return articleFetchInfo.getArticleIdList().size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page be recreated on notifyDataSetChanged, so a changed id list is
        // reflected.
        return POSITION_NONE;
    }

    /**
     * Returns null for positions that are not currently instantiated.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
