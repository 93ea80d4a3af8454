// Stand-in for the PDF SDK's com.pspdfkit.configuration.sharing.ShareFeatures: the sharing features that can be enabled.
package com.pspdfkit.configuration.sharing;

public enum ShareFeatures {
    DOCUMENT_SHARING, NOTE_EDITOR_CONTENT_SHARING
}
