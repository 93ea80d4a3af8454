package be.pellatix.android.news.task;

import android.content.Context;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetTopNewsTask extends DownloadJSONTask<List<Long>> {

    private final String content;

    public GetTopNewsTask(final DataDownloadedReceiver dataDownloadedReceiver,
        final Context context, final String content) {
        super(dataDownloadedReceiver, context, null);
        this.content = content;
    }

    @Override
    String getJsonURL(final Context context) {
        // A blank content value falls back to the top news URL; otherwise the content-specific URL
        // is used.
        return StringUtils.isBlank(content) ? BackendV2Settings.getTopNewsUrl(getContext()) : BackendV2Settings
            .getContentUrl(content, getContext());
    }

    @Override
    List<Long> parse(final Reader reader) {
        final JsonUtil<DetailArticle> jsonUtil = new JsonUtil<DetailArticle>();
        final Collection<DetailArticle> articles =
            jsonUtil.parseJsonList(reader, new TypeToken<Collection<DetailArticle>>() {});
        return getArticleIds(articles);
    }

    /**
     * Returns null, not an empty list, when the server sends no articles; callers must check for
     * null.
     */
    private List<Long> getArticleIds(final Collection<DetailArticle> articles) {
        final List<Long> result;
        if (CollectionUtil.isEmpty(articles)) {
            result = null;
        } else {
            result = new ArrayList<Long>();
            for (final DetailArticle article : articles) {
                result.add(article.getId());
            }
        }
        return result;
    }
}
