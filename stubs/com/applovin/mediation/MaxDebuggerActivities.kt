// Stand-in for the AppLovin MAX SDK public API: the mediation debugger screens.
package com.applovin.mediation

import android.app.Activity

open class MaxDebuggerAdUnitWaterfallsListActivity : Activity()

open class MaxDebuggerAdUnitDetailActivity : Activity()
