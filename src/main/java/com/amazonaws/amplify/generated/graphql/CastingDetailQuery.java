/*
 * Describes one GraphQL query that fetches a casting detail by a single id and turns the response
 * into a tree of immutable value objects. A caller creates the query through the constructor or
 * the Builder; queryDocument() supplies the query text, and Variables carries the one id, which
 * its marshaller writes out. For the reply, responseFieldMapper() returns Data.Mapper, which reads
 * the response from the top down: Data reads CastingDetail, which reads a Casting, a list of
 * CastMetadatum (each holding a CastDataType), and a MyTackle holding a Product. Each value class
 * keeps a static $responseFields array whose index order is shared by its Mapper, which reads, and
 * its marshaller, which writes back, so those three must stay aligned. Each value object computes
 * its toString and hashCode once and then reuses them.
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

/**
 * The query object is immutable once built: its only instance state is the Variables created in
 * the constructor. Data serves as both the raw and the wrapped result type, so wrapData has
 * nothing to convert.
 */
public final class CastingDetailQuery implements Query<CastingDetailQuery.Data, CastingDetailQuery.Data, CastingDetailQuery.Variables> {
  /**
   * The selection set here must match the nested classes below field for field. A field that is
   * removed here but still listed as non-null in a $responseFields array would be missing from the
   * response, and that class's constructor would then reject the null it is given. The top-level
   * argument uses the $id variable, which Variables fills. Each object selects __typename, and
   * every value class has a matching __typename field.
   */
  public static final String OPERATION_DEFINITION = "query CastingDetail($id: ID!) {\n"
      + "  castingDetail(id: $id) {\n"
      + "    __typename\n"
      + "    casting {\n"
      + "      __typename\n"
      + "      id\n"
      + "      castNo\n"
      + "      cognitoId\n"
      + "      castDateTime\n"
      + "      originDateTime\n"
      + "      castTackleId\n"
      + "      tackleId\n"
      + "      dataLocation\n"
      + "      dataType\n"
      + "      relatedDataSet\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "      deletedAt\n"
      + "    }\n"
      + "    castMetadata {\n"
      + "      __typename\n"
      + "      id\n"
      + "      castNo\n"
      + "      dataType\n"
      + "      dataValue\n"
      + "      castDataType {\n"
      + "        __typename\n"
      + "        dataType\n"
      + "        dataParamName\n"
      + "        createdAt\n"
      + "        updatedAt\n"
      + "      }\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "      deletedAt\n"
      + "    }\n"
      + "    myTackle {\n"
      + "      __typename\n"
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
      + "  }\n"
      + "}";

  /**
   * The document sent is just the operation text, with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single anonymous instance is shared by every query object, because the name does not depend
   * on the variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CastingDetail";
    }
  };

  /**
   * Set once in the constructor and returned as is by variables(), so the id cannot change after
   * construction.
   */
  private final CastingDetailQuery.Variables variables;

