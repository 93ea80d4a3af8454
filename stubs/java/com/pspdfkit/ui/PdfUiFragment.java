// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfUiFragment: a PdfFragment with the viewer UI around it, here a
// thumbnail bar at the bottom and a thumbnail grid over the document.
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.activity.ThumbnailBarMode;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.listeners.DocumentListener;

public class PdfUiFragment extends Fragment implements PdfUi, DocumentCoordinator {
    static final String ARG_URI = "PdfUiFragment.uri";
    static final String ARG_DATA_PROVIDER = "PdfUiFragment.dataProvider";
    static final String ARG_IMAGE = "PdfUiFragment.image";
    static final String ARG_CONFIGURATION = "PdfUiFragment.configuration";
    private static final String FRAGMENT_TAG = "PdfUiFragment.pdfFragment";

    @Nullable private DataProvider dataProvider;
    @Nullable private PdfActivityConfiguration configuration;
    @Nullable private PdfThumbnailBar thumbnailBar;
    @Nullable private PdfThumbnailGrid thumbnailGrid;
    @Nullable private DocumentDescriptor visibleDocument;
    private final int containerId = View.generateViewId();
    private final Views views = new Views();

    void setDataProvider(@Nullable DataProvider dataProvider) { this.dataProvider = dataProvider; }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public PdfActivityConfiguration getConfiguration() {
        if (configuration == null && getArguments() != null) configuration = (PdfActivityConfiguration) getArguments().getSerializable(ARG_CONFIGURATION);
        return configuration != null ? configuration : new PdfActivityConfiguration.Builder(requireContext()).build();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout documentContainer = new FrameLayout(inflater.getContext());
        documentContainer.setId(containerId);
        root.addView(documentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        thumbnailBar = new PdfThumbnailBar(inflater.getContext());
        thumbnailBar.setVisibility(getConfiguration().getThumbnailBarMode() == ThumbnailBarMode.THUMBNAIL_BAR_MODE_NONE ? View.GONE : View.VISIBLE);
        root.addView(thumbnailBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        thumbnailGrid = new PdfThumbnailGrid(inflater.getContext());
        root.addView(thumbnailGrid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PdfFragment fragment = getPdfFragment();
        if (fragment == null) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            Uri uri = args.getParcelable(ARG_URI);
            DataProvider provider = dataProvider != null ? dataProvider : args.getParcelable(ARG_DATA_PROVIDER);
            DocumentSource source = uri != null ? new DocumentSource(uri) : new DocumentSource(provider);
            fragment = PdfFragment.newInstance(source, getConfiguration().getConfiguration());
            getChildFragmentManager().beginTransaction().replace(containerId, fragment, FRAGMENT_TAG).commitNow();
        }
        PdfFragment pdfFragment = fragment;
        pdfFragment.addDocumentListener(new DocumentListener() {
            @Override
            public void onDocumentLoaded(@NonNull PdfDocument document) {
                if (thumbnailBar != null) thumbnailBar.setDocument(document);
                if (thumbnailGrid != null) thumbnailGrid.setDocument(document);
                visibleDocument = DocumentDescriptor.fromDocument(document);
            }

            @Override
            public void onPageChanged(@NonNull PdfDocument document, int pageIndex) {
                if (thumbnailBar != null) thumbnailBar.setSelectedPage(pageIndex);
            }
        });
        if (thumbnailBar != null) thumbnailBar.setOnPageChangedListener((bar, pageIndex) -> pdfFragment.setPageIndex(pageIndex, true));
        if (thumbnailGrid != null) {
            thumbnailGrid.addOnPageClickListener((grid, pageIndex) -> {
                pdfFragment.setPageIndex(pageIndex, false);
                grid.hide();
            });
        }
    }

    @Override
    public void onDestroyView() {
        thumbnailBar = null;
        thumbnailGrid = null;
        super.onDestroyView();
    }

    @Nullable
    @Override
    public PdfFragment getPdfFragment() {
        return isAdded() ? (PdfFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG) : null;
    }

    @Nullable
    @Override
    public PdfDocument getDocument() {
        PdfFragment fragment = getPdfFragment();
        return fragment == null ? null : fragment.getDocument();
    }

    @NonNull @Override public PSPDFKitViews getPSPDFKitViews() { return views; }
    @NonNull @Override public DocumentCoordinator getDocumentCoordinator() { return this; }

    @Override
    public boolean isUserInterfaceVisible() { return thumbnailBar != null && thumbnailBar.getVisibility() == View.VISIBLE; }

    /**
     * The animated flag is ignored, and only the thumbnail bar is shown or hidden; the real
     * fragment also hides its toolbars and animates when asked.
     */
    @Override
    public void setUserInterfaceVisible(boolean visible, boolean animated) {
        if (thumbnailBar != null) thumbnailBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds nothing and returns false, unlike the real document coordinator, which adds the
     * document and returns true; the next two methods likewise change nothing.
     */
    @Override
    public boolean addDocument(@NonNull DocumentDescriptor documentDescriptor) { return false; }

    @Override
    public boolean setDocument(@NonNull DocumentDescriptor documentDescriptor) { return false; }

    @Override
    public boolean setVisibleDocument(@NonNull DocumentDescriptor documentDescriptor) { return false; }

    @Nullable
    @Override
    public DocumentDescriptor getVisibleDocument() { return visibleDocument; }

    /** The thumbnail bar and grid of this fragment; other views are not part of the stand-in. */
    private final class Views implements PSPDFKitViews {
        @Nullable @Override public PdfThumbnailBar getThumbnailBarView() { return thumbnailBar; }
        @Nullable @Override public PdfThumbnailGrid getThumbnailGridView() { return thumbnailGrid; }

        /**
         * Only the thumbnail grid responds here; every other view type is ignored, where the real
         * views also open panels such as the outline or search.
         */
        @Override
        public void showView(@NonNull Type type) {
            if (type == Type.VIEW_THUMBNAIL_GRID && thumbnailGrid != null) thumbnailGrid.show();
        }

        @Override
        public void hideView(@NonNull Type type) {
            if (type == Type.VIEW_THUMBNAIL_GRID && thumbnailGrid != null) thumbnailGrid.hide();
        }

        @Override
        public void toggleView(@NonNull Type type) {
            if (type == Type.VIEW_THUMBNAIL_GRID && thumbnailGrid != null) {
                if (thumbnailGrid.isDisplayed()) thumbnailGrid.hide();
                else thumbnailGrid.show();
            }
        }
    }
}
