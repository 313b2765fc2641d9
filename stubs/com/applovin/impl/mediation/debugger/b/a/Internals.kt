// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (AppLovin mediation debugger)
package com.applovin.impl.mediation.debugger.b.a

class a_2
