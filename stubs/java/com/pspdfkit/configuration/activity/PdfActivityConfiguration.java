// Stand-in for the PDF SDK's com.pspdfkit.configuration.activity.PdfActivityConfiguration: the PdfConfiguration of the
// document together with the settings of the viewer UI around it (toolbars, thumbnail bar, menus).
package com.pspdfkit.configuration.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.PdfConfiguration;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PdfActivityConfiguration implements Serializable {
    @NonNull private PdfConfiguration configuration = new PdfConfiguration.Builder().build();
    @Nullable private String activityTitle;
    private int page;
    private boolean defaultToolbarEnabled = true;
    private boolean navigationButtonsEnabled = true;
    private boolean showDocumentTitleOverlayEnabled = true;
    private boolean searchEnabled = true;
    private boolean settingsItemEnabled = true;
    private boolean thumbnailGridEnabled = true;
    private boolean outlineEnabled = true;
    private boolean annotationListEnabled = true;
    private boolean bookmarkListEnabled = true;
    private boolean readerViewEnabled = true;
    private boolean documentInfoViewEnabled = true;
    private boolean documentInfoViewSeparated;
    private boolean signatureButtonPositionForcedInMainToolbar;
    @NonNull private TabBarHidingMode tabBarHidingMode = TabBarHidingMode.AUTOMATIC;
    @NonNull private ThumbnailBarMode thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING;
    @NonNull private UserInterfaceViewMode userInterfaceViewMode = UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_AUTOMATIC;

    private PdfActivityConfiguration() {
    }

    private PdfActivityConfiguration copy() {
        PdfActivityConfiguration c = new PdfActivityConfiguration();
        c.configuration = configuration;
        c.activityTitle = activityTitle;
        c.page = page;
        c.defaultToolbarEnabled = defaultToolbarEnabled;
        c.navigationButtonsEnabled = navigationButtonsEnabled;
        c.showDocumentTitleOverlayEnabled = showDocumentTitleOverlayEnabled;
        c.searchEnabled = searchEnabled;
        c.settingsItemEnabled = settingsItemEnabled;
        c.thumbnailGridEnabled = thumbnailGridEnabled;
        c.outlineEnabled = outlineEnabled;
        c.annotationListEnabled = annotationListEnabled;
        c.bookmarkListEnabled = bookmarkListEnabled;
        c.readerViewEnabled = readerViewEnabled;
        c.documentInfoViewEnabled = documentInfoViewEnabled;
        c.documentInfoViewSeparated = documentInfoViewSeparated;
        c.signatureButtonPositionForcedInMainToolbar = signatureButtonPositionForcedInMainToolbar;
        c.tabBarHidingMode = tabBarHidingMode;
        c.thumbnailBarMode = thumbnailBarMode;
        c.userInterfaceViewMode = userInterfaceViewMode;
        return c;
    }

    @NonNull public PdfConfiguration getConfiguration() { return configuration; }
    @Nullable public String getActivityTitle() { return activityTitle; }
    public int getPage() { return page; }
    public boolean isDefaultToolbarEnabled() { return defaultToolbarEnabled; }
    public boolean isNavigationButtonsEnabled() { return navigationButtonsEnabled; }
    public boolean isShowDocumentTitleOverlayEnabled() { return showDocumentTitleOverlayEnabled; }
    public boolean isSearchEnabled() { return searchEnabled; }
    public boolean isSettingsItemEnabled() { return settingsItemEnabled; }
    public boolean isThumbnailGridEnabled() { return thumbnailGridEnabled; }
    public boolean isOutlineEnabled() { return outlineEnabled; }
    public boolean isAnnotationListEnabled() { return annotationListEnabled; }
    public boolean isBookmarkListEnabled() { return bookmarkListEnabled; }
    public boolean isReaderViewEnabled() { return readerViewEnabled; }
    public boolean isDocumentInfoViewEnabled() { return documentInfoViewEnabled; }
    public boolean isDocumentInfoViewSeparated() { return documentInfoViewSeparated; }
    public boolean isSignatureButtonPositionForcedInMainToolbar() { return signatureButtonPositionForcedInMainToolbar; }
    @NonNull public TabBarHidingMode getTabBarHidingMode() { return tabBarHidingMode; }
    @NonNull public ThumbnailBarMode getThumbnailBarMode() { return thumbnailBarMode; }
    @NonNull public UserInterfaceViewMode getUserInterfaceViewMode() { return userInterfaceViewMode; }

    /** Configurations with the same settings are equal, so a document state keyed on one is kept while they are. */
    @Override
    public boolean equals(Object other) { return other instanceof PdfActivityConfiguration && values().equals(((PdfActivityConfiguration) other).values()); }

    @Override
    public int hashCode() { return values().hashCode(); }

    private List<Object> values() {
        return Arrays.asList(configuration, activityTitle, page, defaultToolbarEnabled, navigationButtonsEnabled, showDocumentTitleOverlayEnabled,
                searchEnabled, settingsItemEnabled, thumbnailGridEnabled, outlineEnabled, annotationListEnabled, bookmarkListEnabled, readerViewEnabled,
                documentInfoViewEnabled, documentInfoViewSeparated, signatureButtonPositionForcedInMainToolbar, tabBarHidingMode, thumbnailBarMode,
                userInterfaceViewMode);
    }

    /** Builds a PdfActivityConfiguration. */
    public static class Builder {
        @NonNull private final PdfActivityConfiguration c;

        public Builder(@NonNull Context context) {
            c = new PdfActivityConfiguration();
        }

        public Builder(@NonNull PdfActivityConfiguration configuration) {
            c = configuration.copy();
        }

        /**
         * Only these settings can be changed in this stub, so search, outline, thumbnail grid,
         * menus and most document settings keep their defaults; the SDK's builder offers setters
         * for those as well.
         */
        @NonNull public Builder configuration(@NonNull PdfConfiguration configuration) { c.configuration = configuration; return this; }
        @NonNull public Builder title(@Nullable String title) { c.activityTitle = title; return this; }
        @NonNull public Builder page(int pageIndex) { c.page = pageIndex; return this; }
        @NonNull public Builder disableDefaultToolbar() { c.defaultToolbarEnabled = false; return this; }
        @NonNull public Builder hideNavigationButtons() { c.navigationButtonsEnabled = false; return this; }

        @NonNull
        public Builder firstPageAlwaysSingle(boolean single) {
            c.configuration = new PdfConfiguration.Builder(c.configuration).firstPageAlwaysSingle(single).build();
            return this;
        }

        @NonNull public Builder setTabBarHidingMode(@NonNull TabBarHidingMode mode) { c.tabBarHidingMode = mode; return this; }
        @NonNull public Builder setThumbnailBarMode(@NonNull ThumbnailBarMode mode) { c.thumbnailBarMode = mode; return this; }
        @NonNull public Builder setUserInterfaceViewMode(@NonNull UserInterfaceViewMode mode) { c.userInterfaceViewMode = mode; return this; }

        @NonNull
        public PdfActivityConfiguration build() { return c.copy(); }
    }
}
