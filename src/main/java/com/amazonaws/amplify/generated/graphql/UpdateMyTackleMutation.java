/*
 * Defines one GraphQL mutation for the Apollo client: the operation text that updates a stored
 * tackle, its single required input variable, and typed models for the response. A caller builds
 * the operation from an UpdateMyTackleInput, either through the constructor or through Builder.
 * The client sends queryDocument() along with what the Variables marshaller writes, then hands the
 * response to Data.Mapper, which descends into UpdateMyTackle.Mapper and then Product.Mapper. Each
 * response class keeps a static $responseFields array whose order is shared by its mapper,
 * marshaller and constructor, so the selection set in the operation text, the arrays and those
 * methods must change together.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.UpdateMyTackleInput;

/**
 * Data serves as both the raw result type and the wrapped result type, and Variables carries the
 * one input object.
 */
public final class UpdateMyTackleMutation implements Mutation<UpdateMyTackleMutation.Data, UpdateMyTackleMutation.Data, UpdateMyTackleMutation.Variables> {
  /**
   * The selection set here must list the same fields, with the same nesting, as the
   * $responseFields arrays of UpdateMyTackle and Product; the mappers read only the fields those
   * arrays name, so a field added here but not to an array is never read into a model.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateMyTackle($input: UpdateMyTackleInput!) {\n"
      + "  updateMyTackle(input: $input) {\n"
      + "    __typename\n"
      + "    tackleId\n"
      + "    tackleCode\n"
      + "    tackleName\n"
      + "    serialNumber\n"
      + "    purchaseDate\n"
      + "    purchaseStoreName\n"
      + "    note\n"
      + "    firmwareVersion\n"
      + "    latestFirmwareVersion\n"
      + "    lineFormatVersion\n"
      + "    brakeFormatVersion\n"
      + "    deviceFormatVersion\n"
      + "    product {\n"
      + "      __typename\n"
      + "      tackleCode\n"
      + "      modelNumber\n"
      + "      countryCode\n"
      + "      categoryId\n"
      + "      seriesId\n"
      + "      name\n"
      + "      url\n"
      + "      janCode\n"
      + "      image\n"
      + "    }\n"
      + "    warranty_status\n"
      + "    isHistoryVisible\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "    deletedAt\n"
      + "  }\n"
      + "}";

  /**
   * The document sent is the operation text alone, since the text refers to no fragments.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance shared by every operation object; name() returns it, and its name matches the one
   * written in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateMyTackle";
    }
  };

  /**
   * Set once in the constructor and handed out unchanged by variables().
   */
  private final UpdateMyTackleMutation.Variables variables;

  public UpdateMyTackleMutation(@Nonnull UpdateMyTackleInput input) {
    // Rejects a null input at once, so variables() never holds a Variables built from null.
    Utils.checkNotNull(input, "input == null");
    variables = new UpdateMyTackleMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Returns a fixed string that does not depend on the variables, so every instance reports the
    // same id.
    return "8ca2825ce6d6b90e25190c5a819deb442e6cca6459d36981a86e27e40ce1c667";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateMyTackleMutation.Variables variables() {
    return variables;
  }

  /**
   * A new mapper is returned on each call; it holds its nested mapper in a field, so separate
   * calls share no mapping objects.
   */
  @Override
  public ResponseFieldMapper<UpdateMyTackleMutation.Data> responseFieldMapper() {
    return new UpdateMyTackleMutation.Data.Mapper();
  }

  /**
   * Builder lets the input be supplied in a separate step before the operation is created.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Data is both the data type and the wrapped type, so the data is handed back unchanged.
   */
  @Override
  public UpdateMyTackleMutation.Data wrapData(UpdateMyTackleMutation.Data data) {
    return data;
  }

  public static final class Builder {
    /**
     * Starts as null despite the annotation and stays null until input(...) is called; build()
     * checks it.
     */
    private @Nonnull UpdateMyTackleInput input;

    Builder() {
    }

    /**
     * Returns this builder so calls can be chained; a null argument is accepted here and only
     * rejected in build().
     */
    public Builder input(@Nonnull UpdateMyTackleInput input) {
      this.input = input;
      return this;
    }

    public UpdateMyTackleMutation build() {
      // Fails with "input == null" when input(...) was never called or was given null; the
      // constructor repeats the same check.
      Utils.checkNotNull(input, "input == null");
      return new UpdateMyTackleMutation(input);
    }
  }

  /**
   * Exposes the variables in two forms: valueMap() for lookups by name and marshaller() for
   * writing them out.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so any added variables appear in the order they are
     * put; transient keeps the map out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull UpdateMyTackleInput input;

    Variables(@Nonnull UpdateMyTackleInput input) {
      this.input = input;
      // The key "input" matches the $input variable in the operation text and the variableName in
      // Data.$responseFields; all three must stay the same string.
      this.valueMap.put("input", input);
    }

    public @Nonnull UpdateMyTackleInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so only the constructor fills the map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input under the same "input" key and leaves its inner fields to the input's
          // own marshaller.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  /**
   * Root of the response: the one updateMyTackle object returned by the mutation.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map marks the field's input argument as the operation variable named input
     * rather than a literal value; optional is false, so the field is required. Index 0 is shared
     * by the mapper and the marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateMyTackle", "updateMyTackle", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * タックル情報更新
     */
    final @Nonnull UpdateMyTackle updateMyTackle;

    /**
     * Cache for toString(); volatile makes a computed string visible to other threads. Two threads
     * may both build it, but they build equal strings, so either result serves.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set only after $hashCode is written; both fields are volatile, so a thread that sees true
     * also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull UpdateMyTackle updateMyTackle) {
      // A null root object fails with "updateMyTackle == null", so a response lacking it cannot
      // become a Data.
      this.updateMyTackle = Utils.checkNotNull(updateMyTackle, "updateMyTackle == null");
    }

    /**
     * タックル情報更新
     */
    public @Nonnull UpdateMyTackle updateMyTackle() {
      return this.updateMyTackle;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object through its own marshaller, giving output with the same
          // nesting as the response that was read.
          writer.writeObject($responseFields[0], updateMyTackle.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused, since the only field is final.
      if ($toString == null) {
        $toString = "Data{"
          + "updateMyTackle=" + updateMyTackle
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also accepts subclasses, because Data is not final.
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality rests only on the nested object, whose equals compares every one of its fields.
        return this.updateMyTackle.equals(that.updateMyTackle);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiplying by 1000003 and then XOR-ing a field's hash is the step the nested classes
        // repeat per field. Example: 1 * 1000003 = 1000003; if updateMyTackle.hashCode() were 5,
        // 1000003 ^ 5 = 1000006 would be stored.
        h *= 1000003;
        h ^= updateMyTackle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final UpdateMyTackle.Mapper updateMyTackleFieldMapper = new UpdateMyTackle.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes the nested reader to the callback, which builds the object with the
        // field mapper; the result goes to the Data constructor, which rejects null.
        final UpdateMyTackle updateMyTackle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateMyTackle>() {
          @Override
          public UpdateMyTackle read(ResponseReader reader) {
            return updateMyTackleFieldMapper.map(reader);
          }
        });
        return new Data(updateMyTackle);
      }
    }
  }

