package com.pspdfkit.internal.ui.dialog.stamps

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.PointF
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pspdfkit.R
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.internal.utilities.ViewUtils
import kotlinx.coroutines.launch

internal class StampPickerDialog : AppCompatDialogFragment() {

    interface StampPickerListener {
        /**
         * Called when a stamp is selected in the stamp picker.
         *
         * @param stampType Type of stamp returned by the stamp picker.
         */
        fun onStampSelected(stampType: StampPickerItem, openCustomStampCreator: Boolean)
    }

    private var stampPickerView: StampPickerLayout? = null
    private var listener: StampPickerListener? = null
    private lateinit var viewModel: StampPickerViewModel

    private var items: List<StampPickerItem> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view model is scoped to the activity, so picker state such as the custom creator
        // flag and the touched point survives recreation of this fragment.
        viewModel = ViewModelProvider(requireActivity(), StampPickerViewModel.getFactory()).get(StampPickerViewModel::class.java)
        // Collection only runs while the fragment is at least STARTED, so updates that arrive
        // before the view exists are applied when it is created and started.
        observeViewModel()
        setStyle(STYLE_NO_FRAME, R.style.PSPDFKit_Dialog_Light_Panel_Dim)

        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is shown, so sizing happens here rather than in
        // onCreateDialog; without a window there is nothing to size.
        dialog?.takeIf { it.window != null }?.let {
            val context = requireContext()
            // Theme attributes may override the default caps; the typed array must be recycled
            // once both dimensions are read.
            val attrs = StampPickerLayout.getStampPickerAttributes(context)
            val defaultMaxHeight = ViewUtils.dpToPx(context, MAX_DIALOG_HEIGHT_DP)
            val maxHeight = attrs.getDimensionPixelSize(
                R.styleable.pspdf__StampPicker_pspdf__maxHeight,
                defaultMaxHeight
            )
            val defaultMaxWidth = ViewUtils.dpToPx(context, MAX_DIALOG_WIDTH_DP)
            val maxWidth = attrs.getDimensionPixelSize(
                R.styleable.pspdf__StampPicker_pspdf__maxWidth,
                defaultMaxWidth
            )
            attrs.recycle()

            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            // When the screen is narrower than the maximum width, the picker fills the whole
            // window and the layout is told to go fullscreen instead of floating as a centered
            // panel.
            val disableOverlay = screenWidth < maxWidth
            // Landscape phones usually have enough width but not enough height, so a short screen
            // alone switches to full height while keeping the capped width.
            val isMobileOrientation = disableOverlay || screenHeight < maxHeight
            it.window?.setLayout(
                if (disableOverlay) ViewGroup.LayoutParams.MATCH_PARENT else maxWidth,
                if (disableOverlay || isMobileOrientation) ViewGroup.LayoutParams.MATCH_PARENT else maxHeight
            )
            it.window?.setGravity(Gravity.CENTER)
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            stampPickerView?.setFullscreen(disableOverlay)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The initial open state of the custom creator is read from the view model so that a
        // recreated dialog reopens on the same screen.
        val contentView = StampPickerLayout(
            requireContext(),
            viewModel.state.value.isCustomCreatorOpen,
            object : StampPickerLayout.Listener {
                override fun onStampSelected(stampType: StampPickerItem, openCustomStampCreator: Boolean) {
                    // The flag is stored before notifying the listener so the state is current if
                    // the dialog is rebuilt during the callback.
                    viewModel.setCustomStampCreatorOpen(openCustomStampCreator)
                    listener?.onStampSelected(stampType, openCustomStampCreator)
                }

                // Back or cancel first leaves the custom stamp screen for the grid; only a second
                // cancel from the grid closes the dialog.
                override fun onCancel() {
                    stampPickerView?.let {
                        if (it.isCustomStampVisible()) {
                            it.showStampGridLayout()
                        } else {
                            dismiss()
                        }
                    }
                }
            }
        )

        this.stampPickerView = contentView
        dialog.setContentView(contentView)
    }

    /**
     * Used to reset the view to show the custom layout.
     */
    fun resetView(): Unit? = stampPickerView?.showCustomStampLayout()

    /**
     * Gets the position of the clicked point.
     */
    fun getPosition(): PointF? = viewModel.state.value.touchedPoint

    /**
     * Sets the new created custom stamp annotation.
     */
    fun setCustomStampAnnotation(customStampAnnotation: StampPickerItem?) {
        viewModel.setSelectedItem(customStampAnnotation)
    }

    /**
     * Returns the index of the page the stamp picker was opened for.
     *
     * @return Page index of the stamp picker, or -1 when no page is set.
     */
    fun getPageIndex(): Int {
        // Returns the state's pageIndex field as it stands.
        return viewModel.state.value.pageIndex
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect {
                        items = it.items
                        stampPickerView?.setItems(it.items)
                    }
                }
                launch {
                    viewModel.selectedItem.collect { item ->
                        item?.let {
                            stampPickerView?.setCustomStampAnnotation(it)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG"
        private const val MAX_DIALOG_HEIGHT_DP = 560
        private const val MAX_DIALOG_WIDTH_DP = 480

        /** Finds an existing [StampPickerDialog] by its fragment tag. */
        @JvmStatic
        fun find(fragmentManager: FragmentManager): StampPickerDialog? =
            fragmentManager.findFragmentByTag(TAG) as StampPickerDialog?

        /**
         * Finds an existing [StampPickerDialog] and updates its listener.
         *
         * @param fragmentManager Fragment manager for interacting with fragments.
         * @return [StampPickerDialog] if found, otherwise null.
         */
        @JvmStatic
        fun findWithListener(fragmentManager: FragmentManager, listener: StampPickerListener): StampPickerDialog? {
            // The listener is not retained across recreation, so callers reattach it to a fragment
            // restored by the manager.
            return find(fragmentManager)?.apply {
                this.listener = listener
            }
        }

        /**
         * Shows a stamp picker dialog with default value. The dialog will be added to your activity using the supplied FragmentManager.
         *
         * @param fragmentManager Fragment manager for interacting with fragments.
         * @return [StampPickerDialog] object for further setup and customization.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, listener: StampPickerListener): StampPickerDialog {
            val dialog = getOrCreate(fragmentManager)
            dialog.listener = listener
            // Reuses a dialog already registered under the tag to avoid showing a second copy;
            // only a new instance is shown.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, TAG)
            }
            return dialog
        }

        private fun getOrCreate(fragmentManager: FragmentManager): StampPickerDialog {
            return (find(fragmentManager) ?: StampPickerDialog().apply {
                // An empty arguments bundle is attached to every new instance.
                arguments = Bundle()
            })
        }
    }
}
