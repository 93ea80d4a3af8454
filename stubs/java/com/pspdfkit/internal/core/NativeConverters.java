// Stand-in for the PDF SDK's com.pspdfkit.internal.core.NativeConverters: turns public types into the native layer's.
package com.pspdfkit.internal.core;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfBox;
import com.pspdfkit.internal.jni.NativeDocumentPermissions;
import com.pspdfkit.internal.jni.NativePDFBoxType;
import com.pspdfkit.internal.jni.NativeRectDescriptor;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class NativeConverters {
    private NativeConverters() {
    }

    @NonNull
    public static NativePDFBoxType toNativePdfBox(@NonNull PdfBox box) { return NativePDFBoxType.values()[box.ordinal()]; }

    @NonNull
    public static List<RectF> toRectFList(@NonNull List<NativeRectDescriptor> rects) {
        List<RectF> result = new ArrayList<>(rects.size());
        for (NativeRectDescriptor rect : rects) result.add(rect.getRect());
        return result;
    }

    @NonNull
    public static EnumSet<NativeDocumentPermissions> permissionsToNative(@NonNull EnumSet<DocumentPermissions> permissions) {
        EnumSet<NativeDocumentPermissions> result = EnumSet.noneOf(NativeDocumentPermissions.class);
        for (DocumentPermissions permission : permissions) result.add(NativeDocumentPermissions.valueOf(permission.name()));
        return result;
    }
}
