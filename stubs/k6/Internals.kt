// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase executors)
package k6

class i_2 {
    interface b_2
    class a(@JvmField val `this$0`: Future) : b_2
    class Future { fun set(value: Any?) {}; fun setException(e: Throwable) {} }
}
