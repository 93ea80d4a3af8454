/*
 * Turns a JSON object holding a "type" string and a "vars" payload into an ArticleComponent. The
 * type selects an ArticleComponentType. Gson fills that type's parse class from the re-serialized
 * vars, and the same vars are also stored on the component as a generic map. Input without a
 * "type" key returns null, and so does any runtime failure during parsing, which is also logged.
 */
package be.pellatix.android.news.model.serialize;

import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponentType;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class ArticleComponentDeserializer implements JsonDeserializer<ArticleComponent> {

    private Gson mGson;

    @Override
    public ArticleComponent deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        // mGson is assigned on every call, and parseComponent reads it, so this must run before
        // parseComponent.
        mGson = JsonUtil.getGson();

        try {
            final JsonObject jsonObject = json.getAsJsonObject();
            if (!jsonObject.isJsonNull() && jsonObject.has("type")) {
                final String type = jsonObject.get("type").getAsString();
                final String vars = mGson.toJson(jsonObject.get("vars"));

                // valueOf throws IllegalArgumentException for an unknown type name; the catch
                // below turns that into a logged null result.
                final ArticleComponentType articleComponentType = ArticleComponentType.valueOf(type);
                return parseComponent(articleComponentType, vars);
            }
        } catch (RuntimeException e) {
            LogUtil.e(getClass().getSimpleName(), "Unable to parse article component : " + json + " (" + e + ")");
        }
        return null;
    }

    private ArticleComponent parseComponent(final ArticleComponentType articleComponentType, final String vars) {
        final Class<?> jsonParseClass = articleComponentType.getJsonParseClass();
        final ArticleComponent articleComponent = (ArticleComponent) mGson.fromJson(vars, jsonParseClass);
        articleComponent.setComponentType(articleComponentType);

        final Type type = new TypeToken<Map<String, Object>>() {
        }.getType();

        // A plain Gson instance parses vars a second time into a string-keyed map, so the
        // component keeps every raw field, including ones its parse class has no field for.
        final Gson gson = new Gson();
        final Map<String, Object> map = gson.fromJson(vars, type);
        articleComponent.setVars(map);
        return articleComponent;
    }

}
