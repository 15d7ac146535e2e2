/*
 * Base class for a collector built from a context, version, attach flags and a key. collect picks
 * one of three paths: it calls doCollect inline, runs it in a merged context on the same
 * interceptor, or falls back to a scoped suspending run. emit wraps its source and calls
 * doCollect. Each path returns COROUTINE_SUSPENDED when the work suspended and Unit otherwise.
 */
package rock.paper.scissors;

public abstract class SuspendableCollector extends CollectorBase {
    public final CollectorKey key;

    public SuspendableCollector(int version, ChainedContext element, int attachFlags, CollectorKey key) {
        super(element, version, attachFlags);
        this.key = key;
    }

    @Override
    public final Object collect(CategoryState source, Continuation continuation) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object unit = Unit.INSTANCE;
        Object result;
        // Capacity -3 needs no channel: collect directly when the context permits
        if (capacity == -3) {
            ChainedContext collectContext = continuation.getContext();
            // The caller's context is merged with this collector's context. If the merge changes
            // nothing, doCollect runs inline with no switch.
            ChainedContext newContext = collectContext.plus(context);
            if (CommonUtils.areEqual(newContext, collectContext)) {
                result = doCollect(source, continuation);
                if (result == suspended) {
                    return result;
                }
                return unit;
            }
            InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
            // The contexts differ but share an interceptor, so the work runs in the merged context
            // without changing dispatch.
            if (CommonUtils.areEqual(newContext.get(interceptorKey), collectContext.get(interceptorKey))) {
                ChainedContext emitContext = continuation.getContext();
                // The source is bound to the caller's context unless it is already a
                // SuspendedSource or NoOpCollector.
                CategoryState target = !(source instanceof SuspendedSource)
                        && !(source instanceof NoOpCollector) ? new ContextBoundCollector(source, emitContext)
                        : source;
                DirectCollectBlock block = new DirectCollectBlock(this, null);
                result = GameEntryManager.runInContext(newContext, target,
                        ThreadContexts.elementCount(newContext), block, continuation);
                if (result != suspended) {
                    result = unit;
                }
                if (result == suspended) {
                    return result;
                }
                return unit;
            }
        }
        // This path handles any other capacity or a different interceptor.
        ScopedCollect scopedCollect = new ScopedCollect(null, source, this);
        result = GameEntryManager.runSuspend(scopedCollect, continuation);
        // Any non-suspended result collapses to Unit, so callers only ever see the suspension
        // marker or Unit.
        if (result != suspended) {
            result = unit;
        }
        if (result != suspended) {
            return unit;
        }
        unit = result;
        return unit;
    }

    @Override
    public final Object emit(EmitSource emitSource, Continuation continuation) {
        SuspendedSource suspendedSource = new SuspendedSource(emitSource);
        Object doCollect = doCollect(suspendedSource, continuation);
        return doCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? doCollect : Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        // The key is prefixed, for example "K -> " followed by the base description.
        return this.key + " -> " + super.toString();
    }

    /**
     * Callers compare the result with COROUTINE_SUSPENDED and replace any other value with Unit.
     */
    public abstract Object doCollect(CategoryState collector, Continuation continuation);
}
