/*
 * Defines a GraphQL query that fetches one record by an `id` variable and turns the response into
 * immutable Java value objects. A caller creates the query with an id, directly or through
 * Builder, and the id is held in Variables, which also writes it out as the request's variables.
 * The client then sends queryDocument and parses the reply with responseFieldMapper. Parsing runs
 * top-down: Data.Mapper reads the single root field and hands it to GetUserSumMetadata.Mapper,
 * which hands the nested object to SumDataType.Mapper. Each value class pairs a static
 * $responseFields array with a Mapper that reads fields and a marshaller that writes them in the
 * same index order, so the query text, the array, the reader and the writer must change together.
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

public final class GetUserSumMetadataQuery implements Query<GetUserSumMetadataQuery.Data, GetUserSumMetadataQuery.Data, GetUserSumMetadataQuery.Variables> {
  /**
   * Each field selected here has a matching entry, in the same order, in the $responseFields array
   * of the class that holds it. Adding or removing a field here without changing that array, the
   * mapper, the marshaller and the constructor leaves the request and the parsing out of step.
   */
  public static final String OPERATION_DEFINITION = "query GetUserSumMetadata($id: ID!) {\n"
      + "  getUserSumMetadata(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    cognitoId\n"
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
   * queryDocument returns this alias, so the text sent to the server is exactly
   * OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance whose name matches the operation name written in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUserSumMetadata";
    }
  };

  private final GetUserSumMetadataQuery.Variables variables;

  /**
   * The null check happens here because the Variables constructor stores its argument without
   * checking it.
   */
  public GetUserSumMetadataQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new GetUserSumMetadataQuery.Variables(id);
  }

  @Override
  public String operationId() {
    // A fixed string that is the same for every instance, whatever id the query carries.
    return "229fc80e4bae15be4b6cfa4b53bb9eb5bbe52cf4f0ae6440fc9ea3ebaf88a441";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetUserSumMetadataQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUserSumMetadataQuery.Data> responseFieldMapper() {
    // A fresh mapper on each call; mappers keep no per-response state, only references to the
    // mappers for nested objects.
    return new GetUserSumMetadataQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public GetUserSumMetadataQuery.Data wrapData(GetUserSumMetadataQuery.Data data) {
    // The parsed data and the wrapped data are the same type, so the value passes through
    // unchanged.
    return data;
  }

  /**
   * Mutable helper: id may be set any number of times and the last value wins. build() fails the
   * null check if id was never set.
   */
  public static final class Builder {
    private @Nonnull String id;

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public GetUserSumMetadataQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetUserSumMetadataQuery(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and filled once in the constructor. valueMap() hands out only a read-only
     * view, and transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String id;

    Variables(@Nonnull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @Nonnull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "id" must match the `$id` variable declared in OPERATION_DEFINITION.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class SumDataType {
    /**
     * Indexes 0 to 4 are __typename, dataType, dataParamName, createdAt and updatedAt. The
     * marshaller and Mapper address fields by these positions, so reordering the array silently
     * swaps values. The false argument marks each field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.EMPTY_LIST),
      ResponseField.forString("dataParamName", "dataParamName", null, false, Collections.EMPTY_LIST),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.EMPTY_LIST),
      ResponseField.forString("updatedAt", "updatedAt", null, false, Collections.EMPTY_LIST)
    };

    final @Nonnull String __typename;

    final int dataType;

    final @Nonnull String dataParamName;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    /**
     * Lazily built caches for toString and hashCode. They stay valid because every field they
     * depend on is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SumDataType(@Nonnull String __typename, int dataType, @Nonnull String dataParamName,
        @Nonnull String createdAt, @Nonnull String updatedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.dataType = dataType;
      this.dataParamName = Utils.checkNotNull(dataParamName, "dataParamName == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int dataType() {
      return this.dataType;
    }

    public @Nonnull String dataParamName() {
      return this.dataParamName;
    }

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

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
      // Built on first use. Two threads racing here may each build the string, but both results
      // are equal, so either may be kept.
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
      // The hash starts at 1, then multiplies by 1000003 and XORs in each field in declaration
      // order, letting int overflow wrap. For example, the first two steps give 1 * 1000003 =
      // 1000003, then 1000003 ^ __typename.hashCode(). The primitive dataType is XORed in
      // directly.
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
        $hashCode = h;
        // The flag is written after $hashCode. Both are volatile, so a thread that reads the flag
        // as true also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SumDataType> {
      @Override
      public SumDataType map(ResponseReader reader) {
        // Values go straight to the constructor, which rejects a null string field, so a missing
        // required field fails there.
        final String __typename = reader.readString($responseFields[0]);
        final int dataType = reader.readInt($responseFields[1]);
        final String dataParamName = reader.readString($responseFields[2]);
        final String createdAt = reader.readString($responseFields[3]);
        final String updatedAt = reader.readString($responseFields[4]);
        return new SumDataType(__typename, dataType, dataParamName, createdAt, updatedAt);
      }
    }
  }

  public static class GetUserSumMetadata {
    /**
     * Index 1 (id) and index 2 (cognitoId) use CustomType.ID, and indexes 5 and 6 (createdAt,
     * updatedAt) use CustomType.AWSDATE. All four are carried as String. Index 7 is the nested
     * sumDataType object. Every field is non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST),
      ResponseField.forCustomType("cognitoId", "cognitoId", null, false, CustomType.ID, Collections.EMPTY_LIST),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.EMPTY_LIST),
      ResponseField.forInt("dataValue", "dataValue", null, false, Collections.EMPTY_LIST),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATE, Collections.EMPTY_LIST),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATE, Collections.EMPTY_LIST),
      ResponseField.forObject("sumDataType", "sumDataType", null, false, Collections.EMPTY_LIST)
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String cognitoId;

    final int dataType;

    final int dataValue;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    final @Nonnull SumDataType sumDataType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetUserSumMetadata(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String cognitoId, int dataType, int dataValue, @Nonnull String createdAt,
        @Nonnull String updatedAt, @Nonnull SumDataType sumDataType) {
      // Every reference field is null-checked, so the accessors and equals and hashCode can
      // dereference them without guards.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      this.dataType = dataType;
      this.dataValue = dataValue;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.sumDataType = Utils.checkNotNull(sumDataType, "sumDataType == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String cognitoId() {
      return this.cognitoId;
    }

    public int dataType() {
      return this.dataType;
    }

    public int dataValue() {
      return this.dataValue;
    }

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

    public @Nonnull SumDataType sumDataType() {
      return this.sumDataType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom-scalar fields must be cast to CustomTypeField so that the writer applies that
          // scalar's handling instead of plain string writing.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], cognitoId);
          writer.writeInt($responseFields[3], dataType);
          writer.writeInt($responseFields[4], dataValue);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], updatedAt);
          // The nested object is written through SumDataType's own marshaller. It can't be null
          // because the constructor checked it.
          writer.writeObject($responseFields[7], sumDataType.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetUserSumMetadata{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "cognitoId=" + cognitoId + ", "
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
      if (o instanceof GetUserSumMetadata) {
        GetUserSumMetadata that = (GetUserSumMetadata) o;
        // The comparison is deep: it ends with SumDataType.equals, so two records with equal
        // scalars but different nested values are unequal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.cognitoId.equals(that.cognitoId)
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= cognitoId.hashCode();
        h *= 1000003;
        h ^= dataType;
        h *= 1000003;
        h ^= dataValue;
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        h *= 1000003;
        // This folds in SumDataType's own memoized hash, so the nested object is hashed at most
        // once per instance.
        h ^= sumDataType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUserSumMetadata> {
      /**
       * One nested mapper is created per Mapper instance and reused for every object this mapper
       * reads.
       */
      final SumDataType.Mapper sumDataTypeFieldMapper = new SumDataType.Mapper();

      @Override
      public GetUserSumMetadata map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns Object. The cast to String throws ClassCastException if the
        // custom type's value is not a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String cognitoId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final int dataType = reader.readInt($responseFields[3]);
        final int dataValue = reader.readInt($responseFields[4]);
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // The anonymous ObjectReader only forwards to the shared nested mapper. A null result
        // would be rejected by the GetUserSumMetadata constructor.
        final SumDataType sumDataType = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<SumDataType>() {
          @Override
          public SumDataType read(ResponseReader reader) {
            return sumDataTypeFieldMapper.map(reader);
          }
        });
        return new GetUserSumMetadata(__typename, id, cognitoId, dataType, dataValue, createdAt, updatedAt, sumDataType);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The root field's argument map records that `id` is a reference to the `id` variable, as
     * `{"kind":"Variable","variableName":"id"}`, not a literal value. The true argument marks the
     * field optional, unlike every nested field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getUserSumMetadata", "getUserSumMetadata", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build()).build(), true, Collections.EMPTY_LIST)
    };

    /**
     * Nullable because the root field is optional: a response with a null record still produces a
     * Data.
     */
    final @Nullable GetUserSumMetadata getUserSumMetadata;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetUserSumMetadata getUserSumMetadata) {
      this.getUserSumMetadata = getUserSumMetadata;
    }

    public @Nullable GetUserSumMetadata getUserSumMetadata() {
      return this.getUserSumMetadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // An absent record is written as null rather than calling marshaller() on a null
          // reference.
          writer.writeObject($responseFields[0], getUserSumMetadata != null ? getUserSumMetadata.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getUserSumMetadata=" + getUserSumMetadata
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
        // Null-safe comparison: two Data objects that both hold no record are equal.
        return (this.getUserSumMetadata == null) ? (that.getUserSumMetadata == null) : this.getUserSumMetadata.equals(that.getUserSumMetadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null record contributes 0, so an empty Data hashes to 1 * 1000003 ^ 0 = 1000003.
        h ^= (getUserSumMetadata == null) ? 0 : getUserSumMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetUserSumMetadata.Mapper getUserSumMetadataFieldMapper = new GetUserSumMetadata.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Because the field is optional, the value read here may be null, and Data accepts that
        // unchanged.
        final GetUserSumMetadata getUserSumMetadata = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetUserSumMetadata>() {
          @Override
          public GetUserSumMetadata read(ResponseReader reader) {
            return getUserSumMetadataFieldMapper.map(reader);
          }
        });
        return new Data(getUserSumMetadata);
      }
    }
  }
}
