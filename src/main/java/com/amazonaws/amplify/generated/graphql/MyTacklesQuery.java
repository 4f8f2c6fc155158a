/*
 * Defines a GraphQL query that fetches the current list of tackles, each with a nested product,
 * and converts the JSON response into immutable Java objects. A caller builds a MyTacklesQuery
 * from an optional MyTacklesInput, either directly or through Builder, and the Apollo client reads
 * the document, variables and mapper from it. Variables writes the single input variable.
 * Data.Mapper reads the myTackles list and hands each element to MyTackle.Mapper, which hands the
 * product object to Product.Mapper. Each of the three result classes keeps a static
 * $responseFields array that both its marshaller and its mapper address by index, so the two must
 * stay in step with that array.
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
import type.MyTacklesInput;

public final class MyTacklesQuery implements Query<MyTacklesQuery.Data, MyTacklesQuery.Data, MyTacklesQuery.Variables> {
  /**
   * Each field selected here, including both __typename entries, corresponds to one entry in the
   * $responseFields array of MyTackle or Product; a field added here also needs an array entry, a
   * constructor parameter, an accessor, a marshaller write and a mapper read, or it is never read
   * into the objects.
   */
  public static final String OPERATION_DEFINITION = "query MyTackles($input: MyTacklesInput) {\n"
      + "  myTackles(input: $input) {\n"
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
   * The same string as OPERATION_DEFINITION with nothing appended, because the query uses no
   * fragments.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared anonymous instance serves every query object, since the name is the same constant
   * for all of them.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyTackles";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object
   * for a given query.
   */
  private final MyTacklesQuery.Variables variables;

  /**
   * A null input is accepted and ends up as an explicit null "input" variable in the request
   * rather than an omitted one.
   */
  public MyTacklesQuery(@Nullable MyTacklesInput input) {
    variables = new MyTacklesQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // A fixed constant returned as is; nothing here computes it from QUERY_DOCUMENT, so an edit to
    // the document text does not change it.
    return "15a09d3f1bb6b2bda3a0a61f258b34d2c1f6c65db4eabaa10502c497396e1249";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MyTacklesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MyTacklesQuery.Data> responseFieldMapper() {
    // A new Data.Mapper is returned on each call; it creates its own MyTackle.Mapper, which
    // creates its own Product.Mapper, so mappers are not shared between calls.
    return new MyTacklesQuery.Data.Mapper();
  }

  /**
   * The same result as calling the constructor, but the input can be set or left unset before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public MyTacklesQuery.Data wrapData(MyTacklesQuery.Data data) {
    // Returned unchanged, because this query uses Data both as the raw operation data and as the
    // wrapped result type.
    return data;
  }

  /**
   * Collects the optional input before building a query; input stays null unless input(...) is
   * called.
   */
  public static final class Builder {
    @Nullable
    private MyTacklesInput input;

    /**
     * Package-private, so code outside this package obtains a Builder only through
     * MyTacklesQuery.builder().
     */
    Builder() {
    }

    /**
     * Returns this so calls can be chained; calling it twice keeps only the last value, and
     * passing null clears an earlier one.
     */
    public Builder input(@Nullable MyTacklesInput input) {
      this.input = input;
      return this;
    }

    /**
     * Can be called more than once; each call makes a new query, and every query built from this
     * builder holds the same input reference.
     */
    public MyTacklesQuery build() {
      return new MyTacklesQuery(input);
    }
  }

  /**
   * Holds the single optional input variable and exposes it both as a map and as a marshaller that
   * writes it into the request.
   */
  public static final class Variables extends Operation.Variables {
    @Nullable
    private final MyTacklesInput input;

    /**
     * Marked transient, so Java serialization skips it. LinkedHashMap keeps keys in insertion
     * order, which here is just the one "input" key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable MyTacklesInput input) {
      this.input = input;
      // The key is stored even when input is null, so valueMap() always has exactly one entry,
      // "input", whose value may be null.
      this.valueMap.put("input", input);
    }

    @Nullable
    public MyTacklesInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // An unmodifiable view over the backing map, so callers can read the variables but cannot
      // add, remove or replace entries.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // When input is null, an explicit null is written under "input"; otherwise the input's
          // own marshaller writes its fields as a nested object.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }

  /**
   * Root of the response: one non-null list of MyTackle read from the myTackles field.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's "input" argument to the operation variable named input,
     * the $input of the query text. The false flag marks the list as not optional, which matches
     * the null check in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("myTackles", "myTackles", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final List<MyTackle> myTackles;

    /**
     * Caches for toString and hashCode. They are volatile so that a value written by one thread is
     * visible to others; a race may compute the value twice, but each computation gives the same
     * result because myTackles is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull List<MyTackle> myTackles) {
      // A null list fails here with a NullPointerException carrying the message "myTackles ==
      // null", so every later method can use myTackles without checking it.
      this.myTackles = Utils.checkNotNull(myTackles, "myTackles == null");
    }

    @Nonnull
    public List<MyTackle> myTackles() {
      return this.myTackles;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list under the myTackles field. Each element is cast to MyTackle and
          // written through its own marshaller, so an element of any other type would throw a
          // ClassCastException here.
          writer.writeList($responseFields[0], myTackles, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((MyTackle) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused after that. The text embeds the list's toString, which
      // in turn calls each MyTackle.toString.
      if ($toString == null) {
        $toString = "Data{"
          + "myTackles=" + myTackles
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyTacklesQuery.Data) {
        MyTacklesQuery.Data that = (MyTacklesQuery.Data) o;
        // List.equals compares size and elements in order through MyTackle.equals, so two results
        // holding the same tackles in a different order are not equal.
        return this.myTackles.equals(that.myTackles);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and cached. Example: for an empty list, h = 1 * 1000003 = 1000003; an empty
      // List has hashCode 1, so the result is 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= myTackles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyTacklesQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every element of the list.
       */
      final MyTackle.Mapper myTackleFieldMapper = new MyTackle.Mapper();

      @Override
      public MyTacklesQuery.Data map(ResponseReader reader) {
        // For each list item, the reader opens the item as an object and passes that object's
        // reader to MyTackle.Mapper, so every element becomes one MyTackle.
        final List<MyTackle> myTackles = reader.readList($responseFields[0], new ResponseReader.ListReader<MyTackle>() {
          @Override
          public MyTackle read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<MyTackle>() {
              @Override
              public MyTackle read(ResponseReader reader) {
                return myTackleFieldMapper.map(reader);
              }
            });
          }
        });

        // If the reader yields a null list, the Data constructor throws instead of building a Data
        // with no list.
        return new MyTacklesQuery.Data(myTackles);
      }
    }
  }

  /**
   * One tackle entry of the response. Its fields are immutable, and its product is never null.
   */
  public static class MyTackle {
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

    @Nonnull
    final Product product;

    /**
     * A primitive int, so it can never be null; the matching $responseFields entry is marked not
     * optional.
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

    /**
     * Lazy caches for toString and hashCode. They are filled on first use, and that is sound only
     * because every data field is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MyTackle(@Nonnull String __typename, @Nonnull String tackleId, @Nonnull String tackleCode,
        @Nullable String tackleName, @Nonnull String serialNumber, @Nullable String purchaseDate,
        @Nullable String purchaseStoreName, @Nullable String note, @Nullable String firmwareVersion,
        @Nullable String latestFirmwareVersion, @Nullable Integer lineFormatVersion,
        @Nullable Integer brakeFormatVersion, @Nullable Integer deviceFormatVersion,
        @Nonnull Product product, int warranty_status, @Nullable Boolean isHistoryVisible,
        @Nonnull String createdAt, @Nonnull String updatedAt, @Nullable String deletedAt) {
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
     * Writes the fields in array order. Entries built with forCustomType are cast to
     * CustomTypeField, so a cast failure here means an entry's factory method was changed without
     * updating this write.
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
          // The product is written as a nested object through its own marshaller; product is
          // non-null by construction, so no null check is needed.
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
      // Built on first use. Null optional fields print as the text "null", and product prints
      // through Product.toString.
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyTackle) {
        MyTackle that = (MyTackle) o;
        // Required fields are compared with equals directly, because the constructor guarantees
        // they are non-null. Each nullable field counts as equal when both sides are null, or when
        // both are non-null and equal. warranty_status is a primitive and is compared with ==.
        return this.__typename.equals(that.__typename) && this.tackleId.equals(that.tackleId) && this.tackleCode.equals(that.tackleCode) && ((this.tackleName == null) ? (that.tackleName == null) : this.tackleName.equals(that.tackleName)) && this.serialNumber.equals(that.serialNumber) && ((this.purchaseDate == null) ? (that.purchaseDate == null) : this.purchaseDate.equals(that.purchaseDate)) && ((this.purchaseStoreName == null) ? (that.purchaseStoreName == null) : this.purchaseStoreName.equals(that.purchaseStoreName)) && ((this.note == null) ? (that.note == null) : this.note.equals(that.note)) && ((this.firmwareVersion == null) ? (that.firmwareVersion == null) : this.firmwareVersion.equals(that.firmwareVersion)) && ((this.latestFirmwareVersion == null) ? (that.latestFirmwareVersion == null) : this.latestFirmwareVersion.equals(that.latestFirmwareVersion)) && ((this.lineFormatVersion == null) ? (that.lineFormatVersion == null) : this.lineFormatVersion.equals(that.lineFormatVersion)) && ((this.brakeFormatVersion == null) ? (that.brakeFormatVersion == null) : this.brakeFormatVersion.equals(that.brakeFormatVersion)) && ((this.deviceFormatVersion == null) ? (that.deviceFormatVersion == null) : this.deviceFormatVersion.equals(that.deviceFormatVersion)) && this.product.equals(that.product) && this.warranty_status == that.warranty_status && ((this.isHistoryVisible == null) ? (that.isHistoryVisible == null) : this.isHistoryVisible.equals(that.isHistoryVisible)) && this.createdAt.equals(that.createdAt) && this.updatedAt.equals(that.updatedAt) && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-by-1000003-then-XOR scheme as Data, applied over all 19 fields in
      // declaration order; a null optional field contributes 0. That covers exactly the fields
      // equals compares, so equal objects get equal hashes.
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
        // Being an int, the value is XORed in directly with no hashCode call; a value of 0 leaves
        // h as it was after the multiply.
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

    public static final class Mapper implements ResponseFieldMapper<MyTackle> {
      /**
       * Reused for the nested product of every tackle this mapper reads.
       */
      final Product.Mapper productFieldMapper = new Product.Mapper();

      @Override
      public MyTackle map(ResponseReader reader) {
        // Reads each field by its array entry. Nullable fields may come back null, while required
        // ones that are null make the constructor below throw.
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
        final Integer lineFormatVersion = reader.readInt($responseFields[10]);
        final Integer brakeFormatVersion = reader.readInt($responseFields[11]);
        final Integer deviceFormatVersion = reader.readInt($responseFields[12]);
        // Opens the nested product object and passes its reader to Product.Mapper.
        final Product product = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // readInt returns an Integer that is unboxed into an int here. The field is declared not
        // optional, so a null value would throw a NullPointerException during unboxing rather than
        // in the constructor.
        final int warranty_status = reader.readInt($responseFields[14]);
        final Boolean isHistoryVisible = reader.readBoolean($responseFields[15]);
        // readCustomType returns whatever the client's adapter for AWSDATE produces, and the value
        // is assigned to a String, so the adapter must yield a String for this assignment to hold.
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[18]);
        // The argument order must match the constructor's parameter order. Many of the parameters
        // are Strings, so a swap would still compile but would put values into the wrong fields.
        return new MyTackle(__typename, tackleId, tackleCode, tackleName, serialNumber,
          purchaseDate, purchaseStoreName, note, firmwareVersion, latestFirmwareVersion,
          lineFormatVersion, brakeFormatVersion, deviceFormatVersion, product, warranty_status,
          isHistoryVisible, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * The product nested in each tackle. Every field except url is required and checked for null in
   * the constructor.
   */
  public static class Product {
    /**
     * Indices 0 to 9 are shared by marshaller() and Mapper.map. The tackleCode and modelNumber
     * entries go through the ID custom type and image through AWSJSON, while the rest are plain
     * strings; only url is marked optional.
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

    /**
     * Holds the AWSJSON value as a String, so any JSON inside it is left unparsed by this class.
     */
    @Nonnull
    final String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every parameter except url is checked and throws a NullPointerException naming the field
     * when null; url is stored as given.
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
     * Writes the fields in array order, using writeCustom for the three custom-type entries at
     * indices 1, 2 and 9.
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
          // url may be null, and in that case a null value is written for the field.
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
        // url is the only field compared with a null-aware check; every other field is non-null by
        // construction and compared with equals directly.
        return this.__typename.equals(that.__typename) && this.tackleCode.equals(that.tackleCode) && this.modelNumber.equals(that.modelNumber) && this.countryCode.equals(that.countryCode) && this.categoryId.equals(that.categoryId) && this.seriesId.equals(that.seriesId) && this.name.equals(that.name) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)) && this.janCode.equals(that.janCode) && this.image.equals(that.image);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and cached, with the same multiply-and-XOR steps as the other classes, over
      // the 10 fields in the order equals checks them.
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
        // A null url contributes 0, so h keeps its value from the multiply on the line before.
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
     * Holds no state, so one instance can map any number of products.
     */
    public static final class Mapper implements ResponseFieldMapper<Product> {
      @Override
      public Product map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // tackleCode and modelNumber are read through the ID custom type and must come back as
        // Strings from the client's adapter.
        final String tackleCode = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String modelNumber = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String countryCode = reader.readString($responseFields[3]);
        final String categoryId = reader.readString($responseFields[4]);
        final String seriesId = reader.readString($responseFields[5]);
        final String name = reader.readString($responseFields[6]);
        final String url = reader.readString($responseFields[7]);
        final String janCode = reader.readString($responseFields[8]);
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        // The constructor rejects any required field that came back null, so a Product built here
        // always has every required field set.
        return new Product(__typename, tackleCode, modelNumber, countryCode, categoryId, seriesId,
          name, url, janCode, image);
      }
    }
  }
}
