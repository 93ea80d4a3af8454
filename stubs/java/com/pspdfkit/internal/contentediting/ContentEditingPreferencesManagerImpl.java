// Stand-in for the PDF SDK's com.pspdfkit.internal.contentediting.ContentEditingPreferencesManagerImpl: the stored content editing defaults of the app.
package com.pspdfkit.internal.contentediting;

import android.content.Context;

import androidx.annotation.NonNull;

public class ContentEditingPreferencesManagerImpl {
    public ContentEditingPreferencesManagerImpl(@NonNull Context context) {
    }
}
