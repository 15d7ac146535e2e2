package rock.paper.scissors

/** Data that is loading or loaded. */
sealed class LoadResult<out T> {
    object Loading : LoadResult<Nothing>()

    data class Loaded<T>(val data: T) : LoadResult<T>()
}
