// Stand-in for the PDF SDK's com.pspdfkit.internal.signatures.ltv.LtvValidator: gathers revocation responses for
// long-term validation. The stand-in makes no network lookups and gathers none.
package com.pspdfkit.internal.signatures.ltv

import com.pspdfkit.internal.jni.NativeDocument
import com.pspdfkit.internal.jni.NativeTrustedKeyStore
import com.pspdfkit.internal.jni.NativeX509Certificate

internal object LtvValidator {
    fun validate(
        document: NativeDocument,
        certificates: List<NativeX509Certificate>,
        trustedKeyStore: NativeTrustedKeyStore,
    ): ArrayList<ByteArray> = ArrayList()
}
