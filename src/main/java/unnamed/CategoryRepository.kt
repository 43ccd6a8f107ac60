/*
 * Fetches categories of one type from the API and saves the raw body text in a lazily created
 * CategoryProvider. It returns the parsed list. On an unsuccessful response, a null body or a call
 * to handleFailure, it returns the stored categories instead. restCallback is only ever called
 * through onSuccess.
 */
package unnamed

import com.uc.android.model.api.Category

class CategoryRepository(private val categoryApi: CategoryApi) {
    /**
     * The provider is built on the first access to store, which happens inside a callback.
     */
    private val categoryStore = lazy { CategoryProvider() }
    private val CategoryRepository.store: CategoryProvider by categoryStore

    fun fetchCategories(categoryType: Category.CategoryType, restCallback: ResultCallback<ArrayList<Category>>) {
        categoryApi.fetchCategories(categoryType.name).enqueue(object : FailureCallback<CategoryResponse>() {
            override fun onResponse(call: ApiCall<CategoryResponse>, response: ApiResponse<CategoryResponse>) {
                if (response.isSuccessful() && response.body() != null) {
                    val body = response.body()!!
                    // Shadows the response parameter with the body text, so the cache holds
                    // exactly the string that is parsed.
                    val response = body.string()
                    store.saveCategories(categoryType, response)
                    restCallback.onSuccess(store.parseCategories(categoryType, response))
                } else {
                    handleFailure()
                }
            }

            override fun handleFailure() {
                restCallback.onSuccess(store.getCategories(categoryType))
            }
        })
    }
}
