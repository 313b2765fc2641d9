// Stand-in for protobuf's CodedOutputStream as the app's copy names it (protobuf-lite is not in the build): called members only.
package com.google.protobuf

open class i_2 { class a_2(bytes: ByteArray, size: Int) : i_2() { private val left = size; fun U(): Int = left } }
