// Stand-in for the Facebook SDK app event (obfuscated d_2) as EventFilter reads it: its event name.
package com.facebook.appevents

class d_2(@JvmField val f: String)
