// Stand-in for the PDF SDK's com.pspdfkit.internal.document.image.ImagePickerHelper: adds the image picker fragment and starts it.
package com.pspdfkit.internal.document.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public class ImagePickerHelper {
    private static final String FRAGMENT_TAG = "com.pspdfkit.internal.document.image.ImagePickerFragment.FRAGMENT_TAG";

    @NonNull private final FragmentManager fragmentManager;
    @Nullable private ImagePickerFragment.ImagePickerListener listener;

    public ImagePickerHelper(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setListener(@Nullable ImagePickerFragment.ImagePickerListener listener) { this.listener = listener; }

    public boolean pickImage() {
        ImagePickerFragment fragment = (ImagePickerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ImagePickerFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.setImagePickerListener(listener);
        return fragment.showImagePicker();
    }
}
