// Stand-in for the PDF SDK's com.pspdfkit.instant.ui.InstantPdfFragment.
package com.pspdfkit.instant.ui;

public interface InstantPdfFragment {
}
