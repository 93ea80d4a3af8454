// Stand-in for the PDF SDK's com.pspdfkit.signatures.SignatureBitmapStorage: keeps rendered signature bitmaps in memory.
package com.pspdfkit.signatures;

public class SignatureBitmapStorage {
    /** Drops every kept bitmap. */
    public void release() {
    }
}
