package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import be.pellatix.android.news.adapter.startpage.AbstractStartPageViewHolder;
import be.pellatix.android.news.adapter.startpage.BasicStartPageViewHolder;
import be.pellatix.android.news.adapter.startpage.EmptyViewHolder;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.BreakingNews;
import be.pellatix.android.news.model.BreakingNews.Priority;
import be.pellatix.android.news.model.Model;
import be.pellatix.android.news.model.ModelType;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.StartPageAd;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.util.AdUtil;
import be.pellatix.android.news.view.AdView;
import be.pellatix.android.news.view.BannerView;
import be.pellatix.android.news.view.startpage.BreakingNewsView;
import be.pellatix.android.news.view.startpage.ButtonsView;
import be.pellatix.android.news.view.startpage.CarousselView;
import be.pellatix.android.news.view.startpage.CategoryView;
import be.pellatix.android.news.view.startpage.LiveSportView;
import be.pellatix.android.news.view.startpage.PhotoAlbumTeasersView;
import be.pellatix.android.news.view.startpage.PollView;
import be.pellatix.android.news.view.startpage.StartPageColumnView;
import be.pellatix.android.news.view.startpage.StartpageBigPhotoArticleView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

public class StartPageAdapter extends BaseAdvertisementAdapter {

    /**
     * View types are ModelType ordinals, so this array maps a view type back to its model type.
     */
    private static final ModelType[] START_PAGE_TYPES = ModelType.values();

    private final List<Model> mStartPageItems;

    private Startpage mStartPage;

    /**
     * Filled as a side effect of every getHeaderItemTypes call, mapping a header position to the
     * breaking news priority shown there.
     */
    private final SparseArray<Priority> breakingNewsPositionToPriority = new SparseArray<Priority>();

    private List<Long> mArticleIdList;

    public StartPageAdapter(Context context, Startpage startPage, List<Long> articleIdList, Settings settings) {
        super(context, settings);
        this.mStartPageItems = startPage.getItems();
        this.reset(startPage, articleIdList, false);
    }

    public void reset(Startpage startPage, List<Long> articleIdList, boolean newOptions) {
        if (newOptions) {
            refreshItems(startPage); // On new startpage
        }

        this.mStartPage = startPage;
        this.mArticleIdList = articleIdList;

        destroyAds();
        // The top ad is preloaded at position 0, which is where getHeaderItemTypes looks for it.
        preloadAd(0, mStartPage.getSubtype(), "mobile1");

        preLoadAds(startPage.getItems());

        notifyDataSetChanged();
    }

    private void refreshItems(final Startpage startPage) {
        mStartPageItems.clear();
        mStartPageItems.addAll(startPage.getItems());
    }

