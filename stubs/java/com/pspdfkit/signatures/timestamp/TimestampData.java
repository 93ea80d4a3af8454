// Stand-in for the PDF SDK's com.pspdfkit.signatures.timestamp.TimestampData: address and
// credentials of the timestamp authority used when signing.
package com.pspdfkit.signatures.timestamp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimestampData {
    @NonNull private final String url;
    @Nullable private final String username;
    @Nullable private final String password;

    public TimestampData(@NonNull String url, @Nullable String username, @Nullable String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    @NonNull public String getUrl() { return url; }
    @Nullable public String getUsername() { return username; }
    @Nullable public String getPassword() { return password; }
}
