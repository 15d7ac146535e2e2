/*
 * Declares a Retrofit HTTP interface for a mod archive service, each method in the form of a
 * Kotlin suspend function: the trailing Continuation receives the decoded result, and the Object
 * return carries either that result or a suspension marker.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ArchiveApi {
    @GET("archives")
    Object searchMods(@Query("game_id") String gameId, @Query("category_id") String categoryId, @Query("keyword") String keyword, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super List<PlayerModService.Mod>> callResult);

    @GET("archives/categories")
    Object getCategories(@Query("game_id") String gameId, Continuation<? super List<PlayerModService.Category>> callResult);

    @GET("archives/setting")
    Object getSettings(@Query("game_id") String gameId, Continuation<? super PlayerModService.Setting> callResult);
}
