/*
 * Builds and decodes one GraphQL mutation that deletes a tackle by its id, using the Apollo
 * runtime. The caller creates the operation with a tackle id, either directly or through Builder,
 * and Variables writes that id as the $tackleId argument. When the response arrives, Data.Mapper
 * reads the deleteMyTackle object. Its Mapper reads __typename and then tries both inline
 * fragments, building AsDeleteMyTackleResultType or AsCustomErrorType. Each value class writes
 * itself back through marshaller using the same $responseFields table it was read with, and caches
 * its toString and hashCode after the first call.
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
 * Deletes a tackle by id. The result is either the deleted tackle's id or a
 * CustomErrorType.
 */
public final class DeleteMyTackleMutation implements Mutation<DeleteMyTackleMutation.Data, DeleteMyTackleMutation.Data, DeleteMyTackleMutation.Variables> {
  /**
   * Request text sent to the server. __typename is selected so the reader can tell which inline
   * fragment applies. A field added here or removed from here must also be added to or removed
   * from the matching $responseFields table, constructor and Mapper, or reading will no longer
   * line up.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteMyTackle($tackleId: ID!) {\n"
      + "  deleteMyTackle(tackleId: $tackleId) {\n"
      + "    __typename\n"
      + "    ... on DeleteMyTackleResultType {\n"
      + "      tackleId\n"
      + "    }\n"
      + "    ... on CustomErrorType {\n"
      + "      code\n"
      + "      name\n"
      + "      message\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The document defines no named fragments, so the query document is just the operation
   * definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance is shared by every mutation object, and the returned name matches the name after
   * the mutation keyword in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteMyTackle";
    }
  };

  private final DeleteMyTackleMutation.Variables variables;

  /**
   * A null id is rejected here with the message "tackleId == null", so Variables never holds a
   * null id.
   */
  public DeleteMyTackleMutation(@Nonnull String tackleId) {
    Utils.checkNotNull(tackleId, "tackleId == null");
    variables = new DeleteMyTackleMutation.Variables(tackleId);
  }

