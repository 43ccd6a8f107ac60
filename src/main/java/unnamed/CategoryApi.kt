package unnamed

interface CategoryApi {
    /**
     * categoryType fills the {type} segment of the path.
     */
    @Endpoint("v2/categories/{type}")
    fun fetchCategories(@Path("type") categoryType: String): ApiCall<CategoryResponse>
}
