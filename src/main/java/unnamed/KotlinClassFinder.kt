/*
 * Finds class data from a Java class or a class id. The result is either a class descriptor with
 * optional file bytes or raw file data.
 */
package unnamed

interface KotlinClassFinder : ClassFinderBase {
    fun findKotlinClass(javaClass: JavaClass): Result

    fun findClassData(classId: ClassId): Result

    sealed class Result {
        class KotlinClass(
                val kotlinJvmBinaryClass: ClassDescriptor,
                val fileContents: ByteArray? = null
        ) : Result()

        class FileData(var data: ByteArray? = null) : Result()

        /**
         * Null for FileData results.
         */
        val kotlinClass: ClassDescriptor? get() = (this as? KotlinClass)?.kotlinJvmBinaryClass
    }
}
