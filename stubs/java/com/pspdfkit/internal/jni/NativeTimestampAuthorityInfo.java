// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeTimestampAuthorityInfo: address and credentials of a timestamp authority.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeTimestampAuthorityInfo {
    @NonNull private final String url;
    @Nullable private final String username;
    @Nullable private final String password;

    public NativeTimestampAuthorityInfo(@NonNull String url, @Nullable String username, @Nullable String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    @NonNull public String getUrl() { return url; }
    @Nullable public String getUsername() { return username; }
    @Nullable public String getPassword() { return password; }
}
