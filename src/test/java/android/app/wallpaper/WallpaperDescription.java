// The framework's own API 36 class, empty: Robolectric 4.18.1's ShadowWallpaperManager names it,
// and android-all 15 lacks it, so WallpaperManager fails on sdk 35 without it.
package android.app.wallpaper;

/**
 * Declares nothing, so only code that merely names the type can rely on it.
 */
public final class WallpaperDescription {
}
