// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspector: a vertical list of
// inspector views, with decorations that may add space around them and draw over them.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PropertyInspector extends LinearLayout {
    /** Adds space around inspector views and draws over the inspector. */
    public abstract static class ItemDecoration {
        public void onDrawOver(@NonNull Canvas canvas, @NonNull PropertyInspector inspector) {
        }

        public void getItemOffsets(@NonNull Rect outRect, @NonNull PropertyInspectorView view, @NonNull PropertyInspector inspector) {
            outRect.setEmpty();
        }
    }

    @NonNull private final List<PropertyInspectorView> inspectorViews = new ArrayList<>();
    @NonNull private final List<ItemDecoration> itemDecorations = new ArrayList<>();

    public PropertyInspector(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void addInspectorView(@NonNull PropertyInspectorView inspectorView) {
        inspectorViews.add(inspectorView);
        Rect offsets = new Rect();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (ItemDecoration decoration : itemDecorations) {
            decoration.getItemOffsets(offsets, inspectorView, this);
            params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
        }
        addView(inspectorView.getView(), params);
    }

    public void addItemDecoration(@NonNull ItemDecoration decoration) {
        itemDecorations.add(decoration);
        invalidate();
    }

    @NonNull public PropertyInspectorView getInspectorView(int index) { return inspectorViews.get(index); }

    public int getInspectorViewCount() { return inspectorViews.size(); }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : itemDecorations) decoration.onDrawOver(canvas, this);
    }
}
