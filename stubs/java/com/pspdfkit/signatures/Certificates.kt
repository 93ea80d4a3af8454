// Stand-in for the PDF SDK's com.pspdfkit.signatures certificate helpers.
package com.pspdfkit.signatures

import java.security.KeyStore
import java.security.cert.X509Certificate

/** The X.509 certificate chain of a key entry, or null when its chain holds other certificates. */
fun getX509Certificates(privateKeyEntry: KeyStore.PrivateKeyEntry): List<X509Certificate>? {
    val chain = privateKeyEntry.certificateChain ?: return null
    return chain.map { it as? X509Certificate ?: return null }
}
