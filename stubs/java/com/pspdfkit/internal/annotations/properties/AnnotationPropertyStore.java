// Stand-in for the PDF SDK's internal annotation property snapshot com.pspdfkit.internal.annotations.properties.AnnotationPropertyStore: it holds the annotation's property set.
package com.pspdfkit.internal.annotations.properties;

import com.pspdfkit.annotations.Annotation;

import java.util.Objects;

public final class AnnotationPropertyStore {
    private final Annotation.Properties properties;

    public AnnotationPropertyStore(Annotation.Properties properties) {
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnnotationPropertyStore && Objects.equals(properties, ((AnnotationPropertyStore) o).properties);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(properties);
    }
}
