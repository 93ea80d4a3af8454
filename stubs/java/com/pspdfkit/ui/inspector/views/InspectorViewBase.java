// Part of the stand-in for the PDF SDK's inspector views (com.pspdfkit.ui.inspector.views): a
// vertical row with an optional label, which every stand-in inspector view builds on.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

public abstract class InspectorViewBase extends LinearLayout implements PropertyInspectorView {
    protected InspectorViewBase(@NonNull Context context, @Nullable String label) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        if (label != null && !label.isEmpty()) {
            TextView title = new TextView(context);
            title.setText(label);
            addView(title);
        }
    }

    @NonNull @Override public View getView() { return this; }
    @Override public void bindController(@NonNull PropertyInspectorController controller) { }
    @Override public void unbindController() { }
    @Override public int getPropertyInspectorMinHeight() { return getMeasuredHeight(); }
    @Override public int getPropertyInspectorMaxHeight() { return getMeasuredHeight(); }
    @Override public int getSuggestedHeight() { return getMeasuredHeight(); }
}
