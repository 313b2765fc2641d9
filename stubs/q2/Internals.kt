// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Chartboost show request)
package q2

class e
