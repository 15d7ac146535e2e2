package rock.paper.scissors

import android.os.SystemClock
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads an archive into its file, telling task.dispatcher of connecting and the progress. */
class FileDownloader(val task: DownloadTask) {


  val file = File(task.path)

  companion object {
    val client = OkHttpClient.Builder().apply {
      // A zero connect timeout means OkHttp never times out while connecting.
      connectTimeout(0, TimeUnit.MILLISECONDS)
      readTimeout(15000, TimeUnit.MILLISECONDS)
      writeTimeout(15000, TimeUnit.MILLISECONDS)
      // The call timeout would span the whole call, body reading included, so it is off: a long
      // download is bounded only by the read timeout between its chunks.
      callTimeout(0, TimeUnit.MILLISECONDS)
    }.build()
  }

  suspend fun download() {

    // Preparing
    task.dispatcher.emit(ConnectingId(task.mod.id))

    // Reading the headers

    // Header names have no fixed case, so they are looked up without it.
    var headers: MutableMap<String, String> = sortedMapOf(String.CASE_INSENSITIVE_ORDER)
    run {
      val cacheControl = CacheControl.FORCE_NETWORK.toString()
      val request = Request.Builder().apply {
        if (cacheControl.isEmpty()) {
          removeHeader("Cache-Control")
        } else {
          header("Cache-Control", cacheControl)
        }
        url(task.url)
      }.build()

      client.newCall(request).execute().use {
        // A failed header request throws before any file is opened.
        if (it.isSuccessful.not()) throw Exception(it.message)
        it.headers.let { responseHeaders ->
          for (i in 0 until responseHeaders.size) {
            headers[responseHeaders.name(i)] = responseHeaders.value(i)
          }
        }
      }
    }

    // Reading the file's size

    val size = headers["Content-Length"] ?: headers["content-length"]

    // A missing length gives 0, and the range is then left open; a non-numeric one makes toLong
    // throw.
    val contentLength = size?.toLong() ?: 0L


    // Starting the download

    val request = Request.Builder().apply {
      // The range's end is the last byte's index.
      addHeader("RANGE", "bytes=0-${if (contentLength > 0) contentLength - 1 else ""}")
      val cacheControl = CacheControl.FORCE_NETWORK.toString()
      if (cacheControl.isEmpty()) {
        removeHeader("Cache-Control")
      } else {
        header("Cache-Control", cacheControl)
      }

      url(task.url)


    }.build()

    var readBytes = 0L

    client.newCall(request).execute().use {

      // A failed download response throws, as the header request does, without touching the file
      // or dispatching progress.
      if (it.isSuccessful.not()) throw Exception(it.message)
      val body = it.body ?: return@use
      val buffer = ByteArray(128 * 1024)
      FileStreamWriter(file).use {

        it.randomAccessFile.seek(0)

        val input = body.byteStream()
        // Starting at 0 lets the first chunk always dispatch progress.
        var lastCallbackMs = 0L;
        while (true) {
          val count = input.read(buffer)
          if (count == -1) break
          it.out.write(buffer, 0, count)
          it.out.flush()
          it.fileDescriptor.sync()
          readBytes += count.toLong()
          val now = SystemClock.elapsedRealtime()
          if (now - lastCallbackMs >= task.progressIntervalMs) {
            task.dispatcher.emit(Downloading(task.mod.id, readBytes, contentLength))
            lastCallbackMs = now
          }
        }

      }
    }
  }

}
