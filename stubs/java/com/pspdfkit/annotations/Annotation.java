// Stand-in for the PDF SDK's com.pspdfkit.annotations.Annotation: the base of all annotation types, holding
// the properties that the SDK's views read and write. The native annotation object is absent in this stand-in.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.annotations.resources.AnnotationResource;
import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.internal.jni.NativeResourceManager;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class Annotation {
    private final int pageIndex;
    private final Internal internal = new Internal();
    @NonNull private RectF boundingBox = new RectF();
    private int color;
    private int fillColor;
    private int borderColor;
    private float alpha = 1f;
    private float fillAlpha = 1f;
    private float borderWidth = 1f;
    @NonNull private BorderStyle borderStyle = BorderStyle.NONE;
    @NonNull private BorderEffect borderEffect = BorderEffect.NO_EFFECT;
    private float borderEffectIntensity;
    @Nullable private List<Integer> borderDashArray;
    @Nullable private String contents;
    @Nullable private String name;
    @Nullable private String creator;
    @Nullable private String subject;
    @Nullable private Date createdDate;
    @Nullable private Date modifiedDate;
    @Nullable private Annotation inReplyTo;
    @Nullable private String group;
    @NonNull private EnumSet<AnnotationFlags> flags = EnumSet.noneOf(AnnotationFlags.class);
    @NonNull private BlendMode blendMode = BlendMode.NORMAL;
    @Nullable private AppearanceStreamGenerator appearanceStreamGenerator;

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @NonNull
    public abstract AnnotationType getType();

    @NonNull
    public Internal getInternal() { return internal; }

    public int getPageIndex() { return pageIndex; }

    /** Annotations of this stand-in are never stored in a document's native layer. */
    public boolean isAttached() { return internal.nativeAnnotation != null; }

    @Nullable
    public Integer getObjectNumber() { return null; }

    @NonNull
    public String getUuid() { return internal.uuid; }

    @NonNull
    public RectF getBoundingBox() { return new RectF(boundingBox); }

    @NonNull
    public RectF getBoundingBox(@NonNull RectF outRect) {
        outRect.set(boundingBox);
        return outRect;
    }

    public void setBoundingBox(@NonNull RectF boundingBox) { this.boundingBox = new RectF(boundingBox); }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public int getBorderColor() { return borderColor; }
    public void setBorderColor(int borderColor) { this.borderColor = borderColor; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public float getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(float fillAlpha) { this.fillAlpha = fillAlpha; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; }
    @NonNull public BorderStyle getBorderStyle() { return borderStyle; }
    public void setBorderStyle(@NonNull BorderStyle borderStyle) { this.borderStyle = borderStyle; }
    @NonNull public BorderEffect getBorderEffect() { return borderEffect; }
    public void setBorderEffect(@NonNull BorderEffect borderEffect) { this.borderEffect = borderEffect; }
    public float getBorderEffectIntensity() { return borderEffectIntensity; }
    public void setBorderEffectIntensity(float intensity) { this.borderEffectIntensity = intensity; }
    @Nullable public List<Integer> getBorderDashArray() { return borderDashArray; }
    public void setBorderDashArray(@Nullable List<Integer> dashArray) { this.borderDashArray = dashArray; }
    @Nullable public String getContents() { return contents; }
    public void setContents(@Nullable String contents) { this.contents = contents; }
    @Nullable public String getName() { return name; }
    public void setName(@Nullable String name) { this.name = name; }
    @Nullable public String getCreator() { return creator; }
    public void setCreator(@Nullable String creator) { this.creator = creator; }
    @Nullable public String getSubject() { return subject; }
    public void setSubject(@Nullable String subject) { this.subject = subject; }
    @Nullable public Date getCreatedDate() { return createdDate; }
    public void setCreatedDate(@Nullable Date createdDate) { this.createdDate = createdDate; }
    @Nullable public Date getModifiedDate() { return modifiedDate; }
    public void setModifiedDate(@Nullable Date modifiedDate) { this.modifiedDate = modifiedDate; }
    @Nullable public Annotation getInReplyTo() { return inReplyTo; }
    public void setInReplyTo(@Nullable Annotation inReplyTo) { this.inReplyTo = inReplyTo; }
    @Nullable public String getGroup() { return group; }
    public void setGroup(@Nullable String group) { this.group = group; }
    @NonNull public EnumSet<AnnotationFlags> getFlags() { return EnumSet.copyOf(flags); }
    public void setFlags(@NonNull EnumSet<AnnotationFlags> flags) { this.flags = EnumSet.copyOf(flags); }
    public boolean hasFlag(@NonNull AnnotationFlags flag) { return flags.contains(flag); }
    @NonNull public BlendMode getBlendMode() { return blendMode; }
    public void setBlendMode(@NonNull BlendMode blendMode) { this.blendMode = blendMode; }
    @Nullable public AppearanceStreamGenerator getAppearanceStreamGenerator() { return appearanceStreamGenerator; }
    public void setAppearanceStreamGenerator(@Nullable AppearanceStreamGenerator generator) { this.appearanceStreamGenerator = generator; }

    public boolean isLocked() { return flags.contains(AnnotationFlags.LOCKED); }
    public boolean hasLockedContents() { return flags.contains(AnnotationFlags.LOCKEDCONTENTS); }
    public boolean isMeasurement() { return internal.measurementScale != null; }
    public boolean isSignature() { return false; }
    /** Whether the annotation can be rotated with the selection handles; this stand-in offers no UI rotation. */
    public boolean isUiRotationSupported() { return false; }
    public boolean canReorder(@NonNull PdfConfiguration configuration) { return true; }

    @NonNull
    public Size getMinimumSize() { return new Size(1f, 1f); }

    public void adjustBoundsForRotation() {}

    public void setContentSize(@Nullable RectF contentSize, boolean adjustBounds) {
        internal.contentSize = contentSize == null ? null : new RectF(contentSize);
    }

    /** The parts of an annotation that the SDK keeps off its public API. */
    private static final NativeResourceManager NATIVE_RESOURCE_MANAGER = new NativeResourceManager();

    public final class Internal {
        private final String uuid = UUID.randomUUID().toString();
        private final Properties properties = new Properties();
        private final List<AnnotationProvider.OnAnnotationUpdatedListener> listeners = new ArrayList<>();
        @Nullable private NativeAnnotation nativeAnnotation;
        @Nullable private InternalPdfDocument internalDocument;
        @Nullable private Scale measurementScale;
        @Nullable private MeasurementPrecision measurementPrecision;
        @Nullable private EdgeInsets edgeInsets;
        @Nullable private RectF contentSize;
        @Nullable private AnnotationToolVariant variant;
        private int rotation;
        private boolean instantCommentRoot;

        @NonNull public String getUuid() { return uuid; }
        @NonNull public Properties getProperties() { return properties; }
        @Nullable public NativeAnnotation getNativeAnnotation() { return nativeAnnotation; }

        @NonNull
        public NativeAnnotation requireNativeAnnotation() {
            if (nativeAnnotation == null) throw new IllegalStateException("Annotation is not attached to a document.");
            return nativeAnnotation;
        }

        @Nullable public InternalPdfDocument getInternalDocument() { return internalDocument; }
        @NonNull public NativeResourceManager getNativeResourceManager() { return NATIVE_RESOURCE_MANAGER; }
        @Nullable public Scale getMeasurementScale() { return measurementScale; }
        public void setMeasurementScale(@Nullable Scale scale) { measurementScale = scale; }
        @Nullable public MeasurementPrecision getMeasurementPrecision() { return measurementPrecision; }
        public void setMeasurementPrecision(@Nullable MeasurementPrecision precision) { measurementPrecision = precision; }
        @Nullable public EdgeInsets getEdgeInsets() { return edgeInsets; }
        public void setEdgeInsets(@Nullable EdgeInsets insets) { edgeInsets = insets; }
        public int getRotation() { return rotation; }
        public void setRotation(int rotation) { this.rotation = rotation; }
        public int getPageRotation() { return 0; }
        public boolean needsFlippedContentSize() { return rotation % 180 != 0; }
        public void adjustBoundsForRotation(float scaleFactor) {}
        public void updateMeasurementContentsString() {}

        @Nullable
        public RectF getContentSize(@Nullable RectF outRect) {
            if (contentSize == null) return null;
            RectF out = outRect == null ? new RectF() : outRect;
            out.set(contentSize);
            return out;
        }

        @Nullable public AnnotationToolVariant getVariant() { return variant; }
        public void setVariant(@Nullable AnnotationToolVariant variant) { this.variant = variant; }
        public boolean hasInstantComments() { return false; }
        public void markAsInstantCommentRoot() { instantCommentRoot = true; }
        @Nullable public Action getAdditionalAction(@NonNull AnnotationTriggerEvent event) { return null; }

        public void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) { listeners.add(listener); }
        public void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) { listeners.remove(listener); }
    }

    /** The annotation's raw properties, by key. */
    public static final class Properties {
        private final Map<Integer, Object> values = new HashMap<>();

        @Nullable public Object get(int key) { return values.get(key); }

        @Nullable
        public String getString(int key) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : null;
        }

        public void set(int key, @Nullable Object value) { values.put(key, value); }
        public void put(int key, @Nullable Object value) { values.put(key, value); }
        @Nullable public AnnotationResource getAnnotationResource() { return null; }
    }
}
