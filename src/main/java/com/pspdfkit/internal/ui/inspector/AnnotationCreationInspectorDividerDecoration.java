package com.pspdfkit.internal.ui.inspector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView;
import com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView;
import com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView;

/**
 * Item decoration for the annotation creation inspector in the creation mode. This decoration is
 * responsible for rendering the divider between the preview view and the other views in the
 * inspector.
 */
public class AnnotationCreationInspectorDividerDecoration extends PropertyInspector.ItemDecoration {

    @Nullable private final Drawable divider;

    /**
     * @param context The context to use for resources obtaining.
     * @param attrs The attributeSet to use for styling.
     */
    public AnnotationCreationInspectorDividerDecoration(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Only android.R.attr.listDivider is read; index 0 in the TypedArray refers to it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        // The TypedArray has to be recycled once the drawable has been read.
        attributes.recycle();
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull PropertyInspector inspector) {
        // If the theme defines no divider drawable, nothing extra is drawn and no space is
        // reserved.
        if (divider == null) {
            super.onDrawOver(canvas, inspector);
            return;
        }

        final int start = inspector.getPaddingLeft();
        final int end = inspector.getWidth() - inspector.getPaddingRight();

        // A divider is drawn only when another view follows the preview, and only when the preview
        // is the first view.
        if (inspector.getInspectorViewCount() > 1) {
            PropertyInspectorView inspectorView = inspector.getInspectorView(0);
            if (isPreviewView(inspectorView)) {
                // Draw the divider between the preview view and the other views.
                final int top = inspectorView.getView().getBottom();
                // The divider sits in the gap that getItemOffsets reserves below the preview, so
                // both must use the intrinsic height.
                divider.setBounds(start, top, end, top + divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull PropertyInspectorView view,
            @NonNull PropertyInspector inspectorView) {
        super.getItemOffsets(outRect, view, inspectorView);
        if (divider == null) {
            return;
        }

        if (!isPreviewView(view)) {
            return;
        }
        // Reserve space below the preview view so that the divider is visible.
        outRect.bottom = divider.getIntrinsicHeight();
    }

    /**
     * Only these three preview view classes count as previews; any new preview type must be added
     * here.
     */
    private boolean isPreviewView(@NonNull PropertyInspectorView view) {
        return view instanceof ShapeAnnotationPreviewInspectorView
                || view instanceof InkAnnotationPreviewInspectorView
                || view instanceof FreeTextAnnotationPreviewInspectorView;
    }
}
