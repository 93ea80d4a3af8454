// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentSaveOptions: how a document is written when saved.
package com.pspdfkit.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;

public class DocumentSaveOptions {
    @Nullable private String password;
    @NonNull private EnumSet<DocumentPermissions> permissions;
    @NonNull private PdfVersion pdfVersion;
    private boolean incremental;
    private boolean applyRedactions;

    public DocumentSaveOptions(@Nullable String password, @NonNull EnumSet<DocumentPermissions> permissions, boolean incremental, @Nullable PdfVersion pdfVersion) {
        this.password = password;
        this.permissions = permissions;
        this.incremental = incremental;
        this.pdfVersion = pdfVersion == null ? PdfVersion.PDF_1_7 : pdfVersion;
    }

    @Nullable public String getPassword() { return password; }
    @NonNull public EnumSet<DocumentPermissions> getPermissions() { return permissions; }
    @NonNull public PdfVersion getPdfVersion() { return pdfVersion; }
    public boolean isIncremental() { return incremental; }
    public void setIncremental(boolean incremental) { this.incremental = incremental; }
    public boolean shouldApplyRedactions() { return applyRedactions; }
    public void setApplyRedactions(boolean applyRedactions) { this.applyRedactions = applyRedactions; }
}
