// Stand-in for the PDF SDK's com.pspdfkit.internal.views.document.editor.ThumbnailGridItemViewHolder: the view holder of one page thumbnail in the grid.
package com.pspdfkit.internal.views.document.editor;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.disposables.Disposable;

public class ThumbnailGridItemViewHolder extends RecyclerView.ViewHolder {
    private boolean selectable;
    /** The render of this item's page in flight, if any. */
    @Nullable public Disposable disposable;
    /** The pooled bitmap this item's page was last rendered into. */
    @Nullable public Bitmap pageBitmap;

    public ThumbnailGridItemViewHolder(@NonNull View itemView, @Nullable ThumbnailGridRecyclerView.Listener listener, @NonNull ThumbnailGridPageSelectionManager pageSelectionManager) {
        super(itemView);
    }

    @NonNull
    public ThumbnailGridItemView getDocumentEditorPageView() {
        return (ThumbnailGridItemView) itemView;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isActivated() {
        return itemView.isActivated();
    }

    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }
}
