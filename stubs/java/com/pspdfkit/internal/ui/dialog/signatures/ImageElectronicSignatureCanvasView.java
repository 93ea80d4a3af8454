// Stand-in for the PDF SDK's internal ImageElectronicSignatureCanvasView: the area of the image signature screen; it keeps the listeners it is given.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.document.image.picker.ImagePickerListener;

public class ImageElectronicSignatureCanvasView extends FrameLayout {
    @Nullable private SignatureCanvasContract.CanvasListener listener;
    @Nullable private ImagePickerListener imagePickerListener;

    public ImageElectronicSignatureCanvasView(@NonNull Context context) {
        super(context);
    }

    public void setListener(@Nullable SignatureCanvasContract.CanvasListener listener) {
        this.listener = listener;
    }

    public void setOnImagePickedListener(@Nullable ImagePickerListener imagePickerListener) {
        this.imagePickerListener = imagePickerListener;
    }
}
