package nl.pellatix.edition.feature.component.model.teasers

/**
 * None is an explicit value, so a missing overlay needs no null check.
 */
public enum class OverlayIcon {
    Video,
    None,
}
