// Stand-in for the PDF SDK's com.pspdfkit.instant.client.InstantDocumentDescriptor: the public handle of a document on
// an Instant server, backed by its internal descriptor.
package com.pspdfkit.instant.client;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.instant.client.InternalInstantDocumentDescriptor;

public class InstantDocumentDescriptor {
    @NonNull private final InternalInstantDocumentDescriptor internal;

    public InstantDocumentDescriptor(@NonNull InternalInstantDocumentDescriptor internal) {
        this.internal = internal;
    }

    @NonNull
    public InternalInstantDocumentDescriptor getInternal() { return internal; }
}
