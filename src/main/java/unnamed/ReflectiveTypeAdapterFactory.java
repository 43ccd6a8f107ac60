/*
 * Builds a JSON TypeAdapter for a class by reflecting over its declared fields and those of each
 * superclass up to Object. getBoundFields maps every JSON name to a BoundField that gets and sets
 * the field reflectively. create pairs that map with an ObjectConstructor in a FieldAdapter.
 * FieldAdapter.read constructs an instance and fills the fields named in the JSON object, and
 * write emits the fields marked for serialization in map order.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Type adapter factory that reflects over the fields of a class.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorFactory;
    public final FieldNamingStrategy fieldNamingPolicy;
    public final Excluder excluder;
    public final JsonAdapterFactory jsonAdapterFactory;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorFactory,
                                        FieldNamingStrategy fieldNamingPolicy, Excluder excluder,
                                        JsonAdapterFactory jsonAdapterFactory) {
        this.constructorFactory = constructorFactory;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    /**
     * Returns true when the field is kept: excludeField yields true only if the Excluder rejects
     * neither the field's type nor the field itself for this direction.
     */
    public boolean includeField(Field f, boolean serialize) {
        return excludeField(f, serialize, excluder);
    }

    public static boolean excludeField(Field f, boolean serialize, Excluder excluder) {
        return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
    }

    /**
     * Without a PropertyName annotation, the naming policy derives one name. Otherwise the
     * annotation's value comes first, then its alternates, so value "id" with alternate "uid"
     * gives [id, uid]. Only the first name is used for serialization.
     */
    public final List<String> getFieldNames(Field f) {
        PropertyName propertyName = f.getAnnotation(PropertyName.class);
        if (propertyName == null) {
            String defaultName = fieldNamingPolicy.translateName(f);
            return Collections.singletonList(defaultName);
        }

        String deserializationName = propertyName.value();
        String[] alternates = propertyName.alternate();
        if (alternates.length == 0) {
            return Collections.singletonList(deserializationName);
        }

        List<String> fieldNames = new ArrayList<>(alternates.length + 1);
        fieldNames.add(deserializationName);
        for (String alternate : alternates) {
            fieldNames.add(alternate);
        }
        return fieldNames;
    }

    @Override public <T> TypeAdapter<T> create(Gson gson, final KotlinTypeToken<T> type) {
        Class<? super T> raw = type.getRawType();

        // Primitive classes such as int.class are not assignable to Object, so returning null
        // tells the caller this factory does not handle them.
        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        ObjectConstructor<T> constructor = constructorFactory.get(type);
        return new FieldAdapter<>(constructor, getBoundFields(gson, type, raw));
    }

    public final ReflectiveTypeAdapterFactory.BoundField createBoundField(
            final Gson context, final Field field, final String name,
            final KotlinTypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        // readField uses this to leave a primitive field at its current value when the JSON holds
        // null, because setting null on a primitive field fails.
        final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());

        TypeBinding annotation = field.getAnnotation(TypeBinding.class);
        TypeAdapter<?> mapped = null;
        if (annotation != null) {
            mapped = jsonAdapterFactory.createAdapter(constructorFactory, context, fieldType, annotation);
        }
        // An adapter named by the TypeBinding annotation is used as it is; otherwise the context
        // supplies one for the field's resolved type.
        final boolean jsonAdapterPresent = mapped != null;
        if (mapped == null) mapped = context.getAdapter(fieldType);

        final TypeAdapter<?> typeAdapter = mapped;
        return new ReflectiveTypeAdapterFactory.BoundField(name, serialize, deserialize) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override public void writeField(JsonWriter writer, Object value)
                    throws IllegalAccessException {
                Object fieldValue = field.get(value);
                // Without an explicit adapter, writes go through TypeAdapterRuntimeTypeWrapper
                // built with the declared type; an annotated adapter is always used directly.
                TypeAdapter t = jsonAdapterPresent ? typeAdapter
                        : new TypeAdapterRuntimeTypeWrapper(context, typeAdapter,
                                fieldType.getType());
                t.write(writer, fieldValue);
            }

            @Override public void readField(JsonReader reader, Object value) throws IllegalAccessException {
                Object fieldValue = typeAdapter.read(reader);
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override public boolean shouldWrite(Object value) throws IllegalAccessException {
                // Alternate names are bound with serialized false, so this check keeps them out of
                // the output.
                if (!serialized) return false;
                return field.get(value) != value;
            }
        };
    }

    public final Map<String, ReflectiveTypeAdapterFactory.BoundField> getBoundFields(
            Gson context, KotlinTypeToken<?> type, Class<?> raw) {
        // LinkedHashMap keeps insertion order, which write follows: the class's own fields come
        // first, then each superclass's in turn.
        Map<String, BoundField> result = new LinkedHashMap<>();
        // An interface has no instance fields, so its adapter skips every value on read and writes
        // an empty object.
        if (raw.isInterface()) {
            return result;
        }

        Type declaredType = type.getType();
        KotlinTypeToken<?> typeToken = type;
        while (raw != Object.class) {
            Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                // A field is kept if either direction includes it, and both flags are passed into
                // its BoundField so reading and writing honour them separately.
                boolean serialize = includeField(field, true);
                boolean deserialize = includeField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                // This is required before field.get and field.set on private fields, and it is why
                // FieldAdapter treats IllegalAccessException as impossible.
                field.setAccessible(true);
                Type fieldType = AudioUnits.resolve(typeToken.getType(), raw, field.getGenericType());
                List<String> fieldNames = getFieldNames(field);
                BoundField previous = null;
                for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                    String name = fieldNames.get(i);
                    // After the first name, the remaining alternates only deserialize; serialize
                    // is recomputed for each field at the top of the loop.
                    if (i != 0) serialize = false; // only serialize the default name
                    BoundField boundField = createBoundField(context, field, name,
                            KotlinTypeToken.get(fieldType), serialize, deserialize);
                    // put returns the binding it replaced, and previous keeps the first such
                    // clash, for example a subclass field and a superclass field both named "id".
                    // The error is raised only after all of this field's names are in the map.
                    BoundField replaced = result.put(name, boundField);
                    if (previous == null) previous = replaced;
                }
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.name);
                }
            }
            // Moves up to the superclass by passing its generic superclass through
            // AudioUnits.resolve with the current type; the loop ends once Object is reached.
            typeToken = KotlinTypeToken.get(AudioUnits.resolve(typeToken.getType(), raw, raw.getGenericSuperclass()));
            raw = typeToken.getRawType();
        }
        return result;
    }

    public static abstract class BoundField {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        public abstract boolean shouldWrite(Object value) throws IllegalAccessException;
        public abstract void writeField(JsonWriter writer, Object value) throws IllegalAccessException;
        public abstract void readField(JsonReader reader, Object value)
                throws IllegalAccessException;
    }

    public static final class FieldAdapter<T> extends TypeAdapter<T> {
        public final ObjectConstructor<T> objectConstructor;
        public final Map<String, BoundField> boundFields;

        public FieldAdapter(ObjectConstructor<T> objectConstructor, Map<String, BoundField> boundFields) {
            this.objectConstructor = objectConstructor;
            this.boundFields = boundFields;
        }

        @Override public T read(JsonReader reader) {
            // A JSON null gives a null result without constructing an instance.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            T instance = objectConstructor.construct();

            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    BoundField field = boundFields.get(name);
                    // Names with no binding, or bound only for serialization, are skipped along
                    // with their values, so unknown keys do not fail the read.
                    if (field == null || !field.deserialized) {
                        reader.skipValue();
                    } else {
                        field.readField(reader, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors, such as a token that is not an object where one is
                // expected, are rethrown as JsonSyntaxException.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            reader.endObject();
            return instance;
        }

        @Override public void write(JsonWriter writer, T value) {
            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.beginObject();
            try {
                // Alternate names fail shouldWrite, so each field is written at most once, under
                // its first name.
                for (BoundField boundField : boundFields.values()) {
                    if (boundField.shouldWrite(value)) {
                        writer.name(boundField.name);
                        boundField.writeField(writer, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            writer.endObject();
        }
    }
}
