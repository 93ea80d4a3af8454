// Stand-in for the PDF SDK's com.pspdfkit.signatures.listeners.OnSignaturePickedListener.
package com.pspdfkit.signatures.listeners;

public class OnSignaturePickedListener {
}
