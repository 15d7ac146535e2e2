package rock.paper.scissors;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.solvoza.mod.core.moduiconfig.ModUiConfigStore;
import com.solvoza.mod.core.statistics.SlsLog;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The mod tool's app-wide state, set up once by InjectApplication.
 */
public final class AppHolder {
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static final String[] microphonePermissions = {Manifest.permission.RECORD_AUDIO};
    public static final String[] calendarPermissions =
            {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] contactsPermissions =
            {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
    public static final String[] activityRecognitionPermissions = {Manifest.permission.ACTIVITY_RECOGNITION};
    public static final String[] phonePermissionsLegacy = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS};
    public static final String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.ANSWER_PHONE_CALLS};
    public static final String[] smsPermissions = {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};
    public static final String[] storagePermissions =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] sensorPermissions = {Manifest.permission.BODY_SENSORS};
    public static final String[] locationPermissions =
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static Application appContext;
    /** Set once init has run; statistics sent before then wait in SlsLog. */
    public static boolean ready;
    /** Background work of the whole app; one failing job does not cancel the others. */
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public static final CoroutineScope primaryScope = scope;
    public static final CoroutineScope secondaryScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    /** Where the game's mod core hands its menus. */
    public static final IMenuService menuService = new MenuService();

    private static final Registry registry = new Registry();
    private static ActivityLifecycleDispatcher lifecycleRegistry;
    private static SharedPreferences prefs;
    private static ModUiConfigStore store;

    private AppHolder() {
    }

    public static void init(Application app) {
        appContext = app;
        prefs = app.getSharedPreferences("com.solvoza.mod.prefs", Context.MODE_PRIVATE);
        lifecycleRegistry = new ActivityLifecycleDispatcher(app);
        store = new ModUiConfigStore();
        ready = true;
        SlsLog.sendPendingLogs();
    }

    public static void ensureInitialized() {
        if (!ready) {
            throw new IllegalStateException("the mod tool is not initialized");
        }
    }

    public static Application application() {
        return appContext;
    }

    /** The activity that was resumed last, or null. */
    public static Activity getActivity() {
        HostContext resumed = lifecycleRegistry.resumedActivity;
        return resumed != null ? resumed.activity : null;
    }

    public static int screenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when packageName is not on this device, so that a link for it has to go to the web;
     * ClickHandler's update link goes to the game center itself only while this is false and the
     * game center is enabled.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static RomType romType() {
        return new RomType();
    }

    public static ActivityLifecycleDispatcher getLifecycleRegistry() {
        return lifecycleRegistry;
    }

    /** The floating windows that are open. */
    public static Registry getRegistry() {
        return registry;
    }

    /** The game's menus and the state of their items. */
    public static ModUiConfigStore itemStore() {
        return store;
    }

    public static SharedPreferences prefs() {
        return prefs;
    }
}
