// Stand-in for the PDF SDK's com.pspdfkit.projection.ViewProjection: converts between page and view coordinates.
package com.pspdfkit.projection;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewProjection {
    @NonNull
    Matrix getPageToViewTransformation(int pageIndex, @Nullable Matrix reuse);
}
