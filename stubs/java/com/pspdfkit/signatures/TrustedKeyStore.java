// Stand-in for the PDF SDK's com.pspdfkit.signatures.TrustedKeyStore.
package com.pspdfkit.signatures;

public class TrustedKeyStore {
}
