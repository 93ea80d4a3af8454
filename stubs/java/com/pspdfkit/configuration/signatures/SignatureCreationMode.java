// Stand-in for the PDF SDK's signature creation modes: the ways a signature can be made in the electronic signature dialog.
package com.pspdfkit.configuration.signatures;

public enum SignatureCreationMode {
    DRAW, IMAGE, TYPE
}
