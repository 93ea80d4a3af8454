// Stand-in for the PDF SDK's com.pspdfkit.annotations.FreeTextAnnotation: text drawn on the page, optionally with a callout line.
package com.pspdfkit.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public class FreeTextAnnotation extends Annotation {
    public enum FreeTextAnnotationIntent { FREE_TEXT, FREE_TEXT_CALLOUT, FREE_TEXT_TYPE_WRITER }

    private float textSize = 18f;
    @Nullable private String fontName;
    @NonNull private List<PointF> callOutPoints = new ArrayList<>();
    @NonNull private LineEndType lineEnd = LineEndType.NONE;
    @NonNull private FreeTextAnnotationIntent intent = FreeTextAnnotationIntent.FREE_TEXT;
    @NonNull private EdgeInsets textInsets = new EdgeInsets(0f, 0f, 0f, 0f);
    @NonNull private VerticalTextAlignment verticalTextAlignment = VerticalTextAlignment.TOP;
    private int rotation;

    public FreeTextAnnotation(int pageIndex, @NonNull RectF boundingBox, @Nullable String contents) {
        super(pageIndex);
        setBoundingBox(boundingBox);
        setContents(contents);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.FREETEXT; }

    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    @Nullable public String getFontName() { return fontName; }
    public void setFontName(@Nullable String fontName) { this.fontName = fontName; }
    @NonNull public List<PointF> getCallOutPoints() { return new ArrayList<>(callOutPoints); }
    public void setCallOutPoints(@NonNull List<PointF> points) { callOutPoints = new ArrayList<>(points); }
    @NonNull public LineEndType getLineEnd() { return lineEnd; }
    public void setLineEnd(@NonNull LineEndType lineEnd) { this.lineEnd = lineEnd; }
    @NonNull public FreeTextAnnotationIntent getIntent() { return intent; }
    public void setIntent(@NonNull FreeTextAnnotationIntent intent) { this.intent = intent; }
    @NonNull public EdgeInsets getTextInsets() { return textInsets; }
    public void setTextInsets(@NonNull EdgeInsets insets) { textInsets = insets; }
    @NonNull public VerticalTextAlignment getVerticalTextAlignment() { return verticalTextAlignment; }
    public void setVerticalTextAlignment(@NonNull VerticalTextAlignment alignment) { verticalTextAlignment = alignment; }
    public int getRotation() { return rotation; }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        getInternal().setRotation(rotation);
    }

    /**
     * This stub ignores contentSize and only stores the rotation, whereas the SDK also resizes the
     * bounding box to fit the rotated content.
     */
    public void setRotation(int rotation, @NonNull Size contentSize) {
        setRotation(rotation);
    }
}
