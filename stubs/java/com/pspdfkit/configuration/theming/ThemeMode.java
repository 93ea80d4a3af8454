// Stand-in for the PDF SDK's com.pspdfkit.configuration.theming.ThemeMode: the viewer's colour theme.
package com.pspdfkit.configuration.theming;

public enum ThemeMode {
    DEFAULT, NIGHT
}
