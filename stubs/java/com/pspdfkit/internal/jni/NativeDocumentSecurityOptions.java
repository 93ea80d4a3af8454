// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDocumentSecurityOptions: passwords, permissions and version of a saved document.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

import java.util.EnumSet;

public class NativeDocumentSecurityOptions {
    @Nullable public final String userPassword;
    @Nullable public final String ownerPassword;
    public final int keyLength;
    @Nullable public final EnumSet<NativeDocumentPermissions> permissions;
    @Nullable public final NativePDFVersion pdfVersion;

    /**
     * This stub ignores the encryptionAlgorithm argument and keeps it in no field.
     */
    public NativeDocumentSecurityOptions(@Nullable String userPassword, @Nullable String ownerPassword, int keyLength,
            @Nullable EnumSet<NativeDocumentPermissions> permissions, @Nullable NativePDFVersion pdfVersion, @Nullable String encryptionAlgorithm) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.keyLength = keyLength;
        this.permissions = permissions;
        this.pdfVersion = pdfVersion;
    }
}
