package com.pspdfkit.internal.annotations.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.ActionSender;
import com.pspdfkit.internal.annotations.AnnotationDrawable;
import com.pspdfkit.internal.configuration.theming.GuideThemeConfig;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;

public class LinkAnnotationDrawable extends AnnotationDrawable {

    @NonNull
    private final ActionResolver actionResolver;

    // Paints are shared by all link drawables and set up lazily on first draw.
    @NonNull
    private static final Paint backgroundPaint = new Paint();
    private static boolean paintInitialized = false;
    @NonNull
    private static final Paint borderPaint = new Paint();
    @NonNull
    private static final Paint highlightBackgroundPaint = new Paint();
    @NonNull
    private static final Paint highlightBorderPaint = new Paint();

    @NonNull
    private Paint currentBackgroundPaint = backgroundPaint;
    @NonNull
    private Paint currentBorderPaint = borderPaint;

    private boolean highlighted = false;

    public LinkAnnotationDrawable(@NonNull LinkAnnotation annotation, @NonNull ActionResolver actionResolver) {
        super(annotation);
        this.actionResolver = actionResolver;
    }

    private void init() {
        GuideThemeConfig theme = PdfThemeConfigurations.getAnnotationThemeConfiguration();
        // The flag is static, so the theme is read once for every link drawable in the process,
        // and later theme changes are not picked up.
        paintInitialized = true;
        // DARKEN keeps, per channel, the darker of the link color and the page below, so page text
        // under the link stays visible.
        PorterDuffXfermode darkenMode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setXfermode(darkenMode);
        backgroundPaint.setColor(theme.linkFillColor);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setXfermode(darkenMode);
        borderPaint.setColor(theme.linkBorderColor);

        highlightBackgroundPaint.setStyle(Paint.Style.FILL);
        highlightBackgroundPaint.setXfermode(darkenMode);
        highlightBackgroundPaint.setColor(theme.linkPressedFillColor);

        highlightBorderPaint.setStyle(Paint.Style.STROKE);
        highlightBorderPaint.setXfermode(darkenMode);
        highlightBorderPaint.setColor(theme.linkPressedBorderColor);
    }

    @Override
    public void draw(@NonNull Context context, @NonNull Canvas canvas) {
        super.draw(context, canvas);
        // Any instance's first draw sets up the shared paints and resets this instance to the
        // normal paints, so a highlight set before that first draw is not shown.
        if (!paintInitialized) {
            init();
            currentBackgroundPaint = backgroundPaint;
            currentBorderPaint = borderPaint;
        }

        // Radius is 2dp in pixels, for example 6px at density 3.0.
        float cornerRadius = 2.0f * context.getResources().getDisplayMetrics().density;

        // The fill goes first so the stroke is drawn on top of it.
        canvas.drawRoundRect(annotationRect.getScreenRect(), cornerRadius, cornerRadius, currentBackgroundPaint);
        canvas.drawRoundRect(annotationRect.getScreenRect(), cornerRadius, cornerRadius, currentBorderPaint);
    }

    @Override
    public boolean onTap() {
        // A tap is consumed even when the annotation is not a link and nothing runs.
        if (!(this.annotation instanceof LinkAnnotation)) {
            return true;
        }

        Action action = ((LinkAnnotation) this.annotation).getAction();
        if (action != null) {
            actionResolver.executeAction(action, new ActionSender(annotation));
        }

        return true;
    }

    @Override
    public boolean onTouchDown() {
        // Swapping the paints only shows on the next draw.
        highlighted = true;

        currentBackgroundPaint = highlightBackgroundPaint;
        currentBorderPaint = highlightBorderPaint;

        return true;
    }

    @Override
    public boolean onTouchUp() {
        highlighted = false;

        currentBackgroundPaint = backgroundPaint;
        currentBorderPaint = borderPaint;

        return true;
    }

    @Override
    public boolean onTouchReset() {
        // Returns true only when a highlight was actually cleared, so callers can tell whether a
        // redraw is needed.
        if (this.highlighted) {
            this.highlighted = false;

            currentBackgroundPaint = backgroundPaint;
            currentBorderPaint = borderPaint;
            return true;
        }
        return false;
    }
}
