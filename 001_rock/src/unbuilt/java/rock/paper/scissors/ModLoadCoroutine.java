/*
 * Suspendable step that pairs a mod with its menu entry and its pending entry. Both are looked up
 * by the mod's name in two maps that are shared across instances. invoke calls create, which
 * builds a new instance over the same maps and stores the mod in result. It then runs
 * invokeSuspend on that instance, which returns a PendingInvocation holding the mod and both
 * entries.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;

import java.util.Map;

public final class ModLoadCoroutine extends BaseContinuationImpl
        implements Function2 {
    public final Map pageMap;
    public final Map pendingPages;
    public Object result;

    public ModLoadCoroutine(Map pageMap, Map pendingPages,
                     Callback $completion) {
        super(2, $completion);
        this.pageMap = pageMap;
        this.pendingPages = pendingPages;
    }

    @Override
    public final Object invoke(Object mod, Object completion) {
        return ((ModLoadCoroutine) create(
                (PlayerModService.Mod) mod, (Callback) completion))
                .invokeSuspend(EmptyResult.value);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // This reads the mod that create stored, so the body depends on create running first, as
        // invoke arranges. The $result argument is used only for the failure check.
        PlayerModService.Mod mod = (PlayerModService.Mod) this.result;
        Checks.throwOnFailure($result);

        MenuEntry menuEntry = (MenuEntry)
                pageMap.get(mod.name);
        PendingEntry pendingEntry =
                (PendingEntry) pendingPages.get(mod.name);
        // Only a missing menu entry alongside a present pending entry produces a FallbackEntry
        // named after the mod. If both are missing, both stay null. An existing menu entry is
        // always kept.
        if (menuEntry == null && pendingEntry != null) {
            menuEntry = new FallbackEntry(mod.name);
        }
        return new PendingInvocation(mod, menuEntry, pendingEntry);
    }

    @Override
    public final Callback create(Object value,
                                   Callback completion) {
        ModLoadCoroutine continuation =
                new ModLoadCoroutine(pageMap, pendingPages,
                        completion);
        continuation.result = value;
        return continuation;
    }
}
