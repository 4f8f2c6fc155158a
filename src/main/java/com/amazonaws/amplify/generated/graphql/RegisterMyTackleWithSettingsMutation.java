/*
 * Defines one GraphQL mutation for the Apollo Android client: it carries the required input as the
 * operation's only variable, supplies the query text and a fixed operation id, and turns the
 * response back into immutable value objects. When a response arrives, Data.Mapper reads the
 * single root field. That field's Mapper reads __typename and then fills at most one of two inline
 * fragments: AsMyTackleType, which holds a nested Product, or AsCustomErrorType. Each class's
 * marshaller writes fields in the same index order its Mapper reads them, both driven by that
 * class's static $responseFields array, so indexes must agree across all three. Each value class
 * computes its toString and hashCode on first use and caches them, which relies on every field
 * being final.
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
import type.RegisterMyTackleWithSettingsInput;

/**
 * Data is both the raw and the wrapped result type, which is why wrapData can hand back its
 * argument unchanged; Variables carries the single input.
 */
public final class RegisterMyTackleWithSettingsMutation implements Mutation<RegisterMyTackleWithSettingsMutation.Data, RegisterMyTackleWithSettingsMutation.Data, RegisterMyTackleWithSettingsMutation.Variables> {
  /**
   * It selects __typename at the root so the response says which fragment applies, and again
   * inside product. The selected fields here must match the $responseFields arrays of the nested
   * classes, because the mappers read exactly those fields by index.
   */
  public static final String OPERATION_DEFINITION = "mutation RegisterMyTackleWithSettings($input: RegisterMyTackleWithSettingsInput!) {\n"
      + "  registerMyTackleWithSettings(input: $input) {\n"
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
   * Same text as OPERATION_DEFINITION; this is the copy that queryDocument returns, so a change to
   * the selection has to be made here as well as in the matching $responseFields arrays.
   */
  public static final String QUERY_DOCUMENT = "mutation RegisterMyTackleWithSettings($input: RegisterMyTackleWithSettingsInput!) {\n"
      + "  registerMyTackleWithSettings(input: $input) {\n"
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
   * A single shared instance, since the name never changes; name() returns this same object for
   * every mutation.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name written after the mutation keyword in the query text.
      return "RegisterMyTackleWithSettings";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final RegisterMyTackleWithSettingsMutation.Variables variables;

  public RegisterMyTackleWithSettingsMutation(@Nonnull RegisterMyTackleWithSettingsInput input) {
    // Rejects a null input up front with the message "input == null", so Variables never holds
    // null; Builder.build() makes the same check before calling here.
    Utils.checkNotNull(input, "input == null");
    variables = new RegisterMyTackleWithSettingsMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // A fixed identifier returned as is. It does not depend on the variables, so every instance
    // reports the same id.
    return "706d2384c2c6d5e4c91ff154685b84ca4aea11ff5d1641c9d3f026172434a9e6";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RegisterMyTackleWithSettingsMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RegisterMyTackleWithSettingsMutation.Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call; the mapper holds only its child mapper, created
    // alongside it.
    return new RegisterMyTackleWithSettingsMutation.Data.Mapper();
  }

  /**
   * Alternative to the constructor; the Builder lets the input be set in a separate step and
   * checks it only at build time.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Data wrapData(RegisterMyTackleWithSettingsMutation.Data data) {
    return data;
  }

  /**
   * Operation variables, with exactly one entry named input, matching the $input variable declared
   * in the query text.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps entries in insertion order; transient marks the field as excluded from
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final RegisterMyTackleWithSettingsInput input;

    /**
     * Package-private and with no null check of its own; the mutation's constructor checks input
     * before calling here.
     */
    Variables(@Nonnull RegisterMyTackleWithSettingsInput input) {
      this.input = input;
      // The key must be input to match the name of the $input variable in the query text.
      this.valueMap.put("input", input);
    }

