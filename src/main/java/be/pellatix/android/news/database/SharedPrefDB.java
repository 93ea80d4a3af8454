package be.pellatix.android.news.database;

import android.content.Context;
import android.content.SharedPreferences;

import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers over two private preference files: notification article ids and read-later
 * articles.
 */
public final class SharedPrefDB {

    private static final String KEY_ARTICLE_IDS = "article_ids";
    private static final String KEY_READ_LATER = "read_later_article_ids";

    /**
     * Utility method to return a list of the saved article ids.
     */
    public static List<Integer> getArticleIdsList(final Context context) {
        final String articleIds = getArticleIdsString(context);
        final List<Integer> ids = new ArrayList<Integer>();
        // Ids are stored as "12;34;" with a trailing separator. The empty check skips the empty
        // piece that an empty store produces.
        for (final String articleId : articleIds.split(";")) {
            if (!articleId.isEmpty()) {
                // A stored piece that is not a number throws NumberFormatException.
                ids.add(Integer.valueOf(articleId));
            }
        }
        return ids;
    }

    /**
     * Adds the article id to the shared preferences.
     */
    public static void addArticleId(final Context context, final Integer articleId) {
        // Appends without checking for duplicates, so the same id can be stored twice. Example:
        // "12;" becomes "12;34;".
        final String articleIds = getArticleIdsString(context) + articleId + ";";
        final SharedPreferences.Editor editor = getNotificationsSharedPreferences(context).edit();
        editor.putString(KEY_ARTICLE_IDS, articleIds);
        editor.apply();

    }

    private static String getArticleIdsString(final Context context) {
        return getNotificationsSharedPreferences(context).getString(KEY_ARTICLE_IDS, "");
    }

    public static void clearReadArticleIds(final Context context) {
        final SharedPreferences.Editor editor = getNotificationsSharedPreferences(context).edit();
        editor.putString(KEY_ARTICLE_IDS, "");
        editor.apply();

    }

    private static SharedPreferences getNotificationsSharedPreferences(final Context context) {
        return context.getSharedPreferences("notification_article_ids", Context.MODE_PRIVATE);
    }

    /**
     * Reads (and returns) the list of saved 'read later' articles.
     */
    public static List<Article> getAllReadLaterArticles(final Context context) {
        // The default "[]" makes a missing value parse as an empty list.
        final String unparsedReadLaterArticles = getReadLaterSharedPreferences(context).getString(KEY_READ_LATER, "[]");
        return stringToArticleList(unparsedReadLaterArticles);
    }

    private static List<Article> stringToArticleList(final String unparsedString) {
        final JsonUtil<Article> jsonUtil = new JsonUtil<Article>();
        return jsonUtil.parseJsonList(unparsedString, new TypeToken<List<Article>>() {
        });
    }

    /**
     * Saves an article that needs to be read later
     */
    public static void addReadLaterArticle(final Context context, final Article article) {
        final SharedPreferences sharedPreferences = getReadLaterSharedPreferences(context);
        final String unparsedReadLaterArticles = sharedPreferences.getString(KEY_READ_LATER, "[]");
        final List<Article> readLaterArticles = stringToArticleList(unparsedReadLaterArticles);
        // Adds the new article, if (and only if!) it isn't already in the list.
        boolean exists = false;
        for (final Article readLaterArticle : readLaterArticles) {
            // Compares ids with ==, which is by value only if getId returns a primitive.
            if (readLaterArticle.getId() == article.getId()) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            readLaterArticles.add(article);
        }
        final Gson gson = new Gson();
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Rewrites the whole list even when nothing was added.
        editor.putString(KEY_READ_LATER, gson.toJson(readLaterArticles));
        editor.apply();
    }

    private static SharedPreferences getReadLaterSharedPreferences(final Context context) {
        // The preference file name and the key inside it are the same string.
        return context.getSharedPreferences(KEY_READ_LATER, Context.MODE_PRIVATE);
    }

    /**
     * Removes all articles from the 'Read Later' list.
     */
    public static void clearReadLaterArticles(final Context context) {
        final SharedPreferences.Editor editor = getReadLaterSharedPreferences(context).edit();
        editor.putString(KEY_READ_LATER, "[]");
        editor.apply();
    }

}