  /**
   * Returns a fixed literal identifier that is not computed from QUERY_DOCUMENT, so editing the
   * document text leaves this value unchanged.
   */
  @Override
  public String operationId() {
    return "a9b38ac1284016e2551edc5571af159a23d44a80db7c3576a9482a58e70507a1";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeleteMyTackleMutation.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is created on each call, and each one builds its own nested
   * DeleteMyTackle.Mapper.
   */
  @Override
  public ResponseFieldMapper<DeleteMyTackleMutation.Data> responseFieldMapper() {
    return new DeleteMyTackleMutation.Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped result type of this Mutation, so the value passes through
   * unchanged.
   */
  @Override
  public DeleteMyTackleMutation.Data wrapData(DeleteMyTackleMutation.Data data) {
    return data;
  }

  /**
   * The Builder constructor is package-private, so code outside the package gets a Builder only
   * through this method.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The id starts as null, so calling build without first calling tackleId fails inside build
   * rather than later, when the request is prepared.
   */
  public static final class Builder {
    @Nonnull private String tackleId;

    Builder() {
    }

    /**
     * Returns this builder so calls can be chained. A null passed here is not checked until build.
     */
    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public DeleteMyTackleMutation build() {
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new DeleteMyTackleMutation(tackleId);
    }
  }

  /**
   * The id is kept both as a field, for tackleId(), and in valueMap under the key "tackleId", the
   * name of the $tackleId variable in the document.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final String tackleId;

    /**
     * LinkedHashMap keeps keys in insertion order. The transient modifier leaves the map out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      this.valueMap.put("tackleId", tackleId);
    }

    @Nonnull
    public String tackleId() {
      return tackleId;
    }

    /**
     * Callers get a read-only view, so they cannot add or remove variables. The view still reads
     * through to the backing map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "tackleId" must equal the variable name in OPERATION_DEFINITION for the server
          // to bind the value to $tackleId.
          writer.writeString("tackleId", tackleId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field. The response name and field name are both
     * deleteMyTackle, and its tackleId argument is bound to the tackleId variable (kind Variable).
     * The optional flag is false, so the field is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteMyTackle", "deleteMyTackle", new UnmodifiableMapBuilder<String, Object>(1)
        .put("tackleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "tackleId")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null once constructed, because the constructor rejects null.
     */
    @Nonnull final DeleteMyTackle deleteMyTackle;

    /**
     * Lazy caches for toString and hashCode. They are volatile so a value written by one thread is
     * seen by others. Two threads may both compute a value; the results are equal because they
     * read only final fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag lets a computed hash of 0 still count as cached. Checking $hashCode == 0
     * alone would recompute it on every call in that case.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull DeleteMyTackle deleteMyTackle) {
      this.deleteMyTackle = Utils.checkNotNull(deleteMyTackle, "deleteMyTackle == null");
    }

    @Nonnull
    public DeleteMyTackle deleteMyTackle() {
      return this.deleteMyTackle;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The deleteMyTackle object is written under $responseFields[0], and its contents come
          // from DeleteMyTackle's own marshaller.
          writer.writeObject($responseFields[0], deleteMyTackle.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards, so the nested object's toString runs only
      // once.
      if ($toString == null) {
        $toString = "Data{"
          + "deleteMyTackle=" + deleteMyTackle
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof is false for null, so equals(null) returns false without a separate check.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.deleteMyTackle.equals(that.deleteMyTackle);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes each field by multiplying by 1000003 and XOR-ing in the field's hash; int overflow
      // wraps. Example: if deleteMyTackle.hashCode() is 5, then h = 1 * 1000003 = 1000003, and
      // 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= deleteMyTackle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is held in this field and reused for every map call on this Mapper
       * instance.
       */
      final DeleteMyTackle.Mapper deleteMyTackleFieldMapper = new DeleteMyTackle.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the reader for the nested deleteMyTackle object to the callback. If the
        // result is null, the Data constructor below rejects it.
        final DeleteMyTackle deleteMyTackle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteMyTackle>() {
          @Override
          public DeleteMyTackle read(ResponseReader reader) {
            return deleteMyTackleFieldMapper.map(reader);
          }
        });
        return new Data(deleteMyTackle);
      }
    }
  }

  /**
   * At most one of the two branches is set, chosen by __typename.
   */
  public static class DeleteMyTackle {
    /**
     * Index 0 reads __typename. Indexes 1 and 2 are inline fragments, each listing the single type
     * name it applies to. The Mapper and marshaller refer to these entries by position, so the
     * order must not change.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("DeleteMyTackleResultType")),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CustomErrorType"))
    };

    /**
     * Required name of the concrete result type sent by the server. It is checked for null.
     */
    @Nonnull final String __typename;

    /**
     * Null unless the success branch was read from the response or passed in by a caller.
     */
    @Nullable final AsDeleteMyTackleResultType asDeleteMyTackleResultType;

    @Nullable final AsCustomErrorType asCustomErrorType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public DeleteMyTackle(@Nonnull String __typename, @Nullable AsDeleteMyTackleResultType asDeleteMyTackleResultType, @Nullable AsCustomErrorType asCustomErrorType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asDeleteMyTackleResultType = asDeleteMyTackleResultType;
      this.asCustomErrorType = asCustomErrorType;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public AsDeleteMyTackleResultType asDeleteMyTackleResultType() {
      return this.asDeleteMyTackleResultType;
    }

    @Nullable
    public AsCustomErrorType asCustomErrorType() {
      return this.asCustomErrorType;
    }

    /**
     * Writes __typename first, then lets each present branch write its own fields into the same
     * writer. The branch fields therefore end up inside this object rather than in a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final AsDeleteMyTackleResultType $asDeleteMyTackleResultType = asDeleteMyTackleResultType;
          if ($asDeleteMyTackleResultType != null) {
            $asDeleteMyTackleResultType.marshaller().marshal(writer);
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
        $toString = "DeleteMyTackle{"
          + "__typename=" + __typename + ", "
          + "asDeleteMyTackleResultType=" + asDeleteMyTackleResultType + ", "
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
      if (o instanceof DeleteMyTackle) {
        DeleteMyTackle that = (DeleteMyTackle) o;
        // Null-aware comparison: two absent branches count as equal, and a present branch must
        // equal the other object's branch.
        return this.__typename.equals(that.__typename)
         && ((this.asDeleteMyTackleResultType == null) ? (that.asDeleteMyTackleResultType == null) : this.asDeleteMyTackleResultType.equals(that.asDeleteMyTackleResultType))
         && ((this.asCustomErrorType == null) ? (that.asCustomErrorType == null) : this.asCustomErrorType.equals(that.asCustomErrorType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as Data.hashCode, applied to three fields in declaration
      // order. An absent branch contributes 0 at its step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (asDeleteMyTackleResultType == null) ? 0 : asDeleteMyTackleResultType.hashCode();
        h *= 1000003;
        h ^= (asCustomErrorType == null) ? 0 : asCustomErrorType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteMyTackle> {
      final AsDeleteMyTackleResultType.Mapper asDeleteMyTackleResultTypeFieldMapper = new AsDeleteMyTackleResultType.Mapper();

      final AsCustomErrorType.Mapper asCustomErrorTypeFieldMapper = new AsCustomErrorType.Mapper();

      @Override
      public DeleteMyTackle map(ResponseReader reader) {
        // __typename is read first. It is required, so a response without it fails in the
        // constructor call below.
        final String __typename = reader.readString($responseFields[0]);
        // The callback ignores conditionalType and always delegates to the success mapper. Whether
        // the callback runs is decided by the reader from the type condition in
        // $responseFields[1].
        final AsDeleteMyTackleResultType asDeleteMyTackleResultType = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AsDeleteMyTackleResultType>() {
          @Override
          public AsDeleteMyTackleResultType read(String conditionalType, ResponseReader reader) {
            return asDeleteMyTackleResultTypeFieldMapper.map(reader);
          }
        });
        // The error branch uses the same pattern with $responseFields[2]. Both branches are tried
        // independently, and the constructor does not check that only one of them is set.
        final AsCustomErrorType asCustomErrorType = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<AsCustomErrorType>() {
          @Override
          public AsCustomErrorType read(String conditionalType, ResponseReader reader) {
            return asCustomErrorTypeFieldMapper.map(reader);
          }
        });
        return new DeleteMyTackle(__typename, asDeleteMyTackleResultType, asCustomErrorType);
      }
    }
  }

  /**
   * Success branch, selected when __typename is DeleteMyTackleResultType.
   */
  public static class AsDeleteMyTackleResultType {
    /**
     * tackleId is declared as the custom scalar CustomType.ID rather than as a plain string, so it
     * is read and written through the custom-type calls.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String tackleId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsDeleteMyTackleResultType(@Nonnull String __typename, @Nonnull String tackleId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String tackleId() {
      return this.tackleId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because the table is typed ResponseField[] while writeCustom takes
          // a CustomTypeField. Index 1 was created by forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], tackleId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsDeleteMyTackleResultType{"
          + "__typename=" + __typename + ", "
          + "tackleId=" + tackleId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDeleteMyTackleResultType) {
        AsDeleteMyTackleResultType that = (AsDeleteMyTackleResultType) o;
        // Both fields are non-null, so plain equals calls are enough with no null handling.
        return this.__typename.equals(that.__typename)
         && this.tackleId.equals(that.tackleId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds of multiply-by-1000003 then XOR, for __typename and then tackleId.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= tackleId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsDeleteMyTackleResultType> {
      @Override
      public AsDeleteMyTackleResultType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Uses the same cast as the marshaller. A missing id reaches the constructor as null and
        // is rejected there.
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new AsDeleteMyTackleResultType(__typename, tackleId);
      }
    }
  }

  /**
   * Error branch of the result, selected when __typename is CustomErrorType.
   */
  public static class AsCustomErrorType {
    /**
     * All four fields are marked non-optional, and the constructor rejects null for each, so an
     * error object missing code, name or message cannot be built.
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
          // Fields are written in table order, the same order the Mapper reads them.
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
      // Four rounds of multiply-by-1000003 then XOR, one for each field in declaration order.
      if (!$hashCodeMemoized) {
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
        // Reads in the same index order as $responseFields. An absent value reaches the
        // constructor as null and is rejected there.
        final String __typename = reader.readString($responseFields[0]);
        final String code = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        return new AsCustomErrorType(__typename, code, name, message);
      }
    }
  }
}
