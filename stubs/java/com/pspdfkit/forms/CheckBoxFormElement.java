// Stand-in for the PDF SDK's com.pspdfkit.forms.CheckBoxFormElement.
package com.pspdfkit.forms;

public class CheckBoxFormElement {
}
