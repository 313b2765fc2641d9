// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Crashlytics report model)
package r6

class c0_2
class b0_2
class r_2(name: String?, importance: Int, frames: c0_2?)
