// Stand-in for the PDF SDK's com.pspdfkit.annotations.InkAnnotation: free-hand drawn lines.
package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class InkAnnotation extends Annotation {
    @NonNull private List<List<PointF>> lines = new ArrayList<>();

    public InkAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.INK; }

    public float getLineWidth() { return getBorderWidth(); }

    @NonNull
    public List<List<PointF>> getLines() { return new ArrayList<>(lines); }

    public void setLines(@NonNull List<List<PointF>> lines) { this.lines = new ArrayList<>(lines); }
}
