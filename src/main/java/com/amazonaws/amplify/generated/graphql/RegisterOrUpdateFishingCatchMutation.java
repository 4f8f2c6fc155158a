/*
 * Sends a list of catch inputs to the GraphQL server as one mutation and turns the reply into
 * typed objects. The mutation owns a Variables object that marshals the input list. On reply,
 * Data.Mapper reads the result list and hands each element to RegisterOrUpdateFishingCatch.Mapper,
 * which reads __typename and then the success or error fields through
 * AsFishingCatchResultType.Mapper or AsCustomErrorType.Mapper. Each result class's marshaller
 * writes the same fields its mapper reads, indexing the same $responseFields array, so that
 * array's order ties both directions together. Result objects keep final fields and cache toString
 * and hashCode after the first call.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.RegisterOrUpdateFishingCatchInput;

/**
 * Registers new fishing catches or updates existing ones. Each result is either a
 * FishingCatchResultType or a CustomErrorType.
 */
public final class RegisterOrUpdateFishingCatchMutation implements Mutation<RegisterOrUpdateFishingCatchMutation.Data, RegisterOrUpdateFishingCatchMutation.Data, RegisterOrUpdateFishingCatchMutation.Variables> {
  /**
   * The text sent to the server. $input is typed [RegisterOrUpdateFishingCatchInput]!, a required
   * list whose items may themselves be null, which is why the marshaller below writes null items
   * as null. The two inline fragments select the fields that AsFishingCatchResultType and
   * AsCustomErrorType read, so a field added here needs a matching ResponseField entry and reader
   * call there.
   */
  public static final String OPERATION_DEFINITION = "mutation RegisterOrUpdateFishingCatch($input: [RegisterOrUpdateFishingCatchInput]!) {\n"
      + "  registerOrUpdateFishingCatch(input: $input) {\n"
      + "    __typename\n"
      + "    ... on FishingCatchResultType {\n"
      + "      fishingEventId\n"
      + "      fishingEventMetadataId\n"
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
   * queryDocument() returns this alias.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared, stateless instance that name() returns for every mutation object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RegisterOrUpdateFishingCatch";
    }
  };

  /**
   * Set once in the constructor, and the builder also ends in the constructor, so every instance
   * has non-null variables.
   */
  private final RegisterOrUpdateFishingCatchMutation.Variables variables;

  /**
   * A null list fails here at once, while an empty list is accepted. The list is stored by
   * reference, not copied, so later changes to it show through variables() and the marshaller.
   */
  public RegisterOrUpdateFishingCatchMutation(@Nonnull List<RegisterOrUpdateFishingCatchInput> input) {
    Utils.checkNotNull(input, "input == null");
    variables = new RegisterOrUpdateFishingCatchMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // A constant, so every instance reports the same id whatever its input list holds.
    return "d3615e6d04643699cf3c5e806b0bb19c790035a4e0c4f90d62483b439dd33951";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RegisterOrUpdateFishingCatchMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RegisterOrUpdateFishingCatchMutation.Data> responseFieldMapper() {
    // Each call builds a new Data.Mapper, which in turn builds its own element mapper.
    return new RegisterOrUpdateFishingCatchMutation.Data.Mapper();
  }

  @Override
  public RegisterOrUpdateFishingCatchMutation.Data wrapData(RegisterOrUpdateFishingCatchMutation.Data data) {
    // Data is both the raw and the wrapped type in this class's Mutation type parameters, so the
    // value passes through unchanged.
    return data;
  }

  /**
   * An alternative to the constructor, and input must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the list until build(). input() returns the builder so calls chain, and a later input()
   * call replaces the earlier list.
   */
  public static final class Builder {
    /**
     * Starts null, and only build() checks it.
     */
    @Nonnull private List<RegisterOrUpdateFishingCatchInput> input;

    Builder() {
    }

    public Builder input(@Nonnull List<RegisterOrUpdateFishingCatchInput> input) {
      this.input = input;
      return this;
    }

    /**
     * Fails if input() was never called or was given null. Otherwise it passes the same list to
     * the constructor, which checks it again.
     */
    public RegisterOrUpdateFishingCatchMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new RegisterOrUpdateFishingCatchMutation(input);
    }
  }

  /**
   * Holds the input twice: as a typed field for input(), and in valueMap under the key "input",
   * the variable name used in OPERATION_DEFINITION and in Data's argument map.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final List<RegisterOrUpdateFishingCatchInput> input;

    /**
     * Transient, so Java serialization of a Variables object skips it. LinkedHashMap keeps keys in
     * insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull List<RegisterOrUpdateFishingCatchInput> input) {
      this.input = input;
      // The key must equal the GraphQL variable name $input for the value to bind to it.
      this.valueMap.put("input", input);
    }

    @Nonnull
    public List<RegisterOrUpdateFishingCatchInput> input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the live map: callers cannot add or remove variables, though the
      // list inside is still the caller's own object.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variables as a list named "input", one entry per item, in list order.
          writer.writeList("input", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (RegisterOrUpdateFishingCatchInput $item : input) {
                // A null item becomes a null entry, which the list type in the operation allows. A
                // non-null item marshals its own fields.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single entry is the root list field. Its argument map binds the argument input to the
     * variable input ("kind": "Variable"), and false marks the field as not optional. Mapper and
     * marshaller both use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("registerOrUpdateFishingCatch", "registerOrUpdateFishingCatch", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds whatever list the reply carries; nothing here matches its length or order to the input
     * list.
     */
    @Nonnull final List<RegisterOrUpdateFishingCatch> registerOrUpdateFishingCatch;

    /**
     * Cache for toString(), filled on the first call. volatile makes the stored string visible to
     * other threads; two threads may both build it, and both then store equal strings.
     */
    private volatile String $toString;

    /**
     * Works with $hashCodeMemoized. The value is written before the flag, both volatile, so a
     * thread that sees the flag true also sees the value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull List<RegisterOrUpdateFishingCatch> registerOrUpdateFishingCatch) {
      // Rejects a null list; an empty list is kept as it is.
      this.registerOrUpdateFishingCatch = Utils.checkNotNull(registerOrUpdateFishingCatch, "registerOrUpdateFishingCatch == null");
    }

    @Nonnull
    public List<RegisterOrUpdateFishingCatch> registerOrUpdateFishingCatch() {
      return this.registerOrUpdateFishingCatch;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list under the same field entry, index 0, that Mapper reads.
          writer.writeList($responseFields[0], registerOrUpdateFishingCatch, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element marshals itself: __typename first, then whichever branch it holds.
              listItemWriter.writeObject(((RegisterOrUpdateFishingCatch) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built once; every later call returns the cached string.
      if ($toString == null) {
        $toString = "Data{"
          + "registerOrUpdateFishingCatch=" + registerOrUpdateFishingCatch
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality rests on the list alone, so two replies with the same results in the same order
      // are equal, compared element by element.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.registerOrUpdateFishingCatch.equals(that.registerOrUpdateFishingCatch);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: an empty result list has a List hashCode of 1, so h = 1 * 1000003 ^ 1 =
      // 1000002. That value is stored and returned on every later call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= registerOrUpdateFishingCatch.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per Data.Mapper and reused for every list element. Neither it nor the branch
       * mappers it holds keep state between calls.
       */
      final RegisterOrUpdateFishingCatch.Mapper registerOrUpdateFishingCatchFieldMapper = new RegisterOrUpdateFishingCatch.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list item is read as an object and passed to the element mapper, so the list comes
        // back in reply order.
        final List<RegisterOrUpdateFishingCatch> registerOrUpdateFishingCatch = reader.readList($responseFields[0], new ResponseReader.ListReader<RegisterOrUpdateFishingCatch>() {
          @Override
          public RegisterOrUpdateFishingCatch read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<RegisterOrUpdateFishingCatch>() {
              @Override
              public RegisterOrUpdateFishingCatch read(ResponseReader reader) {
                return registerOrUpdateFishingCatchFieldMapper.map(reader);
              }
            });
          }
        });
        // If the reader hands back null here, the Data constructor rejects it.
        return new Data(registerOrUpdateFishingCatch);
      }
    }
  }

  /**
   * One result per catch. At most one of the two branches is set, chosen by __typename.
   */
  public static class RegisterOrUpdateFishingCatch {
    /**
     * Index 0 is the plain __typename string. Indexes 1 and 2 are inline fragments whose
     * type-condition lists name FishingCatchResultType and CustomErrorType. Mapper and marshaller
     * use these entries by position.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("FishingCatchResultType")),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CustomErrorType"))
    };

    @Nonnull final String __typename;

    /**
     * Null unless the reader matched the FishingCatchResultType condition; asCustomErrorType
     * follows the same rule for CustomErrorType.
     */
    @Nullable final AsFishingCatchResultType asFishingCatchResultType;

    @Nullable final AsCustomErrorType asCustomErrorType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename must be non-null; either branch, or both, may be null.
     */
    public RegisterOrUpdateFishingCatch(@Nonnull String __typename, @Nullable AsFishingCatchResultType asFishingCatchResultType, @Nullable AsCustomErrorType asCustomErrorType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asFishingCatchResultType = asFishingCatchResultType;
      this.asCustomErrorType = asCustomErrorType;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public AsFishingCatchResultType asFishingCatchResultType() {
      return this.asFishingCatchResultType;
    }

    @Nullable
    public AsCustomErrorType asCustomErrorType() {
      return this.asCustomErrorType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename goes first. The marshaller of whichever branch is set then writes its
          // fields into the same writer, so they sit at the same level as __typename rather than
          // nested.
          writer.writeString($responseFields[0], __typename);
          final AsFishingCatchResultType $asFishingCatchResultType = asFishingCatchResultType;
          if ($asFishingCatchResultType != null) {
            $asFishingCatchResultType.marshaller().marshal(writer);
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
      // Shows both branches, so the one that is not set prints as null.
      if ($toString == null) {
        $toString = "RegisterOrUpdateFishingCatch{"
          + "__typename=" + __typename + ", "
          + "asFishingCatchResultType=" + asFishingCatchResultType + ", "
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
      if (o instanceof RegisterOrUpdateFishingCatch) {
        RegisterOrUpdateFishingCatch that = (RegisterOrUpdateFishingCatch) o;
        // Compares __typename and both branches with null-safe tests. A result with no branch
        // therefore equals another with the same __typename and no branch.
        return this.__typename.equals(that.__typename)
         && ((this.asFishingCatchResultType == null) ? (that.asFishingCatchResultType == null) : this.asFishingCatchResultType.equals(that.asFishingCatchResultType))
         && ((this.asCustomErrorType == null) ? (that.asCustomErrorType == null) : this.asCustomErrorType.equals(that.asCustomErrorType));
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
        // A null branch XORs in 0, so it affects h only through the multiply. With both branches
        // null, h is ((1000003 ^ t) * 1000003) * 1000003, where t is __typename's hash and int
        // overflow wraps silently.
        h ^= (asFishingCatchResultType == null) ? 0 : asFishingCatchResultType.hashCode();
        h *= 1000003;
        h ^= (asCustomErrorType == null) ? 0 : asCustomErrorType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RegisterOrUpdateFishingCatch> {
      /**
       * One mapper per branch, reused for every element that the parent mapper reads.
       */
      final AsFishingCatchResultType.Mapper asFishingCatchResultTypeFieldMapper = new AsFishingCatchResultType.Mapper();

      final AsCustomErrorType.Mapper asCustomErrorTypeFieldMapper = new AsCustomErrorType.Mapper();

      @Override
      public RegisterOrUpdateFishingCatch map(ResponseReader reader) {
        // __typename is read before the conditional fields, whose type-condition lists name the
        // __typename values they apply to.
        final String __typename = reader.readString($responseFields[0]);
        // The reader calls this only for a matching type and yields null otherwise. The branch
        // mapper then reads its fields from the same reader, because inline-fragment fields sit
        // beside __typename in the reply.
        final AsFishingCatchResultType asFishingCatchResultType = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AsFishingCatchResultType>() {
          @Override
          public AsFishingCatchResultType read(String conditionalType, ResponseReader reader) {
            return asFishingCatchResultTypeFieldMapper.map(reader);
          }
        });
        // The same for the error branch. A __typename that matches neither list leaves both
        // branches null, and the object still builds because only __typename is required.
        final AsCustomErrorType asCustomErrorType = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<AsCustomErrorType>() {
          @Override
          public AsCustomErrorType read(String conditionalType, ResponseReader reader) {
            return asCustomErrorTypeFieldMapper.map(reader);
          }
        });
        return new RegisterOrUpdateFishingCatch(__typename, asFishingCatchResultType, asCustomErrorType);
      }
    }
  }

  /**
   * Success branch, selected when __typename is FishingCatchResultType.
   */
  public static class AsFishingCatchResultType {
    /**
     * Index 0 is a plain string. Indexes 1 to 3 are CustomType.ID fields, which is why the
     * marshaller and mapper cast them to ResponseField.CustomTypeField; reordering this array
     * breaks those casts.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishingEventId", "fishingEventId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishingEventMetadataId", "fishingEventMetadataId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * An ID scalar held as a String.
     */
    @Nonnull final String fishingEventId;

    @Nonnull final String fishingEventMetadataId;

    @Nonnull final String tackleId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every field is required, so a null from the reader for any of the four fails here.
     */
    public AsFishingCatchResultType(@Nonnull String __typename, @Nonnull String fishingEventId, @Nonnull String fishingEventMetadataId, @Nonnull String tackleId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fishingEventId = Utils.checkNotNull(fishingEventId, "fishingEventId == null");
      this.fishingEventMetadataId = Utils.checkNotNull(fishingEventMetadataId, "fishingEventMetadataId == null");
      this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String fishingEventId() {
      return this.fishingEventId;
    }

    @Nonnull
    public String fishingEventMetadataId() {
      return this.fishingEventMetadataId;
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
          // The cast works only because index 1 was built with forCustomType; the same holds for
          // indexes 2 and 3.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fishingEventId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], fishingEventMetadataId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], tackleId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsFishingCatchResultType{"
          + "__typename=" + __typename + ", "
          + "fishingEventId=" + fishingEventId + ", "
          + "fishingEventMetadataId=" + fishingEventMetadataId + ", "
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
      if (o instanceof AsFishingCatchResultType) {
        AsFishingCatchResultType that = (AsFishingCatchResultType) o;
        // All four strings must match, __typename included.
        return this.__typename.equals(that.__typename)
         && this.fishingEventId.equals(that.fishingEventId)
         && this.fishingEventMetadataId.equals(that.fishingEventMetadataId)
         && this.tackleId.equals(that.tackleId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same fold as the other classes: one multiply and one XOR per field, in declaration
      // order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fishingEventId.hashCode();
        h *= 1000003;
        h ^= fishingEventMetadataId.hashCode();
        h *= 1000003;
        h ^= tackleId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsFishingCatchResultType> {
      @Override
      public AsFishingCatchResultType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads indexes 0 to 3 in array order, the same order the marshaller writes.
        final String fishingEventId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String fishingEventMetadataId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new AsFishingCatchResultType(__typename, fishingEventId, fishingEventMetadataId, tackleId);
      }
    }
  }

  /**
   * Error branch of the result, selected when __typename is CustomErrorType.
   */
  public static class AsCustomErrorType {
    /**
     * Four plain required strings, so unlike the success branch no custom-type casts are needed.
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
     * A null code, name or message from the reply fails here, so an error result always carries
     * all three.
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
          // Writes by the same indexes, 0 to 3, that Mapper reads.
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
        // Compares all four fields, so two errors with the same code but different messages are
        // not equal.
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
        final String __typename = reader.readString($responseFields[0]);
        final String code = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        return new AsCustomErrorType(__typename, code, name, message);
      }
    }
  }
}
