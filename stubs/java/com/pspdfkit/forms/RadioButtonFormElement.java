// Stand-in for the PDF SDK's com.pspdfkit.forms.RadioButtonFormElement.
package com.pspdfkit.forms;

public class RadioButtonFormElement {
}
