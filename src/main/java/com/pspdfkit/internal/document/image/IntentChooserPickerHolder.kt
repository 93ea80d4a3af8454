package com.pspdfkit.internal.document.image

import androidx.annotation.UiThread
import androidx.fragment.app.FragmentManager
import com.pspdfkit.internal.utilities.addFragment
import com.pspdfkit.internal.utilities.requireArgumentNotNull

/**
 * Wrapper for [IntentChooserImagePickerFragment] that allows to easily set the listener without
 * consequences if [IntentChooserImagePickerFragment] has not been created yet.
 *
 * @param fragmentManager FragmentManager which this [IntentChooserPickerHolder] should use for
 * showing [IntentChooserImagePickerFragment] - an existing fragment is looked up immediately when this wrapper is created,
 * but the fragment itself is only added during startIntentChooser.
 */
internal class IntentChooserPickerHolder(private val fragmentManager: FragmentManager) {

    /**
     * Null until a matching fragment is found or startIntentChooser creates one. Once set, it is
     * never cleared here.
     */
    private var activeImagePickerFragment: IntentChooserImagePickerFragment?

    private var onImagePickedListener: IntentChooserImagePickerFragment.OnImagePickedListener? = null

    init {
        requireArgumentNotNull(fragmentManager, "fragmentManager")

        // Picks up a fragment that survived a configuration change, so a listener set before
        // startIntentChooser reaches it. Null when none is attached yet.
        activeImagePickerFragment =
            fragmentManager.findFragmentByTag("com.pspdfkit.internal.document.image.IntentChooserImagePickerFragment.FRAGMENT_TAG") as IntentChooserImagePickerFragment?
    }

    /**
     * Sets a listener that should be called when result image is ready.
     * listener to be called when an image is ready. When listener is set to null, system does not complain.
     * @see .startIntentChooser
     */
    fun setOnImagePickedListener(listener: IntentChooserImagePickerFragment.OnImagePickedListener?) {
        // Kept here so it can be handed to a fragment created later in startIntentChooser.
        onImagePickedListener = listener

        // Also passes null on to the fragment.
        activeImagePickerFragment?.setOnImagePickedListener(listener)
    }

    /**
     * Starts the chooser with given title. Returns a boolean reporting whether the image picker was shown.
     * @see .setOnImagePickedListener
     */
    @UiThread
    fun startIntentChooser(chooserTitle: String? = null): Boolean {

        // Creates a fragment if one was not yet attached to this activity.
        activeImagePickerFragment = activeImagePickerFragment
            ?: fragmentManager.findFragmentByTag("com.pspdfkit.internal.document.image.IntentChooserImagePickerFragment.FRAGMENT_TAG") as IntentChooserImagePickerFragment? // if fragment already exists after configuration change
            ?: IntentChooserImagePickerFragment()


        // And sets all the activity specific callbacks on the fragment, so it can use them. Even if the fragment was recreated by Android.
        activeImagePickerFragment!!.setIntentChooserTitle(chooserTitle)

        // Copied to a local so the null check and the call use the same value. A null listener is
        // not pushed here, so a listener the fragment already holds after recreation is kept.
        val finalImagePickedCallback = onImagePickedListener
        if (finalImagePickedCallback != null) {
            activeImagePickerFragment!!.setOnImagePickedListener(finalImagePickedCallback)
        }

        // Pending transactions are only executed when the fragment was added here.
        if (addFragment(
                fragmentManager, activeImagePickerFragment!!, "com.pspdfkit.internal.document.image.IntentChooserImagePickerFragment.FRAGMENT_TAG", false)) {
            // Runs the add now so the fragment is attached before showImagePicker is called on the
            // next line; without it the add would still be queued when the picker is shown.
            fragmentManager.executePendingTransactions()
        }

        // The boolean comes straight from the fragment and reports whether the picker was shown.
        return activeImagePickerFragment!!.showImagePicker()
    }
}
