package be.pellatix.android.news.task;

import android.content.Context;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.enums.ButtonType;
import be.pellatix.android.news.model.Block;
import be.pellatix.android.news.model.BreakingNews;
import be.pellatix.android.news.model.Button;
import be.pellatix.android.news.model.Category;
import be.pellatix.android.news.model.Column;
import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.LiveSportEventType;
import be.pellatix.android.news.model.Model;
import be.pellatix.android.news.model.ModelType;
import be.pellatix.android.news.model.PhotoTeaser;
import be.pellatix.android.news.model.PhotoTeasers;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetStartpageTask extends DownloadJSONTask<Startpage> {

    private static final String TAG = GetStartpageTask.class.getSimpleName();

    private static final int ARTICLES_BLOCK_COUNT = 3;
    private final Context context;
    private final String contentUrl;
    private final String subType;

    public GetStartpageTask(final String contentUrl, final String subType,
        final DataDownloadedReceiver dataDownloadedReceiver, final Context context) {
        super(dataDownloadedReceiver, context, null);
        this.context = context;
        this.contentUrl = contentUrl;
        this.subType = subType;
    }

    @Override
    String getJsonURL(final Context context) {
        return contentUrl;
    }

    @Override
    Startpage parse(final Reader reader) {
        return parseStartpage(reader, subType, context);
    }

    protected static Startpage parseStartpage(final Reader reader, final String subType, final Context context) {
        final JsonUtil<Startpage> jsonUtil = new JsonUtil<Startpage>();
        final Startpage startpage = jsonUtil.parseJson(reader, Startpage.class);
        startpage.setSubtype(subType);

        handleButtons(startpage.getButtons());

        // Live events are optional extras: a network or parse failure here is logged and the
        // startpage is still returned without them.
        try {
            handleLiveEvents(startpage, context);
        } catch (IOException e) {
            LogUtil.e(TAG, "Error while handling the live events from Startpage", e);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "Error while handling the live events from Startpage", e);
        }

        // The popular layout pairs popular and teaser articles in column blocks; every other
        // render type lays out categories in order.
        if (startpage.getRenderType() == Startpage.RenderType.POPULAR) {
            addModelItemsForPopularStartPage(startpage);
        } else {
            addModelItemsForNormalStartPage(startpage);
        }

        return startpage;
    }

    private static void handleButtons(final Iterable<Button> buttons) {
        // Convert button type (String to enum)
        for (final Button button : buttons) {
            // The server type string must match an enum constant after the "TYPE_" prefix; an
            // unknown type makes valueOf throw and fails the whole parse.
            button.setButtonType(Enum.valueOf(ButtonType.class, "TYPE_" + button.getType()));
        }
    }

    private static void handleLiveEvents(final Startpage startpage, final Context context) throws IOException {
        // Live events are only fetched when the page flags them and has a navigation id to build
        // the URL from.
        if (startpage.hasLiveEvents() && startpage.getNavigationId() != null) {
            final String url = BackendV2Settings.getLiveSportsEventsUrl(context, startpage.getNavigationId());
            final List<LiveSportEventType> liveSportEventsTypes = getLiveSportEvents(url);
            // A null list leaves the startpage's live events untouched; otherwise the events of
            // all types are flattened into one list.
            if (liveSportEventsTypes != null) {
                final List<LiveSportEvent> liveEvents = new ArrayList<LiveSportEvent>();
                for (final LiveSportEventType liveSportEventType : liveSportEventsTypes) {
                    liveEvents.addAll(liveSportEventType.getEvents());
                }
                startpage.setLiveSportEvents(liveEvents);
            }
        }
    }

    private static List<LiveSportEventType> getLiveSportEvents(final String urlString) throws IOException {
        final URL url = new URL(urlString);
        final URLConnection connection = url.openConnection();
        // Short timeouts (5 s connect, 10 s read) because this second request runs inside the
        // startpage parse and delays it.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return parseLiveSportEventTypes(connection.getInputStream());
    }

    protected static List<LiveSportEventType> parseLiveSportEventTypes(final InputStream inputStream) {
        // The date pattern expects a numeric zone offset, e.g. "2015-03-01T20:45:00+0100".
        final Gson gson =
            new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(LiveSportEvent.class, new LiveSportEvent())
                .create();
        return new JsonUtil<LiveSportEventType>().parseJsonList(gson, new BufferedInputStream(inputStream),
            new TypeToken<ArrayList<LiveSportEventType>>() {}.getType(), null);
    }

    /**
     * Fixed order: categories one and two, breaking news, category three, poll, photo teasers,
     * then all remaining categories. Each addItem call skips silently when categories run out.
     */
    private static void addModelItemsForNormalStartPage(final Startpage startpage) {
        final Iterator<Category> categories = startpage.getCategories().iterator();

        // Structure first item
        addItem(startpage, categories);

        // Structure second item
        addItem(startpage, categories);

        // Structure breakingNews
        structureBreakingNews(startpage);

        // Structure third item
        addItem(startpage, categories);

        // Structure poll
        structurePoll(startpage);

        // Structure photo teaser
        structurePhotoTeaser(startpage);

        // Structure items

        while (categories.hasNext()) {
            startpage.addItem(categories.next());
        }
    }

    private static void addModelItemsForPopularStartPage(final Startpage startpage) {
        // Assumes at least one category; an empty list makes next() throw NoSuchElementException.
        final Category popularCategory = startpage.getCategories().iterator().next();
        final List<StartPageArticle> popularArticles = popularCategory.getArticles();
        // Without popular articles nothing is added, not even breaking news, poll or photo
        // teasers.
        if (CollectionUtil.isEmpty(popularArticles)) {
            return;
        }
        final Iterator<StartPageArticle> popularArticlesIter = popularArticles.iterator();
        final Iterator<StartPageArticle> teaserArticlesIter = startpage.getTeasers().iterator();

        // structure first item
        structureTwoColumnView(startpage, popularArticlesIter, teaserArticlesIter);

        // structure second item
        structureBigPhotoView(startpage, popularArticlesIter);

        // Structure breaking news
        structureBreakingNews(startpage);

        // structure third item
        structureTwoColumnView(startpage, popularArticlesIter, teaserArticlesIter);

        // structure fourth item
        structureBigPhotoView(startpage, popularArticlesIter);

        // structure photo teasers
        structurePhotoTeaser(startpage);

        // structure poll
        structurePoll(startpage);

        // structure rest of popular articles
        while (popularArticlesIter.hasNext() || teaserArticlesIter.hasNext()) {
            structureTwoColumnView(startpage, popularArticlesIter, teaserArticlesIter);
            structureBigPhotoView(startpage, popularArticlesIter);
        }
    }

    private static void structureBigPhotoView(final Startpage startpage, final Iterator<StartPageArticle> popularArticlesIter) {
        if (popularArticlesIter.hasNext()) {
            final StartPageArticle popularArticle = popularArticlesIter.next();
            final Block block = new Block();
            block.setSubType(ModelType.BIGPHOTO_BLOCK);
            block.setArticle(popularArticle);
            startpage.addItem(block);
        }
    }

    private static void structureBreakingNews(final Startpage startpage) {
        for (final BreakingNews breakingNews : startpage.getBreakingNews()) {
            // Only PRIO_3 items go into the list; other priorities are left out here. getPrio()
            // must not be null.
            if (breakingNews.getPrio().equals(BreakingNews.Priority.PRIO_3.toString())) {
                startpage.addItem(breakingNews);
            }
        }
    }

    private static void structurePoll(final Startpage startpage) {
        addItem(startpage, startpage.getPolls().iterator());
    }

    private static void structurePhotoTeaser(final Startpage startpage) {
        final PhotoTeasers photoTeasers = new PhotoTeasers();

        for (final PhotoTeaser photoTeaser : startpage.getPhotoTeasers()) {
            photoTeasers.addPhotoTeaser(photoTeaser);
        }

        // The teaser group is only added when it has at least one photo teaser.
        if (CollectionUtil.isNotEmpty(photoTeasers.getPhotoTeasers())) {
            startpage.addItem(photoTeasers);
        }
    }

    private static void addItem(final Startpage startpage, final Iterator<? extends Model> itemIt) {
        if (itemIt.hasNext()) {
            startpage.addItem(itemIt.next());
        }
    }

    /**
     * One column block holds up to 3 popular articles on the left and up to 3 teasers on the
     * right; either column may be empty.
     */
    private static void structureTwoColumnView(final Startpage startpage,
        final Iterator<StartPageArticle> popularArticlesIter,
        final Iterator<StartPageArticle> teaserArticlesIter) {
        final Block item = new Block();
        item.setSubType(ModelType.COLUMNS_BLOCK);
        item.addColumn(getArticleColumn(getArticlesForBlock(popularArticlesIter)));
        item.addColumn(getTeaserArticleColumn(getArticlesForBlock(teaserArticlesIter)));
        startpage.addItem(item);
    }

    /**
     * Returns at most ARTICLES_BLOCK_COUNT articles, fewer when the iterator runs dry, and an
     * empty list when it is already exhausted.
     */
    private static List<StartPageArticle> getArticlesForBlock(final Iterator<StartPageArticle> iterator) {
        final List<StartPageArticle> list = new ArrayList<StartPageArticle>();

        for (int i = 0; i < ARTICLES_BLOCK_COUNT; i++) {
            if (iterator.hasNext()) {
                list.add(iterator.next());
            } else {
                break;
            }
        }

        return list;
    }

    private static Column getArticleColumn(final Iterable<StartPageArticle> articles) {
        return getColumn(articles, AppConfig.getStartpageArticleWidth());
    }

    private static Column getTeaserArticleColumn(final Iterable<StartPageArticle> articles) {
        return getColumn(articles, AppConfig.getTeaserWidth());
    }

    private static Column getColumn(final Iterable<StartPageArticle> articles, final int width) {
        final Column column = new Column();
        column.setWidth(width);
        for (final StartPageArticle article : articles) {
            column.addArticle(article);
        }

        return column;
    }
}
