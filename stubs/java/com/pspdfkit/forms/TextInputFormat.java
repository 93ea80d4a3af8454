// Stand-in for the PDF SDK's com.pspdfkit.forms.TextInputFormat: the input format a text field's script asks for.
package com.pspdfkit.forms;

public enum TextInputFormat {
    NORMAL, SIMPLE, NUMBER, DATE, TIME
}
