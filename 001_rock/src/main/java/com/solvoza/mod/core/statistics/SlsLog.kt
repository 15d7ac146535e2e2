/*
 * Sends analytics records to an SLS log store through one lazily created producer client, stamping
 * each record with a seconds timestamp, shared device and app fields, and a network label. Records
 * that arrive before AppHolder is ready are held in a list, and sendPendingLogs replays them
 * later. Once AppHolder is ready, sendLog hands each record to a coroutine scope, which calls
 * addLog. addLog gets the client from initProducer, merges the shared fields, and works out the
 * network type before submitting. initProducer builds the client and fills the shared fields under
 * a mutex, so both happen once per process.
 */
package com.solvoza.mod.core.statistics

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import rock.paper.scissors.AppHolder
import rock.paper.scissors.AppNotificationManager
import rock.paper.scissors.LogEvent
import rock.paper.scissors.NotificationHelper
import rock.paper.scissors.OaidProvider
import rock.paper.scissors.SharedState
import rock.paper.scissors.SystemUtils
import java.util.UUID

object SlsLog {
  /**
   * Volatile so the unlocked null check in initProducer sees a client that another coroutine set
   * inside the lock.
   */
  @Volatile
  private var producerClient: LogProducerClient? = null
  /**
   * Filled only inside initProducer's lock, then merged into every record in addLog, so its values
   * stay fixed for the life of the client.
   */
  private val extras = mutableMapOf<String, String>()

  // Guards the one-time creation of the producer client
  private val mutex = Mutex()

  // Logs sent before the plugin core is ready
  private val pendingLogs = mutableListOf<MutableMap<String, String>>()

  @JvmStatic
  fun nativeSendLog(log: MutableMap<String, String>) {
    // Fixed flags for native callers: no immediate flush, the secondary scope, and a fresh
    // timestamp added when the record is sent.
    sendLog(log, flush = false, usePrimaryScope = false)
  }

  @JvmStatic
  @JvmOverloads
  fun sendLog(log: MutableMap<String, String>, flush: Boolean, usePrimaryScope: Boolean, addTimestamp: Boolean = true) {
    if (!AppHolder.ready) {
      // The timestamp is taken when the record is queued, not when it is sent, so a replayed
      // record keeps its original time.
      log["timestamp"] = (System.currentTimeMillis() / 1000).toString()
      pendingLogs.add(log)
      return
    }

    // The record is sent asynchronously, so this method returns before the producer has accepted
    // it.
    val scope = if (usePrimaryScope) AppHolder.primaryScope else AppHolder.secondaryScope
    scope.launch {
      val entry = Log()
      entry.putContents(log)
      addLog(entry, flush, addTimestamp)
    }
  }

  // Sends what was queued before AppHolder was ready, in the order it came.
  @JvmStatic
  fun sendPendingLogs() {
    // Copying and clearing first means a record that sendLog queues again, because AppHolder is
    // still not ready, is not iterated twice; such a record also gets its timestamp overwritten.
    val queued = pendingLogs.toList()
    pendingLogs.clear()
    // addTimestamp is false so that addLog keeps the timestamp stamped at queue time.
    queued.forEach { sendLog(it, flush = false, usePrimaryScope = false, addTimestamp = false) }
  }

  @JvmStatic
  suspend fun addLogAsync(event: LogEvent): LogProducerResult {
    return addLog(event.buildLog(), false, true)
  }

