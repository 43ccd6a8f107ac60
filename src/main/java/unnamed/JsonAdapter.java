/*
 * Base for typed JSON converters: subclasses implement read from a MapJsonAdapter and write to a
 * JsonOutput, and the two final helpers are built only on those methods.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.io.IOException;

public abstract class JsonAdapter<T> {
    public abstract T read(MapJsonAdapter jsonInput);

    public abstract void write(JsonOutput jsonOutput, T t);

    /**
     * Wraps this adapter so a NULL token is consumed and read as null and a null value is written
     * as JSON null; every other case is delegated to this adapter.
     */
    public final JsonAdapter<T> nullSafe() {
        return new JsonAdapter<T>() {
            @Override // unnamed.JsonAdapter
            public T read(MapJsonAdapter jsonInput) {
                if (jsonInput.peekToken() == TokenKind.NULL) {
                    jsonInput.consumeNull();
                    return null;
                }
                return JsonAdapter.this.read(jsonInput);
            }

            @Override // unnamed.JsonAdapter
            public void write(JsonOutput jsonOutput, T t) {
                if (t == null) {
                    jsonOutput.writeNull();
                } else {
                    JsonAdapter.this.write(jsonOutput, t);
                }
            }
        };
    }

    /**
     * Writes the value into a fresh in-memory JsonBuffer and returns its result; any IOException
     * is rethrown as Gson's unchecked JsonIOException.
     */
    public final JsonNode toJsonTree(T t) {
        try {
            if (false) {
                throw (IOException) null;
            }
            JsonBuffer jsonBuffer = new JsonBuffer();
            write(jsonBuffer, t);
            return jsonBuffer.getResult();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
