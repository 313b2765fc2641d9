// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook codeless view indexing)
package h1.e

class a_2 { companion object { fun a(view: android.view.View, root: android.view.View, name: String) {} } }
