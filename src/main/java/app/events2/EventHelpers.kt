/*
 * Bundles several unrelated helpers on one class. As a Consumer<Long>, accept snapshots
 * EventStore.pendingEvents, posts the snapshot as one JSON array through the client in
 * EventPayloads.providerHolder, and hands it to EventCallback and ConsentFlushAction so only the
 * sent events are removed on success. The d override length-prefixes and offsets buffered chars
 * for an s8.d_2 context. The companion holds standalone helpers for digest algorithm identifiers,
 * an RTP data spec, case-insensitive char comparison, a console URL string and text collection
 * from view trees.
 */
package app.events2

import ads.loader.AppConfig
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import app.analytics.AnalyticsUtils.toRequestBody
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util
import com.google.gson.internal.ObjectConstructor
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.Request
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.digests.SHA224Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA384Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import java.util.Locale
import java.util.TreeSet

open class EventHelpers : Consumer<Long>, ObjectConstructor<Any?>, s8.c {

    /**
     * Gives Gson a fresh empty TreeSet on every call, so any elements added later must be mutually
     * comparable.
     */
    override fun construct(): Any? {
        return TreeSet<Any?>()
    }


    /**
     * The Long argument is ignored; each call flushes whatever is pending at that moment, and
     * nothing is sent when the set is empty.
     */
    override fun accept(t: Long) {

        // Copying into a separate set fixes the batch, so events added to EventStore during the
        // upload are not in it and ConsentFlushAction removes only what was sent.
        val updatedItems: MutableSet<String> = HashSet<String>()
        updatedItems.addAll(EventStore.pendingEvents)
        val pendingItems = java.util.Collections.synchronizedSet(updatedItems)

        val clearSet = ConsentFlushAction(pendingItems)

        if (pendingItems.isNotEmpty()) {
            // Events are sent as one JSON array
            val builder = StringBuilder("[")
            var first = true
            // Each stored string is appended unchanged, so every event must already be JSON text,
            // as postEvent stores JSONObject.toString(); events a and b give [a,b].
            for (event in pendingItems) {
                if (!first) builder.append(",")
                builder.append(event)
                first = false
            }
            builder.append("]")

            val request = Request.Builder()
                .url(System.getProperty("iplayer.collector.url", "https://collector.example/peroxide/decay/spiteful/depend"))
                .method("POST", builder.toString().toRequestBody())
                .build()
            val client = EventPayloads.providerHolder.value
            // enqueue returns at once; EventCallback later passes the success flag to clearSet.
            client.newCall(request).enqueue(EventCallback(pendingItems, clearSet))
        }
    }

