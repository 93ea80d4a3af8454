// Stand-in for the PDF SDK's com.pspdfkit.annotations.MediaAnnotation: an annotation that plays embedded or linked media.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.actions.MediaOptions;

import java.util.EnumSet;

public interface MediaAnnotation {
    @NonNull
    EnumSet<MediaOptions> getMediaOptions();
}
