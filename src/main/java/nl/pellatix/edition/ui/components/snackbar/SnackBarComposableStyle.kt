package nl.pellatix.edition.ui.components.snackbar

/**
 * Marker interface with no members; implementations carry their own style data.
 */
public interface SnackBarComposableStyle
