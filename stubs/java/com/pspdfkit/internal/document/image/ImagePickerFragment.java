// Stand-in for the PDF SDK's com.pspdfkit.internal.document.image.ImagePickerFragment: a headless fragment that asks the
// system for an image and reports the picked URI.
package com.pspdfkit.internal.document.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ImagePickerFragment extends Fragment {
    /** The outcome of picking an image. */
    public interface ImagePickerListener extends com.pspdfkit.internal.document.image.picker.ImagePickerListener {
    }

    private static final int REQUEST_CODE = 0x1f5;

    @Nullable private com.pspdfkit.internal.document.image.picker.ImagePickerListener listener;
    @Nullable private String chooserTitle;

    public void setImagePickerListener(@Nullable com.pspdfkit.internal.document.image.picker.ImagePickerListener listener) { this.listener = listener; }

    void setChooserTitle(@Nullable String chooserTitle) { this.chooserTitle = chooserTitle; }

    /** Shows the system image picker; false when no app can pick images. */
    public boolean showImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, chooserTitle), REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException | IllegalStateException e) {
            if (listener != null) listener.onImagePickerUnknownError();
            return false;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || listener == null) return;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) listener.onImagePicked(data.getData());
        else if (resultCode == Activity.RESULT_CANCELED) listener.onImagePickerCancelled();
        else listener.onImagePickerUnknownError();
    }
}
