// Stand-in for the PDF SDK's com.pspdfkit.ui.DocumentCoordinator: the documents of a viewer and which one is shown.
package com.pspdfkit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DocumentCoordinator {
    /** Notified when documents of the viewer change. */
    interface OnDocumentsChangedListener {
        void onDocumentAdded(@NonNull DocumentDescriptor documentDescriptor);

        void onDocumentRemoved(@NonNull DocumentDescriptor documentDescriptor);

        void onDocumentReplaced(@NonNull DocumentDescriptor oldDocumentDescriptor, @NonNull DocumentDescriptor newDocumentDescriptor);

        void onDocumentUpdated(@NonNull DocumentDescriptor documentDescriptor);

        void onDocumentMoved(@NonNull DocumentDescriptor documentDescriptor, int newIndex);
    }

    /** Notified when another document becomes the visible one. */
    interface OnDocumentVisibleListener {
        void onDocumentVisible(@NonNull DocumentDescriptor documentDescriptor);
    }

    boolean addDocument(@NonNull DocumentDescriptor documentDescriptor);

    boolean setDocument(@NonNull DocumentDescriptor documentDescriptor);

    boolean setVisibleDocument(@NonNull DocumentDescriptor documentDescriptor);

    @Nullable DocumentDescriptor getVisibleDocument();
}
