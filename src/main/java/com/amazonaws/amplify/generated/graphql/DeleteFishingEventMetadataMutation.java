/*
 * Wraps the DeleteFishingEventMetadata GraphQL mutation. It takes one ID variable and returns an
 * object that is either a success result carrying the deleted metadata's id, or an error with
 * code, name and message. Data.Mapper reads the single result object through
 * DeleteFishingEventMetadata.Mapper. That mapper reads __typename first, then asks the reader for
 * each inline fragment in turn, passing matches to AsDeleteFishingEventMetadataType.Mapper or
 * AsCustomErrorType.Mapper. Marshallers walk the same tree in the same order, and each class uses
 * its own $responseFields array for both reading and writing. Every value class memoizes toString
 * and hashCode in volatile fields.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

/**
 * Deletes one fishing event metadata entry by id. The result is either the deleted entry's
 * id or a CustomErrorType.
 */
public final class DeleteFishingEventMetadataMutation implements Mutation<DeleteFishingEventMetadataMutation.Data, DeleteFishingEventMetadataMutation.Data, DeleteFishingEventMetadataMutation.Variables> {
  /**
   * __typename is requested at the top of the selection so the client can tell which fragment
   * applies. The fields inside each fragment must match the $responseFields of the class that
   * reads that fragment.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteFishingEventMetadata($id: ID!) {\n"
      + "  deleteFishingEventMetadata(id: $id) {\n"
      + "    __typename\n"
      + "    ... on DeleteFishingEventMetadataType {\n"
      + "      eventMetadataId\n"
      + "    }\n"
      + "    ... on CustomErrorType {\n"
      + "      code\n"
      + "      name\n"
      + "      message\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteFishingEventMetadata";
    }
  };

  private final DeleteFishingEventMetadataMutation.Variables variables;

  /**
   * The id is required. A null id fails here, before Variables is built, so the marshaller never
   * writes null.
   */
  public DeleteFishingEventMetadataMutation(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new DeleteFishingEventMetadataMutation.Variables(id);
  }

  @Override
  public String operationId() {
    // A fixed identifier string returned unchanged for this operation.
    return "cd56a55a2e21b1835214fe4d1b7fc9552a1229a9e9478970a63519d86b6a93e5";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeleteFishingEventMetadataMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteFishingEventMetadataMutation.Data> responseFieldMapper() {
    return new DeleteFishingEventMetadataMutation.Data.Mapper();
  }

  @Override
  public DeleteFishingEventMetadataMutation.Data wrapData(DeleteFishingEventMetadataMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * This stays null until id(...) is called. The setter accepts anything, and build() performs
     * the null check, so a missing id fails at build time.
     */
    @Nonnull private String id;

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public DeleteFishingEventMetadataMutation build() {
      Utils.checkNotNull(id, "id == null");
      return new DeleteFishingEventMetadataMutation(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull private final String id;

    /**
     * Transient keeps the map out of Java serialization, and LinkedHashMap keeps insertion order.
     * The constructor adds one entry, under the same key the marshaller uses.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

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
      // A read-only view of the live map is returned, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id is written with writeString even though the operation declares it as ID!, so it
          // goes out as a plain string under the key id.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * forObject marks the result as a nested, non-optional object. Its argument map binds the
     * field's id argument to the variable id, matching the $id reference in the operation text.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteFishingEventMetadata", "deleteFishingEventMetadata", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final DeleteFishingEventMetadata deleteFishingEventMetadata;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull DeleteFishingEventMetadata deleteFishingEventMetadata) {
      this.deleteFishingEventMetadata = Utils.checkNotNull(deleteFishingEventMetadata, "deleteFishingEventMetadata == null");
    }

    @Nonnull
    public DeleteFishingEventMetadata deleteFishingEventMetadata() {
      return this.deleteFishingEventMetadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The result object's own marshaller is nested under this field. It writes __typename
          // and then whichever branch is present.
          writer.writeObject($responseFields[0], deleteFishingEventMetadata.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deleteFishingEventMetadata=" + deleteFishingEventMetadata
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
        // Equality is delegated to the nested result, which compares __typename and both branches.
        return this.deleteFishingEventMetadata.equals(that.deleteFishingEventMetadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash starts at 1, is multiplied by 1000003, and has the result object's hash XORed
        // in. A nested hash of 5 would give 1000006.
        int h = 1;
        h *= 1000003;
        h ^= deleteFishingEventMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for every response this Mapper reads.
       */
      final DeleteFishingEventMetadata.Mapper deleteFishingEventMetadataFieldMapper = new DeleteFishingEventMetadata.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader to the field mapper. If the reader
        // returns null for the object, the Data constructor's null check fails.
        final DeleteFishingEventMetadata deleteFishingEventMetadata = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteFishingEventMetadata>() {
          @Override
          public DeleteFishingEventMetadata read(ResponseReader reader) {
            return deleteFishingEventMetadataFieldMapper.map(reader);
          }
        });
        return new Data(deleteFishingEventMetadata);
      }
    }
  }

