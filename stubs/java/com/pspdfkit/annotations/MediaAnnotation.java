// Stand-in for the PDF SDK's com.pspdfkit.annotations.MediaAnnotation: an annotation that plays embedded or linked media.
package com.pspdfkit.annotations;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.MediaOptions;
import com.pspdfkit.document.PdfDocument;

import java.util.EnumSet;

public interface MediaAnnotation {
    @NonNull
    EnumSet<MediaOptions> getMediaOptions();

    @Nullable
    String getAssetName();

    @Nullable
    Uri getFileUri(@NonNull Context context, @NonNull PdfDocument document);
}
