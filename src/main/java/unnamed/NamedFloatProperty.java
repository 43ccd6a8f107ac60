/*
 * An abstract, named accessor that reads and writes one float value on a target object.
 */
package unnamed;

public abstract class NamedFloatProperty<T> {
    public final String name;

    public abstract float getValue(T t);

    public abstract void setValue(T t, float f);

    public NamedFloatProperty(String name) {
        this.name = name;
    }
}
