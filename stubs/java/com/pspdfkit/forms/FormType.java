// Stand-in for the PDF SDK's com.pspdfkit.forms.FormType.
package com.pspdfkit.forms;

public enum FormType {
    COMBOBOX, PUSHBUTTON, SIGNATURE, TEXT
}
