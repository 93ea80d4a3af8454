// Stand-in for the PDF SDK's com.pspdfkit.internal.instant.document.InternalInstantPdfDocument: the internal side of a
// document synced with an Instant server (members its sync code calls).
package com.pspdfkit.internal.instant.document;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.client.InstantDocumentDescriptor;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.internal.instant.annotations.InstantAnnotationProviderImpl;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public interface InternalInstantPdfDocument extends InstantPdfDocument {
    @NonNull InstantDocumentDescriptor getInstantDocumentDescriptor();

    @NonNull @Override InstantAnnotationProviderImpl getAnnotationProvider();

    @NonNull ReentrantReadWriteLock getRenderingLock();

    boolean isListeningToServerChanges();
}
