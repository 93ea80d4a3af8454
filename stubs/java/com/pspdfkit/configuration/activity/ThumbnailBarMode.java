// Stand-in for the PDF SDK's com.pspdfkit.configuration.activity.ThumbnailBarMode: how the thumbnail bar is shown.
package com.pspdfkit.configuration.activity;

public enum ThumbnailBarMode {
    THUMBNAIL_BAR_MODE_NONE, THUMBNAIL_BAR_MODE_FLOATING, THUMBNAIL_BAR_MODE_PINNED, THUMBNAIL_BAR_MODE_SCROLLABLE
}
