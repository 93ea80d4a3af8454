// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.AnnotationLineEndsConfiguration: the line ends offered for an annotation tool.
package com.pspdfkit.annotations.configuration;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface AnnotationLineEndsConfiguration extends AnnotationConfiguration {
    @NonNull
    Pair<LineEndType, LineEndType> getDefaultLineEnds();

    @NonNull
    List<LineEndType> getAvailableLineEnds();
}
