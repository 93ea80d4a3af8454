/*
 * Draws a link annotation as a rounded highlight, with fill and outline, on top of the base
 * selection-handle rendering, and runs the link's action when it is clicked. Four static paints
 * are set up once from the annotation theme. fillPaint and strokePaint switch between them as
 * touch events arrive: touch down picks the pressed paints, and up or cancel restores the normal
 * ones. The first draw of any instance sets up the paints for all instances.
 */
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
import com.pspdfkit.internal.annotations.AnnotationSelectionHandles;
import com.pspdfkit.internal.configuration.theming.GuideThemeConfig;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;

public class LinkAnnotationRenderer extends AnnotationSelectionHandles {

    /**
     * Shared by all instances: the first draw of any renderer reads the theme into the four static
     * paints, and later draws never read it again.
     */
    private static boolean paintsInitialized;
    @NonNull private static final Paint normalFillPaint = new Paint();
    @NonNull private static final Paint normalStrokePaint = new Paint();
    @NonNull private static final Paint pressedFillPaint = new Paint();
    @NonNull private static final Paint pressedStrokePaint = new Paint();

    /**
     * Per-instance references to either the normal or the pressed static paints; the touch
     * handlers switch them.
     */
    @NonNull private Paint fillPaint = normalFillPaint;
    @NonNull private Paint strokePaint = normalStrokePaint;
    private boolean pressed = false;

    @NonNull
    private final ActionResolver actionResolver;

    private void initPaints() {
        final GuideThemeConfig theme = PdfThemeConfigurations.getAnnotationThemeConfiguration();
        paintsInitialized = true;
        // DARKEN keeps the darker of highlight and page in each channel, so the highlight tints
        // the content beneath instead of covering it.
        final PorterDuffXfermode mode = new PorterDuffXfermode (PorterDuff.Mode.DARKEN);
        normalFillPaint.setStyle(Paint.Style.FILL);
        normalFillPaint.setXfermode(mode);
        normalFillPaint.setColor(theme.linkFillColor);
        normalStrokePaint.setStyle(Paint.Style.STROKE);
        normalStrokePaint.setXfermode(mode);
        normalStrokePaint.setColor(theme.linkBorderColor);
        pressedFillPaint.setStyle(Paint.Style.FILL);
        pressedFillPaint.setXfermode(mode);
        pressedFillPaint.setColor(theme.linkPressedFillColor);
        pressedStrokePaint.setStyle(Paint.Style.STROKE);
        pressedStrokePaint.setXfermode(mode);
        pressedStrokePaint.setColor(theme.linkPressedBorderColor);
    }

    public LinkAnnotationRenderer(@NonNull LinkAnnotation annotation, @NonNull ActionResolver actionResolver) {
        super(annotation);
        this.actionResolver = actionResolver;
    }

    @Override
    public void draw(@NonNull Context context, @NonNull Canvas canvas) {
        // The link highlight is drawn on top of what the base class draws.
        super.draw(context, canvas);

        if (!paintsInitialized) {
            initPaints();
            fillPaint = normalFillPaint;
            strokePaint = normalStrokePaint;
        }

        // A 2 dp corner radius in pixels, e.g. 6 px at density 3; the fill is drawn before the
        // stroke so the outline stays visible.
        final float radius = 2 * context.getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(pageRect.getScreenRect(), radius, radius, fillPaint);
        canvas.drawRoundRect(pageRect.getScreenRect(), radius, radius, strokePaint);
    }

    @Override
    public boolean onClick() {
        // Every path returns true, so clicks count as handled even when no action runs.
        if (!(annotation instanceof LinkAnnotation)) {
            return true;
        }

        final Action action = ((LinkAnnotation) annotation).getAction();
        if (action == null) {
            return true;
        }
        // The annotation is passed as the sender so the resolver can tell which link triggered the
        // action.
        this.actionResolver.executeAction(action, new ActionSender(annotation));
        return true;
    }

    @Override
    public boolean onTouchDown() {
        pressed = true;
        fillPaint = pressedFillPaint;
        strokePaint = pressedStrokePaint;
        return true;
    }

    @Override
    public boolean onTouchCancel() {
        // Reports a change only if a press was active; a cancel without a prior touch-down returns
        // false.
        if (pressed) {
            pressed = false;
            fillPaint = normalFillPaint;
            strokePaint = normalStrokePaint;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchUp() {
        pressed = false;
        fillPaint = normalFillPaint;
        strokePaint = normalStrokePaint;
        return true;
    }
}
