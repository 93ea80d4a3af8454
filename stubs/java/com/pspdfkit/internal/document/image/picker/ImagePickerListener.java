// Stand-in for the PDF SDK's com.pspdfkit.internal.document.image.picker.ImagePickerListener: the outcome of picking an image.
package com.pspdfkit.internal.document.image.picker;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface ImagePickerListener {
    void onImagePicked(@NonNull Uri imageUri);

    void onImagePickerCancelled();

    void onImagePickerUnknownError();

    void onCameraPermissionDeclined(boolean permanent);
}
