/*
 * A named group of videos; equality compares the name and the video list.
 */
package app.util3

data class VideoBucket(val name: String, var videos: ArrayList<VideoInfo>,)
