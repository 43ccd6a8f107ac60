/*
 * Declares the Retrofit GET call that fetches the genre list.
 */
package unnamed

import com.uc.android.model.api.Genre
import retrofit2.http.GET

import java.util.ArrayList

interface GenreApi {
    @GET("v1/genres")
    fun getGenres(): ApiCall<ArrayList<Genre>>
}
