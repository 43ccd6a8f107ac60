/*
 * Wraps a Java annotation as a Kotlin reflection source element whose containing file is always
 * NO_SOURCE_FILE.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

internal class AnnotationSource(
        val annotation: Annotation
) : SourceElement {
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE
}
