/*
 * Gathers stored ANR report files, keeps the valid ones and orders them with SortComparator kind
 * 0. It uploads the first five under the "anr_reports" key, with a ReportCallback that receives
 * the whole sorted list.
 */
package anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.e0_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import k1.AnrReport
import k1.ReportFilter
import k1.ReportStorage
import org.json.JSONArray
import v0.ReportCallback

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ReportUploader {
    @JvmField
    val sending = AtomicBoolean(false);

    @VisibleForTesting
    @JvmStatic
    fun sendPendingReports() {
        // Nothing is read or sent when e0_2.w() returns true.
        if (e0_2.w()) {
            return;
        }
        val dir = ReportStorage.reportDirectory();
        var reportFiles: Array<File> = emptyArray();
        // A missing directory or a null listFiles result both leave an empty array, and the upload
        // still runs with an empty JSON array.
        if (dir != null) {
            reportFiles = dir.listFiles(ReportFilter(0)) ?: emptyArray()
        }
        val candidates = ArrayList<AnrReport>(reportFiles.size);
        for (file in reportFiles) {
            candidates.add(AnrReport(file))
        }
        val filtered = mutableListOf<AnrReport>();
        for (report in candidates) {
            if (report.isValid()) {
                filtered.add(report)
            }
        }
        // Kind 0 delegates to AnrReport.compareWith, so that method decides which five reports are
        // kept.
        val sortedReports = filtered.sortedWith(SortComparator(0));
        val array = JSONArray();
        // At most five of the sorted reports are sent
        val endExclusive = Math.min(sortedReports.size, 5);
        for (i in 0 until endExclusive) {
            array.put(sortedReports[i])
        }
        val send = ReportCallback(sortedReports, 1)
        ReportStorage.upload("anr_reports", array, send);
    }
}
