package com.pspdfkit.internal.utilities;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.exceptions.PSPDFKitException;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.configuration.theming.FormSelectionThemeConfiguration;
import com.pspdfkit.internal.configuration.theming.GuideThemeConfig;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Holds the theme configurations used for rendering annotations and forms.
 */
public class PdfThemeConfigurations {

    /**
     * Process-wide theme state. It stays null until initialize runs, and the getters throw until
     * then.
     */
    @Nullable
    private static GuideThemeConfig annotationThemeConfig;

    @Nullable
    private static FormSelectionThemeConfiguration formSelectionThemeConfig;

    /**
     * Builds {@link GuideThemeConfig} and {@link FormSelectionThemeConfiguration} to be used later for drawing annotations, and forms.
     *
     * @param context Used for reading attributes contained in the current theme.
     */
    public static void initialize(@NonNull final Context context) {
        // A later call replaces both configurations, for example after the theme changes. There is
        // no synchronization between the two assignments.
        annotationThemeConfig = new GuideThemeConfig(context);
        formSelectionThemeConfig = new FormSelectionThemeConfiguration(context);
    }

    /**
     * Returns the theme color to use for the highlight color of form items.
     *
     * @return Highlight color, {@link Color#TRANSPARENT} if forms are not licensed, or {@code null} if the
     * theme color is 0.
     */
    @ColorInt
    public static @Nullable Integer getFormItemHighlightColor() {
        // Without the forms license this returns TRANSPARENT, not null, so
        // createPageRenderConfiguration still sets the item highlight to transparent.
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.ACRO_FORMS)) {
            return Color.TRANSPARENT;
        }
        // Throws PSPDFKitException if initialize has not been called.
        int formItemHighlightColor = getFormSelectionThemeConfiguration().formItemHighlightColor;
        // A theme value of 0 is turned into null so the render builder keeps its own default
        // instead of getting transparent black.
        return formItemHighlightColor == 0 ? null : formItemHighlightColor;
    }

    /**
     * Returns the theme configuration to use for the form widgets selections.
     *
     * @return The form theme configuration.
     */
    @NonNull
    public static FormSelectionThemeConfiguration getFormSelectionThemeConfiguration() {
        // Read into a local once so the null check and the return use the same value.
        FormSelectionThemeConfiguration config = formSelectionThemeConfig;
        if (config == null) {
            throw new PSPDFKitException("Make sure to call ConfigurationUtils#parseThemeConfigurations() before calling getFormSelectionThemeConfiguration()");
        }
        return config;
    }

    /**
     * Returns the theme color to use for sign here overlay background.
     *
     * @return Background color or {@link Color#TRANSPARENT} if forms are not supported.
     */
    @ColorInt
    public static int getSignHereOverlayBackgroundColor(@NonNull final PdfConfiguration pdfConfiguration, @Nullable final PdfDocument document) {
        // Checked before the theme is read, so a document without forms support does not throw
        // even when initialize was never called.
        if (!Modules.getFeatures().hasFormsLicenseAndIsEnabled(pdfConfiguration, document)) {
            return Color.TRANSPARENT;
        }
        return getFormSelectionThemeConfiguration().signHereOverlayBackgroundColor;
    }

    /**
     * Returns the theme configuration to use for the annotation renderers.
     *
     * @return The annotation theme configuration.
     */
    @NonNull
    public static GuideThemeConfig getAnnotationThemeConfiguration() {
        GuideThemeConfig config = annotationThemeConfig;
        if (config == null) {
            throw new PSPDFKitException("Make sure to call ConfigurationUtils#parseThemeConfigurations() before calling getAnnotationThemeConfiguration()");
        }
        return config;
    }

    /**
     * Creates a {@link PageRenderConfiguration} from the {@link PdfConfiguration},
     * and theme configurations.
     *
     * @param pdfConfiguration  The {@link PdfConfiguration} to construct the render
     *                          configuration from.
     * @param document          {@link PdfDocument} for which the new render configuration should be
     *                          created.
     * @return                  A new, ready to use {@link PageRenderConfiguration}.
     */
    @NonNull
    public static PageRenderConfiguration createPageRenderConfiguration(@NonNull PdfConfiguration pdfConfiguration, @Nullable PdfDocument document) {
        // Each form color getter returns TRANSPARENT when forms are not supported, so forms are
        // not highlighted for such a document.
        PageRenderConfiguration.Builder renderConfigurationBuilder = new PageRenderConfiguration.Builder()
                .paperColor(pdfConfiguration.getBackgroundColor())
                .formHighlightColor(getFormHighlightColor(pdfConfiguration, document))
                .formRequiredFieldBorderColor(getFormRequiredFieldBorderColor(pdfConfiguration, document))
                .signHereOverlayBackgroundColor(getSignHereOverlayBackgroundColor(pdfConfiguration, document))
                .toGrayscale(pdfConfiguration.isToGrayscale())
                .invertColors(pdfConfiguration.isInvertColors())
                .showSignHereOverlay(pdfConfiguration.showSignHereOverlay());
        // The item highlight is set only when a value exists. A null value leaves the builder's
        // default in place.
        Integer formItemHighlightColor = getFormItemHighlightColor();
        if (formItemHighlightColor != null) {
            renderConfigurationBuilder.formItemHighlightColor(formItemHighlightColor);
        }
        return renderConfigurationBuilder.build();
    }

    /**
     * Returns the set of excluded {@link AnnotationType} in this configuration including dynamic exclusions
     * that depend on the license.
     *
     * @return  Effective set of excluded {@link AnnotationType}s.
     */
    @NonNull
    public static EnumSet<AnnotationType> getEffectiveExcludedAnnotationTypes(@NonNull PdfConfiguration pdfConfiguration) {
        // The list is copied so that adding REDACT never changes the configuration's own
        // collection.
        List<AnnotationType> excludedAnnotationTypes = new ArrayList<>(pdfConfiguration.getExcludedAnnotationTypes());
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.REDACTION)) {
            // REDACT may be added even if it is already excluded; the duplicate is merged when
            // copied into the EnumSet.
            excludedAnnotationTypes.add(AnnotationType.REDACT);
        }
        // EnumSet.copyOf throws on an empty collection because it cannot infer the enum type, so
        // the empty case is built with noneOf.
        return excludedAnnotationTypes.isEmpty() ? EnumSet.noneOf(AnnotationType.class) : EnumSet.copyOf(excludedAnnotationTypes);
    }

    /**
     * Returns the theme color to use for the border of required form field widgets.
     *
     * @return The color to be applied to this type of widget.
     */
    @ColorInt
    public static int getFormRequiredFieldBorderColor(@NonNull final PdfConfiguration pdfConfiguration, @Nullable final PdfDocument document) {
        if (!Modules.getFeatures().hasFormsLicenseAndIsEnabled(pdfConfiguration, document)) {
            return Color.TRANSPARENT;
        }
        return getFormSelectionThemeConfiguration().formRequiredFieldBorderColor;
    }

    /**
     * Returns the theme color to use for the form widgets, such as text fields and checkboxes.
     * This returns a transparent color if forms are not supported for the {@code
     * pdfConfiguration}/{@code document} combination.
     */
    @ColorInt
    public static int getFormHighlightColor(@NonNull final PdfConfiguration pdfConfiguration, @Nullable final PdfDocument document) {
        if (!Modules.getFeatures().hasFormsLicenseAndIsEnabled(pdfConfiguration, document)) {
            return Color.TRANSPARENT;
        }
        return getFormSelectionThemeConfiguration().formHighlightColor;
    }
}
