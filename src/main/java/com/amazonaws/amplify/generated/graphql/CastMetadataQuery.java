/*
 * Describes one GraphQL query that fetches a single cast metadata record by its ID, in the shape
 * the Apollo client runtime expects. A caller builds the query with the constructor or the
 * Builder, which wraps the ID in Variables. The runtime sends queryDocument() with the marshalled
 * variables, then turns the response into Data through responseFieldMapper(). Data.Mapper reads
 * the top-level castMetadata object and hands its nested reader to CastMetadata.Mapper, which
 * passes castDataType on to CastDataType.Mapper. Each response class keeps a static
 * $responseFields array whose index order its mapper and marshaller share, and caches toString and
 * hashCode because its data fields are final.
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

public final class CastMetadataQuery implements Query<CastMetadataQuery.Data, CastMetadataQuery.Data, CastMetadataQuery.Variables> {
  public static final String OPERATION_DEFINITION = "query CastMetadata($id: ID!) {\n"
      + "  castMetadata(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    castNo\n"
      + "    dataType\n"
      + "    dataValue\n"
      + "    castDataType {\n"
      + "      __typename\n"
      + "      dataType\n"
      + "      dataParamName\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "    }\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "    deletedAt\n"
      + "  }\n"
      + "}";

  /**
   * The $id variable is declared ID! (non-null), which is why the constructor and the Builder
   * reject a null id. The selection set here must list the same fields, with the same nesting,
   * that the $responseFields arrays below read.
   */
  public static final String QUERY_DOCUMENT = "query CastMetadata($id: ID!) {\n"
      + "  castMetadata(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    castNo\n"
      + "    dataType\n"
      + "    dataValue\n"
      + "    castDataType {\n"
      + "      __typename\n"
      + "      dataType\n"
      + "      dataParamName\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "    }\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "    deletedAt\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance, returned by name() for every query object; the string matches the
   * operation name declared in the query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CastMetadata";
    }
  };

  private final CastMetadataQuery.Variables variables;

  /**
   * Rejects a null id before Variables is built, so a query created here never carries a null
   * value for the non-null $id.
   */
  public CastMetadataQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new CastMetadataQuery.Variables(id);
  }

  @Override
  public String operationId() {
    // Returns a constant identifier string that does not depend on the variables, so every
    // instance of this query reports the same value.
    return "04e8afac66742e4bd21d02fce0847b8d3c1a0b5cd5d741547c12ca0f0dc95f08";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CastMetadataQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CastMetadataQuery.Data> responseFieldMapper() {
    // Builds a fresh mapper on each call; Data.Mapper holds its nested CastMetadata.Mapper as a
    // field, so each call also builds that nested chain once.
    return new CastMetadataQuery.Data.Mapper();
  }

  /**
   * Alternative to the constructor for callers that set the id separately; build() applies the
   * same null check before calling the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public CastMetadataQuery.Data wrapData(CastMetadataQuery.Data data) {
    // The query's data type and its wrapped type are both Data, so the value is returned
    // unchanged.
    return data;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map holding the single entry "id" -> id. It is transient, so Java
     * serialization leaves it out, and it is exposed only through an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String id;

    Variables(@Nonnull String id) {
      this.id = id;
      // Filled once here. valueMap() and marshaller() both read the same id, so the map and the
      // written input stay in step.
      this.valueMap.put("id", id);
    }

    @Nonnull
    public String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map rather than a copy, so callers cannot add or
      // remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the id as a plain string under the key "id", the name of the query's $id variable,
      // when the runtime serializes the request variables.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Builder used to build instances of the Query class
   */
  public static final class Builder {
    /**
     * Starts as null. If id(...) is never called, build() throws when it checks this field, before
     * any query object exists.
     */
    @Nonnull
    private String id;

    Builder() {
    }

    /**
     * Denotes actual ID of the concerned CastMetadata
     */
    public Builder id(@Nonnull String id) {
      // No null check here; a null value is stored and is caught only when build() runs.
      this.id = id;
      return this;
    }

    /**
     * Builds an instance of the Query class
     * Throws Nullpointer exceptions if required arguments are not provided
     */
    public CastMetadataQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new CastMetadataQuery(id);
    }
  }

  /**
   * Data represents the response from the server.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("castMetadata", "castMetadata", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build()
        )
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final CastMetadata castMetadata;

    public Data(@Nullable CastMetadata castMetadata) {
      this.castMetadata = castMetadata;
    }

    /**
     * fetches single Castmetadata info
     */
    public @Nullable CastMetadata castMetadata() {
      return this.castMetadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when there is no record. Otherwise it delegates to the nested object's own
          // marshaller under the same field descriptor that the mapper reads.
          writer.writeObject($responseFields[0], castMetadata != null ? castMetadata.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; castMetadata is final, so the cached text
      // always matches the object.
      if ($toString == null) {
        $toString = "Data{"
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
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.castMetadata == null) ? (that.castMetadata == null) : this.castMetadata.equals(that.castMetadata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and stored in the volatile fields below. The flag is written after
      // $hashCode, so a thread that sees the flag true also sees the value. With castMetadata null
      // the result is 1 * 1000003 ^ 0 = 1000003; otherwise the nested hash is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (castMetadata == null) ? 0 : castMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CastMetadata.Mapper castMetadataFieldMapper = new CastMetadata.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a nested reader positioned on the castMetadata object to this
        // anonymous ObjectReader, which hands it to the reusable CastMetadata mapper.
        final CastMetadata castMetadata = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CastMetadata>() {
          @Override
          public CastMetadata read(ResponseReader reader) {
            return castMetadataFieldMapper.map(reader);
          }
        });
        return new Data(castMetadata);
      }
    }
  }

  public static class CastMetadata {
    /**
     * Index order matters: marshaller() and Mapper.map() address fields by position, and the
     * entries at indices 1 and 4 are cast to CustomTypeField. Inserting or reordering entries here
     * must be mirrored in both. Only deletedAt is flagged optional (true); every other field is
     * non-null, matching the constructor's checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("castNo", "castNo", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("dataValue", "dataValue", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("castDataType", "castDataType", null, false, Collections.<ResponseField.Condition>emptyList()),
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

    /**
     * A plain int, so unlike the reference fields it has no null check and cannot represent an
     * absent value.
     */
    final int dataType;

    /**
     * Holds the raw string of the AWSJSON custom type; nothing in this class parses it.
     */
    @Nonnull
    final String dataValue;

    @Nonnull
    final CastDataType castDataType;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    @Nullable
    final String deletedAt;

    public CastMetadata(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
        int dataType, @Nonnull String dataValue, @Nonnull CastDataType castDataType,
        @Nonnull String createdAt, @Nonnull String updatedAt, @Nullable String deletedAt) {
      // Every reference argument except deletedAt is null-checked. A response that lacks any
      // required field therefore fails when the mapper calls this constructor, with a message
      // naming that field.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.castNo = Utils.checkNotNull(castNo, "castNo == null");
      this.dataType = dataType;
      this.dataValue = Utils.checkNotNull(dataValue, "dataValue == null");
      this.castDataType = Utils.checkNotNull(castDataType, "castDataType == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.deletedAt = deletedAt;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    /**
     * ID of the particular CastMetadata type
     */
    public @Nonnull String id() {
      return this.id;
    }

    /**
     * The Number of the Cast
     */
    public @Nonnull String castNo() {
      return this.castNo;
    }

    public int dataType() {
      return this.dataType;
    }

    /**
     * JSON value of the metadata
     */
    public @Nonnull String dataValue() {
      return this.dataValue;
    }

    /**
     * keeps reference to data parament
     */
    public @Nonnull CastDataType castDataType() {
      return this.castDataType;
    }

    /**
     * time of creation of the metadata
     */
    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    /**
     * time of update of the metadata
     */
    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

    public @Nullable String deletedAt() {
      return this.deletedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], castNo);
          writer.writeInt($responseFields[3], dataType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], dataValue);
          // The constructor guarantees castDataType is non-null, so its marshaller is called
          // without a guard, unlike the nullable castMetadata in Data.
          writer.writeObject($responseFields[5], castDataType.marshaller());
          writer.writeString($responseFields[6], createdAt);
          writer.writeString($responseFields[7], updatedAt);
          // deletedAt may be null; it is written as-is under a field flagged optional.
          writer.writeString($responseFields[8], deletedAt);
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
          + "castDataType=" + castDataType + ", "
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
      if (o instanceof CastMetadata) {
        CastMetadata that = (CastMetadata) o;
        // Compares all nine response fields. Only deletedAt needs a null-aware comparison, because
        // the constructor rejects null for the rest.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.castNo.equals(that.castNo)
         && this.dataType == that.dataType
         && this.dataValue.equals(that.dataValue)
         && this.castDataType.equals(that.castDataType)
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt)
         && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds each field in the same order as equals: multiply the running value by 1000003,
        // then XOR in the field's hash. dataType is XORed in as its int value, and a null
        // deletedAt contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.castNo.hashCode();
        h *= 1000003;
        h ^= this.dataType;
        h *= 1000003;
        h ^= this.dataValue.hashCode();
        h *= 1000003;
        h ^= this.castDataType.hashCode();
        h *= 1000003;
        h ^= this.createdAt.hashCode();
        h *= 1000003;
        h ^= this.updatedAt.hashCode();
        h *= 1000003;
        h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<CastMetadata> {
      /**
       * Created once per CastMetadata.Mapper and reused for every nested castDataType read.
       */
      final CastDataType.Mapper castDataTypeFieldMapper = new CastDataType.Mapper();

      @Override
      public CastMetadata map(ResponseReader reader) {
        // Reads fields in $responseFields index order. The custom-type reads for id and dataValue
        // are cast to String, so a ClassCastException is thrown if the runtime's adapter returns
        // any other type.
        final String __typename = reader.readString($responseFields[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String castNo = reader.readString($responseFields[2]);
        final int dataType = reader.readInt($responseFields[3]);
        final String dataValue = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final CastDataType castDataType = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<CastDataType>() {
          @Override
          public CastDataType read(ResponseReader reader) {
            return castDataTypeFieldMapper.map(reader);
          }
        });
        final String createdAt = reader.readString($responseFields[6]);
        final String updatedAt = reader.readString($responseFields[7]);
        final String deletedAt = reader.readString($responseFields[8]);
        // The constructor's checks reject any required field that was read as null.
        return new CastMetadata(__typename, id, castNo, dataType, dataValue, castDataType, createdAt, updatedAt, deletedAt);
      }
    }
  }

  public static class CastDataType {
    /**
     * Five fields, all declared non-null; marshaller() and Mapper.map() address them by these
     * indices.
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

    final int dataType;

    @Nonnull
    final String dataParamName;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    public CastDataType(@Nonnull String __typename, int dataType, @Nonnull String dataParamName,
        @Nonnull String createdAt, @Nonnull String updatedAt) {
      // dataType is the only field without a check, because it is a primitive int.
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
      if ($toString == null) {
        $toString = "CastDataType{"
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
      if (o instanceof CastDataType) {
        CastDataType that = (CastDataType) o;
        // Every field is non-null, so plain equals calls are enough and no null guards are needed.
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
      if (!$hashCodeMemoized) {
        // Uses the same multiply-then-XOR fold as CastMetadata over the five fields; the first
        // step, for example, gives 1000003 ^ __typename.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.dataType;
        h *= 1000003;
        h ^= this.dataParamName.hashCode();
        h *= 1000003;
        h ^= this.createdAt.hashCode();
        h *= 1000003;
        h ^= this.updatedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state, unlike the other two mappers, because CastDataType has no nested object
     * fields to delegate.
     */
    public static final class Mapper implements ResponseFieldMapper<CastDataType> {
      @Override
      public CastDataType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int dataType = reader.readInt($responseFields[1]);
        final String dataParamName = reader.readString($responseFields[2]);
        final String createdAt = reader.readString($responseFields[3]);
        final String updatedAt = reader.readString($responseFields[4]);
        return new CastDataType(__typename, dataType, dataParamName, createdAt, updatedAt);
      }
    }
  }
}
