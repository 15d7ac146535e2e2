/*
 * Returns one of many unrelated values, chosen by the integer fixed at construction. The choices
 * are HTTP clients, a settings map parsed from a JSON file, SDK configuration fields with fallback
 * defaults, the process ABI, a string cut from a stored value, the sensor service, and preset
 * Paint objects. Most branches read shared singletons such as NetworkHolder, SdkConfig and
 * ContextHolder, and build a new object on every call. The branches share no state with one
 * another, so calls can come in any order.
 */
package rock.paper.scissors

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.hardware.SensorManager
import android.os.Build
import android.os.Process
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Method
import java.util.Objects

/**
 * selector is fixed for the instance, so every call on one instance returns the same kind of
 * value.
 */
class MultiValueProvider(val selector: Int) : ValueProvider {
    /**
     * Callers must cast the result to the type their selector produces. Only branch 3 can return
     * null.
     */
    override fun getValue(): Any? {
        // A negative selector or one above 20 falls to the else branch, which returns a new
        // Serializer.
        return when (selector) {
            0 -> {
                // Takes a builder from the shared client, adds NetworkHolder.interceptor to it,
                // and wraps it in a separate HttpClient.
                val builder = NetworkHolder.httpClient.newBuilder()
                builder.interceptors.add(NetworkHolder.interceptor)
                HttpClient(builder)
            }
            1 -> {
                val builder = HttpClientBuilder()
                val cacheDir = ContextHolder.getContext().cacheDir
                val cacheDirectory = File(cacheDir, "httpCaches")
                // The cache lives in the httpCaches subfolder of the app's cache directory.
                builder.cache = Cache(cacheDirectory)
                builder.networkInterceptors.add(NetworkHolder.networkInterceptor)
                builder.networkInterceptors.add(CacheControlInterceptor(2))
                HttpClient(builder)
            }
            2 -> ServiceImpl(ServiceHolder.instance)
            3 -> {
                var settings: Any? = null
                // If the file is missing or is not a regular file, settings stays null and null is
                // returned.
                val file = File(Checks.getContext().obbDir, "nb_settings.json")
                if (file.exists() && file.isFile) {
                    val json = file.readText()
                    val mapper = JsonHolder.getMapper()
                    val reader = JsonTokenReader(StringReader(json))
                    val wasLenient = mapper.lenient
                    // The reader parses leniently here, and the finally block restores the saved
                    // flag even when parsing throws.
                    reader.lenient = true
                    try {
                        // isEmpty stays true only if peek hits the end before any token, so an
                        // empty file returns null, while a file cut off mid-value throws
                        // JsonSyntaxError.
                        var isEmpty = true
                        try {
                            reader.peek()
                            isEmpty = false
                            // The whole document is read as a Map through the mapper's adapter for
                            // Map.
                            settings = mapper.getAdapter(TypeKey(Map::class.java)).read(reader)
                        } catch (e: EOFException) {
                            // An empty document reads as null
                            if (!isEmpty) {
                                throw JsonSyntaxError(e)
                            }
                        } catch (e: IllegalStateException) {
                            // Reader failures are rethrown as JsonSyntaxError, so callers handle a
                            // single exception type.
                            throw JsonSyntaxError(e)
                        } catch (e: IOException) {
                            throw JsonSyntaxError(e)
                        } catch (e: AssertionError) {
                            throw AssertionError("AssertionError (GSON 2.8.5): " + e.message, e)
                        }
                    } finally {
                        reader.lenient = wasLenient
                    }
                    // The trailing-data check runs only after a value was read. For example, "{}x"
                    // has text after the object, so JsonSyntaxError is thrown, either directly or
                    // by wrapping the reader's error.
                    if (settings != null) {
                        try {
                            // 10 marks the end of the document
                            if (reader.peek() != 10) {
                                throw JsonSyntaxError("JSON document was not fully consumed.")
                            }
                        } catch (e: MalformedJsonError) {
                            throw JsonSyntaxError(e)
                        } catch (e: IOException) {
                            throw JsonSyntaxError(e)
                        }
                    }
                    val wrapped = PrimitiveTypes.wrappers[Map::class.java]
                    // The cast uses the registered wrapper class for Map if there is one, and
                    // otherwise Map itself. Class.cast accepts null, so an empty file still yields
                    // null.
                    settings = (wrapped ?: Map::class.java).cast(settings)
                }
                settings
            }
            4 -> {
                val builder = OkHttpBuilder()
                builder.configure()
                val client = NetworkHolder.httpClient
                // Throws NullPointerException with the message "client == null" before anything is
                // built if the shared client is missing.
                Objects.requireNonNull(client, "client == null")
                builder.client = client
                builder.converterFactories.add(ConverterFactory(ServiceFactoryHolder.serializer, true, false, false))
                // Builds the configured object and creates a ServiceAdapter implementation from
                // it.
                builder.build().create(ServiceAdapter::class.java)
            }
            // Branches 5 to 15 read SdkConfig.settings inside runCatching, so any exception yields
            // the default. Here an empty logConfig also becomes "{}", while the other string
            // branches map null to "".
            5 -> runCatching { SdkConfig.settings.logConfig.ifEmpty { "{}" } }.getOrDefault("{}")
            6 -> runCatching { SdkConfig.settings.oriActivityName ?: "" }.getOrDefault("")
            7 -> runCatching { SdkConfig.settings.config ?: "" }.getOrDefault("")
            8 -> runCatching { SdkConfig.settings.gameID ?: "" }.getOrDefault("")
            9 -> runCatching { SdkConfig.settings.pkgID ?: "" }.getOrDefault("")
            10 -> runCatching { SdkConfig.settings.pkgVerison ?: "" }.getOrDefault("")
            11 -> runCatching {
                // A non-empty id stored under "nb_id" wins. A non-String value throws inside
                // runCatching, so the branch returns "".
                val id = SettingsHolder.settings?.get("nb_id") as String?
                if (id.isNullOrEmpty()) {
                    // ensureStarted runs before defaultId is read, but only when no stored id
                    // exists.
                    ContextHolder.ensureStarted()
                    SdkConfig.defaultId
                } else {
                    id
                }
            }.getOrDefault("")
            12 -> runCatching { SdkConfig.settings.gdpr }.getOrDefault(false)
            13 -> runCatching { SdkConfig.settings.adviceAge }.getOrDefault(0)
            14 -> runCatching { SdkConfig.settings.gHVerifyIDCard }.getOrDefault(false)
            15 -> runCatching { SdkConfig.settings.oriPackageName ?: "" }.getOrDefault("")
            16 -> {
                // The default is ARM64_V8A. On API 23 and later, Process.is64Bit alone decides.
                var abi = AbiType.ARM64_V8A
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Process.is64Bit()) {
                        abi = AbiType.ARMEABI_V7A
                    }
                } else {
                    // Below API 23, the runtime's address size comes from reflection on
                    // sun.misc.Unsafe, trying the field theUnsafe and then THE_ONE. Every failure
                    // is swallowed and leaves ARM64_V8A.
                    var cls: Class<*>? = null
                    try {
                        cls = Class.forName("sun.misc.Unsafe")
                    } catch (e: Exception) {
                    }
                    if (cls != null) {
                        var unsafe: Any? = null
                        try {
                            val field = cls.getDeclaredField("theUnsafe")
                            field.isAccessible = true
                            unsafe = field.get(null)
                        } catch (e2: Exception) {
                            try {
                                val field = cls.getDeclaredField("THE_ONE")
                                field.isAccessible = true
                                unsafe = field.get(null)
                            } catch (e3: Exception) {
                            }
                        }
                        if (unsafe != null) {
                            try {
                                val method: Method? = cls.getMethod("addressSize")
                                if (method != null) {
                                    method.isAccessible = true
                                    // A 4-byte address size means a 32-bit runtime
                                    if (method.invoke(unsafe) == 4) {
                                        abi = AbiType.ARMEABI_V7A
                                    }
                                }
                            } catch (e4: Exception) {
                            }
                        }
                    }
                }
                abi
            }
            17 -> {
                var result = ""
                try {
                    // A null result makes !! throw, which is caught and leaves "".
                    val value = Checks.readString(ContextHolder.getApplication())!!
                    if (value.startsWith("o|")) {
                        // Keeps the text between the first and second "|". For example,
                        // "o|abc|def" gives "abc", and "o|" gives "". Values with any other prefix
                        // return "".
                        result = value.split("|")[1]
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result
            }
            // Looks up the sensor service from the held context and casts it to SensorManager.
            18 -> ContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Filled and stroked, anti-aliased text paint with the default typeface, centered on
            // the x coordinate passed to drawText.
            19 -> Paint().apply {
                setDither(true)
                setAntiAlias(true)
                setStyle(Paint.Style.FILL_AND_STROKE)
                setTypeface(Typeface.DEFAULT)
                setTextAlign(Paint.Align.CENTER)
            }
            20 -> Paint().apply {
                setDither(true)
                setAntiAlias(true)
                setStyle(Paint.Style.FILL_AND_STROKE)
                setColor(-1)
                // SRC_IN shows the source only where the destination is already drawn, clipped to
                // the destination's alpha.
                setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            }
            else -> Serializer(SerializerSettings())
        }
    }
}
