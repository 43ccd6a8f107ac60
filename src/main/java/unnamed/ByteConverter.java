/*
 * Converts a CategoryResponse into a Byte by boxing its count, and INSTANCE is a shared instance.
 */
package unnamed;

public final class ByteConverter implements ValueConverter<CategoryResponse, Byte> {
    public static final ByteConverter INSTANCE = new ByteConverter();

    @Override
    public Byte convert(CategoryResponse input) {
        return Byte.valueOf(input.getCount());
    }
}
