/*
 * Describes one GraphQL mutation for the Apollo Android client. It carries a RegisterMyTackleInput
 * as its only variable, sends the mutation text, and turns the response into immutable value
 * objects. A caller builds the mutation through the constructor or builder(), and the client reads
 * variables() and queryDocument() to send the request. It then uses responseFieldMapper() to walk
 * the JSON: Data.Mapper reads the registerMyTackle object, RegisterMyTackle.Mapper reads
 * __typename and the two inline fragments, and AsMyTackleType.Mapper reads the nested Product. The
 * marshaller() methods follow the same path in reverse to write the objects back out, and each
 * level's Mapper and marshaller share its static $responseFields array by index.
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
import type.RegisterMyTackleInput;

/**
 * Binds the three type parameters as Data, Data and Variables, so the parsed result and the
 * wrapped result are the same type and wrapData only passes its argument through. Instances are
 * immutable once built, and the only state is the Variables object made in the constructor.
 */
public final class RegisterMyTackleMutation implements Mutation<RegisterMyTackleMutation.Data, RegisterMyTackleMutation.Data, RegisterMyTackleMutation.Variables> {
  /**
   * Full text of the mutation. The response selects __typename and then either the MyTackleType
   * fields or the CustomErrorType fields, which is why the response side below is split into two
   * fragment classes.
   */
  public static final String OPERATION_DEFINITION = "mutation RegisterMyTackle($input: RegisterMyTackleInput!) {\n"
      + "  registerMyTackle(input: $input) {\n"
      + "    __typename\n"
      + "    ... on MyTackleType {\n"
      + "      tackleId\n"
      + "      tackleCode\n"
      + "      tackleName\n"
      + "      serialNumber\n"
      + "      purchaseDate\n"
      + "      purchaseStoreName\n"
      + "      note\n"
      + "      firmwareVersion\n"
      + "      latestFirmwareVersion\n"
      + "      lineFormatVersion\n"
      + "      brakeFormatVersion\n"
      + "      deviceFormatVersion\n"
      + "      product {\n"
      + "        __typename\n"
      + "        tackleCode\n"
      + "        modelNumber\n"
      + "        countryCode\n"
      + "        categoryId\n"
      + "        seriesId\n"
      + "        name\n"
      + "        url\n"
      + "        janCode\n"
      + "        image\n"
      + "      }\n"
      + "      warranty_status\n"
      + "      isHistoryVisible\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "      deletedAt\n"
      + "    }\n"
      + "    ... on CustomErrorType {\n"
      + "      code\n"
      + "      name\n"
      + "      message\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Holds the same text as OPERATION_DEFINITION, and this is the copy queryDocument() returns. A
   * field added to or removed from this selection must also be added to or removed from the
   * matching $responseFields array, Mapper and marshaller, because they read and write fields by
   * array position, not by looking names up in this string.
   */
  public static final String QUERY_DOCUMENT = "mutation RegisterMyTackle($input: RegisterMyTackleInput!) {\n"
      + "  registerMyTackle(input: $input) {\n"
      + "    __typename\n"
      + "    ... on MyTackleType {\n"
      + "      tackleId\n"
      + "      tackleCode\n"
      + "      tackleName\n"
      + "      serialNumber\n"
      + "      purchaseDate\n"
      + "      purchaseStoreName\n"
      + "      note\n"
      + "      firmwareVersion\n"
      + "      latestFirmwareVersion\n"
      + "      lineFormatVersion\n"
      + "      brakeFormatVersion\n"
      + "      deviceFormatVersion\n"
      + "      product {\n"
      + "        __typename\n"
      + "        tackleCode\n"
      + "        modelNumber\n"
      + "        countryCode\n"
      + "        categoryId\n"
      + "        seriesId\n"
      + "        name\n"
      + "        url\n"
      + "        janCode\n"
      + "        image\n"
      + "      }\n"
      + "      warranty_status\n"
      + "      isHistoryVisible\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "      deletedAt\n"
      + "    }\n"
      + "    ... on CustomErrorType {\n"
      + "      code\n"
      + "      name\n"
      + "      message\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Single shared instance returned by name(). Its string is the same operation name written after
   * the mutation keyword in the document text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RegisterMyTackle";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final RegisterMyTackleMutation.Variables variables;

