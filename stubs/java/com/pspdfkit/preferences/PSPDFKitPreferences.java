// Stand-in for the PDF SDK's com.pspdfkit.preferences.PSPDFKitPreferences.
package com.pspdfkit.preferences;

public class PSPDFKitPreferences {
}
