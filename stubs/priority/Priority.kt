// Stand-in for Google datatransport's Priority (readable rename).
package priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
