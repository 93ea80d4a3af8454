// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeHTTPResponse: an HTTP response handed to the native Instant client.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class NativeHTTPResponse {
    private final int statusCode;
    @NonNull private final HashMap<String, String> headers;
    @Nullable private final byte[] body;

    public NativeHTTPResponse(int statusCode, @NonNull HashMap<String, String> headers, @Nullable byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public int getStatusCode() { return statusCode; }
    @NonNull public HashMap<String, String> getHeaders() { return headers; }
    @Nullable public byte[] getBody() { return body; }
}
