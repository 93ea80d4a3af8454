package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;

/**
 * Produces a canonical server url for comparison or storage.
 */
public class UrlNormalizer {

    /**
     * Rebuilds the server url from its scheme, host, port and path segments.
     *
     * @param url The server url
     * @return The normalized url
     * @throws IllegalArgumentException If the url is not a valid HTTP/HTTPS url.
     */
    @NonNull
    public static String normalizeServerUrl(@NonNull final String url) {
        final HttpUrl parsedUrl = HttpUrl.parse(url);
        if (parsedUrl == null) {
            throw new IllegalArgumentException("Server url is not a valid HTTP/HTTPS url: " + url);
        }
        final String encodedUrl = parsedUrl.encodedPath();
        // Only the single leading slash of the encoded path is removed, since addPathSegments adds
        // the separator itself. A path of "/a/b/" gives "a/b/" and keeps its trailing slash. Query
        // and fragment are always dropped.
        final String encodedUrlWithoutTrailingSlash = encodedUrl.startsWith("/") ? encodedUrl.substring(1) : encodedUrl;
        return new HttpUrl.Builder()
                .scheme(parsedUrl.scheme())
                .host(parsedUrl.host())
                .port(parsedUrl.port())
                .addPathSegments(encodedUrlWithoutTrailingSlash)
                .toString();
    }
}
