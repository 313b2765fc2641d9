// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (AppLovin SDK internals)
package com.applovin.impl.sdk

class o_2
