/*
 * Bundles seven single-argument callbacks into one class, and invoke casts both its argument and
 * the captured object to the types the chosen case needs. Case 0 copies map entries into a log,
 * case 1 tests a file name against the package name, cases 2 and 3 route config and mode items to
 * their owners, cases 4 and 5 produce text, and any other id flags disk cache journal errors. Most
 * cases return the shared unit result.
 */
package rock.paper.scissors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.moduiconfig.ConfigItem;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Single-argument callback shared by several call sites; {@code caseId} selects which body runs.
 */
public final class SwitchLambda extends BaseLambda implements SingleArgFunction {

    /**
     * Its runtime type must match caseId: a Map for 0, a Context for 1, a ConfigItemView for 2, an
     * ItemDataBinder for 3, a BaseCollection for 4, a CharSequence for 5 and a DiskCache for any
     * other id; a mismatch throws ClassCastException.
     */
    public final Object captured;

    public final int caseId;


    public SwitchLambda(int caseId, Object captured) {
        super(1);
        this.caseId = caseId;
        this.captured = captured;
    }


    @Override
    public final Object invoke(Object p1) {
        UnitResult result = UnitResult.VALUE;
        boolean nameMatches = false;
        int caseId = this.caseId;
        Object captured = this.captured;
        switch (caseId) {
        case 0:
            Log log = (Log) p1;
            Checks.checkParamNotNull(log, "$this$sendLog");
            // Keys and values must both be Strings, or the casts throw.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) captured).entrySet()) {
                log.putContent((String) entry.getKey(), (String) entry.getValue());
            }
            return result;
        case 1:
            File file = (File) p1;
            Checks.checkParamNotNull(file, "it");
            String name = file.getName();
            Checks.checkValueNotNull(name, "it.name");
            // An empty name skips the package check and returns Boolean false, while a name such
            // as "a.log" is passed on to matchesText.
            if (name.length() > 0) nameMatches = true;
            if (nameMatches) {
                String name1 = file.getName();
                Checks.checkValueNotNull(name1, "it.name");
                Context baseContext = (Context) captured;
                String packageName = baseContext.getPackageName();
                Checks.checkValueNotNull(packageName, "baseContext.packageName");
                return StringOps.matchesText(name1, packageName);
            }
            return nameMatches;
        case 2:
            ConfigItem item = (ConfigItem) p1;
            Checks.checkParamNotNull(item, "item");
            // Submenu items are left alone, and every other item goes to the owner's handler.
            if (!(item instanceof ModUiConfig.SubMenuItem)) {
                ConfigItemView view = (ConfigItemView) captured;
                ConfigItemOwner owner = view.owner;
                owner.getClass();
                owner.itemHandler.handleItem(item);
            }
            return result;
        case 3:
            ItemData itemData = (ItemData) p1;
            Checks.checkParamNotNull(itemData, "itemData");
            ItemDataBinder binder = (ItemDataBinder) captured;
            ItemDataController controller = binder.owner;
            controller.getClass();
            if (itemData instanceof ModeItemData) {
                int mode = ((ModeItemData) itemData).mode;
                // Mode 0 re-registers the listener, mode 1 disables the monitor, and any other
                // mode changes no sensor state; every mode then launches the task.
                if (mode != 0) {
                    if (mode == 1) {
                        Context appContext = SensorFeature.appContext;
                        SensorFeature.getMonitor().enabled = false;
                        SensorMonitor.refresh(SensorFeature.getMonitor());
                    }
                } else {
                    Context appContext = SensorFeature.appContext;
                    SensorMonitor.refresh(SensorFeature.getMonitor());
                    SensorMonitor monitor = SensorFeature.getMonitor();
                    // The same lazy values supply the manager and the listener for both calls, so
                    // the listener that is removed is the one registered again.
                    LazyValue sensorManagerValue = monitor.sensorManager;
                    SensorManager manager = (SensorManager) sensorManagerValue.getValue();
                    LazyValue listenerValue = monitor.sensorListener;
                    manager.unregisterListener((SensorEventListener) listenerValue.getValue());
                    // Register again with delay 1 (SENSOR_DELAY_GAME)
                    ((SensorManager) sensorManagerValue.getValue())
                            .registerListener((SensorEventListener) listenerValue.getValue(),
                            (Sensor) monitor.sensor.getValue(), 1);
                }
                ItemDataTask task = new ItemDataTask(itemData, null);
                CommonUtils.launchTask(controller.scope, 0, task, 3);
            } else {
                Checks.areEqual(itemData, DefaultItemData.INSTANCE);
            }
            return result;
        case 4:
            // The comparison is by identity, not equals, so only the collection itself is replaced
            // by the marker, which keeps a collection that contains itself from printing itself.
            return p1 == ((BaseCollection) captured) ? "(this Collection)" : String.valueOf(p1);
        case 5:
            TextRange it = (TextRange) p1;
            Checks.checkParamNotNull(it, "it");
            return StringOps.substring((CharSequence) captured, it);
        // This branch is reached for any caseId outside 0 to 5, so an unexpected id such as 9 is
        // treated as a journal error.
        default:
            IOException error = (IOException) p1;
            Checks.checkParamNotNull(error, "it");
            byte[] bytes = ByteArrays.DEFAULT_BYTES;
            ((DiskCache) captured).hasJournalErrors = true;
            return result;
        }
    }
}
