// Stand-in for the PDF SDK's com.pspdfkit.configuration.PdfConfiguration: how a PdfFragment shows and edits a document.
package com.pspdfkit.configuration;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.annotations.AnnotationReplyFeatures;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.sharing.ShareFeatures;
import com.pspdfkit.configuration.signatures.SignatureColorOptions;
import com.pspdfkit.configuration.signatures.SignatureCreationMode;
import com.pspdfkit.configuration.signatures.SignaturePickerOrientation;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.io.Serializable;

public class PdfConfiguration implements Serializable {
    /** The loading drawable used when none is configured. */
    public static final Integer DEFAULT_LOADING_PROGRESS_DRAWABLE = 0;

    @NonNull private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
    @NonNull private PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
    @NonNull private PageFitMode fitMode = PageFitMode.FIT_TO_WIDTH;
    @NonNull private PageLayoutMode layoutMode = PageLayoutMode.AUTO;
    private boolean firstPageAlwaysSingle = true;
    @ColorInt private int backgroundColor = Color.rgb(0xEF, 0xEF, 0xEF);
    @Nullable private Integer loadingProgressDrawable = DEFAULT_LOADING_PROGRESS_DRAWABLE;
    private boolean restoreLastViewedPage = true;
    private boolean zoomOutBounce = true;
    private boolean textSelectionEnabled = true;
    private boolean textSelectionPopupToolbarEnabled = true;
    private boolean annotationEditingEnabled = true;
    private boolean contentEditingEnabled;
    private boolean formEditingEnabled = true;
    private boolean measurementsEnabled = true;
    private boolean copyPasteEnabled = true;
    private boolean invertColors;
    private boolean toGrayscale;
    private boolean videoPlaybackEnabled = true;
    private boolean playingMultipleMediaInstancesEnabled;
    private boolean showSignHereOverlay = true;
    private boolean selectedAnnotationResizeGuidesEnabled = true;
    private float resizeGuideSnapAllowance = 20f;
    @Nullable private Integer fixedLowResRenderPixelCount;
    @NonNull private List<Integer> guideLineIntervals = Arrays.asList(1, 2, 3, 4);
    @NonNull private List<AnnotationType> editableAnnotationTypes = new ArrayList<>();
    @NonNull private List<AnnotationTool> enabledAnnotationTools = new ArrayList<>();
    @NonNull private List<AnnotationType> excludedAnnotationTypes = new ArrayList<>();
    @NonNull private EnumSet<ShareFeatures> enabledShareFeatures = EnumSet.allOf(ShareFeatures.class);
    @NonNull private AnnotationReplyFeatures annotationReplyFeatures = AnnotationReplyFeatures.ENABLED;
    @NonNull private SignatureSavingStrategy signatureSavingStrategy = SignatureSavingStrategy.SAVE_IF_SELECTED;
    @NonNull private SignaturePickerOrientation signaturePickerOrientation = SignaturePickerOrientation.AUTOMATIC;
    @NonNull private SignatureColorOptions signatureColorOptions = SignatureColorOptions.defaults();
    @NonNull private List<SignatureCreationMode> signatureCreationModes = Arrays.asList(SignatureCreationMode.values());

    private PdfConfiguration() {
    }

