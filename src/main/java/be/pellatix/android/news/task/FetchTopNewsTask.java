package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.database.SharedPrefDB;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.util.AssetUtil;
import be.pellatix.android.news.util.LogUtil;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the start page and returns at most one carousel article that has not been seen before,
 * with its intro, and pushes it out via AssetUtil.
 */
public class FetchTopNewsTask extends AsyncTask<Void, Void, ArrayList<Article>> {

    private final static String TAG = FetchTopNewsTask.class.getSimpleName();
    private static final String CAROUSEL_TAG = "carousel_articles";
    private static final String COMPONENTS_TAG = "components";
    private final Context context;
    private final GoogleApiClient apiClient;

    public FetchTopNewsTask(final Context context, final GoogleApiClient apiClient) {
        this.apiClient = apiClient;
        this.context = context;
    }

    @Override
    protected ArrayList<Article> doInBackground(Void... params) {
        try {
            HttpClient httpClient = new DefaultHttpClient();

            HttpGet httpGet = new HttpGet(BackendV2Settings.getStartPageUrl(context));
            HttpResponse response = httpClient.execute(httpGet);

            if (response.getStatusLine().getStatusCode() == 200) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The whole body is buffered in memory; toString decodes it with the platform
                // default charset.
                response.getEntity().writeTo(outputStream);

                String responseString = outputStream.toString();

                // Parse the resulting articles JSON
                JSONObject json = new JSONObject(responseString);
                JSONArray articles = json.getJSONArray(CAROUSEL_TAG);

                ArrayList<Article> result = new ArrayList<Article>();
                // Add 1 new Article, not yet fetched before
                for (int i = 0; i < articles.length(); i++) {
                    JSONObject articleJSON = articles.getJSONObject(i);

                    int id = articleJSON.getInt("id");
                    // The stored id list is re-read for every candidate article. The id is
                    // recorded as seen before the intro is fetched, so a failed intro fetch still
                    // marks it seen.
                    if (!SharedPrefDB.getArticleIdsList(context).contains(id)) {
                        // A new article
                        SharedPrefDB.addArticleId(context, id);
                        Article article = new Article();
                        article.setId(id);
                        article.setTitle(articleJSON.getString("title"));
                        article.setPhotoUrl(articleJSON.getString("photo_uri"));

                        getArticleIntro(article);
                        result.add(article);

                        AssetUtil.putArticleDataItem(context, article, apiClient);
                        // Stops at the first new article: each run yields at most one.
                        return result;
                    }
                }

                // Empty list means every carousel article had already been seen; null means the
                // fetch or parse failed.
                return result;
            } else {
                // Non-200 bodies are closed unread so the connection is released.
                response.getEntity().getContent().close();
            }
        } catch (IOException | JSONException e) {
            LogUtil.e(TAG, "Error while fetching the top news", e);
        }

        return null;
    }

    /**
     * Fetches the intro from the Article
     * @param article the article for which the intro is needed
     */
    private void getArticleIntro(final Article article) {
        // Uses -1L as the second id argument.
        String articleUrl = BackendV2Settings.getArticleDetailUrl(context, article.getId(), -1L);

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(articleUrl);

            HttpResponse response = httpClient.execute(httpGet);

            if (response.getStatusLine().getStatusCode() == 200) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                response.getEntity().writeTo(outputStream);

                String responseString = outputStream.toString();

                JSONObject articleJSON = new JSONObject(responseString);
                if (articleJSON.has(COMPONENTS_TAG)) {
                    JSONArray components = articleJSON.getJSONArray(COMPONENTS_TAG);

                    for (int i = 0; i < components.length(); i++) {
                        JSONObject component = components.getJSONObject(i);
                        // If several intro components exist, the last one wins. A missing "type"
                        // or "vars" throws and ends the loop, leaving any intro already set.
                        if ("intro".equalsIgnoreCase(component.getString("type"))) { // intro found
                            JSONObject variables = component.getJSONObject("vars");
                            article.setIntro(variables.getString("intro"));
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
            // Failures are only logged; the article is still returned without an intro.
            LogUtil.e(TAG, "Error while fetching the Article intro", e);
        }
    }


}
