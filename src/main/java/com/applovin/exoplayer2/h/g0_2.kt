/*
 * Runs one of five deferred actions chosen by kind, each taking up to four arguments. These
 * include forwarding to q_2 and o2_2 helpers, scheduling a transport event, reporting a load event
 * to a listener, and recording a picked file. Each argument must have the type its branch casts
 * to, or run throws ClassCastException.
 */
package com.applovin.exoplayer2.h

import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.o2_2

import java.util.logging.Logger

import picker.PickedData
import picker.PickedPath
import picker.PickerDialog

import scan.ScannedFile

class g0_2(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                q_2.a_2.b(arg1 as q_2.a_2, arg2 as q_2, arg3 as j_2, arg4 as m_2)
            }

            1 -> {
                o2_2.a(arg1 as o2_2, arg2 as String, arg3 as String, arg4 as StartCallback)
            }

            2 -> {
                val scheduler = arg1 as g2.a_2
                val transportContext = arg2 as b2.s_2
                val callback = arg3 as y1.h_2
                val event = arg4 as b2.n_2
                val logger: Logger = g2.a_2.f
                try {
                    // The backend is looked up by the context's b() key. An unknown key fails the
                    // callback with IllegalArgumentException and schedules nothing.
                    val backend = scheduler.c.get(transportContext.b())
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.b())
                        logger.warning(message)
                        callback.b(IllegalArgumentException(message))
                    } else {
                        // The event is first passed through the backend's a(). The result is
                        // wrapped in r_2 kind 1 and queued on scheduler.e. The callback is told of
                        // success right after queuing, before that work has run.
                        val decoratedEvent = backend.a(event)
                        scheduler.e.i(com.applovin.exoplayer2.a.r_2(scheduler, transportContext, decoratedEvent, 1))
                        callback.b(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.b(e)
                }
            }

            3 -> {
                val dispatcher = arg1 as q3.w_2.a_2
                val listener = arg2 as q3.w_2
                val loadEventInfo = arg3 as q3.o_2
                val mediaLoadData = arg4 as q3.r_2
                // Passes the dispatcher's own a and b fields along with the load info and data.
                listener.C(dispatcher.a, dispatcher.b, loadEventInfo, mediaLoadData)
            }

            else -> {
                val data = arg1 as PickedData
                val value = arg2 as ScannedFile
                val pickedPath = arg3 as PickedPath
                val picker = arg4 as PickerDialog
                // Both the picked data and pickedPath take the scanned file's path. The listener,
                // if set, gets that same path, after the name and meta have been copied too.
                data.path = value.path
                pickedPath.path = value.path
                data.name = value.name
                data.meta = value.meta
                val listener = picker.onPathSelected
                if (listener != null) {
                    listener.invoke(value.path)
                }
            }
        }
    }
}
