// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.DocumentSharingDialogConfiguration: what the
// sharing dialog shows (the proposed file name) and whether it belongs to a "save as" flow.
package com.pspdfkit.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.ShareAction;

public final class DocumentSharingDialogConfiguration {
    @NonNull private final ShareAction shareAction;
    @Nullable private final String initialDocumentName;
    private final int currentPage;
    private final int documentPageCount;
    private final boolean savingFlow;
    private final boolean initialPagesSpinnerAllPages;

    private DocumentSharingDialogConfiguration(@NonNull Builder builder) {
        shareAction = builder.shareAction;
        initialDocumentName = builder.initialDocumentName;
        currentPage = builder.currentPage;
        documentPageCount = builder.documentPageCount;
        savingFlow = builder.savingFlow;
        initialPagesSpinnerAllPages = builder.initialPagesSpinnerAllPages;
    }

    @NonNull public ShareAction getShareAction() { return shareAction; }
    @Nullable public String getInitialDocumentName() { return initialDocumentName; }
    public int getCurrentPage() { return currentPage; }
    public int getDocumentPageCount() { return documentPageCount; }
    public boolean isSavingFlow() { return savingFlow; }
    public boolean isInitialPagesSpinnerAllPages() { return initialPagesSpinnerAllPages; }

    public static final class Builder {
        @NonNull private final ShareAction shareAction;
        @Nullable private String initialDocumentName;
        private final int currentPage;
        private final int documentPageCount;
        private boolean savingFlow;
        private boolean initialPagesSpinnerAllPages;

        public Builder(@NonNull Context context, @NonNull ShareAction shareAction, @NonNull PdfDocument document, int currentPage) {
            this.shareAction = shareAction;
            this.initialDocumentName = document.getTitle();
            this.currentPage = currentPage;
            this.documentPageCount = document.getPageCount();
        }

        @NonNull
        public Builder initialDocumentName(@Nullable String initialDocumentName) {
            this.initialDocumentName = initialDocumentName;
            return this;
        }

        @NonNull
        public Builder setSavingFlow(boolean savingFlow, @NonNull Context context) {
            this.savingFlow = savingFlow;
            return this;
        }

        @NonNull
        public Builder setInitialPagesSpinnerAllPages(boolean allPages) {
            this.initialPagesSpinnerAllPages = allPages;
            return this;
        }

        @NonNull
        public DocumentSharingDialogConfiguration build() { return new DocumentSharingDialogConfiguration(this); }
    }
}
