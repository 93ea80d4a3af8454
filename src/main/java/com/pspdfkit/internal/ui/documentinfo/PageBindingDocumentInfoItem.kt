package com.pspdfkit.internal.ui.documentinfo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.pspdfkit.R
import com.pspdfkit.document.PageBinding
import com.pspdfkit.internal.utilities.LocalizationUtils

/**
 * The [DocumentInfoItem] used for displaying the page binding of a document.
 */
internal class PageBindingDocumentInfoItem : DocumentInfoItem, Parcelable {

    var currentPageBinding: PageBinding

    constructor(context: Context, currentPageBinding: PageBinding) : super(
        DocumentInfoItem.DocumentInfoItemType.PAGE_BINDING,
        LocalizationUtils.getString(context, R.string.pspdf__page_binding),
        currentPageBinding.toString(),
        true
    ) {
        this.currentPageBinding = currentPageBinding
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Restores the binding from its ordinal. This must stay the last read, matching the write
        // order in writeToParcel. Reordering the PageBinding constants would change which value a
        // parcel restores.
        currentPageBinding = PageBinding.values()[parcel.readInt()]
    }

    /**
     * The label comes from localized strings rather than the enum name passed to the base
     * constructor, so any value other than the two edges shows the unknown text.
     */
    override fun getLabelValue(context: Context): String = if (currentPageBinding == PageBinding.LEFT_EDGE) {
        LocalizationUtils.getString(context, R.string.pspdf__page_binding_left_edge)
    } else if (currentPageBinding == PageBinding.RIGHT_EDGE) {
        LocalizationUtils.getString(context, R.string.pspdf__page_binding_right_edge)
    } else {
        LocalizationUtils.getString(context, R.string.pspdf__page_binding_unknown)
    }

    override fun isHidden(): Boolean {
        // An unknown binding hides the row instead of showing a placeholder.
        return currentPageBinding == PageBinding.UNKNOWN
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base fields so the parcel constructor can read them back in the same
        // order.
        parcel.writeInt(currentPageBinding.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageBindingDocumentInfoItem> {
        override fun createFromParcel(parcel: Parcel): PageBindingDocumentInfoItem {
            return PageBindingDocumentInfoItem(parcel)
        }

        override fun newArray(size: Int): Array<PageBindingDocumentInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
