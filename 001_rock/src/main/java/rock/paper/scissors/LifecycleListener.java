/*
 * Each method takes the HostContext that wraps the activity the event is about, so a listener can
 * tell activities apart. The pre and post methods come around the matching event, and the
 * save-state ones also carry the Bundle.
 */
package rock.paper.scissors;

import android.os.Bundle;

/**
 * Receives the activity events that ActivityLifecycleDispatcher forwards, one HostContext record
 * per activity. onRegistered comes before onCreated and onUnregistered after onDestroyed.
 */
public interface LifecycleListener {
    void onRegistered(HostContext hostContext);

    void onCreated(HostContext hostContext);

    void onPostCreated(HostContext hostContext);

    void onPreStarted(HostContext hostContext);

    void onStarted(HostContext hostContext);

    void onPostStarted(HostContext hostContext);

    void onPreResumed(HostContext hostContext);

    void onResumed(HostContext hostContext);

    void onPostResumed(HostContext hostContext);

    void onPrePaused(HostContext hostContext);

    void onPaused(HostContext hostContext);

    void onPostPaused(HostContext hostContext);

    void onPreStopped(HostContext hostContext);

    void onStopped(HostContext hostContext);

    void onPostStopped(HostContext hostContext);

    /**
     * outState is the bundle the activity is writing its state into at this step.
     */
    void onPreSaveInstanceState(HostContext hostContext, Bundle outState);

    void onSaveInstanceState(HostContext hostContext, Bundle outState);

    void onPostSaveInstanceState(HostContext hostContext, Bundle outState);

    void onPreDestroyed(HostContext hostContext);

    void onDestroyed(HostContext hostContext);

    void onUnregistered(HostContext hostContext);
}
