package com.pspdfkit.internal.ui;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.GoToEmbeddedAction;
import com.pspdfkit.annotations.actions.NamedAction;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentActionListener;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.sharing.DocumentSharingProviderProcessor;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityIntentBuilder;
import com.pspdfkit.ui.PdfFragment;

/**
 * Handles named actions and converts document actions that request opening embedded PDFs in a
 * new window to activity launches.
 */
public final class PdfActivityActionResolver implements DocumentActionListener {
    @NonNull
    private final PdfUiImpl activity;

    public PdfActivityActionResolver(@NonNull PdfUiImpl activity) {
        // Kept as the source of the current configuration, the fragment and the hosting activity
        // whenever an action is resolved.
        this.activity = activity;
    }

    @Override
    public boolean onExecuteAction(@NonNull Action action) {
        switch (action.getType()) {
            case NAMED:
                return executeNamedAction((NamedAction) action);
            case GOTO_EMBEDDED:
                return executeGoToEmbedded((GoToEmbeddedAction) action);
        }

        return false;
    }

    private boolean executeNamedAction(@NonNull NamedAction namedAction) {
        switch (namedAction.getNamedActionType()) {
            case PRINT:
                activity.showPrintDialog();
                return true;
            case OUTLINE:
                activity.getViews().toggleView(PSPDFKitViews.Type.VIEW_OUTLINE);
                return true;
            case FIND:
            // FIND and SEARCH both open the same search view.
            case SEARCH:
                activity.getViews().toggleView(PSPDFKitViews.Type.VIEW_SEARCH);
                return true;
            case SAVEAS:
                activity.showSaveAsDialog();
                return true;
            default:
                return false;
        }
    }

    private boolean executeGoToEmbedded(@NonNull GoToEmbeddedAction gotoEmbedded) {
        // Embedded files that open in the current window are left for other handling.
        if (!gotoEmbedded.isNewWindow()) {
            // If the PDF is not opened in a new window, it is not handled here.
            return false;
        }

        final PdfFragment fragment = activity.fragment;
        if (TextUtils.isEmpty(gotoEmbedded.getPdfPath()) || fragment == null || fragment.getDocument() == null) {
            // We've got nothing to open or no document.
            return false;
        }

        // Find embedded file within the document and open it.
        fragment.getDocument()
                .getEmbeddedFilesProvider()
                .getEmbeddedFileWithFileNameAsync(gotoEmbedded.getPdfPath(), true)
                .subscribe(file -> openEmbeddedFile(file, gotoEmbedded.getPageIndex()));
        // Reports the action as handled as soon as the lookup starts, before any file is found or
        // opened.
        return true;
    }

    private void openEmbeddedFile(@NonNull EmbeddedFile file, @IntRange int pageIndex) {
        final Activity hostingActivity = activity.getHostingActivity();
        DocumentSharingProviderProcessor
                .prepareEmbeddedFileForSharing(hostingActivity, file)
                .subscribeOn(Modules.getThreading().getIoScheduler(THREAD_PRIORITY_BACKGROUND))
                .subscribe(uri -> {
                    // The new activity copies the current configuration and differs only in its
                    // starting page.
                    final PdfActivityConfiguration configuration =
                            new PdfActivityConfiguration.Builder(this.activity.getConfiguration())
                                    .page(pageIndex)
                                    .build();
                    final PdfActivityIntentBuilder builder =
                            PdfActivityIntentBuilder
                                    .fromUri(hostingActivity, uri)
                                    .configuration(configuration);
                    // A subclass of PdfActivity launches another instance of that same subclass;
                    // any other host gets the builder's default activity class.
                    if (hostingActivity instanceof PdfActivity) {
                        builder.activityClass((Class) hostingActivity.getClass());
                    }
                    hostingActivity.startActivity(builder.build());
                }, throwable -> {
                    // The embedded file could not be prepared, so nothing is opened.
                });
    }
}
