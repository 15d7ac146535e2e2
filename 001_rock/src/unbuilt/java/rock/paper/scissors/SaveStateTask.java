/*
 * Runs one small callback, picked by a label fixed at construction, on a single argument plus a
 * captured value whose expected type depends on the label. invokeSuspend checks an item for label
 * 0 and passes the error to handleError for labels 1, 2 and 5. It updates load-state notifications
 * for label 3, runs a SQL string on a database for label 6, and marks a state done for any other
 * label. handleError switches on the same label, so the captured value must match the type each
 * branch casts it to, or a ClassCastException follows.
 */
package rock.paper.scissors;

import java.io.IOException;

// Several single-argument lambda bodies merged into one class; label selects which one runs.
public final class SaveStateTask extends LambdaBase implements ActionHandler {
    /**
     * Read by both invokeSuspend and handleError, so one value selects a matching branch in each.
     */
    public final int label;
    public final Object capturedValue;

    public SaveStateTask(int label, Object capturedValue) {
        super(1);
        this.label = label;
        this.capturedValue = capturedValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        EmptyResult emptyResult = EmptyResult.INSTANCE;
        int currentLabel = this.label;

        Object capturedValue = this.capturedValue;
        switch (currentLabel) {
            case 0: {
                Item item = (Item) result;

                Checks.checkNotNullParameter(item, "it");
                Holder holder = (Holder) capturedValue;

                item.getClass();

                // The result depends only on whether the captured holder is null; the item is
                // merely checked for null.
                if (holder == null) {
                    return true;
                }

                return false;
            }

            case 1: {
                handleError((Throwable) result);
                return emptyResult;
            }

            case 2: {
                handleError((Throwable) result);
                return emptyResult;
            }

            case 3: {
                LoadStatesEvent loadStatesEvent = (LoadStatesEvent) result;
                Checks.checkNotNullParameter(loadStatesEvent, "loadStates");
                LoadStateHolder loadStateHolder = (LoadStateHolder) capturedValue;

                loadStateHolder.getClass();
                LoadState loadState = loadStatesEvent.loadState;
                Checks.checkNotNullParameter(loadState, "loadState");

                // Notifications fire only when the state actually changes. Going from loading to
                // not loading removes row 0, going from not loading to loading inserts it, and
                // staying in loading refreshes it. Staying out of loading notifies nothing but
                // still stores the new state.
                if (!Checks.areEqual(loadStateHolder.loadState, loadState)) {
                    boolean wasLoading = LoadStateHolder.isLoading(loadStateHolder.loadState);
                    boolean isLoading = LoadStateHolder.isLoading(loadState);
                    DataChangeNotifier context = loadStateHolder.context;

                    if (wasLoading && !isLoading) {
                        context.notifyItemRangeRemoved(0, 1);
                    } else if (!wasLoading && isLoading) {
                        context.notifyItemRangeInserted(0, 1);
                    } else if (wasLoading && isLoading) {
                        context.notifyItemRangeChanged(0, 1, null);
                    }

                    // Stored so that the next event is compared against this state.
                    loadStateHolder.loadState = loadState;
                }

                return emptyResult;
            }

            // Label 5 falls to handleError's default branch, which closes the captured object.
            case 5: {
                handleError((Throwable) result);
                return emptyResult;
            }

            case 6: {
                Database it = (Database) result;
                Checks.checkNotNullParameter(it, "db");
                // This branch returns null rather than the shared empty result.
                it.execSql((String) capturedValue);
                return null;
            }

            // Covers label 4 and any unlisted label; the argument must be an IOException.
            default: {
                Checks.checkNotNullParameter((IOException) result, "it");
                State state = (State) capturedValue;

                byte[] emptyBytes = Buffers.EMPTY;
                state.done = true;
                return emptyResult;
            }
        }
    }

    public final void handleError(Throwable error) {
        Object capturedValue = this.capturedValue;
        // Labels 1 and 2 pass null downstream instead of the error, and every other label closes
        // the captured value.
        switch (this.label) {
            case 1:
                ((Callback) ((Source) capturedValue).callback).accept(null);
                return;

            case 2: {
                ((Receiver) capturedValue).receive(null);
                return;
            }

            default: {
                // The captured value is cast to Closer and then to CloseTarget, so it must
                // implement both.
                Closer closerCtx = (Closer) capturedValue;
                EmptyResult emptyResult = EmptyResult.INSTANCE;

                ((CloseTarget) closerCtx).close(emptyResult);
            }
        }
    }
}
