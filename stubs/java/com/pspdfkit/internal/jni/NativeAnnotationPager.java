// Stand-in for the PDF SDK's native layer (JNI): a list of native annotations handed to the core in pages.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NativeAnnotationPager {
    @NonNull private final List<NativeAnnotation> annotations;

    public NativeAnnotationPager(@NonNull List<NativeAnnotation> annotations) {
        this.annotations = new ArrayList<>(annotations);
    }

    public int size() { return annotations.size(); }

    @NonNull
    public ArrayList<NativeAnnotation> get(int from, int count) {
        return new ArrayList<>(annotations.subList(from, Math.min(annotations.size(), from + count)));
    }
}
