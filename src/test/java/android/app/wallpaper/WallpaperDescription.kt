package android.app.wallpaper

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in its members, so under
 * SDK 35 WallpaperManager cannot load without it. Nothing uses it.
 */
class WallpaperDescription
