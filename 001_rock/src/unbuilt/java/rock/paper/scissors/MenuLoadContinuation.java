/*
 * Coroutine step that sets a group's empty flag from the group's current menu list. invoke builds
 * a fresh instance for the given completion and runs invokeSuspend right away.
 */
package rock.paper.scissors;

import java.util.List;

public final class MenuLoadContinuation extends LambdaContinuationBase
        implements SuspendFunction2 {
    public final MenuRepository repository;

    public MenuLoadContinuation(MenuRepository repository, Callback completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        MenuLoadContinuation created = (MenuLoadContinuation) create((List) value,
                (Callback) continuation);
        EmptyResult result = EmptyResult.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in the result, so a failed step leaves the flag unchanged.
        Checks.throwOnFailure(result);
        InstructionGroup group = this.repository.group;
        // Flags the empty state whenever the current menu list has no entries.
        Boolean isEmpty = ((List) group.menus.getValue()).isEmpty();
        group.emptyState.setValue(isEmpty);
        return EmptyResult.INSTANCE;
    }

    @Override
    public final Callback create(Object value,
            Callback completion) {
        return new MenuLoadContinuation(repository, completion);
    }
}
