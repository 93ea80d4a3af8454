// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationNoteIconConfiguration: the note icons offered for an annotation tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import java.util.List;

public interface AnnotationNoteIconConfiguration extends AnnotationConfiguration {
    @NonNull
    String getDefaultIconName();

    @NonNull
    List<String> getAvailableIconNames();
}
