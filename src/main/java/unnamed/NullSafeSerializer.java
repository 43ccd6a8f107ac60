/*
 * Wraps a Serializer and skips the call whenever the delegate, stream or object is null: write
 * then does nothing and read returns null. Otherwise both calls pass straight to the delegate,
 * including any IOException it throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NullSafeSerializer<ObjectType> implements Serializer<ObjectType> {
    public final Serializer<ObjectType> delegate;

    public NullSafeSerializer(Serializer<ObjectType> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(OutputStream outputStream, ObjectType object) throws IOException {
        if (delegate != null && outputStream != null && object != null) {
            delegate.write(outputStream, object);
        }
    }

    @Override
    public ObjectType read(InputStream inputStream) throws IOException {
        if (delegate != null && inputStream != null) {
            return delegate.read(inputStream);
        }
        return null;
    }
}