  /**
   * One tackle record as returned by the mutation, with its nested Product. Its fields,
   * constructor parameters, mapper read order and marshaller write order all follow
   * $responseFields, indexes 0 to 18.
   */
  public static class UpdateMyTackle {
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
     * A primitive int, so it can never hold null; the mapper shows what a null in the response
     * does.
     */
    final int warranty_status;

    final @Nullable Boolean isHistoryVisible;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    final @Nullable String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UpdateMyTackle(@Nonnull String __typename, @Nonnull String tackleId,
        @Nonnull String tackleCode, @Nullable String tackleName, @Nonnull String serialNumber,
        @Nullable String purchaseDate, @Nullable String purchaseStoreName, @Nullable String note,
        @Nullable String firmwareVersion, @Nullable String latestFirmwareVersion,
        @Nullable Integer lineFormatVersion, @Nullable Integer brakeFormatVersion,
        @Nullable Integer deviceFormatVersion, @Nonnull Product product, int warranty_status,
        @Nullable Boolean isHistoryVisible, @Nonnull String createdAt, @Nonnull String updatedAt,
        @Nullable String deletedAt) {
      // Each required object field fails with "<name> == null" when null; optional fields are
      // stored as given.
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
      // No null check applies because the parameter is a primitive int.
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

    /**
     * タックル名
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
     * メモ
     */
    public @Nullable String note() {
      return this.note;
    }

    /**
     * ファームウェアバージョン
     */
    public @Nullable String firmwareVersion() {
      return this.firmwareVersion;
    }

    /**
     * ファームウェアバージョン(最新)
     */
    public @Nullable String latestFirmwareVersion() {
      return this.latestFirmwareVersion;
    }

    /**
     * ライン形式バージョン
     */
    public @Nullable Integer lineFormatVersion() {
      return this.lineFormatVersion;
    }

    /**
     * ブレーキ形式バージョン
     */
    public @Nullable Integer brakeFormatVersion() {
      return this.brakeFormatVersion;
    }

    public @Nullable Integer deviceFormatVersion() {
      return this.deviceFormatVersion;
    }

    public @Nonnull Product product() {
      return this.product;
    }

    /**
     * 保障状態
     */
    public int warranty_status() {
      return this.warranty_status;
    }

    /**
     * 履歴表示可否
     */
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
     * Each call returns a new marshaller that reads this object's final fields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes follow indexes 0 to 18 of $responseFields; each call must pass the
          // ResponseField at the index of the field it writes.
          writer.writeString($responseFields[0], __typename);
          // Custom-type fields go through writeCustom with the entry cast to CustomTypeField; the
          // cast holds only while the entry at that index is built with forCustomType.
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
          // Product writes itself through its own marshaller, producing a nested object in the
          // output.
          writer.writeObject($responseFields[13], product.marshaller());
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
      // Built once; all fields are final, so the string never goes stale. Null optional fields
      // print as "null".
      if ($toString == null) {
        $toString = "UpdateMyTackle{"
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
      // Required fields are compared directly with equals, which cannot throw because the
      // constructor rejects null for them.
      if (o instanceof UpdateMyTackle) {
        UpdateMyTackle that = (UpdateMyTackle) o;
        // Optional fields use the null-aware test: both null counts as equal, exactly one null as
        // unequal; warranty_status is compared with == as a primitive.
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
        // The multiply-then-XOR step runs per field in declaration order; a null optional field
        // contributes 0, so only the multiply happens for it. The int arithmetic wraps on
        // overflow, as Java int arithmetic always does.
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
        // An int serves as its own hash, so it is XOR-ed in directly.
        h ^= warranty_status;
        h *= 1000003;
        h ^= (isHistoryVisible == null) ? 0 : isHistoryVisible.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        h *= 1000003;
        h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
        // Stored before the flag is set, so a reader that sees the flag true finds the value in
        // place.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads fields by index from $responseFields, in order, and passes them to the constructor,
     * which enforces the required ones.
     */
    public static final class Mapper implements ResponseFieldMapper<UpdateMyTackle> {
      /**
       * Kept in a field so one Product.Mapper serves every tackle this mapper builds.
       */
      final Product.Mapper productFieldMapper = new Product.Mapper();

      @Override
      public UpdateMyTackle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The readCustomType result is assigned to String, so a value of another type from the
        // client's ID handling would fail the cast at this assignment.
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
        // The callback runs on the nested reader for product and builds it with the reused field
        // mapper.
        final Product product = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // readInt yields an Integer that is unboxed here; a null warranty_status in the response
        // throws NullPointerException before the constructor runs.
        final int warranty_status = reader.readInt($responseFields[14]);
        final Boolean isHistoryVisible = reader.readBoolean($responseFields[15]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[18]);
        // Required values that came back null are rejected by the constructor with a "<name> ==
        // null" message.
        return new UpdateMyTackle(__typename, tackleId, tackleCode, tackleName, serialNumber, purchaseDate, purchaseStoreName, note, firmwareVersion, latestFirmwareVersion, lineFormatVersion, brakeFormatVersion, deviceFormatVersion, product, warranty_status, isHistoryVisible, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * Product details nested in UpdateMyTackle; indexes 0 to 9 of $responseFields are shared by the
   * constructor, mapper and marshaller.
   */
  public static class Product {
    /**
     * Only url is optional. tackleCode and modelNumber are the ID custom type here, unlike
     * UpdateMyTackle, where tackleCode is a plain string; image is the AWSJSON custom type and is
     * kept as a String.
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

    /**
     * 商品/タックルコード
     */
    final @Nonnull String tackleCode;

    /**
     * 型番
     */
    final @Nonnull String modelNumber;

    /**
     * 国コード
     */
    final @Nonnull String countryCode;

    /**
     * 商品のカテゴリ
     */
    final @Nonnull String categoryId;

    /**
     * 商品のシリーズ
     */
    final @Nonnull String seriesId;

    /**
     * 名前
     */
    final @Nonnull String name;

    /**
     * Optional; the one field the constructor stores without a null check.
     */
    final @Nullable String url;

    final @Nonnull String janCode;

    final @Nonnull String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
      // url alone skips the null check; the other nine fields fail with "<name> == null".
      this.url = url;
      this.janCode = Utils.checkNotNull(janCode, "janCode == null");
      this.image = Utils.checkNotNull(image, "image == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    /**
     * 商品/タックルコード
     */
    public @Nonnull String tackleCode() {
      return this.tackleCode;
    }

    /**
     * 型番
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
     * 商品のカテゴリ
     */
    public @Nonnull String categoryId() {
      return this.categoryId;
    }

    /**
     * 商品のシリーズ
     */
    public @Nonnull String seriesId() {
      return this.seriesId;
    }

    /**
     * 名前
     */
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Indexes 1, 2 and 9 are custom types and go through writeCustom; each cast depends on
          // the entry at that index being built with forCustomType.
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
      // Computed once and reused; a null url prints as "null".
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
        // url is the only field compared with a null-aware test; the others are non-null by
        // construction.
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
      // Same multiply-then-XOR scheme as UpdateMyTackle.hashCode(), over ten fields; a null url
      // contributes 0.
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
        // Read order matches $responseFields; the results go straight to the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String tackleCode = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String modelNumber = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String countryCode = reader.readString($responseFields[3]);
        final String categoryId = reader.readString($responseFields[4]);
        final String seriesId = reader.readString($responseFields[5]);
        final String name = reader.readString($responseFields[6]);
        final String url = reader.readString($responseFields[7]);
        final String janCode = reader.readString($responseFields[8]);
        // image is read as the AWSJSON custom type and assigned to String, so a value of another
        // type would fail the cast at this assignment.
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        return new Product(__typename, tackleCode, modelNumber, countryCode, categoryId, seriesId, name, url, janCode, image);
      }
    }
  }
}
