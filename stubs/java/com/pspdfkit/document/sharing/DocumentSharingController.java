// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingController: follows one
// share from preparing the shared file to handing its URI on, across the activity's lifecycle.
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class DocumentSharingController {
    @Nullable private Context context;
    @Nullable private Disposable preparation;

    protected DocumentSharingController(@NonNull Context context) {
        this.context = context;
    }

    @Nullable public Context getContext() { return context; }

    public void onAttach(@NonNull Context context) { this.context = context; }

    public void onDetach() { context = null; }

    /** Stops the running preparation of the shared file. */
    public void cancelSharing() {
        if (preparation != null) {
            preparation.dispose();
            preparation = null;
        }
    }

    /** Keeps the running preparation so that {@link #cancelSharing()} can stop it. */
    void setPreparation(@Nullable Disposable preparation) {
        cancelSharing();
        this.preparation = preparation;
    }

    /** Called on the main thread with the content URI of the prepared file. */
    protected abstract void onDocumentPrepared(@NonNull Uri shareUri);
}
