package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService$Category;
import com.solvoza.mod.core.playermod.PlayerModService$Mod;
import com.solvoza.mod.core.playermod.PlayerModService$Setting;

import java.util.List;

/**
 * Suspending calls in continuation form. callResult receives the decoded response, and the
 * returned Object is either that result or a suspension marker.
 */
public interface ArchiveApi {
    @GetRequest("archives")
    Object searchMods(@QueryParam("game_id") String gameId, @QueryParam("category_id") String categoryId, @QueryParam("keyword") String keyword, @QueryParam("page") int page, @QueryParam("page_size") int pageSize, Continuation<? super List<PlayerModService$Mod>> callResult);

    @GetRequest("archives/categories")
    Object getCategories(@QueryParam("game_id") String gameId, Continuation<? super List<PlayerModService$Category>> callResult);

    @GetRequest("archives/setting")
    Object getSettings(@QueryParam("game_id") String gameId, Continuation<? super PlayerModService$Setting> callResult);
}
