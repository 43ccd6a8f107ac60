/*
 * Extension helpers on KotlinClassFinder that look up a binary class by id or Java-side
 * descriptor, yielding null when nothing is found.
 */
package unnamed

public fun KotlinClassFinder.findClassDescriptor(classId: ClassId): KotlinBinaryClass? {
    return findClassData(classId)?.getKotlinClass()
}

public fun KotlinClassFinder.findClassDescriptorByJava(javaClass: ClassDescriptorLike): KotlinBinaryClass? {
    return findKotlinClass(javaClass)?.getKotlinClass()
}
