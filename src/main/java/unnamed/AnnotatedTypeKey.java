/*
 * Value key that pairs a Class with an annotation type for use in hash-based maps. equals and
 * hashCode both combine the type and the annotation. ofUnannotated fills the annotation slot with
 * the nested NoAnnotation marker, so an unannotated key never equals a key that carries a real
 * annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotatedTypeKey<T> {

  public final Class<? extends Annotation> annotation;
  public final Class<T> type;

  public AnnotatedTypeKey(Class<? extends Annotation> annotation, Class<T> type) {
    this.annotation = annotation;
    this.type = type;
  }

  public static <T> AnnotatedTypeKey<T> of(Class<? extends Annotation> annotation, Class<T> type) {
    return new AnnotatedTypeKey<>(annotation, type);
  }

  public static <T> AnnotatedTypeKey<T> ofUnannotated(Class<T> type) {
    return new AnnotatedTypeKey<>(NoAnnotation.class, type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || AnnotatedTypeKey.class != o.getClass()) {
      return false;
    }

    AnnotatedTypeKey<?> that = (AnnotatedTypeKey<?>) o;

    if (!type.equals(that.type)) {
      return false;
    }
    return annotation.equals(that.annotation);
  }

  @Override
  public int hashCode() {
    return type.hashCode() * 31 + annotation.hashCode();
  }

  @Override
  public String toString() {
    // An unannotated key prints as the bare class name, e.g. java.lang.String; otherwise it prints
    // '@', the annotation's name, a space, then the type name.
    return annotation == NoAnnotation.class
        ? type.getName()
        : '@' + annotation.getName() + ' ' + type.getName();
  }

  public @interface NoAnnotation {}
}
