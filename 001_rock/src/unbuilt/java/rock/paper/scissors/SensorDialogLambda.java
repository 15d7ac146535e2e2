/*
 * Single function class whose $id$, fixed at construction, picks one of several small behaviours
 * applied to the captured receiver. The behaviours include predicates over entries, views and
 * files, adapter notifications on load-state changes, copying a map into a log record, forwarding
 * menu selections, showing or dismissing prompts, reconfiguring the sensor controller and
 * formatting collection elements. invokeSuspend is the main dispatch point, and ids 9 and 10 route
 * into invoke for prompts. The receiver's type depends on the id, so a mismatched receiver fails
 * with ClassCastException when its case casts it.
 */
package rock.paper.scissors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.moduiconfig.MenuItem;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

// Shared function object: $id$ selects which behaviour runs on the captured receiver.
public final class SensorDialogLambda extends ViewMapper implements ItemHolder {
    /**
     * Selects the branch in both invoke and invokeSuspend; it never changes after construction.
     */
    public final int $id$;
    public final Object receiver;

    public SensorDialogLambda(int i, Object obj) {
        super(1);
        this.$id$ = i;
        this.receiver = obj;
    }

    /**
     * Id 9 shows the DangerBinder's text, and any other id, including 10, dismisses the prompt
     * only when the DoubleItems receiver is marked included.
     */
    public final void invoke(Prompt prompting) {
        int i = this.$id$;
        Object obj = this.receiver;
        switch (i) {
            case 9:
                Checks.checkNotNullParameter(prompting, "prompting");
                Context context = AppHolder.context;
                AppHolder.showPrompt(((DangerBinder) obj).textData);
                return;
            default:
                Checks.checkNotNullParameter(prompting, "prompting");
                if (((DoubleItems) obj).included) {
                    prompting.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Returns Unit for side-effect cases and a Boolean or String for the predicate and formatting
     * cases; ids with no case of their own, such as 4, fall to the default branch.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        int i = this.$id$;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                ItemEntry entry = (ItemEntry) obj;
                Checks.checkNotNullParameter(entry, "it");
                Mode mode = (Mode) obj2;
                entry.getClass();
                // The predicate is true only when the captured Mode is null; the entry itself is
                // only null-checked.
                if (mode == null) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                Throwable th = (Throwable) obj;
                // Because $id$ is 1 here, the test is false and the callback owner's
                // ResultCallback receives a null result.
                if (i != 1) {
                    ((CompletionCallback) obj2).onError(null);
                    return unit;
                }
                ((ResultCallback) ((CallbackOwner) obj2).callback).onResult(null);
                return unit;
            case 2:
                Throwable th2 = (Throwable) obj;
                // Because $id$ is 2 here, the test is true and the CompletionCallback receives a
                // null error.
                if (i != 1) {
                    ((CompletionCallback) obj2).onError(null);
                    return unit;
                }
                ((ResultCallback) ((CallbackOwner) obj2).callback).onResult(null);
                return unit;
            case 3:
                ItemEntry2 loadStates = (ItemEntry2) obj;
                Checks.checkNotNullParameter(loadStates, "loadStates");
                ItemsProvider provider = (ItemsProvider) obj2;
                provider.getClass();
                LoadState loadState = loadStates.loadState;
                Checks.checkNotNullParameter(loadState, "loadState");
                // Nothing is notified when the new state equals the stored one, which avoids
                // redundant adapter updates.
                if (!Checks.areEqual(provider.lock, loadState)) {
                    boolean isLoading = ItemsProvider.isLoading(provider.lock);
                    boolean isLoading2 = ItemsProvider.isLoading(loadState);
                    ObserverNotifier notifier = provider.observers;
                    // Row 0 represents the loading indicator: it is removed when loading stops,
                    // inserted when loading starts and refreshed when both states are loading; if
                    // neither is loading, only the stored state changes.
                    if (isLoading && !isLoading2) {
                        notifier.notifyItemRangeRemoved(0, 1);
                    } else if (isLoading2 && !isLoading) {
                        notifier.notifyItemRangeInserted(0, 1);
                    } else if (isLoading && isLoading2) {
                        notifier.notifyItemRangeChanged(0, 1, null);
                    }
                    provider.lock = loadState;
                }
                return unit;
            case 5:
                View view = (View) obj;
                Checks.checkNotNullParameter(view, "it");
                // Acts as a filter that keeps every view except the captured one.
                return Boolean.valueOf(view != (View) obj2);
            case 6:
                Log log = (Log) obj;
                Checks.checkNotNullParameter(log, "$this$sendLog");
                // Each map entry becomes log content, so keys and values must be Strings or the
                // cast fails.
                for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) obj2).entrySet()) {
                    log.putContent((String) entry2.getKey(), (String) entry2.getValue());
                }
                return unit;
            case 7:
                File file = (File) obj;
                Checks.checkNotNullParameter(file, "it");
                String name = file.getName();
                Checks.checkNotNullExpressionValue(name, "it.name");
                // Empty names are rejected first; for example, with package "x.y", the file
                // "x.y_data" matches and "data" does not.
                if (name.length() > 0) {
                    String fileName = file.getName();
                    Checks.checkNotNullExpressionValue(fileName, "it.name");
                    String packageName = ((Context) obj2).getPackageName();
                    Checks.checkNotNullExpressionValue(packageName, "baseContext.packageName");
                    if (TextMatching.contains(fileName, packageName)) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 8:
                MenuItem item = (MenuItem) obj;
                Checks.checkNotNullParameter(item, "item");
                // Submenu items open their own level, so only leaf items reach the listener.
                if (!(item instanceof ModUiConfig.SubMenuItem)) {
                    ((MenuItemBinder) obj2).listener.onItemSelected(item);
                }
                return unit;
            case 9:
                // Ids 9 and 10 return Unit after invoke handles the prompt.
                invoke((Prompt) obj);
                return unit;
            case 10:
                invoke((Prompt) obj);
                return unit;
            case 11:
                Style style = (Style) obj;
                Checks.checkNotNullParameter(style, "itemData");
                SensorHandle handle = ((DangerButton) obj2).owner;
                handle.getClass();
                // Type 0 re-registers the sensor listener after refreshing the controller, type 1
                // disables it before refreshing, and other types change nothing; every Equalizer
                // still launches the callback afterwards.
                if (style instanceof Equalizer) {
                    int type = ((Equalizer) style).type;
                    if (type != 0) {
                        if (type == 1) {
                            Context context = AppHolder.context;
                            AppHolder.getSensorController().enabled = false;
                            SensorController.update(AppHolder.getSensorController());
                        }
                    } else {
                        Context context = AppHolder.context;
                        SensorController.update(AppHolder.getSensorController());
                        SensorController controller = AppHolder.getSensorController();
                        LazyHolder sensorManager = controller.sensorManager;
                        SensorManager manager = (SensorManager) sensorManager.getListener();
                        LazyHolder listener = controller.listener;
                        // The listener is unregistered before it is registered again, so repeated
                        // selections do not stack duplicate registrations.
                        manager.unregisterListener((SensorEventListener) listener.getListener());
                        ((SensorManager) sensorManager.getListener()).registerListener((SensorEventListener) listener.getListener(), (Sensor) controller.sensor.getListener(), 1);
                    }
                    // The callback runs in the owner's scope, so it is tied to that scope's
                    // lifetime rather than to this call.
                    SensorCallback sensorCallback = new SensorCallback(style, null);
                    Checks.launchScope(handle.scope, null, 0, sensorCallback, 3);
                } else {
                    Checks.areEqual(style, DefaultStyle.INSTANCE);
                }
                return unit;
            case 12:
                // Substitutes a marker when a collection contains itself, which prevents infinite
                // recursion when building its string.
                return obj == ((BaseCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 13:
                TextPattern pattern = (TextPattern) obj;
                Checks.checkNotNullParameter(pattern, "it");
                // Tests whether the captured text starts with the given pattern.
                return TextMatching.startsWith((CharSequence) obj2, pattern);
            // Reached for ids with no case of their own; an IOException only marks the handler
            // active.
            default:
                Checks.checkNotNullParameter((IOException) obj, "it");
                IOHandler handler = (IOHandler) obj2;
                byte[] bytes = SharedBytes.data;
                handler.isActive = true;
                return unit;
        }
    }
}
