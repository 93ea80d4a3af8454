// Stand-in for the PDF SDK's com.pspdfkit.instant.listeners.InstantDocumentListener.
package com.pspdfkit.instant.listeners;

public interface InstantDocumentListener {
}
