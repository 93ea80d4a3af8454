// Stand-in for the PDF SDK's com.pspdfkit.forms.ChoiceFormElement.
package com.pspdfkit.forms;

public class ChoiceFormElement {
}
