// Stand-in for the PDF SDK's com.pspdfkit.internal.views.document.editor.ThumbnailGridItemView: the view of one page thumbnail in the grid.
package com.pspdfkit.internal.views.document.editor;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ThumbnailGridItemView extends FrameLayout {
    public ThumbnailGridItemView(@NonNull Context context) {
        super(context);
    }

    public void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }
}
