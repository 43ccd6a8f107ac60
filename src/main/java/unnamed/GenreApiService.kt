package unnamed

import com.uc.android.model.api.Genre

/**
 * The VOD genres from [GenreApi].
 */
class GenreApiService(private val genreApi: GenreApi) {

    fun fetchGenres(callback: ResultCallback<ArrayList<Genre>>) {
        genreApi.getGenres().enqueue(callback)
    }
}
