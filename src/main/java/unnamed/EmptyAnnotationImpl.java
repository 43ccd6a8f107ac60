/*
 * Supplies one shared EmptyAnnotation instance and a helper that puts it at the front of an
 * annotation array when the array does not already contain one.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class EmptyAnnotationImpl implements EmptyAnnotation {

    public static final EmptyAnnotation INSTANCE = new EmptyAnnotationImpl();

    /**
     * When the check finds EmptyAnnotation, the same array comes back with no copy. Otherwise a
     * new array one slot longer is built, with INSTANCE at index 0 and the old entries shifted up
     * by one, so two annotations become three.
     */
    public static Annotation[] withDefaultAnnotation(Annotation[] annotations) {
        if (AnnotationUtils.isAnnotationPresent(annotations, EmptyAnnotation.class)) {
            return annotations;
        } else {
            Annotation[] annotations2 = new Annotation[annotations.length + 1];
            annotations2[0] = INSTANCE;
            System.arraycopy(annotations, 0, annotations2, 1, annotations.length);
            return annotations2;
        }
    }

    /**
     * The type has no members, so every EmptyAnnotation counts as equal, and a hash of 0 fits the
     * Annotation contract for a member-less annotation.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof EmptyAnnotation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return EmptyAnnotation.class;
    }

    @Override
    public String toString() {
        return "@" + EmptyAnnotation.class.getName() + "()";
    }
}