  suspend fun addLog(log: Log, flush: Boolean, addTimestamp: Boolean): LogProducerResult {
    // The client and the shared fields must exist before the merge below, so initProducer runs
    // first.
    val producer = initProducer()
    if (addTimestamp) {
      log.putContent("timestamp", (System.currentTimeMillis() / 1000).toString())
    }
    log.putContents(extras)
    // Each entry is either a group name, which expands through the when below to an AppHolder
    // array, or a single permission, which stands for itself.
    val permissions = arrayOf(Manifest.permission.ACCESS_NETWORK_STATE)
    val granted = mutableListOf<String>()
    val denied = mutableListOf<String>()
    val packageName = AppHolder.application().packageName
    val pm = AppHolder.application().packageManager
    val requestedPermissions = try {
      // This lists the permissions declared in the manifest, not the ones granted; if the lookup
      // fails the list is empty, so every entry lands in denied.
      pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions?.toList() ?: emptyList()
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      emptyList()
    }

    permissions.forEach {
      val cn = when (it) {
        "CAMERA" -> AppHolder.cameraPermissions
        "MICROPHONE" -> AppHolder.microphonePermissions
        "CALENDAR" -> AppHolder.calendarPermissions
        "CONTACTS" -> AppHolder.contactsPermissions
        "ACTIVITY_RECOGNITION" -> AppHolder.activityRecognitionPermissions
        "PHONE" -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) AppHolder.phonePermissionsLegacy else AppHolder.phonePermissions
        "SMS" -> AppHolder.smsPermissions
        "STORAGE" -> AppHolder.storagePermissions
        "SENSORS" -> AppHolder.sensorPermissions
        "LOCATION" -> AppHolder.locationPermissions
        else -> arrayOf(it)
      }

      // A group counts as declared if any one of its members is declared; only the members that
      // are declared go into granted.
      var anyGranted = false
      for (p in cn) {
        if (requestedPermissions.contains(p)) {
          granted.add(p)
          anyGranted = true
        }
      }

      if (!anyGranted) {
        denied.add(it)
      }
    }
    val pair = Pair.create(granted, denied)
    var network = "UNKNOWN"
    // The network is probed only when every entry is declared; otherwise the label stays UNKNOWN.
    if (pair.second.isEmpty()) {
      var isGranted = true

      for (perm in pair.first) {
        val context = AppHolder.application()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Ordinary permissions are checked at runtime. POST_NOTIFICATIONS takes the notification
          // route instead, unless SystemUtils.isExempt() is true.
          if (SystemUtils.isExempt() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", perm)) {
            if (context.checkPermission(perm, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
              isGranted = false
              break
            }
          } else {
            val manager = AppNotificationManager(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              // On N and later, notification state comes from NotificationHelper rather than from
              // a permission check.
              isGranted = NotificationHelper.areEnabled(manager.compat)
              if (!isGranted) {
                break
              }
            } else {
              // Below N the app-op is read by reflection; any exception is swallowed and leaves
              // isGranted as it was.
              val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
              val appInfo = context.applicationInfo
              val packageName = context.applicationContext.packageName
              val uid = appInfo.uid
              try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Int::class.javaObjectType) as Int
                val value = checkOpNoThrowMethod.invoke(appOps, opPostNotificationValue, uid, packageName) as Int
                isGranted = value == AppOpsManager.MODE_ALLOWED
                if (!isGranted) {
                  break
                }
              } catch (_: Exception) {
              }
            }
          }
        }
      }

      // The first failed check breaks the loop with isGranted false, which also leaves the label
      // as UNKNOWN.
      if (isGranted) {
        // 1 ethernet, 2 wifi, 3 5G, 4 4G, 5 3G, 6 2G, 7 unknown, 8 no network
        var networkType = 1
        val connectivity = AppHolder.application().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val ethernetState = connectivity?.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)?.state
        // If ethernet is connected or connecting, networkType stays 1, which gives ETHERNET.
        if (ethernetState != NetworkInfo.State.CONNECTED && ethernetState != NetworkInfo.State.CONNECTING) {
          val activeConnectivity = AppHolder.application().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
          val info = activeConnectivity?.activeNetworkInfo
          // For example, a mobile connection with subtype 13 maps to 4, which gives "4G"; no
          // active or available network gives 8, which gives "NO".
          networkType = if (info != null && info.isAvailable) {
            when (info.type) {
              ConnectivityManager.TYPE_WIFI -> 2
              ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                1, 2, 4, 7, 11, 16 -> 6
                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> 5
                13, 18 -> 4
                20 -> 3
                else -> {
                  val subtypeName: String = info.subtypeName
                  // For an unlisted subtype, only these three names count as 3G; any other name
                  // gives 7, which falls to UNKNOWN below.
                  if (!subtypeName.equals("TD-SCDMA", ignoreCase = true)
                    && !subtypeName.equals("WCDMA", ignoreCase = true)
                    && !subtypeName.equals("CDMA2000", ignoreCase = true)
                  ) {
                    7
                  } else {
                    5
                  }
                }
              }
              else -> 7
            }
          } else {
            8
          }
        }
        network = when (networkType) {
          1 -> "ETHERNET"
          2 -> "WIFI"
          3 -> "5G"
          4 -> "4G"
          5 -> "3G"
          6 -> "2G"
          8 -> "NO"
          else -> "UNKNOWN"
        }
      }
    }
    log.putContent("network", network)
    // The producer receives 1 when flush is requested and 0 otherwise.
    return producer.addLog(log, if (flush) 1 else 0)
  }

  suspend fun initProducer(): LogProducerClient {
    // This fast path skips the mutex once the client exists; the check is repeated inside the
    // lock, so concurrent first calls build the client only once.
    if (producerClient != null) {
      return producerClient!!
    }

    mutex.withLock {
      if (producerClient == null) {
        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          AppHolder.appContext.packageManager.getPackageInfo(AppHolder.appContext.packageName, 0)
        } else {
          AppHolder.appContext.packageManager.getPackageInfo(AppHolder.appContext.packageName, PackageManager.PackageInfoFlags.of(0L))
        }

        val rom = AppHolder.romType()

        val gameName = try {
          packageInfo.applicationInfo!!.loadLabel(AppHolder.appContext.packageManager).toString()
        } catch (e: Exception) {
          ""
        }

        // The map is cleared before it is filled, so the fields from this one run are the whole
        // set.
        extras.clear()
        val androidId = Settings.Secure.getString(AppHolder.application().contentResolver, Settings.Secure.ANDROID_ID)

        // Both the null ID and this one specific value are stored as an empty string.
        extras["android_id"] = if ("9774d56d682e549c" == androidId) {
          ""
        } else {
          androidId ?: ""
        }

        extras["android_sdk"] = Build.VERSION.SDK_INT.toString()
        extras["android_version"] = Build.VERSION.RELEASE

        // AppHolder.ensureInitialized() is called before each SharedState read.
        AppHolder.ensureInitialized()
        extras["pid"] = SharedState.pid.get()

        AppHolder.ensureInitialized()
        extras["nb_id"] = SharedState.nbId.get()

        AppHolder.ensureInitialized()
        extras["game_id"] = SharedState.gameId.get()

        extras["game_name"] = gameName

        extras["game_package"] = AppHolder.appContext.packageName
        extras["game_version"] = packageInfo.versionName ?: ""

        extras["manufacturer"] = rom.manufacturer
        extras["model"] = android.os.Build.MODEL ?: ""

        extras["plugin_name"] = "djplugin"
        extras["plugin_platform"] = ""
        extras["plugin_version"] = "1.3.0"
        extras["apk_version"] = "1.3.0"

        extras["rom"] = "${rom.name}${rom.version ?: "null"}"

        // The preference defaults to true and is set to false right away, so first_start is true
        // only on the first client creation while the preference is unset.
        var isFirstInstall = AppHolder.prefs().getBoolean("slslog_first_start", true)

        if (isFirstInstall) {
          AppHolder.prefs().edit().putBoolean("slslog_first_start", false).apply()
        }

        extras["first_start"] = isFirstInstall.toString()

        var ghzsExists = false

        // The field records whether the given package is installed; any lookup exception,
        // including not found, leaves it false.
        try {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            AppHolder.appContext.packageManager.getPackageInfo("com.gh.gamecenter", 0)
          } else {
            AppHolder.appContext.packageManager.getPackageInfo("com.gh.gamecenter", PackageManager.PackageInfoFlags.of(0L))
          }
          ghzsExists = true
        } catch (e: Exception) {
        }

        extras["ghzs_exists"] = ghzsExists.toString()

        // A new random ID is made each time the client is built, which is once per process, so
        // every record from one process shares it.
        extras["launch_id"] = UUID.randomUUID().toString()

        extras["oaid"] = OaidProvider.oaid.get()

        AppHolder.ensureInitialized()
        extras["pkg_version"] = SharedState.pkgVersion.get()

        AppHolder.ensureInitialized()
        val raw = SharedState.slsConfig.get()
        // The config string must be valid JSON or JSONObject throws; a missing key reads as an
        // empty string through optString.
        val json = JSONObject(raw)

        val config = LogProducerConfig(
          "https://${json.optString("endpoint")}", json.optString("project"), json.optString("logstore"),
          json.optString("accessKey"), json.optString("accessSecret")
        )

        // The callback ignores every result, and the interceptor passes each record through
        // unchanged.
        val callback = LogProducerCallback { _, _, _, _, _ ->
        }

        producerClient = LogProducerClient(config, callback).apply {
          setAddLogInterceptor {
            it
          }
        }
      }
    }

    return producerClient!!
  }
}
