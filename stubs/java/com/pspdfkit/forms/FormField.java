// Stand-in for the PDF SDK's com.pspdfkit.forms.FormField.
package com.pspdfkit.forms;

public class FormField {
}
