// Stand-in for the PDF SDK's internal no-op TextWatcher base com.pspdfkit.internal.utilities.listeners.SimpleTextWatcher.
package com.pspdfkit.internal.utilities.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