    @Nonnull
    public RegisterMyTackleWithSettingsInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables; the view reflects
      // the underlying map rather than a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables into the request as one object field named input, whose contents come
      // from the input's own marshaller.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  /**
   * Root of the response; it holds the value of the single top-level field, which is required.
   */
  public static class Data implements Operation.Data {
    /**
     * Response name and field name are both registerMyTackleWithSettings. The argument map sends
     * input as a reference to the variable named input rather than as a literal value. false marks
     * the field as non-optional, and the empty list means no conditions apply.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("registerMyTackleWithSettings", "registerMyTackleWithSettings", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * 登録済み商品情報登録処理
     */
    @Nonnull
    final RegisterMyTackleWithSettings registerMyTackleWithSettings;

    /**
     * Cached toString result, volatile so a value written by one thread is seen by others. Two
     * threads may both build it, but since all fields are final they build equal strings.
     */
    private volatile String $toString;

    /**
     * $hashCode is written before $hashCodeMemoized becomes true; since both are volatile, a
     * thread that reads the flag as true also sees the stored hash.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull RegisterMyTackleWithSettings registerMyTackleWithSettings) {
      // checkNotNull throws NullPointerException with the given message on null and otherwise
      // returns the value for assignment.
      this.registerMyTackleWithSettings = Utils.checkNotNull(registerMyTackleWithSettings, "registerMyTackleWithSettings == null");
    }

    /**
     * 登録済み商品情報登録処理
     */
    @Nonnull
    public RegisterMyTackleWithSettings registerMyTackleWithSettings() {
      return this.registerMyTackleWithSettings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the root field through the nested object's marshaller, using the same
          // $responseFields[0] entry the Mapper reads.
          writer.writeObject($responseFields[0], registerMyTackleWithSettings.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; the nested value prints through its own
      // toString.
      if ($toString == null) {
        $toString = "Data{"
          + "registerMyTackleWithSettings=" + registerMyTackleWithSettings
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Uses instanceof rather than a class check, and Data is not final, so a subclass instance
      // holding an equal field also compares equal; null fails instanceof and yields false.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.registerMyTackleWithSettings.equals(that.registerMyTackleWithSettings);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003 and XORs in the field's hash, giving 1000003 ^
        // field.hashCode(); for a field hash of 0 that is 1000003. Equal Data objects therefore
        // share a hash, consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= registerMyTackleWithSettings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads a Data from a response; its child mapper is created once per Mapper and reused on
     * every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final RegisterMyTackleWithSettings.Mapper registerMyTackleWithSettingsFieldMapper = new RegisterMyTackleWithSettings.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the ObjectReader a nested reader for the root field's object, and the
        // ObjectReader delegates to the child mapper.
        final RegisterMyTackleWithSettings registerMyTackleWithSettings = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RegisterMyTackleWithSettings>() {
          @Override
          public RegisterMyTackleWithSettings read(ResponseReader reader) {
            return registerMyTackleWithSettingsFieldMapper.map(reader);
          }
        });
        // The Data constructor rejects null, so a response without the root object fails here
        // instead of yielding an empty Data.
        return new Data(registerMyTackleWithSettings);
      }
    }
  }

