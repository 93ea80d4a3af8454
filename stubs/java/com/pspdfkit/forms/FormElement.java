// Stand-in for the PDF SDK's com.pspdfkit.forms.FormElement.
package com.pspdfkit.forms;

public abstract class FormElement {
}
