package descriptors

/**
 * Marker type that combines DownloadRequest and Annotatable and declares no members of its own.
 */
interface TypedElement<T>: DownloadRequest, Annotatable
