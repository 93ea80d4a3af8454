// Stand-in for the PDF SDK's internal drag and drop callback of the thumbnail grid com.pspdfkit.internal.views.document.editor.ThumbnailGridDragAndDropListener.
package com.pspdfkit.internal.views.document.editor;

import androidx.recyclerview.widget.RecyclerView;

public interface ThumbnailGridDragAndDropListener {
    void onPagePicked(RecyclerView.ViewHolder viewHolder);

    void onPageMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onPageDropped(RecyclerView.ViewHolder viewHolder);
}
