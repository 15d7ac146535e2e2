package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * Forwards activity lifecycle events to the registered listeners. Below API 29 the
 * platform has no pre/post callbacks, so they are emulated around the main ones.
 */
public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Records built by registerActivity, kept in registration order; findRecord scans this list
     * linearly on every event, and unregisterActivity removes a record once its activity is gone.
     */
    public final ArrayList activities;
    /**
     * Listeners are notified in insertion order for every event; nothing in this class adds to the
     * list. Each dispatch walks it with an ArrayList iterator, so a listener must not add or
     * remove listeners from inside a callback, or the iterator throws
     * ConcurrentModificationException.
     */
    public final ArrayList listeners;
    /**
     * Holds the record most recently passed through setResumedActivity. Pausing or stopping leaves
     * it set; it returns to null only when that same record is unregistered.
     */
    public HostContext resumedActivity;

    /**
     * Registering with the application here means only activities created after construction get a
     * record; events for earlier activities find no record and are skipped.
     */
    public ActivityLifecycleDispatcher(Application app) {
        Checks.checkNotNullParameter(app, "app");
        this.activities = new ArrayList();
        this.listeners = new ArrayList();
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Compares each stored record's activity with the argument through Checks.areEqual and returns
     * the first match, or null when none matches. Every dispatch method treats null as "not
     * tracked" and notifies nobody, so an unknown activity never reaches listeners.
     */
    public final HostContext findRecord(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        Iterator it2 = this.activities.iterator();
        while (true) {
            if (!it2.hasNext()) {
                return null;
            }
            HostContext hostContext = (HostContext) it2.next();
            if (Checks.areEqual(hostContext.activity, activity)) {
                return hostContext;
            }
        }
    }

    /**
     * Does nothing for an untracked activity. The field is updated before the listeners run, so a
     * listener reading resumedActivity inside onPreResumed already sees the new record.
     */
    public final void setResumedActivity(Activity activity) {
        HostContext findRecord = findRecord(activity);
        if (findRecord == null) {
            return;
        }
        this.resumedActivity = findRecord;
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((LifecycleListener) it2.next()).onPreResumed(findRecord);
        }
    }

    /**
     * Returns quietly when the activity has no record, so a second call for the same activity is
     * harmless.
     */
    public final void unregisterActivity(Activity activity) {
        HostContext findRecord = findRecord(activity);
        if (findRecord == null) {
            return;
        }
        // The record leaves the list before listeners hear onUnregistered, so a findRecord call
        // made from that callback no longer finds it.
        this.activities.remove(findRecord);
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((LifecycleListener) it2.next()).onUnregistered(findRecord);
        }
        // Clearing happens after the listeners run, so during onUnregistered resumedActivity may
        // still point at the record being removed.
        HostContext hostContext = this.resumedActivity;
        if (hostContext != null && Checks.areEqual(hostContext, findRecord)) {
            this.resumedActivity = null;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        // Below API 29 onActivityPreCreated is never delivered, so the record is created here,
        // before the onCreated dispatch needs it. On API 29 and later registration has already
        // happened in onActivityPreCreated.
        if (Build.VERSION.SDK_INT < 29) {
            registerActivity(activity, bundle);
        }
        // The activity is looked up again instead of reusing a value from registerActivity, so
        // this path works the same whichever callback created the record.
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onCreated(findRecord);
            }
        }
        // Emulates the post-created step on older platforms. Below API 29 listeners see
        // onRegistered, onCreated, then onPostCreated, the same order the platform callbacks give
        // on newer versions.
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord2 = findRecord(activity);
            if (findRecord2 != null) {
                Iterator it3 = this.listeners.iterator();
                while (it3.hasNext()) {
                    ((LifecycleListener) it3.next()).onPostCreated(findRecord2);
                }
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // Pre-destroy is emulated first on older platforms, so listeners see the same order on
        // every API level.
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord = findRecord(activity);
            if (findRecord != null) {
                Iterator it2 = this.listeners.iterator();
                while (it2.hasNext()) {
                    ((LifecycleListener) it2.next()).onPreDestroyed(findRecord);
                }
            }
        }
        HostContext findRecord2 = findRecord(activity);
        if (findRecord2 != null) {
            Iterator it3 = this.listeners.iterator();
            while (it3.hasNext()) {
                ((LifecycleListener) it3.next()).onDestroyed(findRecord2);
            }
        }
        // Below API 29 onActivityPostDestroyed never arrives, so removal happens here, after
        // onDestroyed. On API 28 a destroy yields onPreDestroyed, onDestroyed, onUnregistered. On
        // API 29 the same three come from onActivityPreDestroyed, onActivityDestroyed and
        // onActivityPostDestroyed.
        if (Build.VERSION.SDK_INT < 29) {
            unregisterActivity(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // As with the other emulated pairs, pre runs before and post after the main onPaused
        // dispatch, only below API 29.
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord = findRecord(activity);
            if (findRecord != null) {
                Iterator it2 = this.listeners.iterator();
                while (it2.hasNext()) {
                    ((LifecycleListener) it2.next()).onPrePaused(findRecord);
                }
            }
        }
        HostContext findRecord2 = findRecord(activity);
        if (findRecord2 != null) {
            Iterator it3 = this.listeners.iterator();
            while (it3.hasNext()) {
                ((LifecycleListener) it3.next()).onPaused(findRecord2);
            }
        }
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord3 = findRecord(activity);
            if (findRecord3 != null) {
                Iterator it4 = this.listeners.iterator();
                while (it4.hasNext()) {
                    ((LifecycleListener) it4.next()).onPostPaused(findRecord3);
                }
            }
        }
    }

    @Override
    public final void onActivityPostCreated(Activity activity, Bundle bundle) {
        // Delivered only on API 29 and later. On older versions the same onPostCreated is sent
        // from onActivityCreated, so each listener gets it exactly once per creation.
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPostCreated(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPostDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // On API 29 and later this is the point where the record is dropped, after every destroy
        // callback has been dispatched.
        unregisterActivity(activity);
    }

    @Override
    public final void onActivityPostPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPostPaused(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPostResumed(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPostSaveInstanceState(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(bundle, "outState");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPostSaveInstanceState(findRecord, bundle);
            }
        }
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPostStarted(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPostStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPostStopped(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        // On API 29 and later the record is created here, before onActivityCreated runs, so
        // onCreated finds it.
        registerActivity(activity, bundle);
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPreDestroyed(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPrePaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPrePaused(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPreResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // On API 29 and later the resumed record is set here, before onActivityResumed dispatches
        // onResumed.
        setResumedActivity(activity);
    }

    @Override
    public final void onActivityPreSaveInstanceState(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(bundle, "outState");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPreSaveInstanceState(findRecord, bundle);
            }
        }
    }

    @Override
    public final void onActivityPreStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPreStarted(findRecord);
            }
        }
    }

    @Override
    public final void onActivityPreStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onPreStopped(findRecord);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // Below API 29 setResumedActivity runs here instead, so onPreResumed still comes before
        // onResumed.
        if (Build.VERSION.SDK_INT < 29) {
            setResumedActivity(activity);
        }
        HostContext findRecord = findRecord(activity);
        if (findRecord != null) {
            Iterator it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                ((LifecycleListener) it2.next()).onResumed(findRecord);
            }
        }
        // Emulated onPostResumed follows onResumed on older platforms, mirroring
        // onActivityPostResumed on newer ones.
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord2 = findRecord(activity);
            if (findRecord2 != null) {
                Iterator it3 = this.listeners.iterator();
                while (it3.hasNext()) {
                    ((LifecycleListener) it3.next()).onPostResumed(findRecord2);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(bundle, "outState");
        // The same bundle object is passed to pre, main and post save callbacks, so anything one
        // listener writes into it is visible to the later calls.
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord = findRecord(activity);
            if (findRecord != null) {
                Iterator it2 = this.listeners.iterator();
                while (it2.hasNext()) {
                    ((LifecycleListener) it2.next()).onPreSaveInstanceState(findRecord, bundle);
                }
            }
        }
        HostContext findRecord2 = findRecord(activity);
        if (findRecord2 != null) {
            Iterator it3 = this.listeners.iterator();
            while (it3.hasNext()) {
                ((LifecycleListener) it3.next()).onSaveInstanceState(findRecord2, bundle);
            }
        }
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord3 = findRecord(activity);
            if (findRecord3 != null) {
                Iterator it4 = this.listeners.iterator();
                while (it4.hasNext()) {
                    ((LifecycleListener) it4.next()).onPostSaveInstanceState(findRecord3, bundle);
                }
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // Start and stop both follow the same three-step pattern: an emulated pre step, the main
        // dispatch, then an emulated post step below API 29.
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord = findRecord(activity);
            if (findRecord != null) {
                Iterator it2 = this.listeners.iterator();
                while (it2.hasNext()) {
                    ((LifecycleListener) it2.next()).onPreStarted(findRecord);
                }
            }
        }
        HostContext findRecord2 = findRecord(activity);
        if (findRecord2 != null) {
            Iterator it3 = this.listeners.iterator();
            while (it3.hasNext()) {
                ((LifecycleListener) it3.next()).onStarted(findRecord2);
            }
        }
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord3 = findRecord(activity);
            if (findRecord3 != null) {
                Iterator it4 = this.listeners.iterator();
                while (it4.hasNext()) {
                    ((LifecycleListener) it4.next()).onPostStarted(findRecord3);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // Stopping does not clear resumedActivity; only unregisterActivity does.
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord = findRecord(activity);
            if (findRecord != null) {
                Iterator it2 = this.listeners.iterator();
                while (it2.hasNext()) {
                    ((LifecycleListener) it2.next()).onPreStopped(findRecord);
                }
            }
        }
        HostContext findRecord2 = findRecord(activity);
        if (findRecord2 != null) {
            Iterator it3 = this.listeners.iterator();
            while (it3.hasNext()) {
                ((LifecycleListener) it3.next()).onStopped(findRecord2);
            }
        }
        if (Build.VERSION.SDK_INT < 29) {
            HostContext findRecord3 = findRecord(activity);
            if (findRecord3 != null) {
                Iterator it4 = this.listeners.iterator();
                while (it4.hasNext()) {
                    ((LifecycleListener) it4.next()).onPostStopped(findRecord3);
                }
            }
        }
    }

    /**
     * A fresh record is created on every call with no check for an existing one. A second call for
     * the same activity would store a duplicate, and findRecord would keep returning the first.
     * Listeners receive onRegistered before the record is added to activities, so a findRecord
     * call made from that callback does not yet see it.
     */
    public final void registerActivity(Activity activity, Bundle bundle) {
        HostContext activityContextData = new HostContext(activity);
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            ((LifecycleListener) it2.next()).onRegistered(activityContextData);
        }
        this.activities.add(activityContextData);
    }
}
