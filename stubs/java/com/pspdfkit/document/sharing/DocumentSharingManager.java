// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingManager: prepares what is
// shared in the background and hands the resulting URI to a sharing controller.
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DocumentSharingManager {
    private DocumentSharingManager() {
    }

    @NonNull
    public static DocumentSharingController shareDocument(@NonNull Context context, @NonNull PdfDocument document,
                                                          @NonNull ShareAction shareAction, @NonNull SharingOptions options) {
        DocumentSharingController controller = new DefaultDocumentSharingController(context, shareAction);
        shareDocument(controller, document, options);
        return controller;
    }

    public static void shareDocument(@NonNull DocumentSharingController controller, @NonNull PdfDocument document,
                                     @NonNull SharingOptions options) {
        Context context = controller.getContext();
        if (context == null) return;
        share(controller, DocumentSharingProviderProcessor.prepareDocumentForSharing(context, document, options));
    }

    public static void shareBitmap(@NonNull Bitmap bitmap, @NonNull DocumentSharingController controller) {
        Context context = controller.getContext();
        if (context == null) return;
        share(controller, DocumentSharingProviderProcessor.prepareBitmapForSharing(context, bitmap, "image.jpg"));
    }

    public static void shareEmbeddedFile(@NonNull EmbeddedFile file, @NonNull DocumentSharingController controller) {
        Context context = controller.getContext();
        if (context == null) return;
        share(controller, DocumentSharingProviderProcessor.prepareEmbeddedFileForSharing(context, file));
    }

    public static void shareSoundAnnotation(@NonNull SoundAnnotation annotation, @NonNull DocumentSharingController controller) {
        Context context = controller.getContext();
        if (context == null) return;
        share(controller, DocumentSharingProviderProcessor.prepareSoundAnnotationForSharing(context, annotation, "sound.wav"));
    }

    private static void share(@NonNull DocumentSharingController controller, @NonNull Single<Uri> preparation) {
        controller.setPreparation(preparation
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(controller::onDocumentPrepared, error -> PdfLog.e("PSPDFKit.Sharing", error, "Preparing the shared file failed.")));
    }
}
