package unnamed

/**
 * 实例注册表接口，用于管理配置键到实例的映射关系。
 * 
 * 提供了类型安全的实例注册和获取机制，支持：
 * - 基于配置键的实例存储和检索
 * - 延迟初始化支持
 * - 类型安全的操作
 */
interface InstanceRegistry {
    
    /**
     * 放入实例到注册表中。
     * 
     * @param key 配置键
     * @param instance 要注册的实例
     */
    fun <T> put(key: ml<T>, instance: T)
    
    /**
     * 检查注册表中是否包含指定键的实例。
     * 
     * @param key 配置键
     * @return 如果包含则返回 true
     */
    fun contains(key: ml<*>): Boolean
    
    /**
     * 获取实例，如果不存在则返回 null。
     * 
     * @param key 配置键
     * @return 实例或 null
     */
    fun <T> get(key: ml<T>): T?
    
    /**
     * 获取实例，如果不存在则使用提供的工厂函数创建。
     * 
     * @param key 配置键
     * @param factory 实例创建工厂函数
     * @return 实例
     */
    fun <T> getOrPut(key: ml<T>, factory: () -> T): T
    
    /**
     * 移除指定键的实例。
     * 
     * @param key 配置键
     */
    fun <T> remove(key: ml<T>)
    
    /**
     * 获取注册表中所有的配置键。
     * 
     * @return 配置键列表
     */
    fun keys(): List<ml<*>>
    
    /**
     * 获取实例，如果不存在则抛出异常。
     * 
     * @param key 配置键
     * @return 实例
     * @throws IllegalStateException 当实例不存在时抛出
     */
    fun <T> getInstance(key: ml<T>): T =
        get(key) ?: throw IllegalStateException(
            "No instance for key $key",
        )
}
