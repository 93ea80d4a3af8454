// Stand-in for the PDF SDK's com.pspdfkit.forms.ComboBoxFormElement.
package com.pspdfkit.forms;

public class ComboBoxFormElement {
}
