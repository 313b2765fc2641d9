// Stands in for the app's web API (service.example) and its event collector: a loopback server over a folder of files.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * A share link id names a folder `<root>/<linkId>/`; `owner.json` there (id, name, email, picture) describes the
 * sharer, names starting with "." and owner.json are served but not listed. File and folder ids are
 * base64url("<linkId>/<relative path>").
 */
class ApiServer private constructor(rootDir: File, port: Int) {
    val root: File = rootDir.canonicalFile
    private val pool = Executors.newCachedThreadPool { Thread(it, "api-server").apply { isDaemon = true } }
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val posted = CopyOnWriteArrayList<Pair<String, String>>()
    val port: Int get() = http.address.port
    val base: String get() = "http://127.0.0.1:$port/"

    init {
        http.executor = pool
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                e.printStackTrace()
                runCatching { send(ex, 500, "error") }
            } finally {
                ex.close()
            }
        }
    }

    /** Posted events, oldest first: source "collector" (each element of the posted array) or "upload" (decrypted). */
    fun events(source: String? = null): List<String> = posted.filter { source == null || it.first == source }.map { it.second }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val q = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (ex.requestMethod == "POST") runCatching { JsonParser.parseString(text) }.getOrNull() else null
        val json = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        fun param(k: String) = q[k] ?: json.get(k)?.takeIf { it.isJsonPrimitive }?.asString
        when {
            path == "/api/share/link" -> listing(param("link_id") ?: "", "", ::param, user = true, recent = true)?.let { send(ex, 200, it) }
            path == "/api/share/folder" || path == "/api/channel/files" -> {
                val (link, rel) = decodeId(param("dir_id")) ?: (linkOf(param("uid") ?: "") to "")
                listing(link, rel, ::param, user = false, recent = false)?.let { send(ex, 200, it) }
            }
            path == "/api/channel/info" -> listing(linkOf(param("uid") ?: ""), "", ::param, user = true, recent = false)?.let { send(ex, 200, it) }
            path == "/api/file/url" -> decodeId(param("fid"))?.takeIf { fileOf(it)?.isFile == true }
                ?.let { send(ex, 200, encryptUrl(fileUrl(it.first, it.second)), "text/plain; charset=utf-8") }
            path == "/api/event/upload" -> keep("upload", decryptEvents(json.get("data")?.asString) ?: text).also { send(ex, 200, "ok", "text/plain") }
            path == "/collector" -> keep("collector", text).also { send(ex, 200, "ok", "text/plain") }
            path == "/stream" -> send(ex, 200, stream(param("videoId") ?: ""))
            path.startsWith("/files/") -> File(root, path.removePrefix("/files/")).takeIf { inRoot(it) && it.isFile }?.let { serveFile(ex, it) }
            path.startsWith("/thumb/") -> decodeId(path.removePrefix("/thumb/"))?.let { fileOf(it) }?.let { serveFile(ex, thumbOf(it) ?: return@let sendPng(ex)) }
            path.startsWith("/avatar/") -> sendPng(ex)
        }
        if (ex.responseCode == -1) send(ex, 404, "not found", "text/plain")
    }

    private fun listing(link: String, rel: String, param: (String) -> String?, user: Boolean, recent: Boolean): String? {
        val dir = fileOf(link to rel)?.takeIf { link.isNotEmpty() && it.isDirectory } ?: return null
        val page = param("current_page")?.toIntOrNull() ?: 1
        val size = param("page_size")?.toIntOrNull() ?: 50
        val out = JsonObject()
        out.add("files", JsonArray().apply { visible(dir).drop((page - 1).coerceAtLeast(0) * size).take(size).forEach { add(entry(link, it)) } })
        if (recent) out.add("recent_videos", JsonArray().apply {
            File(root, link).walk().onEnter { it.name == link || !it.name.startsWith(".") }
                .filter { it.isFile && !it.name.startsWith(".") && mime(it.name).startsWith("video/") }
                .sortedByDescending { it.lastModified() }.take(10).forEach { add(entry(link, it)) }
        })
        if (user) out.add("user", owner(link))
        return out.toString()
    }

    private fun entry(link: String, f: File): JsonObject {
        val id = idOf(link, f.relativeTo(File(root, link)).invariantSeparatorsPath)
        val meta = JsonObject()
        meta.addProperty("type", if (f.isFile) "FILE" else "FOLDER")
        meta.addProperty("display_name", f.name)
        meta.addProperty("size", if (f.isFile) f.length() else 0L)
        if (f.isFile) {
            meta.addProperty("mime_type", mime(f.name))
            meta.addProperty("extension", f.extension)
            if (mime(f.name).let { it.startsWith("video/") || it.startsWith("image/") }) meta.addProperty("thumbnail", "${base}thumb/$id")
        }
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("create_time", f.lastModified())
            addProperty("vid_qty", if (f.isDirectory) visible(f).size else 0)
            addProperty("finished", true)
            add("file_meta", meta)
        }
    }

    private fun owner(link: String): JsonObject {
        val f = File(root, "$link/owner.json")
        val o = if (f.isFile) JsonParser.parseString(f.readText()).asJsonObject else JsonObject()
        listOf("id" to link, "name" to "Sharer $link", "email" to "$link@example.com").forEach { (k, v) -> if (!o.has(k)) o.addProperty(k, v) }
        val pic = o.get("picture")?.asString
        o.addProperty("picture", if (pic == null) "${base}avatar/$link" else if (pic.startsWith("http")) pic else fileUrl(link, pic))
        return o
    }

    private fun linkOf(uid: String): String =
        root.listFiles()?.filter { it.isDirectory }?.firstOrNull { owner(it.name).get("id").asString == uid }?.name ?: uid

    private fun visible(dir: File): List<File> = (dir.listFiles() ?: emptyArray())
        .filter { !it.name.startsWith(".") && it.name != "owner.json" }
        .sortedWith(compareBy({ it.isFile }, { it.name.lowercase() }))

    private fun idOf(link: String, rel: String) = Base64.getUrlEncoder().withoutPadding().encodeToString("$link/$rel".toByteArray())

    private fun decodeId(id: String?): Pair<String, String>? = runCatching {
        String(Base64.getUrlDecoder().decode(id!!)).let { it.substringBefore("/") to it.substringAfter("/", "") }
    }.getOrNull()?.takeIf { it.first.isNotEmpty() }

    private fun fileOf(id: Pair<String, String>): File? = File(root, "${id.first}/${id.second}").takeIf { inRoot(it) }

    private fun inRoot(f: File) = f.canonicalPath.startsWith(root.path + File.separator)

    private fun fileUrl(link: String, rel: String) =
        base + "files/" + (listOf(link) + rel.split("/")).joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }

    private fun thumbOf(f: File): File? = if (mime(f.name).startsWith("image/")) f
    else f.parentFile.listFiles()?.firstOrNull { it.nameWithoutExtension == f.nameWithoutExtension && mime(it.name).startsWith("image/") }

    /** As download.DownloadUrlFetcher decrypts it: Base64 of AES/ECB/PKCS5 ciphertext. */
    private fun encryptUrl(url: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.getDecoder().decode("hcbfO5sy9D1mKiXuzAHd8A=="), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(url.toByteArray()))
    }

    /** The upload's "data", as app.analytics.AesEncryptor encrypts it with the key of NativePlayRenderer.DEFAULT. */
    private fun decryptEvents(data: String?): String? = runCatching {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec("iplayerEventsKey".toByteArray(), "AES"), IvParameterSpec("2Xc9lDa89o1V1B4g".toByteArray()))
        String(cipher.doFinal(Base64.getMimeDecoder().decode(data!!)), Charsets.UTF_8)
    }.getOrNull()

    private fun keep(source: String, text: String) {
        val arr = runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { it.isJsonArray }?.asJsonArray
        if (arr == null) posted.add(source to text) else arr.forEach { posted.add(source to it.toString()) }
    }

    /** Answers the stream request with the file whose id or base name is the videoId. */
    private fun stream(videoId: String): String {
        val f = decodeId(videoId)?.let { fileOf(it) }?.takeIf { it.isFile }
            ?: root.walk().filter { it.isFile && it.nameWithoutExtension == videoId }.sortedBy { !mime(it.name).startsWith("video/") }.firstOrNull()
            ?: return """{"playabilityStatus":{"status":"ERROR","reason":"Video unavailable"}}"""
        val rel = f.relativeTo(root).invariantSeparatorsPath
        val url = fileUrl(rel.substringBefore("/"), rel.substringAfter("/"))
        val format = JsonObject().apply {
            addProperty("url", url)
            // Every stream reports this codec string, a 640x360 size and a length of "0" seconds
            // whatever the file holds, whereas a real streaming service describes the actual
            // video.
            addProperty("mimeType", mime(f.name) + "; codecs=\"avc1.42001E, mp4a.40.2\"")
            addProperty("width", 640)
            addProperty("height", 360)
            addProperty("contentLength", f.length().toString())
        }
        val thumb = JsonObject().apply { addProperty("url", "${base}thumb/" + idOf(rel.substringBefore("/"), rel.substringAfter("/"))) }
        val details = JsonObject().apply {
            addProperty("videoId", videoId)
            addProperty("title", f.nameWithoutExtension)
            addProperty("lengthSeconds", "0")
            add("thumbnail", JsonObject().apply { add("thumbnails", JsonArray().apply { add(thumb) }) })
        }
        return JsonObject().apply {
            add("streamingData", JsonObject().apply { add("formats", JsonArray().apply { add(format) }) })
            add("videoDetails", details)
        }.toString()
    }

    private fun serveFile(ex: HttpExchange, f: File) {
        val len = f.length()
        val h = ex.responseHeaders
        h.set("Content-Type", mime(f.name))
        h.set("Accept-Ranges", "bytes")
        val range = Regex("bytes=(\\d*)-(\\d*)").find(ex.requestHeaders.getFirst("Range") ?: "")
        var from = 0L
        var to = len - 1
        var code = 200
        if (range != null) {
            val (a, b) = range.destructured
            from = if (a.isEmpty()) (len - (b.toLongOrNull() ?: 0)).coerceAtLeast(0) else a.toLong()
            if (a.isNotEmpty() && b.isNotEmpty()) to = minOf(b.toLong(), len - 1)
            if (from >= len || from > to) {
                h.set("Content-Range", "bytes */$len")
                ex.sendResponseHeaders(416, -1)
                return
            }
            code = 206
            h.set("Content-Range", "bytes $from-$to/$len")
        }
        val count = to - from + 1
        if (ex.requestMethod == "HEAD" || count == 0L) {
            h.set("Content-Length", count.toString())
            ex.sendResponseHeaders(code, -1)
            return
        }
        ex.sendResponseHeaders(code, count)
        RandomAccessFile(f, "r").use { raf ->
            raf.seek(from)
            val buf = ByteArray(64 * 1024)
            var left = count
            while (left > 0) {
                val n = raf.read(buf, 0, minOf(buf.size.toLong(), left).toInt())
                if (n < 0) break
                ex.responseBody.write(buf, 0, n)
                left -= n
            }
        }
    }

    /** A plain grey PNG for videos without an image of the same name and for default avatars. */
    private fun sendPng(ex: HttpExchange) {
        val img = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = java.awt.Color(0x88, 0x88, 0x88); fillRect(0, 0, 160, 90); dispose() }
        send(ex, 200, ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray(), "image/png")
    }

    private fun send(ex: HttpExchange, code: Int, text: String, type: String = "application/json; charset=utf-8") =
        send(ex, code, text.toByteArray(), type)

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.set("Content-Length", bytes.size.toString())
            ex.sendResponseHeaders(code, -1)
        } else {
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
    }

    companion object {
        private val types = mapOf(
            "mp4" to "video/mp4", "m4v" to "video/mp4", "mkv" to "video/x-matroska", "webm" to "video/webm",
            "mov" to "video/quicktime", "avi" to "video/x-msvideo", "flv" to "video/x-flv", "3gp" to "video/3gpp",
            "ts" to "video/mp2t", "m3u8" to "video/x-mpegurl", "png" to "image/png", "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg", "gif" to "image/gif", "webp" to "image/webp", "json" to "application/json",
        )

        fun mime(name: String): String = types[name.substringAfterLast('.', "").lowercase()] ?: "application/octet-stream"

        /** Starts serving rootDir and points the app's API base, collector URL and stream endpoint at this server. */
        @JvmStatic
        @JvmOverloads
        fun start(rootDir: File, port: Int = 0): ApiServer = ApiServer(rootDir, port).also {
            it.http.start()
            System.setProperty("iplayer.api.base", it.base)
            System.setProperty("iplayer.collector.url", it.base + "collector")
            System.setProperty("iplayer.stream.endpoint", it.base + "stream")
        }

        /** Arguments: the folder to serve (default stubs/server/sample) and the port (default any free one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(File(args.getOrElse(0) { "stubs/server/sample" }), args.getOrNull(1)?.toInt() ?: 0)
            println("Serving ${s.root} at ${s.base} (link ids: ${s.root.list()?.joinToString()})")
        }
    }
}
