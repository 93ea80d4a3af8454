// Stand-in for the PDF SDK's internal note editor content item type com.pspdfkit.internal.annotations.note.adapter.item.AdapterContentItem: an annotation item whose text and color can be edited.
package com.pspdfkit.internal.annotations.note.adapter.item;

import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;

public interface AdapterContentItem extends AnnotationItem {
}
