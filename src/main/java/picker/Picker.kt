/*
 * Three plain mutable holders: path and name fields start empty, while meta and the callback start
 * null.
 */
package picker

/** The folder picker's result and its dialog callback. */
class PickedData {
    var path = ""
    var name = ""
    var meta: String? = null
}

class PickedPath {
    var path = ""
}

class PickerDialog {
    var onPathSelected: ((String) -> Unit)? = null
}
