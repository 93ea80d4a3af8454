// Stand-in for the PDF SDK's com.pspdfkit.internal.document.image.IntentChooserImagePickerFragment: the image picker
// shown through an intent chooser with a title.
package com.pspdfkit.internal.document.image;

import androidx.annotation.Nullable;

public class IntentChooserImagePickerFragment extends ImagePickerFragment {
    /** Called when an image was picked (or picking failed). */
    public interface OnImagePickedListener extends com.pspdfkit.internal.document.image.picker.ImagePickerListener {
    }

    public void setIntentChooserTitle(@Nullable String title) { setChooserTitle(title); }

    public void setOnImagePickedListener(@Nullable OnImagePickedListener listener) { setImagePickerListener(listener); }
}
