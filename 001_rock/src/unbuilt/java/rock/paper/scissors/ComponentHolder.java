/*
 * Wires one scope's reactive state. An item source goes through a dispatcher into a sharing task
 * that writes sharedCell, which stateHolder exposes. A separate stateCell is merged with app-wide
 * changes into resultHolder. Commands given to applyModFunc go into commandRunner, which is also
 * exposed as commandFlow. getComponent casts whatever the static lazy value built from
 * ComponentInitializer returns.
 */
package rock.paper.scissors;

import android.content.Context;

import com.solvoza.mod.core.moduiconfig.ModFunc;

public final class ComponentHolder {
    public static final FunctionConfig primaryConfig;
    public static final SwitchSupplier typeRef;
    public static final LazyValue componentFactory;

    static {
        FunctionConfig config = new FunctionConfig(new SwitchFunction(14));
        config.mode = 2;
        primaryConfig = config;
        typeRef = new SwitchSupplier(1);
        ComponentInitializer instance = ComponentInitializer.INSTANCE;
        componentFactory = new LazyValue(instance);
    }

    public static SharedComponent getComponent() {
        return (SharedComponent) componentFactory.get();
    }

    public final StateHolder stateHolder;
    public final CommandRunner commandRunner;
    public final ResultHolder resultHolder;

    public final ItemSource itemSource;
    public final BooleanStateCell stateCell;
    public final CommandFlow commandFlow;

    public ComponentHolder(CommandScope scope) {
        Checks.checkNotNull(scope, "scope");
        stateCell = Checks.newStateCell(null);
        // stateView reads stateCell, which is separate from the shared cell behind stateHolder. It
        // feeds only the combined result.
        StateHolder stateView = new StateHolder(stateCell);
        itemSource = ItemSources.create(1, 0, 0, 6);

        SubscriptionPolicy policy = new SubscriptionPolicy(5000L, Long.MAX_VALUE);

        // The shared cell is created holding this failure value, so readers see a failure before
        // any other value is written.
        FailureValue initialValue = new FailureValue(new IllegalArgumentException());

        Dispatcher dispatcher = DiffCallback.dispatcherFor(itemSource);

        BooleanStateCell sharedCell = Checks.newStateCell(initialValue);
        SourceFlow upstream = dispatcher.upstream;

        // start mode handed to the job, chosen by the sharing policy
        int i = Checks.areEqual(policy, SystemProps.startPolicy) ? 1 : 4;

        // The task gets the policy, upstream, target cell and initial value. It is then started on
        // the job below with mode i.
        SharingTask task = new SharingTask(policy, upstream, sharedCell, initialValue, null);
        TaskContext taskContext = DiffCallback.newContext(scope, dispatcher.context);
        TaskJob job;
        if (i == 2) {
            job = new LazyTaskJob(taskContext, task);
        } else {
            job = new ActiveTaskJob(taskContext, true);
        }
        job.start(i, job, task);
        stateHolder = new StateHolder(sharedCell);

        Context context = AppHolder.context;
        ResultHolder appResult = DiffCallback.asResult(AppHolder.getInstance().changes);
        ResultHolder stateResult = DiffCallback.asResult(stateView);
        MergeFunction merge = new MergeFunction(3, null);
        // resultHolder combines app-wide changes with stateView through a MergeFunction, so it
        // changes when either input changes.
        resultHolder = DiffCallback.asResult(new CombinedSource(appResult, stateResult, merge));
        commandRunner = DiffCallback.newCommandRunner(1, 2, 4);
        CommandStream commandStream = DiffCallback.asStream(commandRunner);
        CommandTask commandTask = new CommandTask(commandStream, null);
        commandFlow = new CommandFlow(commandTask);
    }

    public final void applyModFunc(ModFunc modFunc) {
        // Rejects a null modFunc before it reaches the runner.
        Checks.checkNotNull(modFunc, "modFunc");
        this.commandRunner.dispatch(modFunc);
    }
}
