/*
 * Packs several unrelated one-argument callbacks into one class. The constructor fixes an action
 * number and a captured object, and invoke casts both that object and its argument to the types
 * the chosen action expects. Filtering actions return booleans, formatting actions return strings,
 * and side-effect actions return the shared empty result. A mismatch between action number and
 * target type surfaces only at call time, as a ClassCastException.
 */
package rock.paper.scissors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.moduiconfig.ConfigItem;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Single-argument callback whose behaviour is selected by {@code actionId};
 * {@code target} is the object captured for that action.
 */
final public class UiActionDispatcher implements SingleArgFunction {
    /**
     * Selects the branch in invoke: 0 through 6 each have their own case, and any other value,
     * negative ones included, falls to the prefixing default.
     */
    public final int actionId;
    /**
     * Its type must match actionId, since each call casts it and the constructor checks nothing.
     */
    public final Object target;

    public UiActionDispatcher(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    final public Object invoke(Object obj) {
        // Returned by the side-effect branches 1, 3, 4 and 5, so every case yields a non-null
        // value.
        EmptyResult emptyResult = EmptyResult.INSTANCE;
        boolean z = true;
        switch (this.actionId) {
            case 0:
                View view = (View) this.target;
                View candidate = (View) obj;
                KotlinSupport.checkParameterNotNull(candidate, "it");
                // Rejects only the captured view itself; the comparison is by identity, so a
                // distinct view still yields true.
                return candidate == view ? ((Object) false) : true;
            case 1:
                Map map = (Map) this.target;
                Log log = (Log) obj;
                // Each entry is put as a string pair; a non-String key or value throws partway,
                // after earlier entries were already put.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    log.putContent((String) entry.getKey(), (String) entry.getValue());
                }
                return emptyResult;
            case 2:
                Context context = (Context) this.target;
                File file = (File) obj;
                KotlinSupport.checkExpressionNotNull(file.getName(), "getName(...)");
                // An empty name returns false without comparing it to the package name.
                if (file.getName().length() > 0) {
                    String name = file.getName();
                    KotlinSupport.checkExpressionNotNull(name, "getName(...)");
                    String packageName = context.getPackageName();
                    KotlinSupport.checkExpressionNotNull(packageName, "getPackageName(...)");
                    if (StringUtils.sameText(name, packageName)) {
                        return (Object) true;
                    }
                }
                return (Object) false;
            case 3:
                MapHolder mapHolder = (MapHolder) this.target;
                ConfigItem item = (ConfigItem) obj;
                LinkedHashMap linkedHashMap = MapHolder.itemMap;
                KotlinSupport.checkParameterNotNull(item, "item");
                // Sub menus are not forwarded to the handler
                if (!(item instanceof ModUiConfig.SubMenuItem)) {
                    mapHolder.menuHandler.onItemSelected(item);
                }
                return emptyResult;
            case 4:
                DialogConfig dialogConfig = (DialogConfig) this.target;
                DismissibleDialog dismissibleDialog = (ModDialog) obj;
                // Only a dialog whose config flag is set is dismissed; otherwise nothing happens.
                if (dialogConfig.kind) {
                    dismissibleDialog.dismiss();
                }
                return emptyResult;
            case 5:
                ItemHolder itemHolder = (ItemHolder) this.target;
                ItemData itemData = (ItemData) obj;
                int stability = ItemHolder.stability;
                KotlinSupport.checkParameterNotNull(itemData, "itemData");
                ItemController controller = itemHolder.controller;
                controller.getClass();
                // ModeItemData leads to sensor work and an update launch, EmptyItemData does
                // nothing, and any other subtype throws.
                if (itemData instanceof ModeItemData) {
                    int mode = ((ModeItemData) itemData).mode;
                    if (mode == 0) {
                        Context appContext = ContextHolder.context;
                        // The refresh runs before the lazy sensor manager, listener and sensor are
                        // read below.
                        ContextChecks.refresh(ContextHolder.getContextChecks());
                        ContextChecks checks = ContextHolder.getContextChecks();
                        LazyValue sensorManager = checks.sensorManager;
                        SensorManager manager = (SensorManager) sensorManager.getValue();
                        LazyValue listener = checks.listener;
                        // Re-register the listener so the sensor is restarted
                        manager.unregisterListener((SensorEventListener) listener.getValue());
                        ((SensorManager) sensorManager.getValue()).registerListener((SensorEventListener) listener.getValue(), (Sensor) checks.sensor.getValue(), 1);
                    } else if (mode == 1) {
                        Context appContext = ContextHolder.context;
                        // The enabled flag is cleared before the refresh runs, and any mode other
                        // than 0 or 1 skips sensor work entirely.
                        ContextHolder.getContextChecks().enabled = false;
                        ContextChecks.refresh(ContextHolder.getContextChecks());
                    }
                    // Launched on the controller's scope for every ModeItemData whatever its mode;
                    // invoke returns without waiting for it.
                    KotlinSupport.launch(controller.scope, null, 0, new ItemUpdateBlock(itemData, null), 3);
                } else if (!KotlinSupport.areEqual(itemData, EmptyItemData.INSTANCE)) {
                    throw new UnmatchedBranchException();
                }
                return emptyResult;
            case 6:
                // An element that is the collection itself prints as a placeholder; anything else
                // goes through String.valueOf, so null becomes "null".
                return obj == ((BaseCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
            default:
                String prefix = (String) this.target;
                String line = (String) obj;
                KotlinSupport.checkParameterNotNull(line, "line");
                // Example: target "> " with argument "ok" returns "> ok".
                return prefix + line;
        }
    }
}
