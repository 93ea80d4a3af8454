// Stand-in for the PDF SDK's com.pspdfkit.forms.TextInputFormat.
package com.pspdfkit.forms;

public enum TextInputFormat {
    DATE, NORMAL, NUMBER, SIMPLE, TIME
}
