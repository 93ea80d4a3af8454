package be.pellatix.android.news.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import be.pellatix.android.news.adapter.article.AbstractArticleViewHolder;
import be.pellatix.android.news.adapter.article.BasicArticleViewHolder;
import be.pellatix.android.news.adapter.article.EmptyViewHolder;
import be.pellatix.android.news.adapter.article.TwitterTweetViewHolder;
import be.pellatix.android.news.adapter.article.YoutubeViewHolder;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.interfaces.ArticleClickListener;
import be.pellatix.android.news.interfaces.ArticleDetailFootballTabSelectListener;
import be.pellatix.android.news.model.article.ArticleFetchInfo;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.articlecomponent.AdComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponentType;
import be.pellatix.android.news.model.articlecomponent.FreeHtmlComponent;
import be.pellatix.android.news.model.articlecomponent.SnippetComponent;
import be.pellatix.android.news.util.AdUtil;
import be.pellatix.android.news.view.AdView;
import be.pellatix.android.news.view.articlecomponent.ArticleWebView;
import be.pellatix.android.news.view.articlecomponent.HighlightView;
import be.pellatix.android.news.view.articlecomponent.LiveSportDetailView;
import be.pellatix.android.news.view.articlecomponent.NapoleonGamesView;
import be.pellatix.android.news.view.articlecomponent.PhotoView;
import be.pellatix.android.news.view.articlecomponent.QuoteView;
import be.pellatix.android.news.view.articlecomponent.SimpleTextView;
import be.pellatix.android.news.view.articlecomponent.SuperTitleView;
import be.pellatix.android.news.view.articledetail.RelatedNewsView;
import be.pellatix.android.news.view.articledetail.VideoEnabledWebChromeClient;
import be.pellatix.android.news.view.articledetail.VideoEnabledWebView;
import be.pellatix.android.news.view.sport.FootballLineUpView;
import be.pellatix.android.news.view.sport.FootballStatisticsView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleComponentsAdapter extends BaseAdvertisementAdapter implements ArticleDetailFootballTabSelectListener {

    /**
     * Base for per-snippet view types: a snippet at position p gets type p + 99, so any type at or
     * above this value means a fresh ArticleWebView holder.
     */
    private static final int UNRECYCLED_WEBVIEW_ITEM = 99;
    private static final int UNKNOWN_VIEWTYPE = -1;
    /**
     * Cached once so view types can be mapped back to enum constants by ordinal in
     * onCreateViewHolder.
     */
    private static final ArticleComponentType[] ARTICLE_COMPONENT_TYPES = ArticleComponentType.values();
    private final DetailArticle article;
    private final ArticleClickListener articleClickListener;
    private final ArticleDetailFootballTabSelectListener tabSelectListener;
    /**
     * Keyed by component index, so a webview's loaded HTML survives rebinding; the key is the
     * index in componentList, not the position in the filtered list.
     */
    private final Map<Integer, VideoEnabledWebView> webviewsComponentCache = new HashMap<>();
    private final Activity activity;
    private VideoEnabledWebChromeClient webChromeClient;
    private List<ArticleComponent> componentList;
    /**
     * Position of the first highlight bound so far; stays set after the first bind, so later
     * highlights are numbered relative to it.
     */
    private int firstHighlightPosition = -1;
    private int mSelectedTabIndex;
    private ArticleFetchInfo articleInfo;
    private ViewGroup videoLayout;
    private VideoEnabledWebChromeClient.ToggledFullscreenCallback callback;

    public ArticleComponentsAdapter(Activity activity, List<ArticleComponent> componentList,
                                    ArticleClickListener articleClickListener,
                                    ArticleDetailFootballTabSelectListener tabSelectListener,
                                    DetailArticle article, ArticleFetchInfo articleInfo,
                                    int selectedTabIndex, ViewGroup videoLayout,
                                    VideoEnabledWebChromeClient.ToggledFullscreenCallback callback) {
        super(activity, AppConfig.getSettings());
        this.activity = activity;
        this.componentList = componentList;
        this.articleClickListener = articleClickListener;
        this.tabSelectListener = tabSelectListener;
        this.article = article;
        this.articleInfo = articleInfo;
        this.mSelectedTabIndex = selectedTabIndex;
        this.videoLayout = videoLayout;
        this.callback = callback;
        // Ads are requested up front; an ad row only shows after its load callback stores it,
        // which also triggers notifyDataSetChanged.
        preLoadAds(componentList);
    }

    @Override
    protected PublisherAdView getAdView(String subType, String position) {
        PublisherAdView adView;
        // Regional articles with a known site get a regional ad unit; every other case, including
        // a null articleInfo, uses the plain article ad.
        if (articleInfo != null && articleInfo.isRegional() && articleInfo.getDppSite() != null) {
            adView = AdUtil.getInstance().createRegionalAdView(getContext(), "article", position, articleInfo.getDppSite(), article);
        } else {
            adView = AdUtil.getInstance().createArticleAdView(getContext(), article, position);
        }
        return adView;
    }

    @Override
    protected String getAdPage() {
        return "article";
    }

    @Override
    protected int getHeaderCount() {
        return 0;
    }

    /**
     * Ads are requested again for the new list, keyed by index in this new list.
     */
    public void setComponentList(List<ArticleComponent> componentList) {
        this.componentList = componentList;
        webviewsComponentCache.clear();
        preLoadAds(componentList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types of 99 and above come only from snippet positions, including 99 for a snippet at
        // position 0.
        if (viewType >= UNRECYCLED_WEBVIEW_ITEM) {
            return new BasicArticleViewHolder<>(getContext(), new ArticleWebView(getContext()));
        } else if (viewType >= 0 && viewType < ARTICLE_COMPONENT_TYPES.length) {
            ArticleComponentType componentType = ARTICLE_COMPONENT_TYPES[viewType];
            switch (componentType) {
                case TITLE:
                case INTRO:
                case PARAGRAPH:
                case CREDIT:
                case HIGHLIGHT_GENERAL:
                case URL:
                    return new BasicArticleViewHolder<>(getContext(), new SimpleTextView(getContext()));
                case SUPER_TITLE:
                    return new BasicArticleViewHolder<>(getContext(), new SuperTitleView(getContext()));
                case QUOTE:
                    return new BasicArticleViewHolder<>(getContext(), new QuoteView(getContext()));
                case PHOTO:
                    return new BasicArticleViewHolder<>(getContext(),
                            new PhotoView(getContext(), article.getPhotos(), article.getTitle(), article.getCategoryId(), article.getCategory()));
                case YOUTUBE:
                    return new YoutubeViewHolder(getContext(), articleClickListener);
                case SPOTIFY:
                    return new BasicArticleViewHolder<>(getContext(), new ArticleWebView(getContext()));
                case FOOTBALL_TOP:
                    return new BasicArticleViewHolder<>(getContext(), new LiveSportDetailView(getContext(), this));
                case FOOTBALL_LINE_UP:
                    return new BasicArticleViewHolder<>(getContext(), new FootballLineUpView(getContext(), articleClickListener));
                case FOOTBALL_STATS:
                    return new BasicArticleViewHolder<>(getContext(), new FootballStatisticsView(getContext()));
                case HIGHLIGHT_FOOTBALL:
                case HIGHLIGHT_CYCLING:
                    return new BasicArticleViewHolder<>(getContext(), new HighlightView(getContext(), articleClickListener));
                case AD:
                    // Uses the parent's context rather than the adapter's stored one.
                    return new AdViewHolder(new AdView(parent.getContext(), false));
                case RELATED:
                    return new BasicArticleViewHolder<>(getContext(), new RelatedNewsView(getContext()));
                case NAPOLEON_GAMES:
                    return new BasicArticleViewHolder<>(getContext(), new NapoleonGamesView(getContext()));
                case SNIPPET:
                    return new BasicArticleViewHolder<>(getContext(), new ArticleWebView(getContext()));
                case VIMEO:
                case DAILY_MOTION:
                case LIVE_LEAK:
                case NOS:
                case WAT_TV:
                case COLLEGE_HUMOR:
                case BLIP_TV:
                case CNN:
                case VMMA:
                case VIER:
                case VIDEOSTRIP_MY_CONTENT:
                case VIDEOSTRIP_OTHER_CONTENT:
                case MUZU:
                    return new BasicArticleViewHolder<>(getContext(), new ArticleWebView(getContext()));
                case REVIEW_MIRROR:
                    return new BasicArticleViewHolder<>(getContext(), new ArticleWebView(getContext()));
                case TWITTER_TWEET:
                    return new TwitterTweetViewHolder(getContext(), new LinearLayout(getContext()));
                case TWITTER_TIMELINE:
                    return new BasicArticleViewHolder<>(getContext(), new ArticleWebView(getContext()));
                default:
                    break;
            }
        }
        return new EmptyViewHolder(getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The filtered list is rebuilt on every call, so positions here match getItemCount and
        // getItemViewType.
        ArticleComponent articleComponent = getComponentList().get(position);
        int componentIndex = getUnfilteredIndex(articleComponent);
        switch (articleComponent.getComponentType()) {
            case FOOTBALL_TOP:
                LiveSportDetailView liveSportDetailView = (LiveSportDetailView) holder.itemView;
                liveSportDetailView.setActiveTab(mSelectedTabIndex);
                break;
            case HIGHLIGHT_FOOTBALL:
            case HIGHLIGHT_CYCLING:
                if (firstHighlightPosition < 0) {
                    firstHighlightPosition = position;
                }
                ((HighlightView) holder.itemView).setViewPosition(position - firstHighlightPosition);
                break;
            case AD:
                ((AdViewHolder) holder).bindView(getAdViewForPosition(componentIndex));
                return;
            default:
                break;
        }
        // Any component shown in an ArticleWebView must be a FreeHtmlComponent, or this cast
        // throws.
        if (holder.itemView instanceof ArticleWebView) {
            ((ArticleWebView) holder.itemView).addWebview(getComponentWebview(componentIndex, (FreeHtmlComponent) articleComponent));
        }
        ((AbstractArticleViewHolder) holder).bindComponentToViewHolder(articleComponent);
    }

    /**
     * Returns the cached webview for a position, or builds one from the component's HTML and
     * caches it.
     */
    private VideoEnabledWebView getComponentWebview(int position, FreeHtmlComponent component) {
        VideoEnabledWebView webview;
        if (webviewsComponentCache.containsKey(position)) {
            webview = webviewsComponentCache.get(position);
        } else{
            webview = new VideoEnabledWebView(getContext(), component.getHtml(getContext()));

            if (videoLayout != null && callback != null) {
                // Only the most recently created webview's chrome client is kept in
                // webChromeClient.
                webChromeClient = new VideoEnabledWebChromeClient(webview, videoLayout, null , webview);
                webChromeClient.setOnToggledFullscreen(callback);
                webview.setWebChromeClient(webChromeClient);
            }
            webviewsComponentCache.put(position, webview);
        }
        return webview;
    }

    @Override
    public int getItemCount() {
        return getComponentList().size();
    }

    /**
     * Copies componentList leaving out ad components whose ad has not loaded (or failed at index
     * 0), so ad rows appear only once ready. The ad lookup uses the unfiltered index i.
     */
    private List<ArticleComponent> getComponentList() {
        List<ArticleComponent> list = new ArrayList<>();
        for (int i = 0; i < componentList.size(); i++) {
            ArticleComponent component = componentList.get(i);
            if (component instanceof AdComponent) {
                if (getAdViewForPosition(i) != null) {
                    list.add(component);
                }
            } else {
                list.add(component);
            }
        }
        return list;
    }

    private int getUnfilteredIndex(ArticleComponent component) {
        for (int i = 0; i < componentList.size(); i++) {
            if (componentList.get(i) == component) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = UNKNOWN_VIEWTYPE;
        try {
            ArticleComponent component = getComponentList().get(position);
            // Snippet-backed types get a type unique to their position so RecyclerView never hands
            // their webview to another row.
            if (component.getComponentType().getJsonParseClass() == SnippetComponent.class) {
                // each snippet gets its own view type so its webview is never recycled
                viewType = position + UNRECYCLED_WEBVIEW_ITEM;
            } else {
                // Equivalent to the type's own ordinal; kept via name lookup.
                viewType = ArticleComponentType.valueOf(component.getComponentType().toString()).ordinal();
            }
        } catch (RuntimeException runtimeException) {

        }
        return viewType;
    }

    @Override
    public void footballTabSelected(int tabIndex) {
        // Without an outer listener, the selected tab index is not updated either.
        if (tabSelectListener != null) {
            this.mSelectedTabIndex = tabIndex;
            tabSelectListener.footballTabSelected(tabIndex);
        }
    }

    /**
     * Forwards visibility to every cached webview, including ones whose rows are off screen.
     */
    public void updateWebViewsState(boolean visible) {
        for (VideoEnabledWebView webview : webviewsComponentCache.values()) {
            if (webview != null) {
                webview.updateState(visible);
            }
        }
    }
    public VideoEnabledWebChromeClient getVideoEnabledWebChromeClient() {
        return webChromeClient;
    }

    public void setArticleInfo(ArticleFetchInfo articleInfo) {
        this.articleInfo = articleInfo;
    }
}
