// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingProviderProcessor: writes
// what is to be shared into the sharing provider's files and gives its content URI.
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Single;

public final class DocumentSharingProviderProcessor {
    private DocumentSharingProviderProcessor() {
    }

    @NonNull
    public static Single<Uri> prepareBitmapForSharing(@NonNull Context context, @NonNull Bitmap bitmap) {
        return prepareBitmapForSharing(context, bitmap, "image.png");
    }

    @NonNull
    public static Single<Uri> prepareBitmapForSharing(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull String fileName) {
        return Single.fromCallable(() -> {
            File file = DocumentSharingProvider.getShareFile(context, fileName);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            }
            return DocumentSharingProvider.getUriForFile(context, file);
        });
    }

    /** The document's data, written with the given options' file name. */
    @NonNull
    public static Single<Uri> prepareDocumentForSharing(@NonNull Context context, @NonNull PdfDocument document, @NonNull SharingOptions options) {
        return Single.fromCallable(() -> {
            String name = options.getDocumentName();
            if (name == null || name.isEmpty()) name = document.getTitle();
            if (name == null || name.isEmpty()) name = "document";
            if (!name.toLowerCase().endsWith(".pdf")) name += ".pdf";
            File file = DocumentSharingProvider.getShareFile(context, name);
            // The options' annotation processing mode is not applied to this task here, while the
            // PDF SDK processes the shared copy's annotations by that mode.
            PdfProcessor.processDocument(PdfProcessorTask.fromDocument(document), file);
            return DocumentSharingProvider.getUriForFile(context, file);
        });
    }

    /** The stand-in reads no embedded file data from documents, so this always fails. */
    @NonNull
    public static Single<Uri> prepareEmbeddedFileForSharing(@NonNull Context context, @NonNull EmbeddedFile file) {
        return Single.error(new IOException("Embedded file data is not available: " + file.getFileName()));
    }

    /** The annotation's samples, written as a WAV file. */
    @NonNull
    public static Single<Uri> prepareSoundAnnotationForSharing(@NonNull Context context, @NonNull SoundAnnotation annotation, @NonNull String fileName) {
        return Single.fromCallable(() -> {
            byte[] data = annotation.getAudioData();
            if (data == null) throw new IOException("The sound annotation has no audio data.");
            File file = DocumentSharingProvider.getShareFile(context, fileName);
            int channels = annotation.getChannels();
            int sampleRate = annotation.getSampleRate();
            int bitsPerSample = annotation.getSampleSize();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.writeBytes("RIFF");
                out.writeInt(Integer.reverseBytes(36 + data.length));
                out.writeBytes("WAVEfmt ");
                out.writeInt(Integer.reverseBytes(16));
                out.writeShort(Short.reverseBytes((short) 1));
                out.writeShort(Short.reverseBytes((short) channels));
                out.writeInt(Integer.reverseBytes(sampleRate));
                out.writeInt(Integer.reverseBytes(sampleRate * channels * bitsPerSample / 8));
                out.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
                out.writeShort(Short.reverseBytes((short) bitsPerSample));
                out.writeBytes("data");
                out.writeInt(Integer.reverseBytes(data.length));
                out.write(data);
            }
            return DocumentSharingProvider.getUriForFile(context, file);
        });
    }
}
