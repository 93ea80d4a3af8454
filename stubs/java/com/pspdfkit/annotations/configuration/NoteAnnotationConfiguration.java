// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.NoteAnnotationConfiguration: configuration of the note tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface NoteAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationNoteIconConfiguration {
    interface Builder {
        @NonNull
        NoteAnnotationConfiguration build();
    }
}
