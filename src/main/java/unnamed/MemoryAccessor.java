/*
 * Abstract access to object fields by offset. The two shared instances, NATIVE and JAVA, are
 * returned by getNative and getJava. The constructor ignores its argument, and both instances pass
 * null to it.
 */
package unnamed;

public abstract class MemoryAccessor {
  public static MemoryAccessor getNative() {
    return NATIVE;
  }

  public static MemoryAccessor getJava() {
    return JAVA;
  }

  public static final MemoryAccessor NATIVE = new NativeAccessor(null);
  public static final MemoryAccessor JAVA = new JavaAccessor(null);

  public MemoryAccessor(final UnsafeAccess unsafe) {}

  public abstract void clearField(final Object target, final long offset);
  public abstract void putObject(final Object target, final Object data, final long offset);
}
