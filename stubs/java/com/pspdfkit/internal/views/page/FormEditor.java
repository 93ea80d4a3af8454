// Stand-in for the PDF SDK's internal com.pspdfkit.internal.views.page.FormEditor: form editing on one page (only the
// members its sources call); it edits nothing.
package com.pspdfkit.internal.views.page;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormElement;

public class FormEditor {
    public void onTapOnFormElement(@NonNull FormElement formElement) {}
}
