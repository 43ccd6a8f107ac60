/*
 * Holds field values keyed by descriptor in a sorted map. Each value is checked against its
 * descriptor's Java type before it is stored. makeImmutable freezes the set, and DEFAULT_INSTANCE
 * is an empty, frozen instance. clone rebuilds the set through setField, so copied values are
 * checked again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FieldSet {
  public static final FieldSet DEFAULT_INSTANCE = new FieldSet(true);

  public static FieldSet create() {
    throw null;
  }

  public final SmallSortedMap fields;
  public boolean immutable;
  public boolean hasLazyField;

  public FieldSet() {
    this.fields = new ArraySortedMap(16);
  }

  /**
   * Builds an empty map of capacity 0 and freezes it. The second makeImmutable call returns at
   * once because the immutable flag is already set.
   */
  public FieldSet(boolean dummy) {
    this.fields = new ArraySortedMap(0);
    this.makeImmutable();
    this.makeImmutable();
  }

  /**
   * The ordinal of the descriptor's Java type picks the accepted class. For example, ordinal 6
   * accepts a ByteString or a byte[], and ordinals 0 and 7 both accept Integer. A null value
   * throws NullPointerException at getClass, and an unmatched ordinal is always rejected.
   */
  public static final void verifyType(FieldDescriptor fieldDescriptor, Object value) {
    FieldType fieldType = fieldDescriptor.getLiteType();
    value.getClass(); // throws on null
    boolean valid;
    switch (fieldType.getJavaType().ordinal()) {
      case 0:
        valid = value instanceof Integer;
        break;
      case 1:
        valid = value instanceof Long;
        break;
      case 2:
        valid = value instanceof Float;
        break;
      case 3:
        valid = value instanceof Double;
        break;
      case 4:
        valid = value instanceof Boolean;
        break;
      case 5:
        valid = value instanceof String;
        break;
      case 6:
        valid = value instanceof ByteString || value instanceof byte[];
        break;
      case 7:
        valid = value instanceof Integer;
        break;
      case 8:
        valid = value instanceof MessageLite;
        break;
      default:
        valid = false;
        break;
    }
    if (!valid) {
      throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n",
          Integer.valueOf(fieldDescriptor.getNumber()), fieldDescriptor.getLiteType().getJavaType(), value.getClass().getName()));
    }
  }

  /**
   * The flag makes repeat calls no-ops. Only the array entries are visited before the map itself
   * is frozen.
   */
  public final void makeImmutable() {
    if (!this.immutable) {
      for(int i = 0; i < this.fields.arrayEntryCount(); ++i) {
        Map.Entry entry = this.fields.arrayEntryAt(i);
        if (entry.getValue() instanceof com.google.android.gms.internal.measurement.f0) {
          ((com.google.android.gms.internal.measurement.f0)entry.getValue()).u();
        }
      }

      this.fields.makeImmutable();
      this.immutable = true;
    }
  }

  /**
   * A repeated field must be given a List. Its elements are copied into a new ArrayList, so later
   * changes to the caller's list don't reach this set. An element of the wrong type throws before
   * anything is stored. put replaces any earlier value for the same descriptor.
   */
  public final void setField(FieldDescriptor descriptor, Object value) {
    if (descriptor.isRepeated()) {
      if (!(value instanceof List)) {
        throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
      }

      ArrayList list = new ArrayList();
      list.addAll((List)value);

      for(Object element : list) {
        verifyType(descriptor, element);
      }

      value = list;
    } else {
      verifyType(descriptor, value);
    }

    this.fields.put(descriptor, value);
  }

  /**
   * Creates a new {@link FieldSet} with identical fields and values.
   */
  @Override
  public final Object clone() {
    // The copy starts mutable with capacity 16, and the immutable flag is not carried over.
    FieldSet copy = new FieldSet();

    for (int i=0; i < this.fields.arrayEntryCount(); i++) {
      Map.Entry entry = this.fields.arrayEntryAt(i);
      copy.setField((FieldDescriptor)entry.getKey(), entry.getValue());
    }

    for (Map.Entry entry : (Iterable<Map.Entry>) this.fields.overflowEntries()) {
      copy.setField((FieldDescriptor)entry.getKey(), entry.getValue());
    }

    // setField never touches hasLazyField, so it is copied by hand.
    copy.hasLazyField = this.hasLazyField;

    return copy;
  }

  /**
   * Only the field maps are compared; the immutable and hasLazyField flags are ignored, which
   * keeps equals consistent with hashCode.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldSet)) {
      return false;
    }

    FieldSet fieldSet = (FieldSet)obj;
    return fields.equals(fieldSet.fields);
  }

  @Override
  public final int hashCode() {
    return fields.hashCode();
  }
}
