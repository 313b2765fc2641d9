/*
 * Checks the ActivityManager's list of processes in an error state for this app's own process
 * flagged as not responding. For that process it captures the main thread's stack and sends it as
 * an AnrReport. A trace is sent only when it differs from the last one sent and contains an SDK
 * frame. lastReport carries the last sent trace across calls, so the same ANR is not reported
 * twice. reportAnrIfNeeded runs synchronously on the calling thread and does not use the scheduler
 * or dispatcher fields.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import b1.TaskDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import k1.AnrReport
import org.json.JSONArray

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReporter {

    /**
     * UID of the running process, read once; an error-state entry counts only when its uid matches
     * this value.
     */
    @JvmField
    val processUid: Int = android.os.Process.myUid();
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * JSON array text of the last reported stack; it is empty until the first report and is
     * compared by exact string equality.
     */
    @JvmField
    var lastReport = "";
    @JvmField
    val dispatcher = TaskDispatcher(2);

    @VisibleForTesting
    @JvmStatic
    fun reportAnrIfNeeded(manager: ActivityManager) {
        val processes = manager.getProcessesInErrorState()
        if (processes != null) {
            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == processUid) {
                    // The main thread's stack is captured because an ANR is a blocked main thread;
                    // the condition check skips processes that crashed rather than hung.
                    val thread = Looper.getMainLooper().getThread()
                    val stackTrace: Array<StackTraceElement> = thread.getStackTrace()
                    val frameArray = JSONArray()
                    val frameCount: Int = stackTrace.size
                    var index = 0
                    var cond = false
                    while (index < frameCount) {
                        val element: StackTraceElement = stackTrace.get(index)
                        index++
                        frameArray.put(element.toString())
                    }
                    val stackTraceString: String = frameArray.toString()
                    if (stackTraceString != lastReport) {
                        // A fresh snapshot of the same thread is scanned. The first frame whose
                        // class has the SDK package prefix and is not an excluded handler sets
                        // cond and ends the scan.
                        val elements: Array<StackTraceElement>? = thread.getStackTrace()
                        if (elements != null) {
                            for (element in elements) {
                                val className: String = element.getClassName()
                                if (className.startsWith("com.facebook", false)) {
                                    // Click and touch handlers of codeless and suggested events don't count as SDK frames
                                    if (className.startsWith("com.facebook.appevents.codeless", false) ||
                                        className.startsWith("com.facebook.appevents.suggestedevents", false)
                                    ) {
                                        val methodName: String = element.getMethodName()
                                        if (methodName.startsWith("onClick", false) ||
                                            methodName.startsWith("onItemClick", false) ||
                                            methodName.startsWith("onTouch", false)
                                        ) {
                                            // Only this frame is skipped; a later SDK frame in the
                                            // same trace can still mark it.
                                            continue
                                        }
                                    }
                                    cond = true
                                    break
                                }
                            }
                        }
                        // A trace with no counting SDK frame is dropped without touching
                        // lastReport, and the outer loop moves on to the next error-state process.
                        if (!cond) {
                            continue
                        }
                        // lastReport is set before send(), so the same trace is suppressed next
                        // time even if sending throws.
                        lastReport = stackTraceString
                        val report = AnrReport(process.shortMsg, stackTraceString)
                        report.send()
                    }
                }
            }
        }
    }
}
