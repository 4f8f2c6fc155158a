/*
 * Defines one GraphQL query for the Apollo client runtime. The caller supplies a single required
 * input object, and the class carries the query text and that variable to the runtime. The runtime
 * turns the server response into a tree of immutable value objects through responseFieldMapper.
 * Parsing runs top-down: Data.Mapper reads the root object and hands it to
 * MyDataMetaDataV2.Mapper, which reads a nullable list whose items Cast_carry_ranking.Mapper
 * builds by delegating to Casting.Mapper and CastMetadata.Mapper. Each value class pairs a static
 * $responseFields table with a Mapper that reads fields and a marshaller that writes them by the
 * same index positions.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.MyDataMetaDataV2Input;

/**
 * Data serves as both the parsed result type and the wrapped result type of the Query, which is
 * why wrapData needs no conversion.
 */
@SuppressWarnings("ALL")
public final class MyDataMetaDataV2Query implements Query<MyDataMetaDataV2Query.Data, MyDataMetaDataV2Query.Data, MyDataMetaDataV2Query.Variables> {
  /**
   * Query text sent to the server. The mappers read the response by the response names in the
   * $responseFields tables, so any field added or removed here needs a matching descriptor, mapper
   * line and marshaller line. The single variable $input is declared non-null by the trailing "!",
   * which matches the constructor's null check.
   */
  public static final String OPERATION_DEFINITION = "query MyDataMetaDataV2($input: MyDataMetaDataV2Input!) {\n"
      + "  myDataMetaDataV2(input: $input) {\n"
      + "    __typename\n"
      + "    total_cast_count\n"
      + "    cast_carry_ranking {\n"
      + "      __typename\n"
      + "      casting {\n"
      + "        __typename\n"
      + "        id\n"
      + "        castNo\n"
      + "        cognitoId\n"
      + "        castDateTime\n"
      + "        originDateTime\n"
      + "        castTackleId\n"
      + "        tackleId\n"
      + "        dataLocation\n"
      + "        dataType\n"
      + "        relatedDataSet\n"
      + "        createdAt\n"
      + "        updatedAt\n"
      + "        deletedAt\n"
      + "      }\n"
      + "      castMetadata {\n"
      + "        __typename\n"
      + "        id\n"
      + "        castNo\n"
      + "        dataType\n"
      + "        dataValue\n"
      + "        deletedAt\n"
      + "      }\n"
      + "    }\n"
      + "    brake_mode_rate\n"
      + "    fishing_event_per_year_month\n"
      + "  }\n"
      + "}";

  /**
   * The query text declares no fragments, so the full document consists of this one operation
   * definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance is returned by every call to name(). Its string matches the operation name
   * used in the query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyDataMetaDataV2";
    }
  };

  /**
   * Built once in the constructor and never reassigned, so every call to variables() returns the
   * same object.
   */
  private final MyDataMetaDataV2Query.Variables variables;

