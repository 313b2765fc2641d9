// Stand-in for Firebase Performance's GaugeManager: the member the code calls.
package com.google.firebase.perf.session.gauges

class GaugeManager { companion object { fun d(manager: GaugeManager, session: String, state: e8.d_2) {} } }
