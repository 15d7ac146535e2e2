package rock.paper.scissors

import android.os.SystemClock
import java.io.File
import java.util.concurrent.TimeUnit

class CachedStreamLoader(val task : DownloadTask) {

    val file = File(task.file)

    companion object{
        // A connect timeout of 0 sets no connect limit.
        val client = HttpClientProvider.client.newBuilder()
            .connectTimeout(0L, TimeUnit.MILLISECONDS)
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15000L, TimeUnit.MILLISECONDS)
            // No call timeout: it would span the body too, cutting off a long download.
            .callTimeout(0L, TimeUnit.MILLISECONDS)
            .build()
    }

    suspend fun fetch() {
        task.scheduler.execute(FetchAction(task))
        @Suppress("NAME_SHADOWING")
        val headers = client.newCall(
            Request.Builder()
                .cacheControl(CacheControl.oOOoo00ooOoO00000oOo000o0OOo0O)
                .url(task.url)
                .build()
        ).execute().use {
            val map = LinkedHashMap<String, String>()
            if (!it.isSuccessful) throw Exception(it.message)
            val responseHeaders = it.headers
            for (i in 0 until responseHeaders.size) {
                map[responseHeaders.name(i)] = responseHeaders.value(i)
            }
            map
        }
        val counter = ByteCounter()
        // Content-Length comes from the first response. Map keys are case-sensitive, so both
        // spellings are tried. If neither is present, length is 0, which leaves the range open
        // ("bytes=0-") and gives a progress total of 0.
        val length = (headers["Content-Length"] ?: headers["content-length"])?.toLong() ?: 0L
        // Download the whole content into the file, starting from its beginning
        client.newCall(
            Request.Builder()
                .addHeader("RANGE", "bytes=0-${if (length > 0) length - 1 else ""}")
                .cacheControl(CacheControl.oOOoo00ooOoO00000oOo000o0OOo0O)
                .url(task.url)
                .build()
        ).execute().use {
            // A failed status or a missing body throws here, as the header request does.
            if (!it.isSuccessful) throw Exception(it.message)
            val body = it.body ?: throw Exception(it.message)
            val buff = ByteArray(128 * 1024)
            val writer = FileStreamWriter(file)
            var timestamp = 0L
            var offset: Int
            writer.use {
                it.raf.seek(0)
                while (true){
                    offset = body.byteStream().read(buff)
                    if (offset == -1) break
                    it.stream.write(buff,0,offset)
                    it.stream.flush()
                    // Syncing after every chunk keeps the reported count from running ahead of
                    // what is on disk.
                    it.fd.sync()
                    counter.count += offset
                    val current = SystemClock.elapsedRealtime()
                    // timestamp starts at 0, so the first chunk reports at once.
                    if (current - timestamp >= task.progressInterval) {
                        task.scheduler.execute(ProgressEvent(task, counter.count, length))
                        timestamp = current
                    }
                }
            }
        }
    }
}
