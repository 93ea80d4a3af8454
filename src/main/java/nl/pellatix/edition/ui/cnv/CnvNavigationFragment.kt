package nl.pellatix.edition.ui.cnv

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.pellatix.domain.cnv.pdf.data.enity.CnvNavigationItem
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

/**
 * Bottom sheet listing page thumbnails in a grid; picking one reports the page number to the host
 * and dismisses the sheet.
 */
class CnvNavigationFragment : BottomSheetDialogFragment(), CnvNavigationItemCallback {

    private lateinit var cnvNavigationItems: List<CnvNavigationItem>
    private lateinit var adapter: CnvNavigationAdapter
    private var selectedItem: Int = 0
    private var cnvNavigationItemClickListener: CnvNavigationItemClickListener? = null

    companion object {
        /**
         * Keys must match those read in onCreate; the list travels as a parcelable list, so items
         * must be parcelable.
         */
        fun createArgs(cnvNavigationItems: List<CnvNavigationItem>, currentItem: Int) = bundleOf(
            "KEY_CNV_NAVIGATION_ITEMS" to cnvNavigationItems,
            "KEY_SELECTED_ITEM" to currentItem
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity receives clicks only if it implements the listener; otherwise clicks
        // just dismiss the sheet.
        cnvNavigationItemClickListener = context as? CnvNavigationItemClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required: creating this fragment without createArgs throws here.
        cnvNavigationItems = arguments?.getParcelableArrayList<CnvNavigationItem>("KEY_CNV_NAVIGATION_ITEMS")!!
        selectedItem = arguments?.getInt("KEY_SELECTED_ITEM")!!
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Behavior is configured on show because the design_bottom_sheet view exists only once the
        // dialog is laid out.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet as FrameLayout).apply {
                skipCollapsed = true
                isHideable = true
                peekHeight = 0
                // With fit-to-contents off, expanded state sits expandedOffset pixels below the
                // top, so the sheet opens nearly full height and skips the collapsed step.
                isFitToContents = false
                expandedOffset = 60
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_cnv_navigation, container, false)
        val cnvNavigationItemsRecyclerView =
            view.findViewById<RecyclerView>(R.id.recyclerView_cnvNavigationItem_pages)
        // The adapter gets the view lifecycle so holders stop their work when the view goes away.
        adapter = CnvNavigationAdapter(viewLifecycleOwner, this).apply {
            setData(cnvNavigationItems)
            setSelectedItem(selectedItem)
        }

        // Orientation is read once at view creation; a rotation recreates the view and recomputes
        // the span count.
        val orientation = requireContext().resources.configuration.orientation
        cnvNavigationItemsRecyclerView.adapter = adapter
        cnvNavigationItemsRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), getSpanCount(orientation))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolBarComposeView =
            view.findViewById<ComposeView>(R.id.toolbar_cnvNavigationFragment_toolbar)
        val cnvNavigationItemsRecyclerView =
            view.findViewById<RecyclerView>(R.id.recyclerView_cnvNavigationItem_pages)
        toolBarComposeView.setContent {
            Toolbar(
                viewData = ToolbarViewData(
                    toolbarNavigation = ToolbarViewData.ToolbarNavigation.Close,
                    content = ToolbarViewData.Content.Title(
                        text = getString(R.string.Eom_cnv_thumbnailOverview_title)
                    )
                ),
                onNavigationClick = { dismiss() }
            )
        }

        // Scrolls one past the selected index, so the row after the selection is brought into view
        // as well.
        cnvNavigationItemsRecyclerView.scrollToPosition(selectedItem + 1)
    }

    /**
     * Dismisses even when no listener is attached.
     */
    override fun onThumbnailItemClicked(pageNumber: Int) {
        cnvNavigationItemClickListener?.onItemClicked(pageNumber)
        dismiss()
    }

    /**
     * Landscape shows 4 thumbnails per row, any other orientation 2.
     */
    private fun getSpanCount(orientation: Int): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
    }
}
