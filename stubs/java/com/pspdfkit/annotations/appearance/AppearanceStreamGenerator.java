// Stand-in for the PDF SDK's com.pspdfkit.annotations.appearance.AppearanceStreamGenerator: supplies a custom
// appearance stream (a PDF) for an annotation.
package com.pspdfkit.annotations.appearance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.providers.DataProvider;

import java.util.EnumSet;

public interface AppearanceStreamGenerator {
    enum AppearanceStreamGenerationOptions { DONT_STORE_IN_DOCUMENT }

    @Nullable
    DataProvider getDataProviderForAnnotation(@NonNull Annotation annotation, @NonNull EnumSet<AppearanceStreamGenerationOptions> options);

    boolean shouldUseGeneratorForAnnotation(@NonNull Annotation annotation);
}
