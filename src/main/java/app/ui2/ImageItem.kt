/*
 * A MediaItem subtype for images that passes its five fields unchanged to the base class.
 */
package app.ui2

class ImageItem(
    modifiedTime: Long,
    size: Long,
    name: String,
    path: String,
    mimeType: String
) : app.clicklisteners.MediaItem(modifiedTime, size, name, path, mimeType)