    override fun d(context: s8.d_2) {
        // Placeholder for the length field, filled in below
        val buffer = StringBuilder()
        buffer.append('\u0000')
        while (context.c()) {
            buffer.append(context.b())
            context.f++
            if (AppConfig.nextEncodingMode(context.a, context.f, 5) != 5) {
                context.g = 0
                break
            }
        }
        // dataCount excludes the placeholder char at index 0.
        val dataCount = buffer.length - 1
        val currentSize = context.a() + dataCount + 1
        context.d(currentSize)
        val mustPad = context.h.b - currentSize > 0
        // The length is written only when context.c() still holds or context.h.b exceeds
        // currentSize; otherwise the placeholder stays 0 and is emitted as it is.
        if (context.c() || mustPad) {
            // Up to 249 fits in one char. Above that, two chars hold dataCount / 250 + 249 and
            // dataCount % 250, so 300 becomes 250 then 50; the 1555 ceiling keeps the first char
            // at most 6 + 249 = 255.
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: $dataCount")
                }
                buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            }
        }
        // Each codeword is randomized by its position before it is written
        for (i in 0 until buffer.length) {
            val ch = buffer[i]
            // With context.a() at 0 the offset is 1 * 149 % 255 + 1 = 150, so a char of 10 is
            // written as 160 and a char of 200 as 350 - 256 = 94; the offset is recomputed for
            // each char.
            var value = (context.a() + 1) * 149 % 255 + 1 + ch.code
            if (value > 255) {
                value -= 256
            }
            context.e(value.toChar())
        }
    }

    companion object {
        @JvmField
        val INSTANCE: EventHelpers = EventHelpers()

        @JvmField
        val FALLBACK_INSTANCE: EventHelpers = EventHelpers()

        @JvmStatic
        fun requireTrue(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun digestParamsFor(algorithm: String): AlgorithmIdentifier {
            if (algorithm == "SHA-1") {
                return AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE)
            } else if (algorithm == "SHA-224") {
                return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha224, DERNull.INSTANCE)
            } else if (algorithm == "SHA-256") {
                return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE)
            } else if (algorithm == "SHA-384") {
                return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384, DERNull.INSTANCE)
            } else if (algorithm == "SHA-512") {
                return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512, DERNull.INSTANCE)
            } else {
                throw IllegalArgumentException("unrecognised digest algorithm: $algorithm")
            }
        }

        @JvmStatic
        fun digestFor(algorithmIdentifier: AlgorithmIdentifier): Digest {
            val algorithm: ASN1ObjectIdentifier = algorithmIdentifier.algorithm
            if (algorithm.equals(OIWObjectIdentifiers.idSHA1)) {
                return SHA1Digest()
            } else if (algorithm.equals(NISTObjectIdentifiers.id_sha224)) {
                return SHA224Digest()
            } else if (algorithm.equals(NISTObjectIdentifiers.id_sha256)) {
                return SHA256Digest()
            } else if (algorithm.equals(NISTObjectIdentifiers.id_sha384)) {
                return SHA384Digest()
            } else if (algorithm.equals(NISTObjectIdentifiers.id_sha512)) {
                return SHA512Digest()
            } else {
                throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: $algorithm")
            }
        }

        @JvmStatic
        fun rtpUri(port: Int): DataSpec {
            // Formatting with an invariant locale keeps the port digits ASCII whatever the device
            // locale.
            return DataSpec(Uri.parse(Util.formatInvariant("%s:%d", "rtp://0.0.0.0", port)))
        }

        @JvmStatic
        fun checkRadixRange() {
            if (10 !in 2..36) {
                throw IllegalArgumentException(
                    "radix " + 10 + " was not in valid range " + (2..36)
                )
            }
        }

        @JvmStatic
        fun charsEqualIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char1 == char2) return true
            if (!ignoreCase) return false
            if (char1.uppercaseChar() == char2.uppercaseChar()) return true
            if (char1.uppercaseChar().lowercaseChar() == char2.uppercaseChar().lowercaseChar()) return true
            return false
        }

        @JvmStatic
        fun firebaseProjectUrl(projectId: String, packageName: String): String {
            return String.format(
                "%s/project/%s/performance/app/android:%s",
                "https://console.firebase.google.com", projectId, packageName
            )
        }

        @JvmStatic
        fun collectTexts(
            v: View
        ): ArrayList<String> {
            val texts = ArrayList<String>()
            // EditText is tested before TextView because it is a subclass, so editable fields are
            // never collected.
            if (v is EditText) return texts
            if (v is TextView) {
                val text = v.text.toString()
                // Only texts of 1 to 99 chars are kept, lower-cased with the default locale; the
                // walk never goes below a TextView.
                if (text.length > 0 && text.length < 100) texts.add(text.lowercase(Locale.getDefault()))
                return texts
            }
            // Children are visited depth first in index order; views that are neither TextView nor
            // ViewGroup add nothing.
            for (child in (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList()) {
                texts.addAll(collectTexts(child))
            }
            return texts
        }

        @JvmStatic
        fun anyContains(texts: ArrayList<String>, keywords: ArrayList<String>): Boolean {
            for (desc in texts)
                for (key in keywords)
                    if (desc.contains(key)) return true
            return false
        }
    }
}
