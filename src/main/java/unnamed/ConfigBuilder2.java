/*
 * Collects JSON mapping settings in public fields and turns them into a JsonMapper through build.
 * registerAdapter turns adapters into factories in typeFactories and puts instance providers into
 * layoutIdMap by type. build puts later registrations first, then the hierarchy factories, then
 * the date factories from addDateAdapters, and passes every field to the JsonMapper constructor.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigBuilder2 {
  public ExclusionSettings exclusions = ExclusionSettings.DEFAULT;
  public ValuePolicy valuePolicy = ValuePolicy.DEFAULT;
  public NamingStrategy namingStrategy = FieldNamingStrategies.IDENTITY;
  /**
   * Keyed by the registered type; registering a second provider for the same type replaces the
   * first.
   */
  public final Map<Type, InstanceProvider<?>> layoutIdMap = new HashMap<>();
  public final List<AdapterFactory> typeFactories = new ArrayList<>();
  public final List<AdapterFactory> hierarchyFactories = new ArrayList<>();
  public boolean includeNulls = false;
  public String datePattern = JsonMapper.DEFAULT_PATTERN;
  /**
   * When there is no usable date pattern, a value of 2 in either dateStyle or timeStyle makes
   * addDateAdapters add no date factories.
   */
  public int dateStyle = 2;
  public int timeStyle = 2;
  public boolean mapKeysAsJson = false;
  public boolean allowSpecialValues = false;
  public boolean serializeSpecialFloatingPointValues = true;
  public boolean lenient = false;
  public boolean complexMapKeySerialization = false;
  public boolean serializeNulls = false;
  public boolean useUnsafe = true;
  public NumberPolicy objectNumberPolicy = JsonMapper.DEFAULT_OBJECT_POLICY;
  public NumberPolicy numberPolicy = JsonMapper.DEFAULT_NUMBER_POLICY;

  /**
   * Adds one factory for the DATE kind. Only when DateAdapters.SUPPORTED is true does it also add
   * one for TIMESTAMP_TYPE and one for SQL_DATE_TYPE, in that order. A pattern that is non-null
   * and not blank wins over the styles; a null or blank pattern falls back to the styles.
   */
  public final void addDateAdapters(String pattern, int dateStyle, int timeStyle, List<AdapterFactory> factories) {
    boolean sqlTypesSupported = DateAdapters.SUPPORTED;
    AdapterFactory dateTypeFactory = null;
    AdapterFactory timestampTypeFactory = null;
    AdapterFactory sqlDateTypeFactory = null;

    DateFormatAdapter.Kind dateKind = null;
    if (pattern != null && !pattern.trim().isEmpty()) {
      dateTypeFactory = dateKind.DATE.forPattern(pattern);
      if (sqlTypesSupported) {
        timestampTypeFactory = DateAdapters.TIMESTAMP_TYPE.forPattern(pattern);
        sqlDateTypeFactory = DateAdapters.SQL_DATE_TYPE.forPattern(pattern);
      }
    } else {
      // For example, dateStyle 3 with timeStyle 2 returns here and leaves factories unchanged.
      if (dateStyle == 2 || timeStyle == 2)
        return;
      dateTypeFactory = dateKind.DATE.forStyles(dateStyle, timeStyle);
      if (sqlTypesSupported) {
        timestampTypeFactory = DateAdapters.TIMESTAMP_TYPE.forStyles(dateStyle, timeStyle);
        sqlDateTypeFactory = DateAdapters.SQL_DATE_TYPE.forStyles(dateStyle, timeStyle);
      }
    }

    factories.add(dateTypeFactory);
    if (sqlTypesSupported) {
      factories.add(timestampTypeFactory);
      factories.add(sqlDateTypeFactory);
    }
  }

  public JsonMapper build() {
    // The extra capacity leaves room for the up to three date factories appended at the end.
    List<AdapterFactory> allFactories = new ArrayList<>(this.typeFactories.size() + this.hierarchyFactories.size() + 3);
    allFactories.addAll(this.typeFactories);
    // Reversing gives later registrations priority: registering A and then B yields B, A.
    Collections.reverse(allFactories);
    List<AdapterFactory> factories = new ArrayList<>(this.hierarchyFactories);
    Collections.reverse(factories);
    // Hierarchy factories are reversed the same way and placed after every type factory.
    allFactories.addAll(factories);
    addDateAdapters(this.datePattern, this.dateStyle, this.timeStyle, allFactories);
    return new JsonMapper(this.exclusions, this.namingStrategy, this.layoutIdMap, this.includeNulls, this.mapKeysAsJson, this.complexMapKeySerialization, this.serializeSpecialFloatingPointValues, this.lenient, this.serializeNulls, this.allowSpecialValues, this.useUnsafe, this.valuePolicy, this.datePattern, this.dateStyle, this.timeStyle, this.typeFactories, this.hierarchyFactories, allFactories, this.objectNumberPolicy, this.numberPolicy);
  }

  /**
   * The adapter must be at least one of ValueSerializer, ValueDeserializer, InstanceProvider or
   * ValueAdapter, or checkArgument rejects it. An object that is several of these is registered
   * once per matching branch, so a serializer that is also a ValueAdapter adds two factories.
   */
  public ConfigBuilder2 registerAdapter(Type type, Object typeAdapter) {
    boolean isSerializer = typeAdapter instanceof ValueSerializer;
    Checks.checkArgument(isSerializer || typeAdapter instanceof ValueDeserializer || typeAdapter instanceof InstanceProvider || typeAdapter instanceof ValueAdapter);
    if (typeAdapter instanceof InstanceProvider)
      layoutIdMap.put(type, (InstanceProvider<?>)typeAdapter);

    if (isSerializer || typeAdapter instanceof ValueDeserializer) {
      TypeKey typeKey = TypeKey.of(type);
      typeFactories.add(SingleTypeFactory.create(typeKey, typeAdapter));
    }

    if (typeAdapter instanceof ValueAdapter)
      typeFactories.add(AdapterFactories.create(TypeKey.of(type), (ValueAdapter)typeAdapter));

    return this;
  }

  /**
   * Sets includeNulls, which build passes to JsonMapper; the separate serializeNulls field is not
   * changed here.
   */
  public ConfigBuilder2 serializeNulls() {
    this.includeNulls = true;
    return this;
  }
}
