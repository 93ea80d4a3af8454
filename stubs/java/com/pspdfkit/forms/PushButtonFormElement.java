// Stand-in for the PDF SDK's com.pspdfkit.forms.PushButtonFormElement.
package com.pspdfkit.forms;

public class PushButtonFormElement {
}
