// Stand-in for a Chartboost SDK internal callback.
package com.chartboost.sdk.impl

interface q5_2
