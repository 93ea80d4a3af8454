// Stand-in for the PDF SDK's com.pspdfkit.internal.signatures.SignatureConverter: turns public signing types into native ones.
package com.pspdfkit.internal.signatures

import android.content.Context
import com.pspdfkit.internal.jni.NativeDigitalSignatureMetadata
import com.pspdfkit.internal.jni.NativeSignatureType
import com.pspdfkit.internal.jni.NativeX509Certificate
import com.pspdfkit.signatures.DigitalSignatureMetadata
import com.pspdfkit.signatures.DigitalSignatureType
import java.security.cert.X509Certificate

internal object SignatureConverter {
    /** With [markCaCertificates], a certificate whose basic constraints allow a CA is marked as one. */
    fun toNativeCertificates(certificates: List<X509Certificate>, markCaCertificates: Boolean): List<NativeX509Certificate> =
        certificates.map { NativeX509Certificate(it.encoded, markCaCertificates && it.basicConstraints >= 0) }

    fun toNativeMetadata(context: Context, metadata: DigitalSignatureMetadata): NativeDigitalSignatureMetadata =
        NativeDigitalSignatureMetadata()

    fun toNativeType(type: DigitalSignatureType): NativeSignatureType = when (type) {
        DigitalSignatureType.CMS -> NativeSignatureType.CMS
        DigitalSignatureType.CADES -> NativeSignatureType.CADES
    }
}