  /**
   * Rejects a null input before anything else, so a Variables object is never created without its
   * one required argument. A null here fails with a NullPointerException carrying the given
   * message.
   */
  public RegisterMyTackleMutation(@Nonnull RegisterMyTackleInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new RegisterMyTackleMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Fixed identifier for this operation. It is a constant, not computed from QUERY_DOCUMENT at
    // runtime, so editing the document text leaves it as it is.
    return "1ade434bb17916df43c6f965bf1d485a0fd5c6c1ef695d2f851e2007b5a3e5ab";
  }

  @Override
  public String queryDocument() {
    // Returns QUERY_DOCUMENT rather than OPERATION_DEFINITION; the two hold the same text.
    return QUERY_DOCUMENT;
  }

  @Override
  public RegisterMyTackleMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RegisterMyTackleMutation.Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call. The mapper holds only its child mappers and keeps
    // no per-response state.
    return new RegisterMyTackleMutation.Data.Mapper();
  }

  /**
   * The only way to get a Builder from outside the package, since the Builder constructor is
   * package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public RegisterMyTackleMutation.Data wrapData(RegisterMyTackleMutation.Data data) {
    // Data is both the raw and the wrapped result type here, so no conversion is needed.
    return data;
  }

  /**
   * Mutable helper that gathers the input before construction. Each build() makes a new mutation
   * from the input set at that moment, so one builder can produce several mutations.
   */
  public static final class Builder {
    private @Nonnull RegisterMyTackleInput input;

    Builder() {
    }

    /**
     * Accepts null without complaint; the null check happens only in build().
     */
    public Builder input(@Nonnull RegisterMyTackleInput input) {
      this.input = input;
      return this;
    }

    /**
     * Calling build() before input(...) fails here with a NullPointerException instead of
     * returning a mutation with no variable. The constructor repeats the same check for callers
     * that skip the builder.
     */
    public RegisterMyTackleMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new RegisterMyTackleMutation(input);
    }
  }

  /**
   * Root of the response. It holds the single registerMyTackle object, whose __typename tells
   * whether the call returned a tackle record or an error type.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("registerMyTackle", "registerMyTackle", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull RegisterMyTackle registerMyTackle;

    /**
     * Caches the result of toString(). Every field is final, so the cached string can never go
     * stale; two threads racing on the first call at worst build equal strings.
     */
    private volatile String $toString;

    /**
     * Together with $hashCodeMemoized, caches hashCode(). The flag is written after the value and
     * both are volatile, so a thread that sees the flag as true also sees the finished hash.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The null check makes registerMyTackle always present, so equals(), hashCode() and the
     * marshaller can use it without null guards.
     */
    public Data(@Nonnull RegisterMyTackle registerMyTackle) {
      this.registerMyTackle = Utils.checkNotNull(registerMyTackle, "registerMyTackle == null");
    }

    public @Nonnull RegisterMyTackle registerMyTackle() {
      return this.registerMyTackle;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the one field by delegating to the child's marshaller. This mirrors
          // Data.Mapper.map, which reads the field through the child's Mapper.
          writer.writeObject($responseFields[0], registerMyTackle.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Builds the string only once, and later calls return the cached copy. The child's
      // toString() is called inside, so the first call also fills the child's own cache.
      if ($toString == null) {
        $toString = "Data{"
          + "registerMyTackle=" + registerMyTackle
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Data is not final, so this instanceof test also accepts subclasses.
      if (o instanceof RegisterMyTackleMutation.Data) {
        RegisterMyTackleMutation.Data that = (RegisterMyTackleMutation.Data) o;
        // Equality rests entirely on the child object, so two Data values from separate responses
        // with the same content are equal.
        return this.registerMyTackle.equals(that.registerMyTackle);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call only. With one field the result is 1 * 1000003 XOR
      // registerMyTackle.hashCode(); for example, a child hash of 0 gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= registerMyTackle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the response into Data by reading its single object field. The child mapper is created
     * once per Mapper and reused for every read.
     */
    public static final class Mapper implements ResponseFieldMapper<RegisterMyTackleMutation.Data> {
      final RegisterMyTackle.Mapper registerMyTackleFieldMapper = new RegisterMyTackle.Mapper();

      @Override
      public RegisterMyTackleMutation.Data map(ResponseReader reader) {
        // readObject hands the callback a sub-reader positioned on the registerMyTackle JSON
        // object, and the callback's result becomes the field value.
        final RegisterMyTackle registerMyTackle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RegisterMyTackle>() {
          @Override
          public RegisterMyTackle read(ResponseReader reader) {
            return registerMyTackleFieldMapper.map(reader);
          }
        });
        // The constructor's null check applies here, so a response with no registerMyTackle object
        // fails at this point instead of producing a Data with a null child.
        return new RegisterMyTackleMutation.Data(registerMyTackle);
      }
    }
  }

  /**
   * タックル登録
   */
  public static class RegisterMyTackle {
    /**
     * Index 0 reads __typename as a plain string. Indices 1 and 2 are inline fragments, each
     * listing the single type name it applies to, and the reader uses that list to decide which
     * fragment to fill.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"MyTackleType"})),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"CustomErrorType"}))
    };

    /**
     * Always set. It holds the concrete type name sent by the server, such as MyTackleType or
     * CustomErrorType, which tells which of the two fragment fields to look at.
     */
    final @Nonnull String __typename;

    /**
     * When built by the Mapper, filled only if __typename is MyTackleType, and null otherwise.
     */
    final @Nullable AsMyTackleType asMyTackleType;

    /**
     * When built by the Mapper, filled only if __typename is CustomErrorType, and null otherwise.
     */
    final @Nullable AsCustomErrorType asCustomErrorType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked here. Both fragments may be null, which is what the Mapper
     * produces when the type name matches neither fragment.
     */
    public RegisterMyTackle(@Nonnull String __typename, @Nullable AsMyTackleType asMyTackleType,
        @Nullable AsCustomErrorType asCustomErrorType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asMyTackleType = asMyTackleType;
      this.asCustomErrorType = asCustomErrorType;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable AsMyTackleType asMyTackleType() {
      return this.asMyTackleType;
    }

    public @Nullable AsCustomErrorType asCustomErrorType() {
      return this.asCustomErrorType;
    }

    /**
     * Writes __typename first, in the same order the Mapper reads it, then only the fragments that
     * are present. A value whose fragments are both null therefore writes just the type name.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          if (asMyTackleType != null) {
            asMyTackleType.marshaller().marshal(writer);
          }
          if (asCustomErrorType != null) {
            asCustomErrorType.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RegisterMyTackle{"
          + "__typename=" + __typename + ", "
          + "asMyTackleType=" + asMyTackleType + ", "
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
      if (o instanceof RegisterMyTackle) {
        RegisterMyTackle that = (RegisterMyTackle) o;
        // A null fragment compares equal only to another null fragment. A success value and an
        // error value therefore differ by which fragment is set, even before their contents are
        // compared.
        return this.__typename.equals(that.__typename)
         && ((this.asMyTackleType == null) ? (that.asMyTackleType == null) : this.asMyTackleType.equals(that.asMyTackleType))
         && ((this.asCustomErrorType == null) ? (that.asCustomErrorType == null) : this.asCustomErrorType.equals(that.asCustomErrorType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply-then-XOR over __typename and the two fragments, with a null
      // fragment contributing 0. With both fragments null the result is (1000003 XOR t) * 1000003
      // * 1000003, where t is __typename.hashCode(), wrapping as Java int arithmetic does.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (asMyTackleType == null) ? 0 : asMyTackleType.hashCode();
        h *= 1000003;
        h ^= (asCustomErrorType == null) ? 0 : asCustomErrorType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper per fragment, each created once and reused on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<RegisterMyTackle> {
      final AsMyTackleType.Mapper asMyTackleTypeFieldMapper = new AsMyTackleType.Mapper();

      final AsCustomErrorType.Mapper asCustomErrorTypeFieldMapper = new AsCustomErrorType.Mapper();

      @Override
      public RegisterMyTackle map(ResponseReader reader) {
        // __typename is read before the fragments, and the reader then compares it with each
        // fragment's type list.
        final String __typename = reader.readString($responseFields[0]);
        // readConditional calls the callback only when __typename is in this fragment's list (here
        // MyTackleType) and yields null otherwise. The callback ignores conditionalType because
        // the fragment lists a single type.
        final AsMyTackleType asMyTackleType = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AsMyTackleType>() {
          @Override
          public AsMyTackleType read(String conditionalType, ResponseReader reader) {
            return asMyTackleTypeFieldMapper.map(reader);
          }
        });
        // Same step for CustomErrorType. Both reads start from the same reader, since inline
        // fragment fields sit on the same JSON object as __typename.
        final AsCustomErrorType asCustomErrorType = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<AsCustomErrorType>() {
          @Override
          public AsCustomErrorType read(String conditionalType, ResponseReader reader) {
            return asCustomErrorTypeFieldMapper.map(reader);
          }
        });
        // For a MyTackleType response this yields a value with asMyTackleType set and
        // asCustomErrorType null, and the reverse for a CustomErrorType response.
        return new RegisterMyTackle(__typename, asMyTackleType, asCustomErrorType);
      }
    }
  }

  /**
   * Success shape of registerMyTackle: the registered tackle record with its nested Product.
   * Fields are read, written, compared and hashed in the same order as $responseFields.
   */
  public static class AsMyTackleType {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tackleCode", "tackleCode", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tackleName", "tackleName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("serialNumber", "serialNumber", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("purchaseDate", "purchaseDate", null, true, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("purchaseStoreName", "purchaseStoreName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("note", "note", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firmwareVersion", "firmwareVersion", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("latestFirmwareVersion", "latestFirmwareVersion", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("lineFormatVersion", "lineFormatVersion", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("brakeFormatVersion", "brakeFormatVersion", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("deviceFormatVersion", "deviceFormatVersion", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("product", "product", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("warranty_status", "warranty_status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isHistoryVisible", "isHistoryVisible", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String tackleId;

    final @Nonnull String tackleCode;

    final @Nullable String tackleName;

    final @Nonnull String serialNumber;

    /**
     * Held as a String even though the response field is an AWSDATE custom type; the Mapper
     * assigns the decoded value directly.
     */
    final @Nullable String purchaseDate;

    final @Nullable String purchaseStoreName;

    final @Nullable String note;

    final @Nullable String firmwareVersion;

    final @Nullable String latestFirmwareVersion;

    final @Nullable Integer lineFormatVersion;

    final @Nullable Integer brakeFormatVersion;

    final @Nullable Integer deviceFormatVersion;

    final @Nonnull Product product;

    /**
     * A primitive int, unlike the other numeric fields, so it always holds a value. Its response
     * field is marked not optional to match.
     */
    final int warranty_status;

    final @Nullable Boolean isHistoryVisible;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    final @Nullable String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks only the seven fields the response marks as required (__typename, tackleId,
     * tackleCode, serialNumber, product, createdAt and updatedAt), and stores the rest as given,
     * including null. warranty_status needs no check because it is a primitive.
     */
    public AsMyTackleType(@Nonnull String __typename, @Nonnull String tackleId,
        @Nonnull String tackleCode, @Nullable String tackleName, @Nonnull String serialNumber,
        @Nullable String purchaseDate, @Nullable String purchaseStoreName, @Nullable String note,
        @Nullable String firmwareVersion, @Nullable String latestFirmwareVersion,
        @Nullable Integer lineFormatVersion, @Nullable Integer brakeFormatVersion,
        @Nullable Integer deviceFormatVersion, @Nonnull Product product, int warranty_status,
        @Nullable Boolean isHistoryVisible, @Nonnull String createdAt,
        @Nonnull String updatedAt, @Nullable String deletedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
      this.tackleCode = Utils.checkNotNull(tackleCode, "tackleCode == null");
      this.tackleName = tackleName;
      this.serialNumber = Utils.checkNotNull(serialNumber, "serialNumber == null");
      this.purchaseDate = purchaseDate;
      this.purchaseStoreName = purchaseStoreName;
      this.note = note;
      this.firmwareVersion = firmwareVersion;
      this.latestFirmwareVersion = latestFirmwareVersion;
      this.lineFormatVersion = lineFormatVersion;
      this.brakeFormatVersion = brakeFormatVersion;
      this.deviceFormatVersion = deviceFormatVersion;
      this.product = Utils.checkNotNull(product, "product == null");
      this.warranty_status = warranty_status;
      this.isHistoryVisible = isHistoryVisible;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.deletedAt = deletedAt;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String tackleId() {
      return this.tackleId;
    }

    public @Nonnull String tackleCode() {
      return this.tackleCode;
    }

    public @Nullable String tackleName() {
      return this.tackleName;
    }

    public @Nonnull String serialNumber() {
      return this.serialNumber;
    }

    public @Nullable String purchaseDate() {
      return this.purchaseDate;
    }

    public @Nullable String purchaseStoreName() {
      return this.purchaseStoreName;
    }

    public @Nullable String note() {
      return this.note;
    }

    public @Nullable String firmwareVersion() {
      return this.firmwareVersion;
    }

    public @Nullable String latestFirmwareVersion() {
      return this.latestFirmwareVersion;
    }

    public @Nullable Integer lineFormatVersion() {
      return this.lineFormatVersion;
    }

    public @Nullable Integer brakeFormatVersion() {
      return this.brakeFormatVersion;
    }

    public @Nullable Integer deviceFormatVersion() {
      return this.deviceFormatVersion;
    }

    public @Nonnull Product product() {
      return this.product;
    }

    public int warranty_status() {
      return this.warranty_status;
    }

    public @Nullable Boolean isHistoryVisible() {
      return this.isHistoryVisible;
    }

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

    public @Nullable String deletedAt() {
      return this.deletedAt;
    }

    /**
     * Writes every field in index order. Nulls in optional fields are passed straight to the
     * writer rather than skipped here.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom-type fields need a cast to ResponseField.CustomTypeField because writeCustom
          // takes that subtype, while the array is declared with the base type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], tackleId);
          writer.writeString($responseFields[2], tackleCode);
          writer.writeString($responseFields[3], tackleName);
          writer.writeString($responseFields[4], serialNumber);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], purchaseDate);
          writer.writeString($responseFields[6], purchaseStoreName);
          writer.writeString($responseFields[7], note);
          writer.writeString($responseFields[8], firmwareVersion);
          writer.writeString($responseFields[9], latestFirmwareVersion);
          writer.writeInt($responseFields[10], lineFormatVersion);
          writer.writeInt($responseFields[11], brakeFormatVersion);
          writer.writeInt($responseFields[12], deviceFormatVersion);
          // The nested Product is written through its own marshaller, matching the readObject call
          // in the Mapper.
          writer.writeObject($responseFields[13], product.marshaller());
          // The primitive is autoboxed to an Integer for writeInt.
          writer.writeInt($responseFields[14], warranty_status);
          writer.writeBoolean($responseFields[15], isHistoryVisible);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[16], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[17], updatedAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[18], deletedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Built once. The Product part comes from Product.toString(), which caches its own string.
      if ($toString == null) {
        $toString = "AsMyTackleType{"
          + "__typename=" + __typename + ", "
          + "tackleId=" + tackleId + ", "
          + "tackleCode=" + tackleCode + ", "
          + "tackleName=" + tackleName + ", "
          + "serialNumber=" + serialNumber + ", "
          + "purchaseDate=" + purchaseDate + ", "
          + "purchaseStoreName=" + purchaseStoreName + ", "
          + "note=" + note + ", "
          + "firmwareVersion=" + firmwareVersion + ", "
          + "latestFirmwareVersion=" + latestFirmwareVersion + ", "
          + "lineFormatVersion=" + lineFormatVersion + ", "
          + "brakeFormatVersion=" + brakeFormatVersion + ", "
          + "deviceFormatVersion=" + deviceFormatVersion + ", "
          + "product=" + product + ", "
          + "warranty_status=" + warranty_status + ", "
          + "isHistoryVisible=" + isHistoryVisible + ", "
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
      if (o instanceof AsMyTackleType) {
        AsMyTackleType that = (AsMyTackleType) o;
        // Required fields are compared directly and optional ones with a null-safe check.
        // warranty_status is compared with == because it is a primitive.
        return this.__typename.equals(that.__typename)
         && this.tackleId.equals(that.tackleId)
         && this.tackleCode.equals(that.tackleCode)
         && ((this.tackleName == null) ? (that.tackleName == null) : this.tackleName.equals(that.tackleName))
         && this.serialNumber.equals(that.serialNumber)
         && ((this.purchaseDate == null) ? (that.purchaseDate == null) : this.purchaseDate.equals(that.purchaseDate))
         && ((this.purchaseStoreName == null) ? (that.purchaseStoreName == null) : this.purchaseStoreName.equals(that.purchaseStoreName))
         && ((this.note == null) ? (that.note == null) : this.note.equals(that.note))
         && ((this.firmwareVersion == null) ? (that.firmwareVersion == null) : this.firmwareVersion.equals(that.firmwareVersion))
         && ((this.latestFirmwareVersion == null) ? (that.latestFirmwareVersion == null) : this.latestFirmwareVersion.equals(that.latestFirmwareVersion))
         && ((this.lineFormatVersion == null) ? (that.lineFormatVersion == null) : this.lineFormatVersion.equals(that.lineFormatVersion))
         && ((this.brakeFormatVersion == null) ? (that.brakeFormatVersion == null) : this.brakeFormatVersion.equals(that.brakeFormatVersion))
         && ((this.deviceFormatVersion == null) ? (that.deviceFormatVersion == null) : this.deviceFormatVersion.equals(that.deviceFormatVersion))
         && this.product.equals(that.product)
         && this.warranty_status == that.warranty_status
         && ((this.isHistoryVisible == null) ? (that.isHistoryVisible == null) : this.isHistoryVisible.equals(that.isHistoryVisible))
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt)
         && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Nineteen rounds of multiply by 1000003 then XOR, one per field in declaration order. A
      // null optional field XORs in 0, and warranty_status is XORed in as its raw int value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= tackleId.hashCode();
        h *= 1000003;
        h ^= tackleCode.hashCode();
        h *= 1000003;
        h ^= (tackleName == null) ? 0 : tackleName.hashCode();
        h *= 1000003;
        h ^= serialNumber.hashCode();
        h *= 1000003;
        h ^= (purchaseDate == null) ? 0 : purchaseDate.hashCode();
        h *= 1000003;
        h ^= (purchaseStoreName == null) ? 0 : purchaseStoreName.hashCode();
        h *= 1000003;
        h ^= (note == null) ? 0 : note.hashCode();
        h *= 1000003;
        h ^= (firmwareVersion == null) ? 0 : firmwareVersion.hashCode();
        h *= 1000003;
        h ^= (latestFirmwareVersion == null) ? 0 : latestFirmwareVersion.hashCode();
        h *= 1000003;
        h ^= (lineFormatVersion == null) ? 0 : lineFormatVersion.hashCode();
        h *= 1000003;
        h ^= (brakeFormatVersion == null) ? 0 : brakeFormatVersion.hashCode();
        h *= 1000003;
        h ^= (deviceFormatVersion == null) ? 0 : deviceFormatVersion.hashCode();
        h *= 1000003;
        h ^= product.hashCode();
        h *= 1000003;
        h ^= warranty_status;
        h *= 1000003;
        h ^= (isHistoryVisible == null) ? 0 : isHistoryVisible.hashCode();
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

    /**
     * Reads every field of the MyTackleType fragment from the same JSON object that held
     * __typename, then builds the value. The constructor rejects nulls in the required fields.
     */
    public static final class Mapper implements ResponseFieldMapper<AsMyTackleType> {
      final Product.Mapper productFieldMapper = new Product.Mapper();

      @Override
      public AsMyTackleType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns a type inferred from the assignment, and assigning it to a String
        // inserts a cast. The value decoded for CustomType.ID must therefore be a String, or this
        // line throws a ClassCastException.
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String tackleCode = reader.readString($responseFields[2]);
        final String tackleName = reader.readString($responseFields[3]);
        final String serialNumber = reader.readString($responseFields[4]);
        // The same String rule applies to AWSDATE values. A null is allowed here because
        // purchaseDate is optional.
        final String purchaseDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String purchaseStoreName = reader.readString($responseFields[6]);
        final String note = reader.readString($responseFields[7]);
        final String firmwareVersion = reader.readString($responseFields[8]);
        final String latestFirmwareVersion = reader.readString($responseFields[9]);
        final Integer lineFormatVersion = reader.readInt($responseFields[10]);
        final Integer brakeFormatVersion = reader.readInt($responseFields[11]);
        final Integer deviceFormatVersion = reader.readInt($responseFields[12]);
        // Product is required, so if readObject yields null, the AsMyTackleType constructor
        // throws.
        final Product product = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // readInt returns an Integer that is unboxed into the primitive. A null here throws a
        // NullPointerException before the constructor runs.
        final int warranty_status = reader.readInt($responseFields[14]);
        final Boolean isHistoryVisible = reader.readBoolean($responseFields[15]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
        // deletedAt is the only optional date field besides purchaseDate, and a null passes
        // straight through.
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[18]);
        return new AsMyTackleType(__typename, tackleId, tackleCode, tackleName, serialNumber, purchaseDate, purchaseStoreName, note, firmwareVersion, latestFirmwareVersion, lineFormatVersion, brakeFormatVersion, deviceFormatVersion, product, warranty_status, isHistoryVisible, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * Error shape of registerMyTackle, returned in place of the tackle record. All four fields are
   * required, so a partial error object fails in the constructor.
   */
  public static class AsCustomErrorType {
    /**
     * Plain string fields only, read and written by index in the order __typename, code, name,
     * message.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("code", "code", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String code;

    final @Nonnull String name;

    final @Nonnull String message;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsCustomErrorType(@Nonnull String __typename, @Nonnull String code, @Nonnull String name,
        @Nonnull String message) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.code = Utils.checkNotNull(code, "code == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.message = Utils.checkNotNull(message, "message == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String code() {
      return this.code;
    }

    public @Nonnull String name() {
      return this.name;
    }

    public @Nonnull String message() {
      return this.message;
    }

    /**
     * Writes the four strings in the same index order the Mapper reads them.
     */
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
      // Four multiply-then-XOR rounds, one per field. No null guards are needed, since the
      // constructor rejects nulls.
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

    /**
     * Has no child mappers, since every field is a scalar.
     */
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

  /**
   * Product entry nested inside AsMyTackleType. It is reached only through AsMyTackleType.Mapper
   * and the AsMyTackleType marshaller.
   */
  public static class Product {
    /**
     * tackleCode and modelNumber use the ID custom type and image the AWSJSON custom type, so
     * those three go through readCustomType and writeCustom. url is the only optional field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleCode", "tackleCode", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("modelNumber", "modelNumber", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("countryCode", "countryCode", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("categoryId", "categoryId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("seriesId", "seriesId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("janCode", "janCode", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("image", "image", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String tackleCode;

    final @Nonnull String modelNumber;

    final @Nonnull String countryCode;

    final @Nonnull String categoryId;

    final @Nonnull String seriesId;

    final @Nonnull String name;

    final @Nullable String url;

    final @Nonnull String janCode;

    /**
     * Kept as a String although the response type is AWSJSON, so the Mapper requires the decoded
     * value to be a String.
     */
    final @Nonnull String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every field except url is null-checked.
     */
    public Product(@Nonnull String __typename, @Nonnull String tackleCode,
        @Nonnull String modelNumber, @Nonnull String countryCode, @Nonnull String categoryId,
        @Nonnull String seriesId, @Nonnull String name, @Nullable String url,
        @Nonnull String janCode, @Nonnull String image) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tackleCode = Utils.checkNotNull(tackleCode, "tackleCode == null");
      this.modelNumber = Utils.checkNotNull(modelNumber, "modelNumber == null");
      this.countryCode = Utils.checkNotNull(countryCode, "countryCode == null");
      this.categoryId = Utils.checkNotNull(categoryId, "categoryId == null");
      this.seriesId = Utils.checkNotNull(seriesId, "seriesId == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.url = url;
      this.janCode = Utils.checkNotNull(janCode, "janCode == null");
      this.image = Utils.checkNotNull(image, "image == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String tackleCode() {
      return this.tackleCode;
    }

    public @Nonnull String modelNumber() {
      return this.modelNumber;
    }

    public @Nonnull String countryCode() {
      return this.countryCode;
    }

    public @Nonnull String categoryId() {
      return this.categoryId;
    }

    public @Nonnull String seriesId() {
      return this.seriesId;
    }

    public @Nonnull String name() {
      return this.name;
    }

    public @Nullable String url() {
      return this.url;
    }

    public @Nonnull String janCode() {
      return this.janCode;
    }

    public @Nonnull String image() {
      return this.image;
    }

    /**
     * Writes in index order; positions 1, 2 and 9 go through writeCustom with the custom-type
     * cast.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], tackleCode);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], modelNumber);
          writer.writeString($responseFields[3], countryCode);
          writer.writeString($responseFields[4], categoryId);
          writer.writeString($responseFields[5], seriesId);
          writer.writeString($responseFields[6], name);
          writer.writeString($responseFields[7], url);
          writer.writeString($responseFields[8], janCode);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], image);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
          + "__typename=" + __typename + ", "
          + "tackleCode=" + tackleCode + ", "
          + "modelNumber=" + modelNumber + ", "
          + "countryCode=" + countryCode + ", "
          + "categoryId=" + categoryId + ", "
          + "seriesId=" + seriesId + ", "
          + "name=" + name + ", "
          + "url=" + url + ", "
          + "janCode=" + janCode + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
        // Only url needs a null-safe compare, since the constructor guarantees every other field
        // is non-null.
        return this.__typename.equals(that.__typename)
         && this.tackleCode.equals(that.tackleCode)
         && this.modelNumber.equals(that.modelNumber)
         && this.countryCode.equals(that.countryCode)
         && this.categoryId.equals(that.categoryId)
         && this.seriesId.equals(that.seriesId)
         && this.name.equals(that.name)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && this.janCode.equals(that.janCode)
         && this.image.equals(that.image);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Ten rounds, one per field in declaration order, with a null url contributing 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= tackleCode.hashCode();
        h *= 1000003;
        h ^= modelNumber.hashCode();
        h *= 1000003;
        h ^= countryCode.hashCode();
        h *= 1000003;
        h ^= categoryId.hashCode();
        h *= 1000003;
        h ^= seriesId.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= janCode.hashCode();
        h *= 1000003;
        h ^= image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Product> {
      @Override
      public Product map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String tackleCode = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String modelNumber = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String countryCode = reader.readString($responseFields[3]);
        final String categoryId = reader.readString($responseFields[4]);
        final String seriesId = reader.readString($responseFields[5]);
        final String name = reader.readString($responseFields[6]);
        final String url = reader.readString($responseFields[7]);
        final String janCode = reader.readString($responseFields[8]);
        // image is decoded through the AWSJSON custom type and must come back as a String for this
        // assignment.
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        return new Product(__typename, tackleCode, modelNumber, countryCode, categoryId, seriesId, name, url, janCode, image);
      }
    }
  }

  /**
   * Holds the one operation variable. valueMap() and marshaller() both expose it under the key
   * input, matching $input in the mutation text.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull RegisterMyTackleInput input;

    /**
     * Insertion-ordered map, filled once in the constructor. It is marked transient, so Java
     * default serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and reached through the mutation's constructor, which has already rejected a
     * null input.
     */
    Variables(@Nonnull RegisterMyTackleInput input) {
      this.input = input;
      // This key must match the variable name $input in the mutation text and the variableName
      // entry in Data.$responseFields.
      this.valueMap.put("input", input);
    }

    public @Nonnull RegisterMyTackleInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input object under the key input by delegating to the input type's own
          // marshaller.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }
}
