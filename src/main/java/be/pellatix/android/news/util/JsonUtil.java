package be.pellatix.android.news.util;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson helpers that share one date format; most parse methods return null instead of throwing and
 * close any reader they are given.
 */
public final class JsonUtil<T> {

    private static final Gson GSON = getGsonBuilder().create();

    public static GsonBuilder getGsonBuilder() {
        // Long values are written as JSON strings, and dates use an ISO-like pattern with a
        // numeric zone offset, for example 2020-01-31T12:00:00+0100.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").setLongSerializationPolicy(LongSerializationPolicy.STRING);
    }

    /**
     * A new instance is built on every call; the shared GSON field is kept for internal use.
     */
    public static Gson getGson() {
        return getGsonBuilder().create();
    }

    /**
     * Any failure, including malformed JSON, gives null, so callers must check for null.
     */
    public final T parseJson(final String input, final Class<T> parseClass) {
        try {
            return GSON.fromJson(input, parseClass);
        } catch (final Throwable t) {
            return null;
        }
    }

    /**
     * Unlike the Class overload, parse errors are not caught here and reach the caller.
     */
    public final T parseJson(final String input, final Type parseType) {
        StringReader stringReader = null;
        try {
            stringReader = new StringReader(input);
            return parseJson(stringReader, parseType, GSON);
        } finally {
            IOUtil.closeQuietly(stringReader);
        }
    }

    public final T parseJson(final String input, final Type parseType, final Gson gson) {
        StringReader stringReader = null;
        try {
            stringReader = new StringReader(input);
            return parseJson(stringReader, parseType, gson);
        } finally {
            IOUtil.closeQuietly(stringReader);
        }
    }

    public final T parseJson(final Reader reader, final Type parseType) {
        return parseJson(reader, parseType, GSON);
    }

    /**
     * Closes the reader even if parsing throws, so the caller must not use it afterwards.
     */
    public final T parseJson(final Reader reader, final Type parseType, final Gson gson) {
        try {
            return gson.fromJson(reader, parseType);
        } finally {
            IOUtil.closeQuietly(reader);
        }
    }

    public final List<T> parseJsonList(final Reader reader, final TypeToken typeToken) {
        try {
            // This builder has no long-to-string policy, unlike the shared GSON.
            final GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            final Gson gson = builder.create();
            return gson.fromJson(reader, typeToken.getType());
        } catch (final Throwable t) {
            return null;
        } finally {
            IOUtil.closeQuietly(reader);
        }
    }

    public final List<T> parseJsonList(final String input, final TypeToken typeToken) {
        try {
            final GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            final Gson gson = builder.create();
            return gson.fromJson(input, typeToken.getType());
        } catch (final Throwable t) {
            return null;
        }
    }

    /**
     * The CancelAwareReader is tied to the AsyncTask; any failure, including one raised while
     * reading, gives null.
     */
    public final List<T> parseJsonList(final Gson gson, final InputStream is, final Type cls, final AsyncTask controller) {
        CancelAwareReader reader = null;
        try {
            reader = new CancelAwareReader(new InputStreamReader(is, "UTF-8"), controller);
            return gson.fromJson(reader, cls);
        } catch (final Throwable t) {
            return null;
        } finally {
            IOUtil.closeQuietly(reader);
        }
    }

    /**
     * HTML escaping is off, so characters like < and = are written as they are.
     */
    public final String generateJson(Object object) {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .disableHtmlEscaping()
                .create()
                .toJson(object);
    }
}
