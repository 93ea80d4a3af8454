// Stand-in for the PDF SDK's signature saving strategy: whether picked signatures are kept for reuse.
package com.pspdfkit.configuration.signatures;

public enum SignatureSavingStrategy {
    ALWAYS_SAVE, NEVER_SAVE, SAVE_IF_SELECTED
}
