// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.ElectronicSignatureFragment: the dialog in which the user picks or creates a signature.
// The stand-in has no signature dialog: showing it reports a dismissal at once.
package com.pspdfkit.ui.signatures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.signatures.listeners.OnSignaturePickedListener;
import com.pspdfkit.signatures.storage.SignatureStorage;

public final class ElectronicSignatureFragment {
    private ElectronicSignatureFragment() {
    }

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull OnSignaturePickedListener listener,
                            @NonNull ElectronicSignatureOptions options, @Nullable SignatureStorage signatureStorage) {
        listener.onDismiss();
    }

    /** Nothing to restore: the stand-in never leaves a dialog showing. */
    public static void restore(@NonNull FragmentManager fragmentManager, @NonNull OnSignaturePickedListener listener,
                               @Nullable SignatureStorage signatureStorage) {
    }
}
