/*
 * Retrofit interface that fetches category lists by type from the v2 categories endpoint.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path

interface CategoryApi {
    @GET("v2/categories/{type}")
    fun fetchCategories(@Path("type") categoryType: String): ApiCall<CategoryResponse>
}
