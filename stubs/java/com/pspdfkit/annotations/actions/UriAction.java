// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.UriAction: opens a URI.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UriAction extends Action {
    @Nullable private final String uri;

    public UriAction(@Nullable String uri) {
        this.uri = uri;
    }

    @NonNull
    @Override
    public ActionType getType() { return ActionType.URI; }

    @Nullable public String getUri() { return uri; }
}
