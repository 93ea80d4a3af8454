// Stand-in for the PDF SDK's com.pspdfkit.forms.FormType: the kinds of form fields.
package com.pspdfkit.forms;

public enum FormType {
    UNKNOWN, PUSHBUTTON, RADIOBUTTON, CHECKBOX, TEXT, LISTBOX, COMBOBOX, SIGNATURE
}
