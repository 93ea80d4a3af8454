// Stand-in for the PDF SDK's signature picker orientation: the screen orientation the signature picker uses.
package com.pspdfkit.configuration.signatures;

public enum SignaturePickerOrientation {
    AUTOMATIC, LOCKED_LANDSCAPE, UNLOCKED
}
