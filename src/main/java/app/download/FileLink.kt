/*
 * Pairs a resolved download URL with the id of its file.
 */
package app.download

class FileLink(val url: String, val fileId: String)
