// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeFileResourceInformation: name, size and dates of an embedded file.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public class NativeFileResourceInformation {
    @NonNull public final String fileName;
    @Nullable public final Long fileSize;
    @Nullable public final String mimeType;
    @Nullable public final String fileDescription;
    @Nullable public final Date modificationDate;
    @Nullable public final String checksum;

    public NativeFileResourceInformation(@NonNull String fileName, @Nullable Long fileSize, @Nullable String mimeType, @Nullable String fileDescription,
            @Nullable Date modificationDate, @Nullable String checksum) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.fileDescription = fileDescription;
        this.modificationDate = modificationDate;
        this.checksum = checksum;
    }
}
