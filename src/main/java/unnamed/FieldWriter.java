/*
 * Interface for writing typed fields, each tagged by a field number. It has one method per scalar
 * kind (32- and 64-bit int, uint, sint, fixed, sfixed, plus float, double, enum, bool, string and
 * bytes), list variants of each, and nested message and group writes. Callers choose the method
 * that matches the field's declared type, since the values themselves do not carry it.
 */
package unnamed;

import java.util.List;

public interface FieldWriter {

  void writeInt32(int fieldNumber, int value);

  void writeFixed32(int fieldNumber, int value);

  void writeUInt32(int fieldNumber, int value);

  void writeSFixed32(int fieldNumber, int value);

  void writeInt64(int fieldNumber, long value);

  void writeUInt64(int fieldNumber, long value);

  void writeFixed64(int fieldNumber, long value);

  void writeFloat(int fieldNumber, float value);

  void writeDouble(int fieldNumber, double value);

  void writeEnum(int fieldNumber, int value);

  void writeBool(int fieldNumber, boolean value);

  void writeString(int fieldNumber, String value);

  void writeBytes(int fieldNumber, ByteString value);

  /**
   * The SchemaProvider is passed alongside the nested value so the implementation can serialize
   * its fields.
   */
  void writeMessage(int fieldNumber, Object value, SchemaProvider provider);

  /**
   * Deprecated in favour of writeMessage, but still part of the interface.
   */
  @Deprecated
  void writeGroup(int fieldNumber, Object value, SchemaProvider provider);

  void writeSInt32(int fieldNumber, int value);

  void writeSFixed64(int fieldNumber, long value);

  void writeSInt64(int fieldNumber, long value);

  /**
   * packed asks for the whole list to be written as one field rather than one field per element.
   * Every numeric, enum and bool list takes the flag.
   */
  void writeInt32List(int fieldNumber, List<Integer> value, boolean packed);

  void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed);

  void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed);

  void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed);

  void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed);

  void writeInt64List(int fieldNumber, List<Long> value, boolean packed);

  void writeUInt64List(int fieldNumber, List<Long> value, boolean packed);

  void writeFixed64List(int fieldNumber, List<Long> value, boolean packed);

  void writeSInt64List(int fieldNumber, List<Long> value, boolean packed);

  void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed);

  void writeFloatList(int fieldNumber, List<Float> value, boolean packed);

  void writeDoubleList(int fieldNumber, List<Double> value, boolean packed);

  void writeEnumList(int fieldNumber, List<Integer> value, boolean packed);

  void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed);

  /**
   * String and bytes lists have no packed flag, so each element is written on its own.
   */
  void writeStringList(int fieldNumber, List<String> value);

  void writeBytesList(int fieldNumber, List<ByteString> value);
}