    @Override
    protected PublisherAdView getAdView(final String adPage, final String adPosition) {
        return AdUtil.getInstance().createHomeAdView(getContext(), adPage, adPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext();
        // An unknown or out-of-range view type gets an empty placeholder instead of failing.
        if (viewType >= 0 && viewType < START_PAGE_TYPES.length) {
            switch (START_PAGE_TYPES[viewType]) {
                case ADVERTISEMENT:
                    return new AdViewHolder(new AdView(context, true));
                case PHOTO_TEASERS:
                    return new BasicStartPageViewHolder<>(new PhotoAlbumTeasersView(context,
                            mStartPage));
                case POLL:
                    return new BasicStartPageViewHolder<>(new PollView(context));
                case CATEGORY:
                    return new BasicStartPageViewHolder<>(new CategoryView(context, mStartPage,
                            mArticleIdList));
                case BIGPHOTO_BLOCK:
                    return new BasicStartPageViewHolder<>(
                            new StartpageBigPhotoArticleView(context, mStartPage, mArticleIdList));
                case COLUMNS_BLOCK:
                    return new BasicStartPageViewHolder<>(new StartPageColumnView(context,
                            mStartPage, mArticleIdList));
                case WEB_BLOCK:
                    return new BasicStartPageViewHolder<>(new BannerView(context));
                case BREAKING_NEWS:
                    return new BasicStartPageViewHolder<>(new BreakingNewsView(context, mStartPage));
                case LIVESPORT:
                    return new BasicStartPageViewHolder<>(new LiveSportView(context, mStartPage));
                case CAROUSSEL:
                    return new BasicStartPageViewHolder<>(new CarousselView(context, mStartPage));
                case BUTTONS:
                    return new BasicStartPageViewHolder<>(new ButtonsView(context, mStartPage));
                default:
                    break;
            }
        }
        return new EmptyViewHolder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        final ModelType type = getModelType(index);
        // Relies on onCreateViewHolder having made an AdViewHolder for the ADVERTISEMENT type;
        // every other type must give an AbstractStartPageViewHolder.
        if (type == ModelType.ADVERTISEMENT) {
            ((AdViewHolder) holder).bindView(getAdViewForPosition(getAdPositionForIndex(index)));
        } else {
            ((AbstractStartPageViewHolder) holder).bindView(getItem(index, type));
        }
    }

    /**
     * Returns the correct BreakingNews instance for given position.
     */
    private BreakingNews findBreakingNewsForPosition(final Iterable<BreakingNews> breakingNews, final int position) {
        final Priority prio = getBreakingNewsPriorityForPosition(position);
        for (final BreakingNews b : breakingNews) {
            if (b != null && b.getPrio().equals(prio.toString())) {
                return b;
            }
        }
        return null;
    }

    /**
     * Returns the correct Priority for given position.
     */
    private Priority getBreakingNewsPriorityForPosition(final int position) {
        // Positions with no mapping fall back to PRIO_3.
        return breakingNewsPositionToPriority.get(position, Priority.PRIO_3);
    }

    /**
     * Returns the correct BreakingNews instance for given priority.
     */
    private BreakingNews findBreakingNewsForPriority(final Iterable<BreakingNews> breakingNews, final Priority priority) {
        for (final BreakingNews b : breakingNews) {
            if (b != null && b.getPrio().equals(priority.toString())) {
                return b;
            }
        }
        return null;
    }

    private boolean hasBreakingNews(final Priority priority) {
        return mStartPage != null && findBreakingNewsForPriority(mStartPage.getBreakingNews(), priority) != null;
    }

    @Override
    public int getItemViewType(final int position) {
        return getModelType(position).ordinal();
    }

    private ModelType getModelType(final int position) {
        if (position < getHeaderCount()) {
            return getHeaderItemTypes()[position];
        } else {
            final Model item = getStartPageItems().get(position - getHeaderCount());
            // Blocks are shown by their subtype, so each block kind gets its own view type.
            return item.getModelType() == ModelType.BLOCK ? ((Block) item).getSubType() : item.getModelType();
        }
    }

    private Model getItem(final int position, final ModelType type) {
        // Breaking news is looked up by header position and priority rather than in the item list;
        // out-of-range positions give null.
        return type == ModelType.BREAKING_NEWS ? findBreakingNewsForPosition(mStartPage.getBreakingNews(), position)
                : position >= getHeaderCount() && position < getItemCount()
                        ? getStartPageItems().get(position - getHeaderCount()) : null;
    }

    @Override
    public int getItemCount() {
        // Header items come before the start page items
        return getStartPageItems().size() + getHeaderCount();
    }

    private List<Model> getStartPageItems() {
        final List<Model> items = new ArrayList<Model>();
        // Start page item i sits at adapter position i plus the header count, which is the
        // position its ad is requested for.
        final int adjustment = getHeaderCount();
        for (int i = 0; i < mStartPageItems.size(); i++) {
            final Model model = mStartPageItems.get(i);
            // Ad items are dropped when no ad view exists for their position, so the list and
            // count shrink with missing ads. The list is rebuilt on each call.
            if (!(model instanceof StartPageAd) || getAdViewForPosition(i + adjustment) != null) {
                items.add(model);
            }
        }
        return items;
    }

    /**
     * Maps an adapter position to the position its ad was requested for, skipping dropped ad items.
     */
    private int getAdPositionForIndex(final int index) {
        final int adjustment = getHeaderCount();
        if (index < adjustment) {
            return index;
        }
        int remaining = index - adjustment;
        for (int i = 0; i < mStartPageItems.size(); i++) {
            final Model model = mStartPageItems.get(i);
            if (!(model instanceof StartPageAd) || getAdViewForPosition(i + adjustment) != null) {
                if (remaining == 0) {
                    return i + adjustment;
                }
                remaining--;
            }
        }
        return index;
    }

    @Override
    protected String getAdPage() {
        return "home";
    }

    @Override
    protected int getHeaderCount() {
        // Rebuilds the header list each time, so the count follows the current ad and start page
        // state.
        return getHeaderItemTypes().length;
    }

    private ModelType[] getHeaderItemTypes() {
        final List<ModelType> modelTypes = new ArrayList<ModelType>();

        // Clear cache
        breakingNewsPositionToPriority.clear();

        if (getAdViewForPosition(0) != null) {
            modelTypes.add(ModelType.ADVERTISEMENT);
        }

        if (mStartPage != null && mStartPage.hasLiveSportEvents()) {
            modelTypes.add(ModelType.LIVESPORT);
        }

        if (hasBreakingNews(Priority.PRIO_1)) {
            // Records the position before adding the entry, so the key equals the index of this
            // BREAKING_NEWS header.
            breakingNewsPositionToPriority.put(modelTypes.size(), Priority.PRIO_1);
            modelTypes.add(ModelType.BREAKING_NEWS);
        }

        // The carousel is always present.
        modelTypes.add(ModelType.CAROUSSEL);

        if (mStartPage != null && mStartPage.hasButtons()) {
            modelTypes.add(ModelType.BUTTONS);
        }

        if (hasBreakingNews(Priority.PRIO_2)) {
            breakingNewsPositionToPriority.put(modelTypes.size(), Priority.PRIO_2);
            modelTypes.add(ModelType.BREAKING_NEWS);
        }

        // Header order: top ad, live sport, priority 1 breaking news, carousel, buttons, priority
        // 2 breaking news; absent ones are skipped and later ones move up.
        return modelTypes.toArray(new ModelType[modelTypes.size()]);
    }
}
