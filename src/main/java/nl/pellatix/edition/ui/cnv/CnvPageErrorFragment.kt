package nl.pellatix.edition.ui.cnv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import nl.pellatix.edition.R

/**
 * Full-page error with icon, title, message and a retry button.
 */
class CnvPageErrorFragment : Fragment() {

    /**
     * Set by the host after creation; it is not kept in arguments, so it is null after the
     * fragment is recreated until set again.
     */
    var callbacks: CnvPageErrorRetryCallback? = null

    companion object {
        private const val KEY_ERROR_ICON_RESOURCE = "KEY_ERROR_ICON_RESOURCE"
        private const val KEY_ERROR_TITLE_STRING = "KEY_ERROR_TITLE_STRING"
        private const val KEY_ERROR_MESSAGE_STRING = "KEY_ERROR_MESSAGE_STRING"

        /**
         * Values go into arguments so they survive recreation; icon is a drawable resource id.
         */
        fun instance(icon: Int, title: String, message: String): Fragment = CnvPageErrorFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_ERROR_ICON_RESOURCE, icon)
                putString(KEY_ERROR_TITLE_STRING, title)
                putString(KEY_ERROR_MESSAGE_STRING, message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_cnv_page_error, container, false)
        val title = view.findViewById<TextView>(R
                .id.textView_cnvPageErrorFragment_title)
        val message = view.findViewById<TextView>(R
                .id.textView_cnvPageErrorFragment_message)
        val icon = view.findViewById<ImageView>(R
                .id.imageView_cnvPageErrorFragment_image)
        val button = view.findViewById<FrameLayout>(R
                .id.frameLayout_cnvPageErrorFragment_button)

        val contentTitle = requireArguments().getString(KEY_ERROR_TITLE_STRING)
        val contentMessage = requireArguments().getString(KEY_ERROR_MESSAGE_STRING)
        val contentIcon = requireArguments().getInt(KEY_ERROR_ICON_RESOURCE)

        title.text = contentTitle
        message.text = contentMessage
        icon.setImageResource(contentIcon)
        // With no callbacks set, tapping retry does nothing.
        button.setOnClickListener {
            callbacks?.onRetryClicked()
        }
        return view
    }
}
