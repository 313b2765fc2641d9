// Stand-in for Firebase common's registrar helper: the member the code calls.
package com.google.firebase

class FirebaseCommonRegistrar { companion object { fun a(name: String): String = name } }
