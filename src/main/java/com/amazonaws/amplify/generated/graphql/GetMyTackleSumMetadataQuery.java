/*
 * Defines one GraphQL query that fetches a single record by id, together with typed classes that
 * turn the response into immutable Java objects and write them back out. The query holds its id in
 * Variables, which the Apollo runtime sends as the $id argument. responseFieldMapper supplies
 * Data.Mapper, which reads the top-level field and hands the record to
 * GetMyTackleSumMetadata.Mapper, which hands the nested object to SumDataType.Mapper. Each
 * response class keeps a static $responseFields array whose positions are shared by its Mapper and
 * its marshaller. Instances are immutable and cache their toString and hashCode after the first
 * call.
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
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

public final class GetMyTackleSumMetadataQuery implements Query<GetMyTackleSumMetadataQuery.Data, GetMyTackleSumMetadataQuery.Data, GetMyTackleSumMetadataQuery.Variables> {
  /**
   * The selection set here must match the $responseFields arrays below, field for field and in the
   * same order, because the mappers read by array position and the server answers only what this
   * text asks for.
   */
  public static final String OPERATION_DEFINITION = "query GetMyTackleSumMetadata($id: ID!) {\n"
      + "  getMyTackleSumMetadata(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    tackleId\n"
      + "    dataType\n"
      + "    dataValue\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "    sumDataType {\n"
      + "      __typename\n"
      + "      dataType\n"
      + "      dataParamName\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The same string is exposed under a second name, so both constants always hold identical text.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Built once and shared by every instance, so name() returns the same object on each call.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMyTackleSumMetadata";
    }
  };

  private final GetMyTackleSumMetadataQuery.Variables variables;

  /**
   * The null check runs before Variables is built, so a query can never exist without an id;
   * Builder.build ends here as well.
   */
  public GetMyTackleSumMetadataQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new GetMyTackleSumMetadataQuery.Variables(id);
  }

  @Override
  public String operationId() {
    // Returns a fixed string, identical for every instance whatever id it was built with, since it
    // does not depend on the variables.
    return "2585c188e23fd0420b6eae53bec6b1fa3ed52710976e14352ba44b5f4cac39ca";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetMyTackleSumMetadataQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetMyTackleSumMetadataQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; that mapper creates its nested mappers once and reuses
    // them for each object it reads.
    return new GetMyTackleSumMetadataQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public GetMyTackleSumMetadataQuery.Data wrapData(GetMyTackleSumMetadataQuery.Data data) {
    // Returns its argument unchanged, because the query declares Data as both its raw data type
    // and its wrapped type.
    return data;
  }

  /**
   * Carries the one input value in two forms: the id field for marshaller(), and valueMap for
   * callers that want a name-to-value view.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps variables in insertion order; transient leaves the map out of Java
     * serialization while the id field stays in.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String id;

    /**
     * Package-private and unchecked here: the enclosing query's constructor has already rejected a
     * null id.
     */
    Variables(@Nonnull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Nonnull
    public String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map can be changed only through this constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "id" must match the $id name in the operation text and the variableName in
          // Data.$responseFields.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class SumDataType {
    /**
     * Positions 0 to 4 are used by index in marshaller and Mapper below; inserting or reordering
     * an entry without updating both would read or write the wrong field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("dataParamName", "dataParamName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * A primitive int, so it has no null check and compares with == in equals.
     */
    final int dataType;

    @Nonnull
    final String dataParamName;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    /**
     * These three fields are lazily filled caches; since every data field is final, a cached value
     * never goes stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All four string fields are rejected when null, so equals and hashCode can dereference them
     * without guards.
     */
    public SumDataType(@Nonnull String __typename, int dataType, @Nonnull String dataParamName,
        @Nonnull String createdAt, @Nonnull String updatedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.dataType = dataType;
      this.dataParamName = Utils.checkNotNull(dataParamName, "dataParamName == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int dataType() {
      return this.dataType;
    }

    @Nonnull
    public String dataParamName() {
      return this.dataParamName;
    }

    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    /**
     * Writes fields in the same order and at the same indices the Mapper reads them, so mapping
     * and then marshalling round-trips the object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], dataType);
          writer.writeString($responseFields[2], dataParamName);
          writer.writeString($responseFields[3], createdAt);
          writer.writeString($responseFields[4], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused; if two threads race, each builds an equal string, so
      // either result is correct.
      if ($toString == null) {
        $toString = "SumDataType{"
          + "__typename=" + __typename + ", "
          + "dataType=" + dataType + ", "
          + "dataParamName=" + dataParamName + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // An instanceof test rather than a getClass comparison, so an instance of a subclass can
      // compare equal to a SumDataType with the same fields.
      if (o instanceof SumDataType) {
        SumDataType that = (SumDataType) o;
        return this.__typename.equals(that.__typename)
         && this.dataType == that.dataType
         && this.dataParamName.equals(that.dataParamName)
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes each field into h by multiply-then-xor; e.g. the first step gives 1 * 1000003 =
      // 1000003, then xors in the __typename hash before the next multiply. The int arithmetic is
      // allowed to overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= dataType;
        h *= 1000003;
        h ^= dataParamName.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        // $hashCode is written before the volatile flag, so a thread that sees the flag true also
        // sees the finished hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SumDataType> {
      @Override
      public SumDataType map(ResponseReader reader) {
        // Each read uses the same array index as the matching write in marshaller; the five values
        // go straight to the constructor, which rejects any null string.
        final String __typename = reader.readString($responseFields[0]);
        final int dataType = reader.readInt($responseFields[1]);
        final String dataParamName = reader.readString($responseFields[2]);
        final String createdAt = reader.readString($responseFields[3]);
        final String updatedAt = reader.readString($responseFields[4]);
        return new SumDataType(__typename, dataType, dataParamName, createdAt, updatedAt);
      }
    }
  }

  /**
   * Holds the queried record, including its nested SumDataType, with every field declared
   * non-optional in $responseFields.
   */
  public static class GetMyTackleSumMetadata {
    /**
     * id and tackleId are mapped through CustomType.ID and the two timestamps through
     * CustomType.AWSDATE, yet all four are held as String; index 7 is the nested object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataValue", "dataValue", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("sumDataType", "sumDataType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String tackleId;

    final int dataType;

    final int dataValue;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    /**
     * Non-null, so this record's equals, hashCode and toString delegate to the nested object
     * without a null guard.
     */
    @Nonnull
    final SumDataType sumDataType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Seven reference fields are null-checked; dataType and dataValue are primitives and need
     * none.
     */
    public GetMyTackleSumMetadata(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String tackleId, int dataType, int dataValue, @Nonnull String createdAt,
        @Nonnull String updatedAt, @Nonnull SumDataType sumDataType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
      this.dataType = dataType;
      this.dataValue = dataValue;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.sumDataType = Utils.checkNotNull(sumDataType, "sumDataType == null");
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
    public String tackleId() {
      return this.tackleId;
    }

    public int dataType() {
      return this.dataType;
    }

    public int dataValue() {
      return this.dataValue;
    }

    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    @Nonnull
    public SumDataType sumDataType() {
      return this.sumDataType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom-type fields must be cast to CustomTypeField for writeCustom; the cast holds
          // because positions 1, 2, 5 and 6 were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], tackleId);
          writer.writeInt($responseFields[3], dataType);
          writer.writeInt($responseFields[4], dataValue);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], updatedAt);
          // The nested object is written through its own marshaller, so its field order is
          // controlled by SumDataType.$responseFields.
          writer.writeObject($responseFields[7], sumDataType.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Embeds the nested object's own cached toString, so formatting the record also fills the
        // SumDataType cache.
        $toString = "GetMyTackleSumMetadata{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "tackleId=" + tackleId + ", "
          + "dataType=" + dataType + ", "
          + "dataValue=" + dataValue + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt + ", "
          + "sumDataType=" + sumDataType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMyTackleSumMetadata) {
        GetMyTackleSumMetadata that = (GetMyTackleSumMetadata) o;
        // The nested object is compared last with its own equals, so two records are equal only
        // when their SumDataType fields also match.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.tackleId.equals(that.tackleId)
         && this.dataType == that.dataType
         && this.dataValue == that.dataValue
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt)
         && this.sumDataType.equals(that.sumDataType);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-xor scheme as SumDataType, over eight fields; the last step folds in
      // the nested object's memoized hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= tackleId.hashCode();
        h *= 1000003;
        h ^= dataType;
        h *= 1000003;
        h ^= dataValue;
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        h *= 1000003;
        h ^= sumDataType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetMyTackleSumMetadata> {
      /**
       * Created once per Mapper and reused for every nested object this Mapper reads.
       */
      final SumDataType.Mapper sumDataTypeFieldMapper = new SumDataType.Mapper();

      @Override
      public GetMyTackleSumMetadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same cast rule as in marshaller: indices 1, 2, 5 and 6 are the custom-type entries, read
        // here as String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final int dataType = reader.readInt($responseFields[3]);
        final int dataValue = reader.readInt($responseFields[4]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // readObject hands the callback a reader scoped to the nested object, and the SumDataType
        // mapper reads its own fields from there.
        final SumDataType sumDataType = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<SumDataType>() {
          @Override
          public SumDataType read(ResponseReader reader) {
            return sumDataTypeFieldMapper.map(reader);
          }
        });
        // The constructor's null checks apply here, so a response missing any required string or
        // the nested object fails at this point instead of yielding a partial record.
        return new GetMyTackleSumMetadata(__typename, id, tackleId, dataType, dataValue, createdAt, updatedAt, sumDataType);
      }
    }
  }

  /**
   * Root of the response, holding the one top-level field, which may be absent.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's id argument to the query variable named id, and the true
     * flag marks this field optional, unlike every inner field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getMyTackleSumMetadata", "getMyTackleSumMetadata", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response holds no record for the id; marshaller, toString, equals and hashCode
     * all allow for that.
     */
    @Nullable
    final GetMyTackleSumMetadata getMyTackleSumMetadata;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetMyTackleSumMetadata getMyTackleSumMetadata) {
      this.getMyTackleSumMetadata = getMyTackleSumMetadata;
    }

    @Nullable
    public GetMyTackleSumMetadata getMyTackleSumMetadata() {
      return this.getMyTackleSumMetadata;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null rather than a marshaller when there is no record, so a null object is
          // written in the field's place.
          writer.writeObject($responseFields[0], getMyTackleSumMetadata != null ? getMyTackleSumMetadata.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getMyTackleSumMetadata=" + getMyTackleSumMetadata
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
        // Two Data objects with no record are equal; otherwise the records decide by their own
        // equals.
        return (this.getMyTackleSumMetadata == null) ? (that.getMyTackleSumMetadata == null) : this.getMyTackleSumMetadata.equals(that.getMyTackleSumMetadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A missing record adds 0, so the hash of an empty Data is 1 * 1000003 ^ 0 = 1000003.
        h ^= (getMyTackleSumMetadata == null) ? 0 : getMyTackleSumMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper; it in turn owns the SumDataType mapper, so one Data.Mapper
       * reuses both levels.
       */
      final GetMyTackleSumMetadata.Mapper getMyTackleSumMetadataFieldMapper = new GetMyTackleSumMetadata.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback maps the nested record; the resulting field value is held as nullable.
        final GetMyTackleSumMetadata getMyTackleSumMetadata = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetMyTackleSumMetadata>() {
          @Override
          public GetMyTackleSumMetadata read(ResponseReader reader) {
            return getMyTackleSumMetadataFieldMapper.map(reader);
          }
        });
        return new Data(getMyTackleSumMetadata);
      }
    }
  }

  /**
   * Lets callers set the id step by step; nothing is checked until build().
   */
  public static final class Builder {
    @Nonnull
    private String id;

    Builder() {
    }

    /**
     * Accepts null without complaint and returns this for chaining; the value is checked only in
     * build().
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public GetMyTackleSumMetadataQuery build() {
      // Fails here when id was never set or was set to null; the constructor repeats the same
      // check.
      Utils.checkNotNull(id, "id == null");
      return new GetMyTackleSumMetadataQuery(id);
    }
  }
}