  /**
   * Only null is rejected here. The Builder repeats the same check in build(), so both ways of
   * creating the query fail the same way on a missing id.
   */
  public CastingDetailQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new CastingDetailQuery.Variables(id);
  }

  /**
   * Returns a fixed identifier string. It is the same for every instance and every id value, so it
   * identifies the operation text, not a particular request.
   */
  @Override
  public String operationId() {
    return "6920703dcc29e60166588f26f31918d1246ede8544f57079e53b55f67ff064c0";
  }

  /**
   * Returns the static text, so every instance sends the same query and only the variables differ.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CastingDetailQuery.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is created on each call, and it creates its own chain of nested mappers. No
   * parsing state is shared between two responses.
   */
  @Override
  public ResponseFieldMapper<CastingDetailQuery.Data> responseFieldMapper() {
    return new CastingDetailQuery.Data.Mapper();
  }

  /**
   * Returns an empty Builder; the id must be set before build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Identity: the mapped Data is already the type callers receive.
   */
  @Override
  public CastingDetailQuery.Data wrapData(CastingDetailQuery.Data data) {
    return data;
  }

  /**
   * Holds the query's one input value in two forms: a typed field for id() and a map for
   * valueMap(). The marshaller writes the same value under the same key.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Marked transient so that serialization skips the map, which duplicates the id field. The
     * LinkedHashMap keeps insertion order; here it only ever holds the single "id" entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String id;

    /**
     * The constructor is package-private, so callers get a Variables object only from the query's
     * constructor, which has already checked that id is not null.
     */
    Variables(@Nonnull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Nonnull
    public String id() {
      return id;
    }

    /**
     * Wraps the map in a read-only view on each call. Callers can read the "id" entry, but any
     * attempt to put or remove entries throws.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes id as a plain string under the key "id", which must match the $id variable in the
     * operation text. A new marshaller is returned on each call, but each one reads the same final
     * field.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Holds the product object nested under myTackle. Every field except url is required.
   */
  public static class Product {
    /**
     * The order here is a contract: the marshaller writes by index and the Mapper reads by index,
     * so inserting or reordering an entry means changing both in the same way. The boolean
     * argument marks whether the field may be null; only url is true. tackleCode and modelNumber
     * go through CustomType.ID, and image goes through CustomType.AWSJSON. All three are still
     * held as String, so the adapter for each of those custom types must produce a String.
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

    @Nonnull
    final String tackleCode;

    @Nonnull
    final String modelNumber;

    @Nonnull
    final String countryCode;

    @Nonnull
    final String categoryId;

    @Nonnull
    final String seriesId;

    @Nonnull
    final String name;

    @Nullable
    final String url;

    @Nonnull
    final String janCode;

    @Nonnull
    final String image;

    /**
     * Holds the toString result after its first computation; it stays null until then.
     */
    private volatile String $toString;

    /**
     * Holds the cached hash. It is only meaningful once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set only after $hashCode has been written. Both fields are volatile, so a thread that sees
     * this flag as true also sees the finished hash.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Each argument annotated as non-null is checked, and a null fails with a message that names
     * the argument. The Mapper relies on this to reject a response that lacks a required field.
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
      // Not checked: url is the only optional field in Product.
      this.url = url;
      this.janCode = Utils.checkNotNull(janCode, "janCode == null");
      this.image = Utils.checkNotNull(image, "image == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String tackleCode() {
      return this.tackleCode;
    }

    @Nonnull
    public String modelNumber() {
      return this.modelNumber;
    }

    @Nonnull
    public String countryCode() {
      return this.countryCode;
    }

    @Nonnull
    public String categoryId() {
      return this.categoryId;
    }

    @Nonnull
    public String seriesId() {
      return this.seriesId;
    }

    @Nonnull
    public String name() {
      return this.name;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    @Nonnull
    public String janCode() {
      return this.janCode;
    }

    @Nonnull
    public String image() {
      return this.image;
    }

    /**
     * Writes the fields back in the order of $responseFields. Entries created with forCustomType
     * are cast to CustomTypeField so that the writer can apply the matching custom-type adapter.
     * url may be written as null.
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

    /**
     * Builds the text once and reuses it. Two threads racing on the first call may each build it,
     * but the fields are final, so both produce the same string and either write is correct.
     */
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

    /**
     * Compares field by field, with url compared in a null-safe way. The same fields take part in
     * hashCode, so equal objects get equal hashes.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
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

    /**
     * Combines the fields with a multiply-then-XOR chain that uses the constant 1000003. The int
     * arithmetic wraps silently: the first two steps already reach 1000003 * 1000003, which wraps
     * to -721379959 with no exception. The result is computed once and cached.
     */
    @Override
    public int hashCode() {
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
        // A null url contributes 0, so two Products whose only difference is that both urls are
        // null still hash alike, matching equals.
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= janCode.hashCode();
        h *= 1000003;
        h ^= image.hashCode();
        // The hash is stored before the flag is set. If the order were reversed, another thread
        // could see the flag as true and return a hash of 0 that was never computed.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can map any number of Product objects.
     */
    public static final class Mapper implements ResponseFieldMapper<Product> {
      @Override
      public Product map(ResponseReader reader) {
        // Reads each field by its $responseFields entry, in the same index order the marshaller
        // uses.
        final String __typename = reader.readString($responseFields[0]);
        final String tackleCode = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String modelNumber = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String countryCode = reader.readString($responseFields[3]);
        final String categoryId = reader.readString($responseFields[4]);
        final String seriesId = reader.readString($responseFields[5]);
        final String name = reader.readString($responseFields[6]);
        final String url = reader.readString($responseFields[7]);
        final String janCode = reader.readString($responseFields[8]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        // If a required field came back null, the constructor throws at this point, so a partial
        // response never yields a Product.
        return new Product(__typename, tackleCode, modelNumber, countryCode, categoryId, seriesId, name, url, janCode, image);
      }
    }
  }

  /**
   * Holds the myTackle object of the casting detail. It includes a required nested Product and
   * many optional fields.
   */
  public static class MyTackle {
    /**
     * Has 19 entries, indices 0 to 18, in the order the marshaller and the Mapper use. Nullable
     * fields are marked true. product, at index 13, is a nested object read through
     * Product.Mapper. purchaseDate, createdAt, updatedAt and deletedAt use CustomType.AWSDATE;
     * tackleId uses CustomType.ID.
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

    @Nonnull
    final String tackleId;

    @Nonnull
    final String tackleCode;

    @Nullable
    final String tackleName;

    @Nonnull
    final String serialNumber;

    @Nullable
    final String purchaseDate;

    @Nullable
    final String purchaseStoreName;

    @Nullable
    final String note;

    @Nullable
    final String firmwareVersion;

    @Nullable
    final String latestFirmwareVersion;

    @Nullable
    final Integer lineFormatVersion;

    @Nullable
    final Integer brakeFormatVersion;

    @Nullable
    final Integer deviceFormatVersion;

    /**
     * Required, and checked in the constructor, so the marshaller and hashCode can call it without
     * a null test.
     */
    @Nonnull
    final Product product;

    /**
     * A primitive int, unlike the three optional version numbers, so it always has a value. A null
     * in the response fails in the Mapper before the constructor is reached.
     */
    final int warranty_status;

    @Nullable
    final Boolean isHistoryVisible;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    @Nullable
    final String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects null only for __typename, tackleId, tackleCode, serialNumber, product, createdAt and
     * updatedAt. The optional strings, Integers and the Boolean are stored as given.
     */
    public MyTackle(@Nonnull String __typename, @Nonnull String tackleId,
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

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String tackleId() {
      return this.tackleId;
    }

    @Nonnull
    public String tackleCode() {
      return this.tackleCode;
    }

    @Nullable
    public String tackleName() {
      return this.tackleName;
    }

    @Nonnull
    public String serialNumber() {
      return this.serialNumber;
    }

    @Nullable
    public String purchaseDate() {
      return this.purchaseDate;
    }

    @Nullable
    public String purchaseStoreName() {
      return this.purchaseStoreName;
    }

    @Nullable
    public String note() {
      return this.note;
    }

    @Nullable
    public String firmwareVersion() {
      return this.firmwareVersion;
    }

    @Nullable
    public String latestFirmwareVersion() {
      return this.latestFirmwareVersion;
    }

    @Nullable
    public Integer lineFormatVersion() {
      return this.lineFormatVersion;
    }

    @Nullable
    public Integer brakeFormatVersion() {
      return this.brakeFormatVersion;
    }

    @Nullable
    public Integer deviceFormatVersion() {
      return this.deviceFormatVersion;
    }

    @Nonnull
    public Product product() {
      return this.product;
    }

    public int warranty_status() {
      return this.warranty_status;
    }

    @Nullable
    public Boolean isHistoryVisible() {
      return this.isHistoryVisible;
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
     * Writes all 19 fields back by index. The nested product is written through its own
     * marshaller, so its fields follow Product.$responseFields. The optional Integer and Boolean
     * fields may be written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
          writer.writeObject($responseFields[13], product.marshaller());
          writer.writeInt($responseFields[14], warranty_status);
          writer.writeBoolean($responseFields[15], isHistoryVisible);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[16], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[17], updatedAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[18], deletedAt);
        }
      };
    }

    /**
     * Includes the full text of the nested Product through that Product's own cached toString.
     * Each object therefore caches its own text independently.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MyTackle{"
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

    /**
     * Compares optional fields null-safely and compares product by Product.equals, so the whole
     * nested object takes part. warranty_status is compared with == because it is a primitive.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyTackle) {
        MyTackle that = (MyTackle) o;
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

    /**
     * Uses the same multiply-then-XOR chain as the other classes, cached after the first call. The
     * nested product contributes its own cached hash.
     */
    @Override
    public int hashCode() {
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
        // A primitive field is XORed in directly, with no hashCode call. For example, if h were
        // 1000003 at this point, XOR with a warranty_status of 2 would give 1000001.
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
     * Keeps a single Product.Mapper and reuses it for the nested product on every map call. This
     * works because that mapper holds no state.
     */
    public static final class Mapper implements ResponseFieldMapper<MyTackle> {
      final Product.Mapper productFieldMapper = new Product.Mapper();

      @Override
      public MyTackle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String tackleCode = reader.readString($responseFields[2]);
        final String tackleName = reader.readString($responseFields[3]);
        final String serialNumber = reader.readString($responseFields[4]);
        final String purchaseDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String purchaseStoreName = reader.readString($responseFields[6]);
        final String note = reader.readString($responseFields[7]);
        final String firmwareVersion = reader.readString($responseFields[8]);
        final String latestFirmwareVersion = reader.readString($responseFields[9]);
        // Stored in an Integer, so a null from the reader is kept as null instead of being
        // unboxed.
        final Integer lineFormatVersion = reader.readInt($responseFields[10]);
        final Integer brakeFormatVersion = reader.readInt($responseFields[11]);
        final Integer deviceFormatVersion = reader.readInt($responseFields[12]);
        // The reader passes a sub-reader positioned at the product object to this callback, which
        // delegates to the shared Product mapper.
        final Product product = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // Assigned to a primitive int, so a null from the reader is unboxed and throws a
        // NullPointerException here.
        final int warranty_status = reader.readInt($responseFields[14]);
        final Boolean isHistoryVisible = reader.readBoolean($responseFields[15]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[18]);
        return new MyTackle(__typename, tackleId, tackleCode, tackleName, serialNumber, purchaseDate, purchaseStoreName, note, firmwareVersion, latestFirmwareVersion, lineFormatVersion, brakeFormatVersion, deviceFormatVersion, product, warranty_status, isHistoryVisible, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * The root of the result, holding the single optional castingDetail field. Data.Mapper is the
   * entry point that the query hands out.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's id argument to the operation variable named "id" instead
     * of a literal value. The reader and writer use it to identify this field with its argument.
     * The true flag marks the whole castingDetail result as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("castingDetail", "castingDetail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no casting detail for the requested id.
     */
    @Nullable
    final CastingDetail castingDetail;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No check is made, because castingDetail is optional.
     */
    public Data(@Nullable CastingDetail castingDetail) {
      this.castingDetail = castingDetail;
    }

    @Nullable
    public CastingDetail castingDetail() {
      return this.castingDetail;
    }

    /**
     * Writes null for the field when castingDetail is absent; otherwise it writes the nested
     * CastingDetail through its own marshaller.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], castingDetail != null ? castingDetail.marshaller() : null);
        }
      };
    }

    /**
     * Cached after the first call; a null castingDetail is rendered as "null".
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "castingDetail=" + castingDetail
          + "}";
      }
      return $toString;
    }

    /**
     * Two Data objects are equal when both castingDetail values are null, or when they are equal
     * under CastingDetail.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.castingDetail == null) ? (that.castingDetail == null) : this.castingDetail.equals(that.castingDetail);
      }
      return false;
    }

    /**
     * Worked case: with castingDetail null, h goes from 1 to 1000003 and the XOR with 0 leaves it
     * there, so every such Data hashes to 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (castingDetail == null) ? 0 : castingDetail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The top of the mapping chain. Its single CastingDetail.Mapper creates the mappers for the
     * levels below it when it is constructed.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CastingDetail.Mapper castingDetailFieldMapper = new CastingDetail.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Hands a sub-reader for the castingDetail object to the shared mapper. It returns null
        // when the response field itself is null.
        final CastingDetail castingDetail = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CastingDetail>() {
          @Override
          public CastingDetail read(ResponseReader reader) {
            return castingDetailFieldMapper.map(reader);
          }
        });
        // The Data constructor accepts the null case, so a missing detail yields a Data whose
        // castingDetail() is null.
        return new Data(castingDetail);
      }
    }
  }

  /**
   * Groups the three parts of one result: the required Casting, the optional list of
   * CastMetadatum, and the required MyTackle.
   */
  public static class CastingDetail {
    /**
     * casting and myTackle are required objects; castMetadata, at index 2, is an optional list.
     * These four indices are shared with the marshaller and the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("casting", "casting", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("castMetadata", "castMetadata", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("myTackle", "myTackle", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final Casting casting;

    /**
     * May be null when the response has no list; an empty list stays empty. Elements keep the
     * order in which they were read.
     */
    @Nullable
    final List<CastMetadatum> castMetadata;

    @Nonnull
    final MyTackle myTackle;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename, casting and myTackle, and stores the list reference as given without
     * copying it.
     */
    public CastingDetail(@Nonnull String __typename, @Nonnull Casting casting,
        @Nullable List<CastMetadatum> castMetadata, @Nonnull MyTackle myTackle) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.casting = Utils.checkNotNull(casting, "casting == null");
      this.castMetadata = castMetadata;
      this.myTackle = Utils.checkNotNull(myTackle, "myTackle == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public Casting casting() {
      return this.casting;
    }

    @Nullable
    public List<CastMetadatum> castMetadata() {
      return this.castMetadata;
    }

    @Nonnull
    public MyTackle myTackle() {
      return this.myTackle;
    }

    /**
     * Writes the nested objects through their own marshallers, in index order. The list is written
     * element by element through the ListWriter below.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], casting.marshaller());
          // The writer calls this callback once per element of castMetadata.
          writer.writeList($responseFields[2], castMetadata, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element is cast to CastMetadatum and its marshaller is called, so every
              // element must be a non-null CastMetadatum.
              listItemWriter.writeObject(((CastMetadatum) value).marshaller());
            }
          });
          writer.writeObject($responseFields[3], myTackle.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CastingDetail{"
          + "__typename=" + __typename + ", "
          + "casting=" + casting + ", "
          + "castMetadata=" + castMetadata + ", "
          + "myTackle=" + myTackle
          + "}";
      }
      return $toString;
    }

    /**
     * The list is compared with List.equals, so two details match only when their metadata lists
     * hold equal elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CastingDetail) {
        CastingDetail that = (CastingDetail) o;
        return this.__typename.equals(that.__typename)
         && this.casting.equals(that.casting)
         && ((this.castMetadata == null) ? (that.castMetadata == null) : this.castMetadata.equals(that.castMetadata))
         && this.myTackle.equals(that.myTackle);
      }
      return false;
    }

    /**
     * castMetadata contributes its List.hashCode, which combines each element's cached hash in
     * order; a null list contributes 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= casting.hashCode();
        h *= 1000003;
        h ^= (castMetadata == null) ? 0 : castMetadata.hashCode();
        h *= 1000003;
        h ^= myTackle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper for each nested type, created once and reused on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<CastingDetail> {
      final Casting.Mapper castingFieldMapper = new Casting.Mapper();

      final CastMetadatum.Mapper castMetadatumFieldMapper = new CastMetadatum.Mapper();

      final MyTackle.Mapper myTackleFieldMapper = new MyTackle.Mapper();

      @Override
      public CastingDetail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Casting casting = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Casting>() {
          @Override
          public Casting read(ResponseReader reader) {
            return castingFieldMapper.map(reader);
          }
        });
        // The reader calls this ListReader once for each item in the castMetadata array and
        // collects the results into the returned list.
        final List<CastMetadatum> castMetadata = reader.readList($responseFields[2], new ResponseReader.ListReader<CastMetadatum>() {
          @Override
          public CastMetadatum read(ResponseReader.ListItemReader listItemReader) {
            // Each list item is read as an object and delegated to the shared CastMetadatum
            // mapper, which in turn reads that item's CastDataType.
            return listItemReader.readObject(new ResponseReader.ObjectReader<CastMetadatum>() {
              @Override
              public CastMetadatum read(ResponseReader reader) {
                return castMetadatumFieldMapper.map(reader);
              }
            });
          }
        });
        final MyTackle myTackle = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<MyTackle>() {
          @Override
          public MyTackle read(ResponseReader reader) {
            return myTackleFieldMapper.map(reader);
          }
        });
        // The constructor rejects a missing casting or myTackle, while a missing metadata list
        // passes through as null.
        return new CastingDetail(__typename, casting, castMetadata, myTackle);
      }
    }
  }

  /**
   * Holds the casting record itself. Most fields are required strings, castTackleId and dataType
   * are primitive ints, and relatedDataSet and deletedAt are optional.
   */
  public static class Casting {
    /**
     * id and tackleId use CustomType.ID, and relatedDataSet uses CustomType.AWSJSON. The three
     * timestamps are plain strings here, while MyTackle reads its timestamps through
     * CustomType.AWSDATE. These 14 indices are shared with the marshaller and the Mapper.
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
     * A primitive int, so it always has a value. A null in the response fails during unboxing in
     * the Mapper.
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

    /**
     * Rejects null for every String except relatedDataSet and deletedAt. The two int arguments
     * cannot be null.
     */
    public Casting(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
        @Nonnull String cognitoId, @Nonnull String castDateTime, @Nonnull String originDateTime,
        int castTackleId, @Nonnull String tackleId, @Nonnull String dataLocation, int dataType,
        @Nullable String relatedDataSet, @Nonnull String createdAt,
        @Nonnull String updatedAt, @Nullable String deletedAt) {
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
     * Writes the 14 fields back by index, using the same reader/writer kinds that were declared in
     * $responseFields: custom writes for the ID and AWSJSON fields, and plain string writes for
     * the timestamps.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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

    /**
     * Cached after the first call; the int fields are rendered as decimal numbers.
     */
    @Override
    public String toString() {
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

    /**
     * Compares the int fields with == and the two optional strings null-safely; every other field
     * is compared with equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Casting) {
        Casting that = (Casting) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.castNo.equals(that.castNo)
         && this.cognitoId.equals(that.cognitoId)
         && this.castDateTime.equals(that.castDateTime)
         && this.originDateTime.equals(that.originDateTime)
         && this.castTackleId == that.castTackleId
         && this.tackleId.equals(that.tackleId)
         && this.dataLocation.equals(that.dataLocation)
         && this.dataType == that.dataType
         && ((this.relatedDataSet == null) ? (that.relatedDataSet == null) : this.relatedDataSet.equals(that.relatedDataSet))
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt)
         && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
      }
      return false;
    }

    /**
     * The same cached multiply-then-XOR chain, with castTackleId and dataType XORed in as raw
     * ints.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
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

    /**
     * Holds no state. It reads the fields in index order and passes them straight to the
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Casting> {
      @Override
      public Casting map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String castNo = reader.readString($responseFields[2]);
        final String cognitoId = reader.readString($responseFields[3]);
        final String castDateTime = reader.readString($responseFields[4]);
        final String originDateTime = reader.readString($responseFields[5]);
        // Unboxed into an int, so a null castTackleId in the response throws here.
        final int castTackleId = reader.readInt($responseFields[6]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String dataLocation = reader.readString($responseFields[8]);
        // The same unboxing rule applies to dataType.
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
   * One entry of the castMetadata list. It holds a required JSON dataValue and a required nested
   * CastDataType.
   */
  public static class CastMetadatum {
    /**
     * dataValue is read through CustomType.AWSJSON but held as a String; castDataType, at index 5,
     * is a nested object. Only deletedAt is optional.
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

    final int dataType;

    @Nonnull
    final String dataValue;

    /**
     * Required, and checked in the constructor, so the marshaller calls its marshaller without a
     * null test.
     */
    @Nonnull
    final CastDataType castDataType;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    @Nullable
    final String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks every reference argument except deletedAt; dataType is a primitive int.
     */
    public CastMetadatum(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
        int dataType, @Nonnull String dataValue, @Nonnull CastDataType castDataType,
        @Nonnull String createdAt, @Nonnull String updatedAt, @Nullable String deletedAt) {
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

    @Nonnull
    public CastDataType castDataType() {
      return this.castDataType;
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
     * Writes the fields by index, with the nested CastDataType written through its own marshaller
     * at index 5.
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
          writer.writeObject($responseFields[5], castDataType.marshaller());
          writer.writeString($responseFields[6], createdAt);
          writer.writeString($responseFields[7], updatedAt);
          writer.writeString($responseFields[8], deletedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CastMetadatum{"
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

    /**
     * Compares the nested castDataType with CastDataType.equals and deletedAt null-safely.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CastMetadatum) {
        CastMetadatum that = (CastMetadatum) o;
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

    /**
     * The same cached multiply-then-XOR chain; dataType enters as a raw int and castDataType
     * through its own cached hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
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
        h ^= castDataType.hashCode();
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
     * Keeps a single CastDataType.Mapper and reuses it for every list item this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<CastMetadatum> {
      final CastDataType.Mapper castDataTypeFieldMapper = new CastDataType.Mapper();

      @Override
      public CastMetadatum map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String castNo = reader.readString($responseFields[2]);
        // Unboxed into an int, so a null dataType throws here.
        final int dataType = reader.readInt($responseFields[3]);
        final String dataValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // Reads the nested object through a sub-reader and the shared mapper. A null object
        // reaches the constructor, which rejects it.
        final CastDataType castDataType = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<CastDataType>() {
          @Override
          public CastDataType read(ResponseReader reader) {
            return castDataTypeFieldMapper.map(reader);
          }
        });
        final String createdAt = reader.readString($responseFields[6]);
        final String updatedAt = reader.readString($responseFields[7]);
        final String deletedAt = reader.readString($responseFields[8]);
        return new CastMetadatum(__typename, id, castNo, dataType, dataValue, castDataType, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * The innermost object, nested in each CastMetadatum. All five fields are required.
   */
  public static class CastDataType {
    /**
     * Has five entries, none of them nullable. dataType is read as an int; the other four are
     * plain strings.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the four strings; dataType is a primitive and cannot be null.
     */
    public CastDataType(@Nonnull String __typename, int dataType, @Nonnull String dataParamName,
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
     * Writes the five fields in index order.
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

    /**
     * Cached after the first call, like the other value classes.
     */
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

    /**
     * Compares dataType with == and the strings with equals; no field here is optional.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CastDataType) {
        CastDataType that = (CastDataType) o;
        return this.__typename.equals(that.__typename)
         && this.dataType == that.dataType
         && this.dataParamName.equals(that.dataParamName)
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    /**
     * Five rounds of multiply-then-XOR, cached after the first call. The first round turns h from
     * 1 into 1000003 before the __typename hash is XORed in.
     */
    @Override
    public int hashCode() {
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
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state. It reads the five fields in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<CastDataType> {
      @Override
      public CastDataType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Unboxed into an int, so a null dataType throws here.
        final int dataType = reader.readInt($responseFields[1]);
        final String dataParamName = reader.readString($responseFields[2]);
        final String createdAt = reader.readString($responseFields[3]);
        final String updatedAt = reader.readString($responseFields[4]);
        return new CastDataType(__typename, dataType, dataParamName, createdAt, updatedAt);
      }
    }
  }

  /**
   * An alternative way to create the query: set id, then call build(). The builder is mutable and
   * can be reused.
   */
  public static final class Builder {
    /**
     * Starts as null despite the annotation. Only build() enforces that it has been set.
     */
    @Nonnull
    private String id;

    /**
     * Package-private: callers obtain a Builder through CastingDetailQuery.builder().
     */
    Builder() {
    }

    /**
     * Stores the value without checking it; a later call replaces an earlier one. Returns this so
     * that calls can be chained.
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    /**
     * Fails if id was never set or was set to null. Each call returns a new query built from the
     * current id.
     */
    public CastingDetailQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new CastingDetailQuery(id);
    }
  }
}