    private PdfConfiguration copy() {
        PdfConfiguration c = new PdfConfiguration();
        c.scrollDirection = scrollDirection;
        c.scrollMode = scrollMode;
        c.fitMode = fitMode;
        c.layoutMode = layoutMode;
        c.firstPageAlwaysSingle = firstPageAlwaysSingle;
        c.backgroundColor = backgroundColor;
        c.loadingProgressDrawable = loadingProgressDrawable;
        c.restoreLastViewedPage = restoreLastViewedPage;
        c.zoomOutBounce = zoomOutBounce;
        c.textSelectionEnabled = textSelectionEnabled;
        c.textSelectionPopupToolbarEnabled = textSelectionPopupToolbarEnabled;
        c.annotationEditingEnabled = annotationEditingEnabled;
        c.contentEditingEnabled = contentEditingEnabled;
        c.formEditingEnabled = formEditingEnabled;
        c.measurementsEnabled = measurementsEnabled;
        c.copyPasteEnabled = copyPasteEnabled;
        c.invertColors = invertColors;
        c.toGrayscale = toGrayscale;
        c.videoPlaybackEnabled = videoPlaybackEnabled;
        c.playingMultipleMediaInstancesEnabled = playingMultipleMediaInstancesEnabled;
        c.showSignHereOverlay = showSignHereOverlay;
        c.selectedAnnotationResizeGuidesEnabled = selectedAnnotationResizeGuidesEnabled;
        c.resizeGuideSnapAllowance = resizeGuideSnapAllowance;
        c.fixedLowResRenderPixelCount = fixedLowResRenderPixelCount;
        c.guideLineIntervals = guideLineIntervals;
        c.editableAnnotationTypes = editableAnnotationTypes;
        c.enabledAnnotationTools = enabledAnnotationTools;
        c.excludedAnnotationTypes = excludedAnnotationTypes;
        c.enabledShareFeatures = enabledShareFeatures;
        c.annotationReplyFeatures = annotationReplyFeatures;
        c.signatureSavingStrategy = signatureSavingStrategy;
        c.signaturePickerOrientation = signaturePickerOrientation;
        c.signatureColorOptions = signatureColorOptions;
        c.signatureCreationModes = signatureCreationModes;
        return c;
    }

    @NonNull public PageScrollDirection getScrollDirection() { return scrollDirection; }
    @NonNull public PageScrollMode getScrollMode() { return scrollMode; }
    @NonNull public PageFitMode getFitMode() { return fitMode; }
    @NonNull public PageLayoutMode getLayoutMode() { return layoutMode; }
    public boolean isFirstPageAlwaysSingle() { return firstPageAlwaysSingle; }
    @ColorInt public int getBackgroundColor() { return backgroundColor; }
    @Nullable @DrawableRes public Integer getLoadingProgressDrawable() { return loadingProgressDrawable; }
    public boolean isLastViewedPageRestorationEnabled() { return restoreLastViewedPage; }
    public boolean isZoomOutBounceEnabled() { return zoomOutBounce; }
    public boolean isTextSelectionEnabled() { return textSelectionEnabled; }
    public boolean isTextSelectionPopupToolbarEnabled() { return textSelectionPopupToolbarEnabled; }
    public boolean isAnnotationEditingEnabled() { return annotationEditingEnabled; }
    public boolean isContentEditingEnabled() { return contentEditingEnabled; }
    public boolean isFormEditingEnabled() { return formEditingEnabled; }
    public boolean isMeasurementsEnabled() { return measurementsEnabled; }
    public boolean isCopyPasteEnabled() { return copyPasteEnabled; }
    public boolean isInvertColors() { return invertColors; }
    public boolean isToGrayscale() { return toGrayscale; }
    public boolean isVideoPlaybackEnabled() { return videoPlaybackEnabled; }
    public boolean isPlayingMultipleMediaInstancesEnabled() { return playingMultipleMediaInstancesEnabled; }
    public boolean showSignHereOverlay() { return showSignHereOverlay; }
    public boolean getSelectedAnnotationResizeGuidesEnabled() { return selectedAnnotationResizeGuidesEnabled; }
    public float getResizeGuideSnapAllowance() { return resizeGuideSnapAllowance; }
    @Nullable public Integer getFixedLowResRenderPixelCount() { return fixedLowResRenderPixelCount; }
    @NonNull public List<Integer> getGuideLineIntervals() { return guideLineIntervals; }
    @NonNull public List<AnnotationType> getEditableAnnotationTypes() { return editableAnnotationTypes; }
    @NonNull public List<AnnotationTool> getEnabledAnnotationTools() { return enabledAnnotationTools; }
    @NonNull public List<AnnotationType> getExcludedAnnotationTypes() { return excludedAnnotationTypes; }
    @NonNull public EnumSet<ShareFeatures> getEnabledShareFeatures() { return enabledShareFeatures; }
    @NonNull public AnnotationReplyFeatures getAnnotationReplyFeatures() { return annotationReplyFeatures; }
    @NonNull public SignatureSavingStrategy getSignatureSavingStrategy() { return signatureSavingStrategy; }
    @NonNull public SignaturePickerOrientation getSignaturePickerOrientation() { return signaturePickerOrientation; }
    @NonNull public SignatureColorOptions getSignatureColorOptions() { return signatureColorOptions; }
    @NonNull public List<SignatureCreationMode> getSignatureCreationModes() { return signatureCreationModes; }

