// Stand-in for the PDF SDK's com.pspdfkit.forms.TextFormElement.
package com.pspdfkit.forms;

public class TextFormElement {
}
