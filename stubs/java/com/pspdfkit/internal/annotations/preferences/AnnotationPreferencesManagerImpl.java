// Stand-in for the PDF SDK's com.pspdfkit.internal.annotations.preferences.AnnotationPreferencesManagerImpl: the stored annotation defaults of the app.
package com.pspdfkit.internal.annotations.preferences;

import android.content.Context;

import androidx.annotation.NonNull;

public class AnnotationPreferencesManagerImpl {
    public AnnotationPreferencesManagerImpl(@NonNull Context context) {
    }
}