    /** Configurations with the same settings are equal, so a document state keyed on one is kept while they are. */
    @Override
    public boolean equals(Object other) { return other instanceof PdfConfiguration && values().equals(((PdfConfiguration) other).values()); }

    @Override
    public int hashCode() { return values().hashCode(); }

    private List<Object> values() {
        return Arrays.asList(scrollDirection, scrollMode, fitMode, layoutMode, firstPageAlwaysSingle, backgroundColor, loadingProgressDrawable,
                restoreLastViewedPage, zoomOutBounce, textSelectionEnabled, textSelectionPopupToolbarEnabled, annotationEditingEnabled,
                contentEditingEnabled, formEditingEnabled, measurementsEnabled, copyPasteEnabled, invertColors, toGrayscale, videoPlaybackEnabled,
                playingMultipleMediaInstancesEnabled, showSignHereOverlay, selectedAnnotationResizeGuidesEnabled, resizeGuideSnapAllowance,
                fixedLowResRenderPixelCount, guideLineIntervals, editableAnnotationTypes, enabledAnnotationTools, excludedAnnotationTypes,
                enabledShareFeatures, annotationReplyFeatures, signatureSavingStrategy, signaturePickerOrientation, signatureColorOptions.option1,
                signatureColorOptions.option2, signatureColorOptions.option3, signatureCreationModes);
    }

    /** Builds a PdfConfiguration; a new builder starts from the SDK's defaults. */
    public static class Builder {
        @NonNull private final PdfConfiguration c;

        public Builder() {
            c = new PdfConfiguration();
        }

        public Builder(@NonNull PdfConfiguration configuration) {
            c = configuration.copy();
        }

        /**
         * Only these few settings can be changed in this stub, so every other field keeps its
         * default; the SDK's builder also offers setters for the remaining settings, such as
         * annotation editing, forms and signatures.
         */
        @NonNull public Builder scrollDirection(@NonNull PageScrollDirection direction) { c.scrollDirection = direction; return this; }
        @NonNull public Builder scrollMode(@NonNull PageScrollMode mode) { c.scrollMode = mode; return this; }
        @NonNull public Builder fitMode(@NonNull PageFitMode mode) { c.fitMode = mode; return this; }
        @NonNull public Builder layoutMode(@NonNull PageLayoutMode mode) { c.layoutMode = mode; return this; }
        @NonNull public Builder firstPageAlwaysSingle(boolean single) { c.firstPageAlwaysSingle = single; return this; }
        @NonNull public Builder backgroundColor(@ColorInt int color) { c.backgroundColor = color; return this; }
        @NonNull public Builder loadingProgressDrawable(@Nullable @DrawableRes Integer drawable) { c.loadingProgressDrawable = drawable; return this; }
        @NonNull public Builder restoreLastViewedPage(boolean restore) { c.restoreLastViewedPage = restore; return this; }
        @NonNull public Builder zoomOutBounce(boolean bounce) { c.zoomOutBounce = bounce; return this; }
        @NonNull public Builder textSelectionEnabled(boolean enabled) { c.textSelectionEnabled = enabled; return this; }
        @NonNull public Builder invertColors(boolean invert) { c.invertColors = invert; return this; }
        @NonNull public Builder toGrayscale(boolean grayscale) { c.toGrayscale = grayscale; return this; }

        @NonNull
        public PdfConfiguration build() { return c.copy(); }
    }
}