  /**
   * 登録済み商品情報登録処理
   */
  public static class RegisterMyTackleWithSettings {
    /**
     * Index 0 is __typename. Indexes 1 and 2 are inline fragments on the same __typename key, each
     * listing the one type name for which its fields are present. The Mapper reads them by these
     * indexes, so their order must stay fixed.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("MyTackleType")),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CustomErrorType"))
    };

    @Nonnull
    final String __typename;

    @Nullable
    final AsMyTackleType asMyTackleType;

    @Nullable
    final AsCustomErrorType asCustomErrorType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename is required; either fragment may be null, and nothing here requires exactly one
     * of them to be set.
     */
    public RegisterMyTackleWithSettings(@Nonnull String __typename, @Nullable AsMyTackleType asMyTackleType,
        @Nullable AsCustomErrorType asCustomErrorType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asMyTackleType = asMyTackleType;
      this.asCustomErrorType = asCustomErrorType;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    /**
     * マイタックル
     */
    public @Nullable AsMyTackleType asMyTackleType() {
      return this.asMyTackleType;
    }

    /**
     * カスタムエラータイプ
     */
    public @Nullable AsCustomErrorType asCustomErrorType() {
      return this.asCustomErrorType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename is written first. Each non-null fragment then writes its own fields, its
          // own __typename included, into this same writer, so the fragment's fields appear flat
          // inside this object.
          writer.writeString($responseFields[0], __typename);
          final AsMyTackleType $asMyTackleType = asMyTackleType;
          if ($asMyTackleType != null) {
            $asMyTackleType.marshaller().marshal(writer);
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
      // Built on first call; a fragment that is null prints as null.
      if ($toString == null) {
        $toString = "RegisterMyTackleWithSettings{"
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
      if (o instanceof RegisterMyTackleWithSettings) {
        RegisterMyTackleWithSettings that = (RegisterMyTackleWithSettings) o;
        // __typename is compared directly because the constructor guarantees it is not null; two
        // null fragments count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.asMyTackleType == null) ? (that.asMyTackleType == null) : this.asMyTackleType.equals(that.asMyTackleType))
         && ((this.asCustomErrorType == null) ? (that.asCustomErrorType == null) : this.asCustomErrorType.equals(that.asCustomErrorType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as Data over three fields in declaration order, with a null fragment
        // contributing 0. A value with no fragments hashes to ((1000003 ^ t) * 1000003) * 1000003,
        // where t is __typename.hashCode(), using wrapping int arithmetic.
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

    public static final class Mapper implements ResponseFieldMapper<RegisterMyTackleWithSettings> {
      /**
       * Both child mappers are created once per Mapper and reused for every response it maps.
       */
      final AsMyTackleType.Mapper asMyTackleTypeFieldMapper = new AsMyTackleType.Mapper();

      final AsCustomErrorType.Mapper asCustomErrorTypeFieldMapper = new AsCustomErrorType.Mapper();

      @Override
      public RegisterMyTackleWithSettings map(ResponseReader reader) {
        // __typename is read first; the conditional reads below compare the response's __typename
        // with each fragment's type list.
        final String __typename = reader.readString($responseFields[0]);
        // readConditional calls this reader only when __typename is MyTackleType, the type listed
        // in $responseFields[1]; for any other type the result is null.
        final AsMyTackleType asMyTackleType = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AsMyTackleType>() {
          @Override
          public AsMyTackleType read(String conditionalType, ResponseReader reader) {
            return asMyTackleTypeFieldMapper.map(reader);
          }
        });
        // The same applies for CustomErrorType. Each fragment lists a different single type, so at
        // most one of the two can be filled for a given response.
        final AsCustomErrorType asCustomErrorType = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<AsCustomErrorType>() {
          @Override
          public AsCustomErrorType read(String conditionalType, ResponseReader reader) {
            return asCustomErrorTypeFieldMapper.map(reader);
          }
        });
        // If __typename names neither type, both fragments are null and the object is still built.
        return new RegisterMyTackleWithSettings(__typename, asMyTackleType, asCustomErrorType);
      }
    }
  }

  /**
   * マイタックル
   */
  public static class AsMyTackleType {
    /**
     * One entry per field of the MyTackleType fragment, indexes 0 to 18, addressed by index in
     * both the marshaller and the Mapper. The boolean argument marks optionality: true lets the
     * response hold null (tackleName, purchaseDate and others), while false makes the field
     * required. Entries built with forCustomType hold custom scalar types and go through the
     * custom-type read and write calls.
     */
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

    @Nonnull
    final String __typename;

    /**
     * タックルID
     */
    @Nonnull
    final String tackleId;

    /**
     * タックルコード
     */
    @Nonnull
    final String tackleCode;

    /**
     * 任意のタックル名称
     */
    @Nullable
    final String tackleName;

    /**
     * シリアル番号
     */
    @Nonnull
    final String serialNumber;

    /**
     * 購入日
     */
    @Nullable
    final String purchaseDate;

    /**
     * 購入店舗名
     */
    @Nullable
    final String purchaseStoreName;

    /**
     * メモ欄
     */
    @Nullable
    final String note;

    /**
     * 現在のタックルのファームウェアバージョン
     */
    @Nullable
    final String firmwareVersion;

    /**
     * 最新のファームウェアバージョン
     */
    @Nullable
    final String latestFirmwareVersion;

    /**
     * 受け取るラインのフォーマットバージョン
     */
    @Nullable
    final Integer lineFormatVersion;

    /**
     * 受け取るブレーキ設定のフォーマットバージョン
     */
    @Nullable
    final Integer brakeFormatVersion;

    /**
     * 受け取るデバイス設定のフォーマットバージョン
     */
    @Nullable
    final Integer deviceFormatVersion;

    /**
     * 商品
     */
    @Nonnull
    final Product product;

    /**
     * 保証状態
     */
    final int warranty_status;

    /**
     * 履歴の表示・非表示設定
     */
    @Nullable
    final Boolean isHistoryVisible;

    /**
     * データ作成日時
     */
    @Nonnull
    final String createdAt;

    /**
     * データ更新日時
     */
    @Nonnull
    final String updatedAt;

    /**
     * 削除日時
     */
    @Nullable
    final String deletedAt;

    /**
     * Cached toString result; same lazy, volatile pattern as in Data.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Required fields are null-checked below and nullable ones are stored as given;
     * warranty_status is a primitive int, so it cannot be null here.
     */
    public AsMyTackleType(@Nonnull String __typename, @Nonnull String tackleId,
        @Nonnull String tackleCode, @Nullable String tackleName, @Nonnull String serialNumber,
        @Nullable String purchaseDate, @Nullable String purchaseStoreName, @Nullable String note,
        @Nullable String firmwareVersion, @Nullable String latestFirmwareVersion,
        @Nullable Integer lineFormatVersion, @Nullable Integer brakeFormatVersion,
        @Nullable Integer deviceFormatVersion, @Nonnull Product product, int warranty_status,
        @Nullable Boolean isHistoryVisible, @Nonnull String createdAt, @Nonnull String updatedAt,
        @Nullable String deletedAt) {
      // Checks run in parameter order, so the NullPointerException names the first required field
      // found null.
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
      // Primitive value, copied without a check.
      this.warranty_status = warranty_status;
      this.isHistoryVisible = isHistoryVisible;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.deletedAt = deletedAt;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    /**
     * タックルID
     */
    public @Nonnull String tackleId() {
      return this.tackleId;
    }

    /**
     * タックルコード
     */
    public @Nonnull String tackleCode() {
      return this.tackleCode;
    }

    /**
     * 任意のタックル名称
     */
    public @Nullable String tackleName() {
      return this.tackleName;
    }

    /**
     * シリアル番号
     */
    public @Nonnull String serialNumber() {
      return this.serialNumber;
    }

    /**
     * 購入日
     */
    public @Nullable String purchaseDate() {
      return this.purchaseDate;
    }

    /**
     * 購入店舗名
     */
    public @Nullable String purchaseStoreName() {
      return this.purchaseStoreName;
    }

    /**
     * メモ欄
     */
    public @Nullable String note() {
      return this.note;
    }

    /**
     * 現在のタックルのファームウェアバージョン
     */
    public @Nullable String firmwareVersion() {
      return this.firmwareVersion;
    }

    /**
     * 最新のファームウェアバージョン
     */
    public @Nullable String latestFirmwareVersion() {
      return this.latestFirmwareVersion;
    }

    /**
     * 受け取るラインのフォーマットバージョン
     */
    public @Nullable Integer lineFormatVersion() {
      return this.lineFormatVersion;
    }

    /**
     * 受け取るブレーキ設定のフォーマットバージョン
     */
    public @Nullable Integer brakeFormatVersion() {
      return this.brakeFormatVersion;
    }

    /**
     * 受け取るデバイス設定のフォーマットバージョン
     */
    public @Nullable Integer deviceFormatVersion() {
      return this.deviceFormatVersion;
    }

    /**
     * 商品
     */
    public @Nonnull Product product() {
      return this.product;
    }

    /**
     * 保証状態
     */
    public int warranty_status() {
      return this.warranty_status;
    }

    /**
     * 履歴の表示・非表示設定
     */
    public @Nullable Boolean isHistoryVisible() {
      return this.isHistoryVisible;
    }

    /**
     * データ作成日時
     */
    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    /**
     * データ更新日時
     */
    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

    /**
     * 削除日時
     */
    public @Nullable String deletedAt() {
      return this.deletedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because the array's element type is ResponseField while writeCustom
          // takes a CustomTypeField. Only entries built by forCustomType have that subtype:
          // indexes 1, 5, 16, 17 and 18.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], tackleId);
          writer.writeString($responseFields[2], tackleCode);
          // Nullable values such as tackleName are passed through, so the writer receives null for
          // an absent value.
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
          // product is required, so its marshaller is called without a null check and writes the
          // nested object's fields.
          writer.writeObject($responseFields[13], product.marshaller());
          // warranty_status is autoboxed to Integer for writeInt.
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
      if ($toString == null) {
        // Built on first call from every field, with product printed through Product.toString.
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
        // Required fields are compared directly and nullable ones treat two nulls as equal.
        // warranty_status is compared with ==, and product goes through Product.equals, which
        // compares field by field.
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
      if (!$hashCodeMemoized) {
        // Nineteen rounds of multiply by 1000003 then XOR, one per field in declaration order.
        // Null fields contribute 0, and warranty_status contributes its int value directly.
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

    public static final class Mapper implements ResponseFieldMapper<AsMyTackleType> {
      /**
       * Created once per Mapper and reused for every product read.
       */
      final Product.Mapper productFieldMapper = new Product.Mapper();

      @Override
      public AsMyTackleType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns its value as the type inferred from the assignment, here String;
        // the cast mirrors the one in the marshaller.
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String tackleCode = reader.readString($responseFields[2]);
        final String tackleName = reader.readString($responseFields[3]);
        final String serialNumber = reader.readString($responseFields[4]);
        final String purchaseDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String purchaseStoreName = reader.readString($responseFields[6]);
        final String note = reader.readString($responseFields[7]);
        final String firmwareVersion = reader.readString($responseFields[8]);
        final String latestFirmwareVersion = reader.readString($responseFields[9]);
        final Integer lineFormatVersion = reader.readInt($responseFields[10]);
        final Integer brakeFormatVersion = reader.readInt($responseFields[11]);
        final Integer deviceFormatVersion = reader.readInt($responseFields[12]);
        // The nested reader is mapped by the Product mapper; product is required, so a null result
        // makes the constructor below throw.
        final Product product = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // readInt returns an Integer that is unboxed into int here, so a null warranty_status in
        // the response throws NullPointerException at this line.
        final int warranty_status = reader.readInt($responseFields[14]);
        final Boolean isHistoryVisible = reader.readBoolean($responseFields[15]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[18]);
        // Arguments follow the constructor's parameter order, which matches the index order of
        // $responseFields.
        return new AsMyTackleType(__typename, tackleId, tackleCode, tackleName, serialNumber, purchaseDate, purchaseStoreName, note, firmwareVersion, latestFirmwareVersion, lineFormatVersion, brakeFormatVersion, deviceFormatVersion, product, warranty_status, isHistoryVisible, createdAt, updatedAt, deletedAt);
      }
    }
  }

  public static class Product {
    /**
     * Ten fields in query order, with url the only one marked optional. tackleCode and modelNumber
     * are ID custom scalars and image is an AWSJSON custom scalar, all held as String.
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

    @Nonnull
    final String __typename;

    /**
     * 商品番号
     */
    @Nonnull
    final String tackleCode;

    /**
     * モデル番号
     */
    @Nonnull
    final String modelNumber;

    /**
     * 国コード
     */
    @Nonnull
    final String countryCode;

    /**
     * カテゴリーID
     */
    @Nonnull
    final String categoryId;

    /**
     * シリーズID
     */
    @Nonnull
    final String seriesId;

    /**
     * 商品名称
     */
    @Nonnull
    final String name;

    /**
     * 商品詳細ページURL
     */
    @Nullable
    final String url;

    /**
     * JANコード
     */
    @Nonnull
    final String janCode;

    /**
     * 商品画像
     */
    @Nonnull
    final String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every field except url is required and null-checked below, in parameter order.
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    /**
     * 商品番号
     */
    public @Nonnull String tackleCode() {
      return this.tackleCode;
    }

    /**
     * モデル番号
     */
    public @Nonnull String modelNumber() {
      return this.modelNumber;
    }

    /**
     * 国コード
     */
    public @Nonnull String countryCode() {
      return this.countryCode;
    }

    /**
     * カテゴリーID
     */
    public @Nonnull String categoryId() {
      return this.categoryId;
    }

    /**
     * シリーズID
     */
    public @Nonnull String seriesId() {
      return this.seriesId;
    }

    /**
     * 商品名称
     */
    public @Nonnull String name() {
      return this.name;
    }

    /**
     * 商品詳細ページURL
     */
    public @Nullable String url() {
      return this.url;
    }

    /**
     * JANコード
     */
    public @Nonnull String janCode() {
      return this.janCode;
    }

    /**
     * 商品画像
     */
    public @Nonnull String image() {
      return this.image;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Casts are needed for the custom scalar entries at indexes 1, 2 and 9, which
          // forCustomType built as CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], tackleCode);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], modelNumber);
          writer.writeString($responseFields[3], countryCode);
          writer.writeString($responseFields[4], categoryId);
          writer.writeString($responseFields[5], seriesId);
          writer.writeString($responseFields[6], name);
          // url may be null and is written as null in that case.
          writer.writeString($responseFields[7], url);
          writer.writeString($responseFields[8], janCode);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], image);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused; url prints as null when absent.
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
        // url is the only field compared with a null-aware check; all others are guaranteed
        // non-null by the constructor.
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
      if (!$hashCodeMemoized) {
        // Ten rounds of multiply by 1000003 then XOR in declaration order; a null url contributes
        // 0.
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

    /**
     * Keeps no state; it reads each field by index and builds the Product, whose constructor
     * rejects nulls in required fields.
     */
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
        // The JSON custom scalar is assigned as a String.
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        return new Product(__typename, tackleCode, modelNumber, countryCode, categoryId, seriesId, name, url, janCode, image);
      }
    }
  }

  /**
   * Error branch of the result, filled only when __typename is CustomErrorType; all four of its
   * fields are required.
   */
  public static class AsCustomErrorType {
    /**
     * Indexes 0 to 3 are read by the Mapper and written by the marshaller in this same order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("code", "code", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * ステータスコード
     */
    @Nonnull
    final String code;

    /**
     * エラー名称
     */
    @Nonnull
    final String name;

    /**
     * エラーメッセージ
     */
    @Nonnull
    final String message;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every argument is null-checked, so a response missing code, name or message cannot produce
     * an instance.
     */
    public AsCustomErrorType(@Nonnull String __typename, @Nonnull String code, @Nonnull String name,
        @Nonnull String message) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.code = Utils.checkNotNull(code, "code == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.message = Utils.checkNotNull(message, "message == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    /**
     * ステータスコード
     */
    public @Nonnull String code() {
      return this.code;
    }

    /**
     * エラー名称
     */
    public @Nonnull String name() {
      return this.name;
    }

    /**
     * エラーメッセージ
     */
    public @Nonnull String message() {
      return this.message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in index order, __typename first, matching the order the Mapper reads
          // them.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], code);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], message);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused; all four values are non-null.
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
        // All four fields are non-null, so each is compared with equals and no null checks are
        // needed.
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
        // Four rounds of multiply by 1000003 then XOR, in declaration order.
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
        // Reads fields in index order; a null in any of them makes the constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        final String code = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        return new AsCustomErrorType(__typename, code, name, message);
      }
    }
  }

  /**
   * {@link Builder} builder.
   */
  public static final class Builder {
    /**
     * Starts as null despite the annotation and stays null until input(...) is called; build()
     * rejects that case.
     */
    @Nonnull
    private RegisterMyTackleWithSettingsInput input;

    /**
     * Package-private; callers obtain a Builder through builder().
     */
    Builder() {
    }

    /**
     * Stores the value without checking it and returns this so calls can be chained; calling it
     * twice keeps the last value.
     */
    public Builder input(@Nonnull RegisterMyTackleWithSettingsInput input) {
      this.input = input;
      return this;
    }

    public RegisterMyTackleWithSettingsMutation build() {
      // Throws NullPointerException when input was never set or was set to null, before any
      // mutation is created.
      Utils.checkNotNull(input, "input == null");
      // Each build creates a new mutation with its own Variables, so one Builder can build several
      // mutations in a row.
      return new RegisterMyTackleWithSettingsMutation(input);
    }
  }
}
