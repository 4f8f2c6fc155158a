/*
 * Models the ListCastings GraphQL query for the Apollo client: the query text, its four variables
 * and the typed response tree. A caller builds the query through the constructor or the Builder.
 * It needs a dataType list, and the three strings are optional. Variables keeps these values both
 * as fields and as an ordered name-to-value map, and writes them out through its marshaller. When
 * a response arrives, the library calls responseFieldMapper(), and Data.Mapper walks the result:
 * each listCastings item goes through ListCasting.Mapper, which hands off to the mappers for
 * Casting, CastMetadatum (with its CastDataType) and MyTackle (with its Product). Every response
 * class holds final fields and lists them in a static $responseFields array, whose index order its
 * Mapper and marshaller share, and each caches its toString and hashCode after first use.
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
 * Implements Query with Data as both the raw and the wrapped result type, so the library hands
 * back the same Data object that Data.Mapper builds. Each instance owns one Variables object,
 * fixed at construction.
 */
public final class ListCastingsQuery implements Query<ListCastingsQuery.Data, ListCastingsQuery.Data, ListCastingsQuery.Variables> {
  /**
   * The query text sent to the server. Each selection must line up with the $responseFields array
   * of the matching nested class, because the mappers read exactly those names by index. A field
   * added here without a matching ResponseField entry is never read, and an entry kept there after
   * its selection is removed here is read against a response that lacks it. __typename is selected
   * at every level because every class requires it to be non-null.
   */
  public static final String OPERATION_DEFINITION = "query ListCastings($dataType: [Int]!, $startDatetime: String, $endDatetime: String, $tackleId: ID) {\n"
      + "  listCastings(dataType: $dataType, startDatetime: $startDatetime, endDatetime: $endDatetime, tackleId: $tackleId) {\n"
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
   * Points at the same string as OPERATION_DEFINITION, and queryDocument() returns this constant.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared anonymous OperationName whose name() always returns "ListCastings", matching
   * the operation name in the query text. name() returns this one instance for every query object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListCastings";
    }
  };

  /**
   * Set once in the constructor and returned as it is by variables(). There is no setter, so a
   * query object always sends the values it was built with.
   */
  private final ListCastingsQuery.Variables variables;

  /**
   * Takes the four operation variables in the order they appear in the query header. Only dataType
   * is required; the three strings may be null and are then passed into Variables as null entries.
   */
  public ListCastingsQuery(@Nonnull List<Integer> dataType, @Nullable String startDatetime,
      @Nullable String endDatetime, @Nullable String tackleId) {
    // Rejects a null list before Variables is built, and Utils.checkNotNull throws with the given
    // message. An empty list passes, since only the reference is tested.
    Utils.checkNotNull(dataType, "dataType == null");
    variables = new ListCastingsQuery.Variables(dataType, startDatetime, endDatetime, tackleId);
  }

  /**
   * Returns a fixed literal identifier for this operation; nothing here computes it from
   * QUERY_DOCUMENT at runtime.
   */
  @Override
  public String operationId() {
    return "aa61916f7ac0e8816a31867c05acee96e6ab6d203bb9554d53c3dee13278d6b3";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ListCastingsQuery.Variables variables() {
    return variables;
  }

  /**
   * Hands the library a new Data.Mapper on each call. That mapper in turn creates the nested
   * mappers it needs for the listCastings items.
   */
  @Override
  public ResponseFieldMapper<ListCastingsQuery.Data> responseFieldMapper() {
    return new ListCastingsQuery.Data.Mapper();
  }

  /**
   * Returns its argument unchanged, since the query uses Data as both its data type and its
   * wrapped type.
   */
  @Override
  public ListCastingsQuery.Data wrapData(ListCastingsQuery.Data data) {
    return data;
  }

  /**
   * Starts an empty Builder. dataType must be set on it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Collects the variables one at a time before building the query. Setters only store values and
   * return this for chaining, and all checking is left to build(). Calling a setter twice keeps
   * the last value.
   */
  public static final class Builder {
    @Nonnull
    private List<Integer> dataType;

    @Nullable
    private String startDatetime;

    @Nullable
    private String endDatetime;

    @Nullable
    private String tackleId;

    /**
     * Package-private, so code outside this package reaches the Builder only through
     * ListCastingsQuery.builder().
     */
    Builder() {
    }

    /**
     * Stores the list reference without checking it, so a null here only fails later, in build().
     */
    public Builder dataType(@Nonnull List<Integer> dataType) {
      this.dataType = dataType;
      return this;
    }

    /**
     * Null is allowed here and is later written to the variables as a null value.
     */
    public Builder startDatetime(@Nullable String startDatetime) {
      this.startDatetime = startDatetime;
      return this;
    }

    public Builder endDatetime(@Nullable String endDatetime) {
      this.endDatetime = endDatetime;
      return this;
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    /**
     * Fails with the message "dataType == null" if dataType() was never called or was given null;
     * the three strings may still be null. The constructor repeats the same check, so the query
     * can never hold a null list.
     */
    public ListCastingsQuery build() {
      Utils.checkNotNull(dataType, "dataType == null");
      return new ListCastingsQuery(dataType, startDatetime, endDatetime, tackleId);
    }
  }

  /**
   * Holds the values for the four query variables in two forms: typed fields, read by the
   * accessors and the marshaller, and a name-to-value map returned by valueMap(). Both are filled
   * in the constructor and are not reassigned afterwards.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps entries in insertion order, so valueMap() lists the names as dataType,
     * startDatetime, endDatetime, tackleId, the same order as the query header. Marked transient,
     * so Java serialization would skip it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final List<Integer> dataType;

    @Nullable
    private final String startDatetime;

    @Nullable
    private final String endDatetime;

    @Nullable
    private final String tackleId;

    /**
     * Package-private and unchecked; the enclosing query's constructor has already rejected a null
     * dataType before calling it.
     */
    Variables(@Nonnull List<Integer> dataType, @Nullable String startDatetime,
        @Nullable String endDatetime, @Nullable String tackleId) {
      this.dataType = dataType;
      this.startDatetime = startDatetime;
      this.endDatetime = endDatetime;
      this.tackleId = tackleId;
      // Every name is put even when its value is null, so the map always has exactly four keys. A
      // missing optional variable shows up as a key mapped to null rather than as an absent key.
      this.valueMap.put("dataType", dataType);
      this.valueMap.put("startDatetime", startDatetime);
      this.valueMap.put("endDatetime", endDatetime);
      this.valueMap.put("tackleId", tackleId);
    }

    public @Nonnull List<Integer> dataType() {
      return dataType;
    }

    public @Nullable String startDatetime() {
      return startDatetime;
    }

    public @Nullable String endDatetime() {
      return endDatetime;
    }

    public @Nullable String tackleId() {
      return tackleId;
    }

    /**
     * Wraps the map in a read-only view on each call. Callers can read it, but any put or remove
     * on the view throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Returns a new marshaller that writes the variables from the typed fields, not from valueMap.
     * The two hold the same values because both are set together in the constructor.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // dataType is written as a list through a callback: the writer calls write(), and each
          // element is added as an int item.
          writer.writeList("dataType", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Walks the stored list in its own order, so a list of [1, 2] is written as two
              // items, 1 then 2. An empty list writes no items.
              for (Integer $item : Variables.this.dataType) {
                listItemWriter.writeInt($item);
              }
            }
          });
          // The three optional strings are written even when null, so the writer receives each
          // name with a null value instead of the name being left out.
          writer.writeString("startDatetime", Variables.this.startDatetime);
          writer.writeString("endDatetime", Variables.this.endDatetime);
          writer.writeString("tackleId", Variables.this.tackleId);
        }
      };
    }
  }

  /**
   * One casting record inside a listCastings item. Values come from Mapper reading a response or
   * from the public constructor, and the marshaller writes them back in the same field order.
   */
  public static class Casting {
    /**
     * Response fields in the exact order the Mapper reads them and the marshaller writes them.
     * Both use fixed indexes into this array, so inserting or moving an entry shifts every later
     * index in both places. The fourth argument of each factory marks the field optional: only
     * relatedDataSet and deletedAt are true here, matching the two fields that may be null.
     * Entries built with forCustomType are cast to CustomTypeField where they are used, so
     * changing one to a plain type would also need those casts changed.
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
     * Primitive int, so it can never be null; it is compared with == in equals and folded into the
     * hash as it is.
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

    /**
     * Cached result of toString(), volatile so that a string built on one thread is seen by
     * others. Building it lazily once is enough because every field it reads is a final String or
     * int, so the text cannot change afterwards.
     */
    private volatile String $toString;

    /**
     * Cached hash value, meaningful only once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set after $hashCode is written. Both are volatile, so a thread that sees true also sees the
     * stored hash. Two threads racing may both compute it, but they store the same value.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects null for every non-nullable String with an exception naming the field.
     * relatedDataSet and deletedAt are stored as given, and the two ints need no check. The checks
     * run in parameter order, so when several values are null the message names the first one.
     */
    public Casting(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
        @Nonnull String cognitoId, @Nonnull String castDateTime, @Nonnull String originDateTime,
        int castTackleId, @Nonnull String tackleId, @Nonnull String dataLocation, int dataType,
        @Nullable String relatedDataSet, @Nonnull String createdAt, @Nonnull String updatedAt,
        @Nullable String deletedAt) {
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

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String castNo() {
      return this.castNo;
    }

    public @Nonnull String cognitoId() {
      return this.cognitoId;
    }

    public @Nonnull String castDateTime() {
      return this.castDateTime;
    }

    public @Nonnull String originDateTime() {
      return this.originDateTime;
    }

    public int castTackleId() {
      return this.castTackleId;
    }

    public @Nonnull String tackleId() {
      return this.tackleId;
    }

    public @Nonnull String dataLocation() {
      return this.dataLocation;
    }

    public int dataType() {
      return this.dataType;
    }

    public @Nullable String relatedDataSet() {
      return this.relatedDataSet;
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
     * Returns a new marshaller that writes each field under its ResponseField, by the same index
     * the Mapper reads from, so a mapped object can be written back field for field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Casting.this.__typename);
          // id, tackleId and relatedDataSet go through writeCustom because their ResponseField
          // entries were built with forCustomType; the cast holds only for those entries.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Casting.this.id);
          writer.writeString($responseFields[2], Casting.this.castNo);
          writer.writeString($responseFields[3], Casting.this.cognitoId);
          writer.writeString($responseFields[4], Casting.this.castDateTime);
          writer.writeString($responseFields[5], Casting.this.originDateTime);
          writer.writeInt($responseFields[6], Casting.this.castTackleId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], Casting.this.tackleId);
          writer.writeString($responseFields[8], Casting.this.dataLocation);
          writer.writeInt($responseFields[9], Casting.this.dataType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], Casting.this.relatedDataSet);
          writer.writeString($responseFields[11], Casting.this.createdAt);
          writer.writeString($responseFields[12], Casting.this.updatedAt);
          writer.writeString($responseFields[13], Casting.this.deletedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Concatenation runs only on the first call, and later calls return the stored string. Null
      // values of nullable fields print as "null".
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
     * Compares all fourteen fields. Non-nullable ones are compared directly, since the constructor
     * guaranteed them non-null. relatedDataSet and deletedAt use a null-aware check, so two nulls
     * count as equal. The test is instanceof, so an instance of a subclass can also be equal.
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
     * Computes the hash once, then returns the cached value. Each step multiplies the running
     * value by 1000003 and XORs in the next field's hash, with 0 for a null nullable field. Int
     * overflow wraps silently, which only scrambles the bits further. The fields used are the ones
     * compared in equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starting at 1, the first step gives 1 * 1000003 = 1000003, which is then XORed with the
        // hash of __typename before the next multiply.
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
        // The value is stored before the flag is raised; in the reverse order, another thread
        // could see the flag set and read a hash still at 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a Casting from one response object. It holds no state, so ListCasting.Mapper keeps a
     * single instance and reuses it for every item.
     */
    public static final class Mapper implements ResponseFieldMapper<Casting> {
      @Override
      public Casting map(ResponseReader reader) {
        // Reads by the same indexes the marshaller writes with, and the order of these reads
        // follows the array.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String castNo = reader.readString($responseFields[2]);
        final String cognitoId = reader.readString($responseFields[3]);
        final String castDateTime = reader.readString($responseFields[4]);
        final String originDateTime = reader.readString($responseFields[5]);
        // readInt yields an Integer that is unboxed into an int here, so a null for this
        // non-optional field would throw NullPointerException before the constructor runs.
        // dataType below works the same way.
        final int castTackleId = reader.readInt($responseFields[6]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String dataLocation = reader.readString($responseFields[8]);
        final int dataType = reader.readInt($responseFields[9]);
        final String relatedDataSet = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String createdAt = reader.readString($responseFields[11]);
        final String updatedAt = reader.readString($responseFields[12]);
        final String deletedAt = reader.readString($responseFields[13]);
        // The constructor then checks the required strings, so a null read for any of them makes
        // mapping fail here with that field's name.
        return new Casting(__typename, id, castNo, cognitoId, castDateTime, originDateTime, castTackleId, tackleId, dataLocation, dataType, relatedDataSet, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * Root of the response: the list returned by listCastings. Data.Mapper builds it, and its
   * marshaller writes the whole tree back by calling each ListCasting's marshaller.
   */
  public static class Data implements Operation.Data {
    /**
     * The arguments map binds each listCastings argument to the operation variable of the same
     * name, with each entry marked as kind Variable, so the library resolves the argument values
     * from Variables.valueMap() rather than from literals. The order of keys in this map does not
     * follow the query header. The field itself is not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listCastings", "listCastings", new UnmodifiableMapBuilder<String, Object>(4)
        .put("startDatetime", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "startDatetime")
        .build())
        .put("tackleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "tackleId")
        .build())
        .put("dataType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "dataType")
        .build())
        .put("endDatetime", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "endDatetime")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required: the list may be empty but not null.
     */
    @Nonnull
    final List<ListCasting> listCastings;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Throws with "listCastings == null" when given a null list.
     */
    public Data(@Nonnull List<ListCasting> listCastings) {
      this.listCastings = Utils.checkNotNull(listCastings, "listCastings == null");
    }

    public @Nonnull List<ListCasting> listCastings() {
      return this.listCastings;
    }

    /**
     * Writes listCastings as a list. The callback receives each element as an Object and casts it
     * to ListCasting, so every element must be one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], Data.this.listCastings, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListCasting) value).marshaller());
            }
          });
        }
      };
    }

    /**
     * Built on the first call. The text embeds each ListCasting's own toString, which is itself
     * cached.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "listCastings=" + listCastings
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
        // List.equals compares element by element in order, so the same items in a different order
        // are not equal. Each pair is compared with ListCasting.equals.
        return this.listCastings.equals(that.listCastings);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Only one field is mixed in. For an empty list, whose hash is 1 by the List contract, h
        // becomes 1 * 1000003 = 1000003, and then 1000003 XOR 1 = 1000002.
        int h = 1;
        h *= 1000003;
        h ^= listCastings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The entry point handed out by responseFieldMapper(). It keeps one ListCasting.Mapper and
     * uses it for every list element.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ListCasting.Mapper listCastingFieldMapper = new ListCasting.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // passed to the shared ListCasting.Mapper, and the results come back in response order.
        final List<ListCasting> listCastings = reader.readList($responseFields[0], new ResponseReader.ListReader<ListCasting>() {
          @Override
          public ListCasting read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListCasting>() {
              @Override
              public ListCasting read(ResponseReader reader) {
                return listCastingFieldMapper.map(reader);
              }
            });
          }
        });
        // The Data constructor rejects a null list, so a null listCastings value fails here.
        return new Data(listCastings);
      }
    }
  }

  /**
   * The type description attached to one CastMetadatum: a numeric dataType with its dataParamName
   * and two timestamps. All five fields are required.
   */
  public static class CastDataType {
    /**
     * No entry is optional and none is a custom type, so the Mapper uses only readString and
     * readInt. The marshaller shares these indexes in the same way as in the other classes.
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

    /**
     * Primitive int; the Mapper unboxes readInt's result into it.
     */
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
     * Checks the four Strings for null in parameter order; dataType is taken as given.
     */
    public CastDataType(@Nonnull String __typename, int dataType, @Nonnull String dataParamName,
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

    /**
     * Writes the five fields back by index, in the order the array lists them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], CastDataType.this.__typename);
          writer.writeInt($responseFields[1], CastDataType.this.dataType);
          writer.writeString($responseFields[2], CastDataType.this.dataParamName);
          writer.writeString($responseFields[3], CastDataType.this.createdAt);
          writer.writeString($responseFields[4], CastDataType.this.updatedAt);
        }
      };
    }

    /**
     * Built once, on the first call, from fields that are all final Strings or an int.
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
     * No field here is nullable, so each String comparison is direct, and dataType is compared
     * with ==.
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
     * Uses the same memoized multiply-and-XOR scheme as Casting, over the five fields in
     * declaration order. No null branches are needed, since none can be null.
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
     * Stateless; CastMetadatum.Mapper keeps one instance and reuses it for each nested
     * castDataType.
     */
    public static final class Mapper implements ResponseFieldMapper<CastDataType> {
      @Override
      public CastDataType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null dataType in the response would throw NullPointerException when unboxed here.
        final int dataType = reader.readInt($responseFields[1]);
        final String dataParamName = reader.readString($responseFields[2]);
        final String createdAt = reader.readString($responseFields[3]);
        final String updatedAt = reader.readString($responseFields[4]);
        return new CastDataType(__typename, dataType, dataParamName, createdAt, updatedAt);
      }
    }
  }

  /**
   * One element of listCastings: a required Casting, an optional list of CastMetadatum and a
   * required MyTackle, each built by its own Mapper and written by its own marshaller.
   */
  public static class ListCasting {
    /**
     * castMetadata is the only optional entry and is a list. casting and myTackle are object
     * fields whose contents nested mappers read.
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
     * Null when the response gives no castMetadata. An empty list and null are distinct values:
     * equals tells them apart, and hashCode adds 1 for the empty list but 0 for null.
     */
    @Nullable
    final List<CastMetadatum> castMetadata;

    @Nonnull
    final MyTackle myTackle;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename, casting and myTackle; castMetadata is stored even when null.
     */
    public ListCasting(@Nonnull String __typename, @Nonnull Casting casting,
        @Nullable List<CastMetadatum> castMetadata, @Nonnull MyTackle myTackle) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.casting = Utils.checkNotNull(casting, "casting == null");
      this.castMetadata = castMetadata;
      this.myTackle = Utils.checkNotNull(myTackle, "myTackle == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Casting casting() {
      return this.casting;
    }

    public @Nullable List<CastMetadatum> castMetadata() {
      return this.castMetadata;
    }

    public @Nonnull MyTackle myTackle() {
      return this.myTackle;
    }

    /**
     * Hands the nested objects to their own marshallers, so the output nests the same way as the
     * query text.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], ListCasting.this.__typename);
          writer.writeObject($responseFields[1], ListCasting.this.casting.marshaller());
          // For each metadata element, the callback casts it to CastMetadatum and writes it
          // through that element's marshaller.
          writer.writeList($responseFields[2], ListCasting.this.castMetadata, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((CastMetadatum) value).marshaller());
            }
          });
          writer.writeObject($responseFields[3], ListCasting.this.myTackle.marshaller());
        }
      };
    }

    /**
     * The text includes the full toString of the nested Casting and MyTackle and of each metadata
     * element, so it can be long.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ListCasting{"
          + "__typename=" + __typename + ", "
          + "casting=" + casting + ", "
          + "castMetadata=" + castMetadata + ", "
          + "myTackle=" + myTackle
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListCasting) {
        ListCasting that = (ListCasting) o;
        // Recursive: casting and myTackle are compared with their own equals, and castMetadata
        // with List.equals, which in turn calls CastMetadatum.equals for each pair in order.
        return this.__typename.equals(that.__typename)
         && this.casting.equals(that.casting)
         && ((this.castMetadata == null) ? (that.castMetadata == null) : this.castMetadata.equals(that.castMetadata))
         && this.myTackle.equals(that.myTackle);
      }
      return false;
    }

    /**
     * Folds in the cached hashes of the nested objects. A null castMetadata contributes 0, while
     * an empty list contributes 1.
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
     * Holds one mapper for each nested type and reuses them for every ListCasting it maps, since
     * none of them keeps state between calls.
     */
    public static final class Mapper implements ResponseFieldMapper<ListCasting> {
      final Casting.Mapper castingFieldMapper = new Casting.Mapper();

      final CastMetadatum.Mapper castMetadatumFieldMapper = new CastMetadatum.Mapper();

      final MyTackle.Mapper myTackleFieldMapper = new MyTackle.Mapper();

      @Override
      public ListCasting map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject hands a reader scoped to the casting object to the callback, which passes it
        // to the shared Casting.Mapper.
        final Casting casting = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Casting>() {
          @Override
          public Casting read(ResponseReader reader) {
            return castingFieldMapper.map(reader);
          }
        });
        // Each list element is read as an object and mapped by the shared CastMetadatum.Mapper.
        // Because the field is optional, a null list value reaches the constructor as null.
        final List<CastMetadatum> castMetadata = reader.readList($responseFields[2], new ResponseReader.ListReader<CastMetadatum>() {
          @Override
          public CastMetadatum read(ResponseReader.ListItemReader listItemReader) {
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
        // The constructor rejects a null casting or myTackle, so if either is missing, mapping of
        // the whole item fails.
        return new ListCasting(__typename, casting, castMetadata, myTackle);
      }
    }
  }

  /**
   * A tackle record attached to each ListCasting, carrying a required Product. Many fields are
   * optional and are held as nullable or boxed types so that they can store null.
   */
  public static class MyTackle {
    /**
     * Nineteen entries, in the order the Mapper and the marshaller index them. tackleId,
     * purchaseDate, createdAt, updatedAt and deletedAt are custom types and need the
     * CustomTypeField cast where they are used. product is an object read through Product.Mapper.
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

    /**
     * A boxed Integer, unlike the int fields elsewhere, because this field is optional; null means
     * the response gave no value. The same holds for the two format versions below.
     */
    @Nullable
    final Integer lineFormatVersion;

    @Nullable
    final Integer brakeFormatVersion;

    @Nullable
    final Integer deviceFormatVersion;

    @Nonnull
    final Product product;

    /**
     * Primitive int because the field is required; the Mapper unboxes readInt's result into it.
     */
    final int warranty_status;

    /**
     * A boxed Boolean so that it can hold null for an optional value; equals compares it with a
     * null-aware check.
     */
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
     * Checks the seven required references for null in parameter order. The optional values and
     * the int warranty_status are stored as given.
     */
    public MyTackle(@Nonnull String __typename, @Nonnull String tackleId, @Nonnull String tackleCode,
        @Nullable String tackleName, @Nonnull String serialNumber, @Nullable String purchaseDate,
        @Nullable String purchaseStoreName, @Nullable String note,
        @Nullable String firmwareVersion, @Nullable String latestFirmwareVersion,
        @Nullable Integer lineFormatVersion, @Nullable Integer brakeFormatVersion,
        @Nullable Integer deviceFormatVersion, @Nonnull Product product, int warranty_status,
        @Nullable Boolean isHistoryVisible, @Nonnull String createdAt, @Nonnull String updatedAt,
        @Nullable String deletedAt) {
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
     * Writes all nineteen fields by index. Optional values are written even when null, and product
     * is written through its own marshaller as a nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], MyTackle.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], MyTackle.this.tackleId);
          writer.writeString($responseFields[2], MyTackle.this.tackleCode);
          writer.writeString($responseFields[3], MyTackle.this.tackleName);
          writer.writeString($responseFields[4], MyTackle.this.serialNumber);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], MyTackle.this.purchaseDate);
          writer.writeString($responseFields[6], MyTackle.this.purchaseStoreName);
          writer.writeString($responseFields[7], MyTackle.this.note);
          writer.writeString($responseFields[8], MyTackle.this.firmwareVersion);
          writer.writeString($responseFields[9], MyTackle.this.latestFirmwareVersion);
          // writeInt receives the boxed Integer, which may be null for these three optional
          // fields.
          writer.writeInt($responseFields[10], MyTackle.this.lineFormatVersion);
          writer.writeInt($responseFields[11], MyTackle.this.brakeFormatVersion);
          writer.writeInt($responseFields[12], MyTackle.this.deviceFormatVersion);
          writer.writeObject($responseFields[13], MyTackle.this.product.marshaller());
          writer.writeInt($responseFields[14], MyTackle.this.warranty_status);
          writer.writeBoolean($responseFields[15], MyTackle.this.isHistoryVisible);
          // Here the three timestamps are custom-type fields, unlike the plain strings Casting
          // uses for its timestamps, so they go through writeCustom.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[16], MyTackle.this.createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[17], MyTackle.this.updatedAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[18], MyTackle.this.deletedAt);
        }
      };
    }

    /**
     * The text includes Product's own cached toString.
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyTackle) {
        MyTackle that = (MyTackle) o;
        // Eleven fields are nullable and use a null-aware check. The seven required references are
        // compared directly, with product compared through Product.equals, and warranty_status is
        // compared with ==.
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
     * Uses the same memoized scheme. Each nullable field adds 0 when null, so an object whose
     * optional values are all null hashes from its required fields alone.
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
     * Maps one tackle object, reusing a single Product.Mapper for the nested product.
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
        // readInt's Integer is kept boxed here, so a null version passes through as null.
        final Integer lineFormatVersion = reader.readInt($responseFields[10]);
        final Integer brakeFormatVersion = reader.readInt($responseFields[11]);
        final Integer deviceFormatVersion = reader.readInt($responseFields[12]);
        final Product product = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // Unlike the versions above, this value is unboxed into an int, so a null warranty_status
        // would throw NullPointerException.
        final int warranty_status = reader.readInt($responseFields[14]);
        final Boolean isHistoryVisible = reader.readBoolean($responseFields[15]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[18]);
        // The arguments follow the constructor's parameter order, which is also the array's index
        // order. The constructor's null checks then run on the seven required references.
        return new MyTackle(__typename, tackleId, tackleCode, tackleName, serialNumber, purchaseDate, purchaseStoreName, note, firmwareVersion, latestFirmwareVersion, lineFormatVersion, brakeFormatVersion, deviceFormatVersion, product, warranty_status, isHistoryVisible, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * The product that a tackle belongs to. Only url is optional. tackleCode, modelNumber and image
   * are custom-type fields, read and written through their custom type.
   */
  public static class Product {
    /**
     * Ten entries, indexed by the Mapper and the marshaller alike.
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

    /**
     * The only nullable field of Product; equals and hashCode give it a null-aware branch.
     */
    @Nullable
    final String url;

    @Nonnull
    final String janCode;

    @Nonnull
    final String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the nine required strings in parameter order and stores url as given.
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
     * Writes the ten fields by index. tackleCode, modelNumber and image go through writeCustom to
     * match their entries.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Product.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Product.this.tackleCode);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], Product.this.modelNumber);
          writer.writeString($responseFields[3], Product.this.countryCode);
          writer.writeString($responseFields[4], Product.this.categoryId);
          writer.writeString($responseFields[5], Product.this.seriesId);
          writer.writeString($responseFields[6], Product.this.name);
          writer.writeString($responseFields[7], Product.this.url);
          writer.writeString($responseFields[8], Product.this.janCode);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], Product.this.image);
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
        // Compares all ten fields, with a null-aware check only for url.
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
     * A memoized multiply-and-XOR hash over the ten fields in declaration order; url contributes 0
     * when null.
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
     * Stateless; MyTackle.Mapper reuses it for each product it reads.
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
        // image is required, so a null read here makes the constructor throw with "image == null".
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        return new Product(__typename, tackleCode, modelNumber, countryCode, categoryId, seriesId, name, url, janCode, image);
      }
    }
  }

  /**
   * One metadata entry in a ListCasting's castMetadata list, with a required nested CastDataType.
   * Only deletedAt may be null.
   */
  public static class CastMetadatum {
    /**
     * Nine entries. id and dataValue are custom types, and castDataType is an object read by
     * CastDataType.Mapper.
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

    /**
     * Required, and read through the custom type declared for it, though it is held as a String.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the seven required references in parameter order. dataType is an int, and deletedAt
     * may be null.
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

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String castNo() {
      return this.castNo;
    }

    public int dataType() {
      return this.dataType;
    }

    public @Nonnull String dataValue() {
      return this.dataValue;
    }

    public @Nonnull CastDataType castDataType() {
      return this.castDataType;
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
     * Writes the nine fields by index and hands castDataType to its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], CastMetadatum.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], CastMetadatum.this.id);
          writer.writeString($responseFields[2], CastMetadatum.this.castNo);
          writer.writeInt($responseFields[3], CastMetadatum.this.dataType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], CastMetadatum.this.dataValue);
          writer.writeObject($responseFields[5], CastMetadatum.this.castDataType.marshaller());
          writer.writeString($responseFields[6], CastMetadatum.this.createdAt);
          writer.writeString($responseFields[7], CastMetadatum.this.updatedAt);
          writer.writeString($responseFields[8], CastMetadatum.this.deletedAt);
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CastMetadatum) {
        CastMetadatum that = (CastMetadatum) o;
        // castDataType is compared with CastDataType.equals, and only deletedAt has a null-aware
        // check.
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
     * Includes castDataType's own memoized hash; deletedAt adds 0 when null.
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
     * Maps one metadata element, reusing one CastDataType.Mapper for every element it handles.
     */
    public static final class Mapper implements ResponseFieldMapper<CastMetadatum> {
      final CastDataType.Mapper castDataTypeFieldMapper = new CastDataType.Mapper();

      @Override
      public CastMetadatum map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String castNo = reader.readString($responseFields[2]);
        final int dataType = reader.readInt($responseFields[3]);
        final String dataValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // The nested object is read with a reader scoped to castDataType, and the constructor
        // rejects a null result.
        final CastDataType castDataType = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<CastDataType>() {
          @Override
          public CastDataType read(ResponseReader reader) {
            return castDataTypeFieldMapper.map(reader);
          }
        });
        final String createdAt = reader.readString($responseFields[6]);
        final String updatedAt = reader.readString($responseFields[7]);
        final String deletedAt = reader.readString($responseFields[8]);
        // The arguments follow constructor order. A null among the required values makes the
        // constructor throw with that field's name.
        return new CastMetadatum(__typename, id, castNo, dataType, dataValue, castDataType, createdAt, updatedAt, deletedAt);
      }
    }
  }
}
