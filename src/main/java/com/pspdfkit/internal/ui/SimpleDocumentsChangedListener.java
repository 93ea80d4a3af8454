package com.pspdfkit.internal.ui;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.DocumentCoordinator;
import com.pspdfkit.ui.DocumentDescriptor;

/**
 * Simple bypass implementation of {@link DocumentCoordinator.OnDocumentsChangedListener} so you can extend it and only implement the methods
 * you need.
 */
public class SimpleDocumentsChangedListener implements DocumentCoordinator.OnDocumentsChangedListener {

    /**
     * Every callback is an empty no-op, so a subclass overrides only the events it cares about and
     * ignores the rest without supplying its own empty bodies.
     */
    @Override
    public void onDocumentAdded(@NonNull DocumentDescriptor documentDescriptor) {
    }

    @Override
    public void onDocumentRemoved(@NonNull DocumentDescriptor documentDescriptor) {
    }

    /**
     * Both descriptors arrive together, so an override can tell the replaced document from its
     * successor in one call.
     */
    @Override
    public void onDocumentReplaced(@NonNull DocumentDescriptor oldDocumentDescriptor,
            @NonNull DocumentDescriptor newDocumentDescriptor) {
    }

    @Override
    public void onDocumentUpdated(@NonNull DocumentDescriptor documentDescriptor) {
    }

    @Override
    public void onDocumentMoved(@NonNull DocumentDescriptor documentDescriptor, int newIndex) {
    }
}
