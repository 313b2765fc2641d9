// Stand-in for ExoPlayer's AnalyticsListener as the app's copy names it (readable rename).
package analytics

interface AnalyticsCallback { fun onDrmKeysRestored() {} }
