// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk.renderer;

public enum AdScale { CENTER_CROP, CENTER_INSIDE }
