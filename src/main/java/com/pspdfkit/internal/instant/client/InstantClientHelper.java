package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;

public class InstantClientHelper {
    @NonNull
    public static String getCanonicalInstantServerUrl(@NonNull String serverUrl) {
        final HttpUrl parsedUrl = HttpUrl.parse(serverUrl);
        // HttpUrl.parse accepts only http and https URLs and returns null otherwise.
        if (parsedUrl == null) {
            throw new IllegalArgumentException("Server url is not a valid HTTP/HTTPS url: " + serverUrl);
        }

        String path = parsedUrl.encodedPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }

        return new HttpUrl.Builder()
                .scheme(parsedUrl.scheme())
                .host(parsedUrl.host())
                .port(parsedUrl.port())
                .addPathSegments(path)
                .toString();
    }
}
