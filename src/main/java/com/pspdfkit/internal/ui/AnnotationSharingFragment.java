package com.pspdfkit.internal.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.sharing.DefaultDocumentSharingController;
import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.DocumentSharingIntentHelper;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.document.sharing.ShareTarget;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.FileNames;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.actionmenu.ActionMenu;
import com.pspdfkit.ui.actionmenu.SharingMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows the menu to share the selected annotation, and handles the behavior when one of the
 * options is selected.
 */
public class AnnotationSharingFragment extends Fragment implements SharingMenu.SharingMenuListener {

    private static final String FRAGMENT_TAG =
            "com.pspdfkit.ui.AnnotationSharingMenuFragment.FRAGMENT_TAG";

    @Nullable private PdfFragment pdfFragment;
    @Nullable private Annotation annotation;
    @Nullable private ActionMenu actionMenu;
    @Nullable private DocumentSharingController sharingController;

    /**
     * Retaining a fragment nested in another fragment is not allowed, so only top-level instances
     * are retained.
     */
    public AnnotationSharingFragment() {
        // Don't set retained instance for child fragments.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @NonNull
    public static AnnotationSharingFragment show(
            @NonNull final PdfFragment pdfFragment, @NonNull final Annotation annotation) {
        // Reuses the fragment already registered under the tag so a repeated show updates it
        // instead of adding a second one.
        final AnnotationSharingFragment fragment =
                find(pdfFragment.getParentFragmentManager());
        fragment.setPdfFragment(pdfFragment);
        fragment.annotation = annotation;
        addFragment(pdfFragment.getParentFragmentManager(), fragment);
        return fragment;
    }

    /**
     * Show the menu for the given annotation if supported.
     *
     * @return True, if the annotation could be shown, false otherwise.
     */
    public boolean showMenu() {
        final Context context = getContext();
        if (context == null
                || getActivity() == null
                || pdfFragment == null
                || annotation == null) {
            return false;
        }

        SharingMenu menu = new SharingMenu(getActivity(), this);

        switch (annotation.getType()) {
            case FILE:
                EmbeddedFile embeddedFile = ((FileAnnotation) annotation).getFile();
                if (embeddedFile == null) {
                    return false;
                }

                menu.setTitle(embeddedFile.getFileName());
                menu.setSharedFileName(embeddedFile.getFileName());

                // The first intent targets this app's own package so the file can be opened
                // in-app; it is added only when an app can view it.
                List<Intent> shareIntents = new ArrayList<>();
                Intent openFile =
                        DocumentSharingIntentHelper.getShareIntent(
                                context, ShareAction.VIEW, embeddedFile.getFileName());
                if (openFile != null) {
                    openFile.setPackage(context.getPackageName());
                    shareIntents.add(openFile);
                }
                shareIntents.add(
                        DocumentSharingIntentHelper.getShareIntent(
                                context, ShareAction.VIEW, embeddedFile.getFileName()));
                shareIntents.add(
                        DocumentSharingIntentHelper.getShareIntent(
                                context, ShareAction.SEND, embeddedFile.getFileName()));
                menu.setShareIntents(shareIntents);
                break;
            case NOTE:
            case FREETEXT:
                String text = annotation.getContents();
                // Notes and free text with no contents have nothing to share, so no menu is shown.
                if (TextUtils.isEmpty(text)) {
                    return false;
                }

                menu.setShareIntents(
                        Collections.singletonList(DocumentSharingIntentHelper.getShareTextIntent(text)));
                break;
            case SOUND:
                // The annotation name gets an extension and is sanitized so it can be used as a
                // file name.
                String soundFileName =
                        FileNames.sanitizeFileName(AnnotationUtils.getAnnotationName(
                                        context, annotation)
                                        + ".wav");
                menu.setSharedFileName(soundFileName);
                menu.setShareIntents(
                        Arrays.asList(
                                DocumentSharingIntentHelper.getShareIntent(
                                        context, ShareAction.VIEW, soundFileName),
                                DocumentSharingIntentHelper.getShareIntent(
                                        context, ShareAction.SEND, soundFileName)));
                break;
            case STAMP:
                final StampAnnotation stampAnnotation = (StampAnnotation) annotation;
                // A stamp with no bitmap has nothing to export, so no menu is shown.
                if (stampAnnotation.getBitmap() == null) {
                    return false;
                }
                String stampFileName =
                        FileNames.sanitizeFileName(AnnotationUtils.getAnnotationName(
                                        context, stampAnnotation)
                                        + ".jpg");
                menu.setSharedFileName(stampFileName);
                menu.setShareIntents(
                        Arrays.asList(
                                DocumentSharingIntentHelper.getShareIntent(
                                        context, ShareAction.VIEW, stampFileName),
                                DocumentSharingIntentHelper.getShareIntent(
                                        context, ShareAction.SEND, stampFileName)));
                break;
        }

        // Other annotation types fall through with an empty menu; whether anything is shown is
        // left to the menu itself.
        actionMenu = menu;
        return actionMenu.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fragment may be retained across activity recreation, so the PDF fragment reference
        // is dropped to avoid holding a destroyed view.
        pdfFragment = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The menu and sharing controller are detached on pause and reattached on resume so they
        // never hold an activity that is going away.
        if (actionMenu != null) {
            actionMenu.onDetach();
        }

        if (sharingController != null) {
            sharingController.onDetach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        if (actionMenu != null) {
            actionMenu.onAttach(getActivity());
        }

        if (sharingController != null) {
            sharingController.onAttach(getActivity());
        }
    }

    @NonNull
    public static AnnotationSharingFragment find(@NonNull FragmentManager fragmentManager) {
        AnnotationSharingFragment sharingFragment =
                (AnnotationSharingFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (sharingFragment == null) {
            sharingFragment = new AnnotationSharingFragment();
        }
        return sharingFragment;
    }

    private static void addFragment(
            @NonNull FragmentManager fragmentManager, @NonNull Fragment sharingFragment) {
        if (!sharingFragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(sharingFragment, FRAGMENT_TAG);
            // Committed synchronously so a later find with the same tag sees this fragment right
            // away.
            transaction.commitNow();
        }
    }

    public void setPdfFragment(@NonNull final PdfFragment pdfFragment) {
        this.pdfFragment = pdfFragment;
    }

    @Override
    public void performShare(@NonNull ShareTarget shareTarget) {
        if (getActivity() == null || annotation == null) {
            return;
        }

        switch (annotation.getType()) {
            case FILE:
                EmbeddedFile embeddedFile = ((FileAnnotation) annotation).getFile();
                if (embeddedFile == null) {
                    return;
                }
                sharingController =
                        new DefaultDocumentSharingController(getActivity(), shareTarget);
                DocumentSharingManager.shareEmbeddedFile(embeddedFile, sharingController);
                break;
            case NOTE:
            case FREETEXT:
                String noteOrFreeTextText = annotation.getContents();
                if (TextUtils.isEmpty(noteOrFreeTextText)) {
                    return;
                }
                Intent shareTextIntent =
                        DocumentSharingIntentHelper.getShareTextIntent(noteOrFreeTextText);
                // The text intent is sent straight to the package the user picked rather than
                // through a chooser.
                shareTextIntent.setPackage(shareTarget.getPackageName());
                startActivity(shareTextIntent);
                break;
            case SOUND:
                sharingController =
                        new DefaultDocumentSharingController(getActivity(), shareTarget);
                DocumentSharingManager.shareSoundAnnotation(
                        (SoundAnnotation) annotation, sharingController);
                break;
            case STAMP:
                Bitmap stampBitmap = ((StampAnnotation) annotation).getBitmap();
                if (stampBitmap == null) {
                    return;
                }

                // Kept in a field so a running share can be cancelled by dismiss and follow the
                // activity through pause and resume.
                sharingController =
                        new DefaultDocumentSharingController(getActivity(), shareTarget);

                DocumentSharingManager.shareBitmap(stampBitmap, sharingController);
                break;
        }
    }

    public void dismiss() {
        if (actionMenu != null) {
            actionMenu.dismiss();
            actionMenu = null;
        }
        if (sharingController != null) {
            sharingController.cancelSharing();
        }
    }
}