  /**
   * A null input is rejected here with the message "input == null", so Variables never holds null.
   * Builder.build also ends in this constructor.
   */
  public MyDataMetaDataV2Query(@Nonnull MyDataMetaDataV2Input input) {
    Utils.checkNotNull(input, "input == null");
    variables = new MyDataMetaDataV2Query.Variables(input);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string for the operation. Nothing in this class computes it from
    // the query text or checks it against that text.
    return "eae38edcea5232d4299abed779dbddb8a0f45149fad81945ff445aa237226807";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MyDataMetaDataV2Query.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MyDataMetaDataV2Query.Data> responseFieldMapper() {
    // Each call returns a new mapper. A mapper holds only child mappers and keeps no state between
    // responses.
    return new MyDataMetaDataV2Query.Data.Mapper();
  }

  /**
   * An alternative to the constructor. Builder.build applies the same null check before it creates
   * the query.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Nonnull
  @Override
  public MyDataMetaDataV2Query.Data wrapData(MyDataMetaDataV2Query.Data data) {
    // Because the raw and the wrapped types are the same class, the parsed object is returned as
    // is.
    return data;
  }

  /**
   * Holds the one operation variable in two forms: a typed field for callers, and a map keyed by
   * the GraphQL variable name "input" for the runtime's generic view of the variables.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final MyDataMetaDataV2Input input;

    /**
     * Package-private, so only the query constructor creates it. The map key uses the same name
     * that the query text declares as $input.
     */
    Variables(@Nonnull MyDataMetaDataV2Input input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public MyDataMetaDataV2Input input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map in a read-only view on each call, so callers cannot add or remove entries
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variable as a nested object named "input" and leaves the object's own fields to
      // the input type's marshaller. The name written here has to match the $input variable in
      // OPERATION_DEFINITION.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", MyDataMetaDataV2Query.Variables.this.input.marshaller());
        }
      };
    }
  }

  /**
   * Immutable value for the root field of the response. It holds a required type name and count,
   * an optional list of ranking entries, and two optional fields typed as custom scalars.
   */
  public static class MyDataMetaDataV2 {
    /**
     * Descriptors indexed 0 to 4. Mapper.map and marshaller both address fields by these
     * positions, so reordering the entries means updating both. The fourth argument marks a field
     * optional: __typename and total_cast_count are required, and the other three may be absent.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total_cast_count", "total_cast_count", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("cast_carry_ranking", "cast_carry_ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("brake_mode_rate", "brake_mode_rate", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_event_per_year_month", "fishing_event_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * Stored as a primitive int, so this field cannot hold null. Its descriptor marks it as
     * required.
     */
    final int total_cast_count;

    @Nullable
    final List<Cast_carry_ranking> cast_carry_ranking;

    /**
     * Typed as String. The value comes from readCustomType as an AWSJSON custom scalar, and this
     * class never looks inside it.
     */
    @Nullable
    final String brake_mode_rate;

    @Nullable
    final String fishing_event_per_year_month;

    /**
     * Lazy caches for toString and hashCode. Every field is final, so a cached value never goes
     * stale. If two threads race, the worst case is that both compute the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash value and so cannot mark "not yet
     * computed".
     */
    private volatile boolean $hashCodeMemoized;

    public MyDataMetaDataV2(@Nonnull String __typename, int total_cast_count,
        @Nullable List<Cast_carry_ranking> cast_carry_ranking, @Nullable String brake_mode_rate,
        @Nullable String fishing_event_per_year_month) {
      // Only __typename is null-checked. The list and the two custom-scalar strings may be null,
      // and total_cast_count is a primitive.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total_cast_count = total_cast_count;
      this.cast_carry_ranking = cast_carry_ranking;
      this.brake_mode_rate = brake_mode_rate;
      this.fishing_event_per_year_month = fishing_event_per_year_month;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int total_cast_count() {
      return this.total_cast_count;
    }

    @Nullable
    public List<Cast_carry_ranking> cast_carry_ranking() {
      return this.cast_carry_ranking;
    }

    @Nullable
    public String brake_mode_rate() {
      return this.brake_mode_rate;
    }

    @Nullable
    public String fishing_event_per_year_month() {
      return this.fishing_event_per_year_month;
    }

    /**
     * Writes the fields in the same order and at the same positions as $responseFields. A null
     * list or null scalar is passed to the writer unchanged.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(MyDataMetaDataV2.$responseFields[0], __typename);
          writer.writeInt(MyDataMetaDataV2.$responseFields[1], total_cast_count);
          // Each list element is written through its own marshaller. The cast assumes every
          // element is a Cast_carry_ranking, which holds for lists that Mapper builds.
          writer.writeList(MyDataMetaDataV2.$responseFields[2], cast_carry_ranking, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Cast_carry_ranking) value).marshaller());
            }
          });
          // The cast to CustomTypeField is needed to call writeCustom. It succeeds because entries
          // 3 and 4 were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) MyDataMetaDataV2.$responseFields[3], brake_mode_rate);
          writer.writeCustom((ResponseField.CustomTypeField) MyDataMetaDataV2.$responseFields[4], fishing_event_per_year_month);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards. Nested objects and the list add their own
      // toString output, so the first call walks the whole tree.
      if ($toString == null) {
        $toString = "MyDataMetaDataV2{"
          + "__typename=" + __typename + ", "
          + "total_cast_count=" + total_cast_count + ", "
          + "cast_carry_ranking=" + cast_carry_ranking + ", "
          + "brake_mode_rate=" + brake_mode_rate + ", "
          + "fishing_event_per_year_month=" + fishing_event_per_year_month
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof rejects null and unrelated types. It also accepts subclasses, because this
      // class is not final.
      if (o instanceof MyDataMetaDataV2) {
        MyDataMetaDataV2 that = (MyDataMetaDataV2) o;
        // Nullable fields count as equal when both are null. The list is compared element by
        // element through List.equals, which calls Cast_carry_ranking.equals.
        return (this.__typename.equals(that.__typename))
         && (this.total_cast_count == that.total_cast_count)
         && ((this.cast_carry_ranking == null) ? (that.cast_carry_ranking == null) : this.cast_carry_ranking.equals(that.cast_carry_ranking))
         && ((this.brake_mode_rate == null) ? (that.brake_mode_rate == null) : this.brake_mode_rate.equals(that.brake_mode_rate))
         && ((this.fishing_event_per_year_month == null) ? (that.fishing_event_per_year_month == null) : this.fishing_event_per_year_month.equals(that.fishing_event_per_year_month));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds the fields in declaration order: multiply the running value by 1000003, then XOR
        // in the field's hash, with a null field adding 0. For example, the first step gives h = 1
        // * 1000003 = 1000003, which is then XORed with the hash of __typename. Int overflow wraps
        // around as Java defines.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // A primitive int contributes its own value, not a boxed hash.
        h ^= total_cast_count;
        h *= 1000003;
        h ^= (cast_carry_ranking == null) ? 0 : cast_carry_ranking.hashCode();
        h *= 1000003;
        h ^= (brake_mode_rate == null) ? 0 : brake_mode_rate.hashCode();
        h *= 1000003;
        h ^= (fishing_event_per_year_month == null) ? 0 : fishing_event_per_year_month.hashCode();
        // The hash is stored before the flag is set. Both fields are volatile, so a thread that
        // sees the flag as true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a MyDataMetaDataV2 from a response reader. One child mapper instance is created with
     * the Mapper and reused for every list element.
     */
    public static final class Mapper implements ResponseFieldMapper<MyDataMetaDataV2> {
      final Cast_carry_ranking.Mapper cast_carry_rankingFieldMapper = new Cast_carry_ranking.Mapper();

      @Override
      public MyDataMetaDataV2 map(ResponseReader reader) {
        // If the reader yields null for __typename, the constructor's null check throws when the
        // object is built.
        final String __typename = reader.readString($responseFields[0]);
        final int total_cast_count = reader.readInt($responseFields[1]);
        // Reads the list one item at a time. Each item is read as a nested object and passed to
        // the shared Cast_carry_ranking mapper, so the items keep their response order.
        final List<Cast_carry_ranking> cast_carry_ranking = reader.readList($responseFields[2], new ResponseReader.ListReader<Cast_carry_ranking>() {
          @Override
          public Cast_carry_ranking read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Cast_carry_ranking>() {
              @Override
              public Cast_carry_ranking read(ResponseReader reader) {
                return cast_carry_rankingFieldMapper.map(reader);
              }
            });
          }
        });
        // Custom scalars are read through the CustomTypeField cast, mirroring the way marshaller
        // writes them.
        final String brake_mode_rate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String fishing_event_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // Constructor validation runs at this point, so a response that lacks the required type
        // name fails here rather than when a caller first uses the object.
        return new MyDataMetaDataV2(__typename, total_cast_count, cast_carry_ranking, brake_mode_rate, fishing_event_per_year_month);
      }
    }
  }

  /**
   * Top-level result of the query. It wraps the root object, which the constructor requires, so a
   * parse that succeeds always yields a non-null myDataMetaDataV2.
   */
  public static class Data implements Operation.Data {
    /**
     * The single descriptor carries the field's argument map. Its "input" argument refers to the
     * operation variable named "input" (kind "Variable") instead of holding a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("myDataMetaDataV2", "myDataMetaDataV2", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
       .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final MyDataMetaDataV2 myDataMetaDataV2;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull MyDataMetaDataV2 myDataMetaDataV2) {
      // Rejects a null root object, so equals and hashCode below can call it without a null check.
      this.myDataMetaDataV2 = Utils.checkNotNull(myDataMetaDataV2, "myDataMetaDataV2 == null");
    }

    @Nonnull
    public MyDataMetaDataV2 myDataMetaDataV2() {
      return this.myDataMetaDataV2;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the root object under its descriptor and delegates its contents to
          // MyDataMetaDataV2's marshaller, which in turn recurses into the list items.
          writer.writeObject($responseFields[0], myDataMetaDataV2.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call. The text includes the full nested toString of the root
      // object.
      if ($toString == null) {
        $toString = "Data{"
          + "myDataMetaDataV2=" + myDataMetaDataV2
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // There is only one field, and it is never null, so it is compared directly.
        return this.myDataMetaDataV2.equals(that.myDataMetaDataV2);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With one field the result is (1 * 1000003) XOR the root object's hash, that is, 1000003
        // ^ myDataMetaDataV2.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= myDataMetaDataV2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every call to map.
       */
      final MyDataMetaDataV2.Mapper myDataMetaDataV2FieldMapper = new MyDataMetaDataV2.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root field as a nested object through the child mapper. If the reader returns
        // null, the Data constructor throws.
        final MyDataMetaDataV2 myDataMetaDataV2 = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyDataMetaDataV2>() {
          @Override
          public MyDataMetaDataV2 read(ResponseReader reader) {
            return myDataMetaDataV2FieldMapper.map(reader);
          }
        });
        return new Data(myDataMetaDataV2);
      }
    }
  }

  /**
   * Immutable value for the casting object inside each ranking entry. Of its fourteen fields,
   * relatedDataSet and deletedAt are the only optional ones.
   */
  public static class Casting {
    /**
     * Entries 0 to 13 are addressed by position in both Mapper.map and marshaller. id and tackleId
     * are ID custom scalars and relatedDataSet is an AWSJSON custom scalar, so those three use the
     * custom-type read and write calls.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("castNo", "castNo", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("cognitoId", "cognitoId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("castDateTime", "castDateTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originDateTime", "originDateTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("castTackleId", "castTackleId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("dataLocation", "dataLocation", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("relatedDataSet", "relatedDataSet", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("deletedAt", "deletedAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String castNo;

    @Nonnull
    final String cognitoId;

    @Nonnull
    final String castDateTime;

    @Nonnull
    final String originDateTime;

    /**
     * castTackleId and dataType are primitives. They are compared with == and hashed by their own
     * int value.
     */
    final int castTackleId;

    @Nonnull
    final String tackleId;

    @Nonnull
    final String dataLocation;

    final int dataType;

    @Nullable
    final String relatedDataSet;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    @Nullable
    final String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Casting(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
        @Nonnull String cognitoId, @Nonnull String castDateTime, @Nonnull String originDateTime,
        int castTackleId, @Nonnull String tackleId, @Nonnull String dataLocation, int dataType,
        @Nullable String relatedDataSet, @Nonnull String createdAt, @Nonnull String updatedAt,
        @Nullable String deletedAt) {
      // Each required string is checked in declaration order, and the message names the first one
      // found null. The two ints need no check, and relatedDataSet and deletedAt are stored as
      // given.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.castNo = Utils.checkNotNull(castNo, "castNo == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      this.castDateTime = Utils.checkNotNull(castDateTime, "castDateTime == null");
      this.originDateTime = Utils.checkNotNull(originDateTime, "originDateTime == null");
      this.castTackleId = castTackleId;
      this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
      this.dataLocation = Utils.checkNotNull(dataLocation, "dataLocation == null");
      this.dataType = dataType;
      this.relatedDataSet = relatedDataSet;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.deletedAt = deletedAt;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nonnull
    public String castNo() {
      return this.castNo;
    }

    @Nonnull
    public String cognitoId() {
      return this.cognitoId;
    }

    @Nonnull
    public String castDateTime() {
      return this.castDateTime;
    }

    @Nonnull
    public String originDateTime() {
      return this.originDateTime;
    }

    public int castTackleId() {
      return this.castTackleId;
    }

    @Nonnull
    public String tackleId() {
      return this.tackleId;
    }

    @Nonnull
    public String dataLocation() {
      return this.dataLocation;
    }

    public int dataType() {
      return this.dataType;
    }

    @Nullable
    public String relatedDataSet() {
      return this.relatedDataSet;
    }

    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    @Nullable
    public String deletedAt() {
      return this.deletedAt;
    }

    /**
     * Writes all fourteen fields by index. deletedAt goes through writeString even when it is
     * null, which matches its optional descriptor.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // id is a custom scalar, so it goes through writeCustom with the CustomTypeField cast
          // rather than through writeString.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], castNo);
          writer.writeString($responseFields[3], cognitoId);
          writer.writeString($responseFields[4], castDateTime);
          writer.writeString($responseFields[5], originDateTime);
          writer.writeInt($responseFields[6], castTackleId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], tackleId);
          writer.writeString($responseFields[8], dataLocation);
          writer.writeInt($responseFields[9], dataType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], relatedDataSet);
          writer.writeString($responseFields[11], createdAt);
          writer.writeString($responseFields[12], updatedAt);
          writer.writeString($responseFields[13], deletedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call. Every field is final, so the text never changes afterwards.
      if ($toString == null) {
        $toString = "Casting{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "castNo=" + castNo + ", "
          + "cognitoId=" + cognitoId + ", "
          + "castDateTime=" + castDateTime + ", "
          + "originDateTime=" + originDateTime + ", "
          + "castTackleId=" + castTackleId + ", "
          + "tackleId=" + tackleId + ", "
          + "dataLocation=" + dataLocation + ", "
          + "dataType=" + dataType + ", "
          + "relatedDataSet=" + relatedDataSet + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt + ", "
          + "deletedAt=" + deletedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Casting) {
        Casting that = (Casting) o;
        // Required strings are compared directly, because the constructor guarantees they are
        // non-null. Only relatedDataSet and deletedAt need the null-aware form.
        return (this.__typename.equals(that.__typename))
         && (this.id.equals(that.id))
         && (this.castNo.equals(that.castNo))
         && (this.cognitoId.equals(that.cognitoId))
         && (this.castDateTime.equals(that.castDateTime))
         && (this.originDateTime.equals(that.originDateTime))
         && (this.castTackleId == that.castTackleId)
         && (this.tackleId.equals(that.tackleId))
         && (this.dataLocation.equals(that.dataLocation))
         && (this.dataType == that.dataType)
         && ((this.relatedDataSet == null) ? (that.relatedDataSet == null) : this.relatedDataSet.equals(that.relatedDataSet))
         && (this.createdAt.equals(that.createdAt))
         && (this.updatedAt.equals(that.updatedAt))
         && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same multiply-by-1000003-then-XOR fold as the other value classes, over all
        // fourteen fields in declaration order. A null optional field adds 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= castNo.hashCode();
        h *= 1000003;
        h ^= cognitoId.hashCode();
        h *= 1000003;
        h ^= castDateTime.hashCode();
        h *= 1000003;
        h ^= originDateTime.hashCode();
        h *= 1000003;
        h ^= castTackleId;
        h *= 1000003;
        h ^= tackleId.hashCode();
        h *= 1000003;
        h ^= dataLocation.hashCode();
        h *= 1000003;
        h ^= dataType;
        h *= 1000003;
        h ^= (relatedDataSet == null) ? 0 : relatedDataSet.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        h *= 1000003;
        h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Casting> {
      @Override
      public Casting map(ResponseReader reader) {
        // Reads the fields in descriptor order. The three custom scalars use readCustomType, and
        // the constructor then rejects any required string that came back null.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String castNo = reader.readString($responseFields[2]);
        final String cognitoId = reader.readString($responseFields[3]);
        final String castDateTime = reader.readString($responseFields[4]);
        final String originDateTime = reader.readString($responseFields[5]);
        final int castTackleId = reader.readInt($responseFields[6]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String dataLocation = reader.readString($responseFields[8]);
        final int dataType = reader.readInt($responseFields[9]);
        final String relatedDataSet = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String createdAt = reader.readString($responseFields[11]);
        final String updatedAt = reader.readString($responseFields[12]);
        final String deletedAt = reader.readString($responseFields[13]);
        return new Casting(__typename, id, castNo, cognitoId, castDateTime, originDateTime, castTackleId, tackleId, dataLocation, dataType, relatedDataSet, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * One element of the ranking list. It pairs a Casting with its CastMetadata, and both nested
   * objects are required.
   */
  public static class Cast_carry_ranking {
    /**
     * Entries 1 and 2 are object fields. The mapper reads them as nested objects, and the
     * marshaller writes them through the children's own marshallers.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("casting", "casting", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("castMetadata", "castMetadata", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final Casting casting;

    @Nonnull
    final CastMetadata castMetadata;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Cast_carry_ranking(@Nonnull String __typename, @Nonnull Casting casting,
        @Nonnull CastMetadata castMetadata) {
      // All three fields are required, so each null check throws on a missing type name, casting
      // or metadata object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.casting = Utils.checkNotNull(casting, "casting == null");
      this.castMetadata = Utils.checkNotNull(castMetadata, "castMetadata == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Casting casting() {
      return this.casting;
    }

    @Nonnull
    public CastMetadata castMetadata() {
      return this.castMetadata;
    }

    /**
     * Writing recurses. Each nested object's marshaller writes its own fields under the descriptor
     * of that object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], casting.marshaller());
          writer.writeObject($responseFields[2], castMetadata.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cast_carry_ranking{"
          + "__typename=" + __typename + ", "
          + "casting=" + casting + ", "
          + "castMetadata=" + castMetadata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cast_carry_ranking) {
        Cast_carry_ranking that = (Cast_carry_ranking) o;
        // Nested objects are compared with their own equals, so two entries are equal only when
        // every field of both children matches.
        return (this.__typename.equals(that.__typename))
         && (this.casting.equals(that.casting))
         && (this.castMetadata.equals(that.castMetadata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // The children memoize their hashes too, so after the first call these nested calls are
        // cheap.
        h ^= casting.hashCode();
        h *= 1000003;
        h ^= castMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Cast_carry_ranking> {
      /**
       * Both child mappers are created once per Mapper and reused for every list element that the
       * parent mapper passes in.
       */
      final Casting.Mapper castingFieldMapper = new Casting.Mapper();

      final CastMetadata.Mapper castMetadataFieldMapper = new CastMetadata.Mapper();

      @Override
      public Cast_carry_ranking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each child is read as a nested object through its mapper. A null from the reader makes
        // this class's constructor throw.
        final Casting casting = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Casting>() {
          @Override
          public Casting read(ResponseReader reader) {
            return castingFieldMapper.map(reader);
          }
        });
        final CastMetadata castMetadata = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<CastMetadata>() {
          @Override
          public CastMetadata read(ResponseReader reader) {
            return castMetadataFieldMapper.map(reader);
          }
        });
        return new Cast_carry_ranking(__typename, casting, castMetadata);
      }
    }
  }

  /**
   * Immutable value for the metadata object in each ranking entry. dataValue is a required AWSJSON
   * custom scalar, and deletedAt is the only optional field.
   */
  public static class CastMetadata {
    /**
     * Entries 0 to 5 are addressed by position in both Mapper.map and marshaller. id and dataValue
     * are custom scalars, so they use the custom-type calls.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("castNo", "castNo", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("dataValue", "dataValue", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("deletedAt", "deletedAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String castNo;

    final int dataType;

    @Nonnull
    final String dataValue;

    @Nullable
    final String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CastMetadata(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
        int dataType, @Nonnull String dataValue, @Nullable String deletedAt) {
      // Checks the required strings in declaration order. dataType is a primitive, and deletedAt
      // may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.castNo = Utils.checkNotNull(castNo, "castNo == null");
      this.dataType = dataType;
      this.dataValue = Utils.checkNotNull(dataValue, "dataValue == null");
      this.deletedAt = deletedAt;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nonnull
    public String castNo() {
      return this.castNo;
    }

    public int dataType() {
      return this.dataType;
    }

    @Nonnull
    public String dataValue() {
      return this.dataValue;
    }

    @Nullable
    public String deletedAt() {
      return this.deletedAt;
    }

    /**
     * Writes the six fields by index. Both custom scalars go through writeCustom, and the nullable
     * deletedAt goes through writeString.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], castNo);
          writer.writeInt($responseFields[3], dataType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], dataValue);
          writer.writeString($responseFields[5], deletedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CastMetadata{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "castNo=" + castNo + ", "
          + "dataType=" + dataType + ", "
          + "dataValue=" + dataValue + ", "
          + "deletedAt=" + deletedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CastMetadata) {
        CastMetadata that = (CastMetadata) o;
        // Only deletedAt can be null, so it is the one field compared with the null-aware form.
        return (this.__typename.equals(that.__typename))
         && (this.id.equals(that.id))
         && (this.castNo.equals(that.castNo))
         && (this.dataType == that.dataType)
         && (this.dataValue.equals(that.dataValue))
         && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds the six fields in declaration order by multiplying by 1000003 and XORing each
        // hash. A null deletedAt adds 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= castNo.hashCode();
        h *= 1000003;
        h ^= dataType;
        h *= 1000003;
        h ^= dataValue.hashCode();
        h *= 1000003;
        h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CastMetadata> {
      @Override
      public CastMetadata map(ResponseReader reader) {
        // Reads the fields in descriptor order. A null required string or id makes the constructor
        // throw.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String castNo = reader.readString($responseFields[2]);
        final int dataType = reader.readInt($responseFields[3]);
        final String dataValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String deletedAt = reader.readString($responseFields[5]);
        return new CastMetadata(__typename, id, castNo, dataType, dataValue, deletedAt);
      }
    }
  }

  public static final class Builder {
    @Nonnull
    private MyDataMetaDataV2Input input;

    /**
     * Package-private, so outside code gets a builder through the static builder() method.
     */
    Builder() {
    }

    /**
     * Stores the value without checking it and returns this so calls can be chained. If it is
     * called twice, the last value wins.
     */
    public Builder input(@Nonnull MyDataMetaDataV2Input input) {
      this.input = input;
      return this;
    }

    public MyDataMetaDataV2Query build() {
      // build() throws when input was never set. The builder keeps its value, so it can build
      // several queries with the same input.
      Utils.checkNotNull(input, "input == null");
      return new MyDataMetaDataV2Query(input);
    }
  }
}
