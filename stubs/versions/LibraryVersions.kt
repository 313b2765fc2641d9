// Stand-in for Firebase's library version component (readable rename).
package versions

class LibraryVersions { interface Source { fun extract(context: android.content.Context): String } }