  /**
   * At most one of the two branches is set, chosen by __typename.
   */
  public static class DeleteFishingEventMetadata {
    /**
     * Index 0 is read as a plain string, while indexes 1 and 2 are inline fragments keyed on
     * __typename, each listing the one type name that selects it. The Mapper and marshaller refer
     * to these by index, so reordering the array breaks both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("DeleteFishingEventMetadataType")),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CustomErrorType"))
    };

    @Nonnull final String __typename;

    /**
     * Null unless the response's __typename is DeleteFishingEventMetadataType.
     */
    @Nullable final AsDeleteFishingEventMetadataType asDeleteFishingEventMetadataType;

    /**
     * Null unless the response's __typename is CustomErrorType.
     */
    @Nullable final AsCustomErrorType asCustomErrorType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public DeleteFishingEventMetadata(@Nonnull String __typename, @Nullable AsDeleteFishingEventMetadataType asDeleteFishingEventMetadataType, @Nullable AsCustomErrorType asCustomErrorType) {
      // Only __typename is checked for null. Both branch arguments may be null, and the
      // constructor does not check how many branches are set.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asDeleteFishingEventMetadataType = asDeleteFishingEventMetadataType;
      this.asCustomErrorType = asCustomErrorType;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public AsDeleteFishingEventMetadataType asDeleteFishingEventMetadataType() {
      return this.asDeleteFishingEventMetadataType;
    }

    @Nullable
    public AsCustomErrorType asCustomErrorType() {
      return this.asCustomErrorType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename is written first, matching the read order in Mapper. Each present branch
          // then writes its own fields, including __typename again.
          writer.writeString($responseFields[0], __typename);
          final AsDeleteFishingEventMetadataType $asDeleteFishingEventMetadataType = asDeleteFishingEventMetadataType;
          if ($asDeleteFishingEventMetadataType != null) {
            $asDeleteFishingEventMetadataType.marshaller().marshal(writer);
          }
          final AsCustomErrorType $asCustomErrorType = asCustomErrorType;
          if ($asCustomErrorType != null) {
            $asCustomErrorType.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeleteFishingEventMetadata{"
          + "__typename=" + __typename + ", "
          + "asDeleteFishingEventMetadataType=" + asDeleteFishingEventMetadataType + ", "
          + "asCustomErrorType=" + asCustomErrorType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteFishingEventMetadata) {
        DeleteFishingEventMetadata that = (DeleteFishingEventMetadata) o;
        // A nullable branch counts as equal when both sides are null. Otherwise the non-null
        // side's equals decides, so a null on one side only is never equal.
        return this.__typename.equals(that.__typename)
         && ((this.asDeleteFishingEventMetadataType == null) ? (that.asDeleteFishingEventMetadataType == null) : this.asDeleteFishingEventMetadataType.equals(that.asDeleteFishingEventMetadataType))
         && ((this.asCustomErrorType == null) ? (that.asCustomErrorType == null) : this.asCustomErrorType.equals(that.asCustomErrorType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field folds in as h = h * 1000003 ^ fieldHash, starting from 1, so field order
        // changes the result. A null branch contributes 0, which leaves h at its value after the
        // multiplication.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (asDeleteFishingEventMetadataType == null) ? 0 : asDeleteFishingEventMetadataType.hashCode();
        h *= 1000003;
        h ^= (asCustomErrorType == null) ? 0 : asCustomErrorType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteFishingEventMetadata> {
      /**
       * Both branch mappers are built once per Mapper and reused for every object it reads.
       */
      final AsDeleteFishingEventMetadataType.Mapper asDeleteFishingEventMetadataTypeFieldMapper = new AsDeleteFishingEventMetadataType.Mapper();

      final AsCustomErrorType.Mapper asCustomErrorTypeFieldMapper = new AsCustomErrorType.Mapper();

      @Override
      public DeleteFishingEventMetadata map(ResponseReader reader) {
        // __typename is read before the fragments. Each readConditional call gets a fragment
        // descriptor listing one type name, and the reader runs the ConditionalTypeReader only
        // when __typename matches it, otherwise returning null for that branch.
        final String __typename = reader.readString($responseFields[0]);
        final AsDeleteFishingEventMetadataType asDeleteFishingEventMetadataType = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AsDeleteFishingEventMetadataType>() {
          @Override
          public AsDeleteFishingEventMetadataType read(String conditionalType, ResponseReader reader) {
            // conditionalType is not used. The sub-mapper reads the fragment's fields, including
            // __typename again, from the same reader.
            return asDeleteFishingEventMetadataTypeFieldMapper.map(reader);
          }
        });
        final AsCustomErrorType asCustomErrorType = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<AsCustomErrorType>() {
          @Override
          public AsCustomErrorType read(String conditionalType, ResponseReader reader) {
            return asCustomErrorTypeFieldMapper.map(reader);
          }
        });
        return new DeleteFishingEventMetadata(__typename, asDeleteFishingEventMetadataType, asCustomErrorType);
      }
    }
  }

  /**
   * Success branch, selected when __typename is DeleteFishingEventMetadataType.
   */
  public static class AsDeleteFishingEventMetadataType {
    /**
     * Both fields are required. eventMetadataId goes through the ID custom type, so it is read and
     * written by the custom-type path rather than as a plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("eventMetadataId", "eventMetadataId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String eventMetadataId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsDeleteFishingEventMetadataType(@Nonnull String __typename, @Nonnull String eventMetadataId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A success response without eventMetadataId fails here.
      this.eventMetadataId = Utils.checkNotNull(eventMetadataId, "eventMetadataId == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String eventMetadataId() {
      return this.eventMetadataId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField. Index 1 must stay the
          // forCustomType entry, or the cast fails at run time.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], eventMetadataId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsDeleteFishingEventMetadataType{"
          + "__typename=" + __typename + ", "
          + "eventMetadataId=" + eventMetadataId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDeleteFishingEventMetadataType) {
        AsDeleteFishingEventMetadataType that = (AsDeleteFishingEventMetadataType) o;
        return this.__typename.equals(that.__typename)
         && this.eventMetadataId.equals(that.eventMetadataId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The result is ((1 * 1000003) ^ a) * 1000003 ^ b, with int overflow wrapping. For
        // example, with a = 1 and b = 2: 1000003 ^ 1 = 1000002, and 1000002 * 1000003 wraps to
        // -722379962. XOR with 2 then gives -722379964.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= eventMetadataId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsDeleteFishingEventMetadataType> {
      @Override
      public AsDeleteFishingEventMetadataType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same descriptor and cast are used as in the marshaller, so the read and write paths
        // convert the ID scalar the same way.
        final String eventMetadataId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new AsDeleteFishingEventMetadataType(__typename, eventMetadataId);
      }
    }
  }

  /**
   * Error branch of the result, selected when __typename is CustomErrorType.
   */
  public static class AsCustomErrorType {
    /**
     * There are four required strings. marshal and map both walk them in this order, and each
     * index names the same field on both paths.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("code", "code", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String code;

    @Nonnull final String name;

    @Nonnull final String message;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All four values are required. An error response missing code, name or message fails here,
     * when the Mapper builds the object.
     */
    public AsCustomErrorType(@Nonnull String __typename, @Nonnull String code, @Nonnull String name, @Nonnull String message) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.code = Utils.checkNotNull(code, "code == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.message = Utils.checkNotNull(message, "message == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String code() {
      return this.code;
    }

    @Nonnull
    public String name() {
      return this.name;
    }

    @Nonnull
    public String message() {
      return this.message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], code);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], message);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCustomErrorType{"
          + "__typename=" + __typename + ", "
          + "code=" + code + ", "
          + "name=" + name + ", "
          + "message=" + message
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsCustomErrorType) {
        AsCustomErrorType that = (AsCustomErrorType) o;
        return this.__typename.equals(that.__typename)
         && this.code.equals(that.code)
         && this.name.equals(that.name)
         && this.message.equals(that.message);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four fields are folded as h = h * 1000003 ^ fieldHash, starting at 1. Swapping code and
        // name therefore changes the hash even when the values are the same.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= code.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsCustomErrorType> {
      @Override
      public AsCustomErrorType map(ResponseReader reader) {
        // Values are read in descriptor order. A null from the reader for any of the four is
        // rejected by the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String code = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        return new AsCustomErrorType(__typename, code, name, message);
      }
    }
  }
}
