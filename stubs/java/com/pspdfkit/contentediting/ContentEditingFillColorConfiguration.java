// Stand-in for the PDF SDK's com.pspdfkit.contentediting.ContentEditingFillColorConfiguration.
package com.pspdfkit.contentediting;

public interface ContentEditingFillColorConfiguration {
}
