/*
 * Describes one GraphQL query that fetches a fishing event by id, together with its list of
 * metadata entries, and converts between the server's JSON response and immutable Java objects. A
 * caller creates the query with an id, either directly or through Builder. The Apollo runtime then
 * sends queryDocument() with the Variables and parses the response through responseFieldMapper().
 * There, Data.Mapper hands the nested object to GetFishingEvent.Mapper, which maps each list item
 * with FishingEventMetadatum.Mapper. The marshaller() methods walk the same tree in the opposite
 * direction, and each response class keeps a static $responseFields array whose positions are
 * shared by its marshaller and its Mapper.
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

public final class GetFishingEventQuery implements Query<GetFishingEventQuery.Data, GetFishingEventQuery.Data, GetFishingEventQuery.Variables> {
  /**
   * The selection set must match the $responseFields arrays below field for field, and __typename
   * is requested at each object level so the mappers can fill their non-null __typename fields.
   */
  public static final String OPERATION_DEFINITION = "query GetFishingEvent($id: ID!) {\n"
      + "  getFishingEvent(id: $id) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    cognitoId\n"
      + "    fishingEventName\n"
      + "    fishingStartDatetime\n"
      + "    fishingEndDatetime\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "    fishingEventMetadata {\n"
      + "      __typename\n"
      + "      id\n"
      + "      dataType\n"
      + "      dataValue\n"
      + "      tackleId\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * With no fragments involved, the document sent is just the one operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance is enough because the name is a constant; name() returns this same object
   * for every query instance.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetFishingEvent";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object holding the id.
   */
  private final GetFishingEventQuery.Variables variables;

  /**
   * The id is checked before Variables is built, so a query never exists with a null id; a null
   * argument fails here rather than when the request is sent.
   */
  public GetFishingEventQuery(@Nonnull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new GetFishingEventQuery.Variables(id);
  }

  @Override
  public String operationId() {
    return "538a20078a52ec17cff1d70d01a67834da42edd206845d014958dcdeabb3a6d8";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetFishingEventQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetFishingEventQuery.Data> responseFieldMapper() {
    // A new mapper per call; it holds only its child mapper, so nothing read from one response
    // carries over into another.
    return new GetFishingEventQuery.Data.Mapper();
  }

  @Override
  public GetFishingEventQuery.Data wrapData(GetFishingEventQuery.Data data) {
    // Data is returned unchanged because the class's type arguments use Data as both the raw and
    // the wrapped result type.
    return data;
  }

  /**
   * Fluent alternative to the constructor; the id must be set before build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    @Nonnull private String id;

    Builder() {
    }

    /**
     * No null check here; a null or unset id is caught only when build() runs, and calling this
     * twice keeps the last value.
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    /**
     * An unset id fails here with the same message the constructor would give, before any query
     * object is created.
     */
    public GetFishingEventQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetFishingEventQuery(id);
    }
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the query's single input variable in two forms: the typed field read through id(), and a
   * map exposed by valueMap().
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final String id;

    /**
     * LinkedHashMap keeps entries in put order; the map is filled only in the constructor and
     * holds exactly one entry, id.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String id) {
      this.id = id;
      // The key must equal the variable name in OPERATION_DEFINITION without the dollar sign, and
      // the argument map in Data.$responseFields refers to the same name.
      this.valueMap.put("id", id);
    }

    @Nonnull
    public String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables; each call wraps the
      // same internal map afresh.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes id as a plain string under the name "id", which binds it to $id in the query
          // text.
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Top of the response tree: holds whatever the server returned for the getFishingEvent root
   * field.
   */
  public static class Data implements Operation.Data {
    /**
     * The arguments map records that the field's id argument comes from the operation variable
     * named id rather than from a literal, so the runtime resolves it from Variables.valueMap();
     * the true flag marks the field as optional, so a null result is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getFishingEvent", "getFishingEvent", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable final GetFishingEvent getFishingEvent;

    /**
     * These three fields cache toString and hashCode. They are volatile so a value written by one
     * thread is seen by others, and because the cached values depend only on final fields, two
     * threads computing at once store the same result.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Accepts null, matching the optional root field; no check is made.
     */
    public Data(@Nullable GetFishingEvent getFishingEvent) {
      this.getFishingEvent = getFishingEvent;
    }

    @Nullable
    public GetFishingEvent getFishingEvent() {
      return this.getFishingEvent;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null event is written as a null object, because calling marshaller() on it would
          // throw.
          writer.writeObject($responseFields[0], getFishingEvent != null ? getFishingEvent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused; the text embeds the nested event's own toString, which is
      // cached the same way.
      if ($toString == null) {
        $toString = "Data{"
          + "getFishingEvent=" + getFishingEvent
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
        // Two Data objects are equal when both events are null or when GetFishingEvent.equals
        // finds the events equal.
        return ((this.getFishingEvent == null) ? (that.getFishingEvent == null) : this.getFishingEvent.equals(that.getFishingEvent));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag, not a zero check, marks the cache as filled, since a computed hash can itself be
      // 0. With a null event: h = 1, then 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, which
      // is stored and returned on later calls.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getFishingEvent == null) ? 0 : getFishingEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for each nested read that mapper performs.
       */
      final GetFishingEvent.Mapper getFishingEventFieldMapper = new GetFishingEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader passed to the ObjectReader is scoped to the getFishingEvent object, so
        // GetFishingEvent.Mapper reads that object's fields by their own names.
        final GetFishingEvent getFishingEvent = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetFishingEvent>() {
          @Override
          public GetFishingEvent read(ResponseReader reader) {
            return getFishingEventFieldMapper.map(reader);
          }
        });
        return new Data(getFishingEvent);
      }
    }
  }

  /**
   * One fishing event as returned by the server. All fields are final and set once in the
   * constructor, so apart from its caches an instance does not change, though the metadata list
   * reference is stored as passed in.
   */
  public static class GetFishingEvent {
    /**
     * Positions here are the contract between marshaller() and Mapper.map(): index 3 is
     * fishingEventName, index 8 the metadata list, and so on. Only fishingEventName is flagged
     * nullable. id and cognitoId use the ID custom type and the two timestamps use AWSDATE, while
     * the start and end datetimes are plain strings. Reordering or inserting entries means
     * updating both users.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cognitoId", "cognitoId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fishingEventName", "fishingEventName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fishingStartDatetime", "fishingStartDatetime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fishingEndDatetime", "fishingEndDatetime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("fishingEventMetadata", "fishingEventMetadata", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nonnull final String cognitoId;

    @Nullable final String fishingEventName;

    @Nonnull final String fishingStartDatetime;

    @Nonnull final String fishingEndDatetime;

    @Nonnull final String createdAt;

    @Nonnull final String updatedAt;

    @Nonnull final List<FishingEventMetadatum> fishingEventMetadata;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every field except fishingEventName is checked for null, so a response missing any other
     * field fails here with a message naming that field.
     */
    public GetFishingEvent(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String cognitoId, @Nullable String fishingEventName,
        @Nonnull String fishingStartDatetime, @Nonnull String fishingEndDatetime,
        @Nonnull String createdAt, @Nonnull String updatedAt,
        @Nonnull List<FishingEventMetadatum> fishingEventMetadata) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      this.fishingEventName = fishingEventName;
      this.fishingStartDatetime = Utils.checkNotNull(fishingStartDatetime, "fishingStartDatetime == null");
      this.fishingEndDatetime = Utils.checkNotNull(fishingEndDatetime, "fishingEndDatetime == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.fishingEventMetadata = Utils.checkNotNull(fishingEventMetadata, "fishingEventMetadata == null");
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
    public String cognitoId() {
      return this.cognitoId;
    }

    @Nullable
    public String fishingEventName() {
      return this.fishingEventName;
    }

    @Nonnull
    public String fishingStartDatetime() {
      return this.fishingStartDatetime;
    }

    @Nonnull
    public String fishingEndDatetime() {
      return this.fishingEndDatetime;
    }

    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    @Nonnull
    public List<FishingEventMetadatum> fishingEventMetadata() {
      return this.fishingEventMetadata;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The casts hold only because entries 1, 2, 6 and 7 were created with forCustomType;
          // changing any of those entries to another kind would make these lines throw
          // ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], cognitoId);
          writer.writeString($responseFields[3], fishingEventName);
          writer.writeString($responseFields[4], fishingStartDatetime);
          writer.writeString($responseFields[5], fishingEndDatetime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], updatedAt);
          // Each element is cast back to FishingEventMetadatum and written through its own
          // marshaller, so the list must contain only that type.
          writer.writeList($responseFields[8], fishingEventMetadata, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((FishingEventMetadatum) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Computed once from final fields and reused; the metadata list prints through each entry's
      // own cached toString.
      if ($toString == null) {
        $toString = "GetFishingEvent{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "cognitoId=" + cognitoId + ", "
          + "fishingEventName=" + fishingEventName + ", "
          + "fishingStartDatetime=" + fishingStartDatetime + ", "
          + "fishingEndDatetime=" + fishingEndDatetime + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt + ", "
          + "fishingEventMetadata=" + fishingEventMetadata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetFishingEvent) {
        GetFishingEvent that = (GetFishingEvent) o;
        // Non-null fields are compared directly because the constructor rejects null for them;
        // only fishingEventName needs the null-aware form. The metadata lists compare element by
        // element in order, so the same entries in a different order make two events unequal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.cognitoId.equals(that.cognitoId)
         && ((this.fishingEventName == null) ? (that.fishingEventName == null) : this.fishingEventName.equals(that.fishingEventName))
         && this.fishingStartDatetime.equals(that.fishingStartDatetime)
         && this.fishingEndDatetime.equals(that.fishingEndDatetime)
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt)
         && this.fishingEventMetadata.equals(that.fishingEventMetadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in the next field, in the same order as
      // equals() compares them, so equal events give equal hashes; int overflow simply wraps. The
      // first step, for instance, leaves h = 1000003 ^ __typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= cognitoId.hashCode();
        h *= 1000003;
        h ^= (fishingEventName == null) ? 0 : fishingEventName.hashCode();
        h *= 1000003;
        h ^= fishingStartDatetime.hashCode();
        h *= 1000003;
        h ^= fishingEndDatetime.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        h *= 1000003;
        h ^= fishingEventMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetFishingEvent> {
      /**
       * Reused for every metadata item in the list during each map() call.
       */
      final FishingEventMetadatum.Mapper fishingEventMetadatumFieldMapper = new FishingEventMetadatum.Mapper();

      @Override
      public GetFishingEvent map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The custom-type value is taken as a String, which is the type the constructor expects
        // for these fields.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String cognitoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String fishingEventName = reader.readString($responseFields[3]);
        final String fishingStartDatetime = reader.readString($responseFields[4]);
        final String fishingEndDatetime = reader.readString($responseFields[5]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // Each list item is read as an object and handed to the shared metadatum mapper; the
        // resulting list goes straight to the constructor, whose null check rejects a missing
        // list.
        final List<FishingEventMetadatum> fishingEventMetadata = reader.readList($responseFields[8], new ResponseReader.ListReader<FishingEventMetadatum>() {
          @Override
          public FishingEventMetadatum read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FishingEventMetadatum>() {
              @Override
              public FishingEventMetadatum read(ResponseReader reader) {
                return fishingEventMetadatumFieldMapper.map(reader);
              }
            });
          }
        });
        // Any non-null field the response lacked arrives here as null and fails its check in the
        // constructor, so a partial response cannot produce a GetFishingEvent.
        return new GetFishingEvent(__typename, id, cognitoId, fishingEventName, fishingStartDatetime, fishingEndDatetime, createdAt, updatedAt, fishingEventMetadata);
      }
    }
  }

  /**
   * One metadata entry attached to a fishing event; only tackleId may be null, and dataType is a
   * primitive int with no null state.
   */
  public static class FishingEventMetadatum {
    /**
     * As in GetFishingEvent, positions are shared by marshaller() and Mapper.map(). dataValue uses
     * the AWSJSON custom type but is kept as a String, and tackleId is the only entry flagged
     * nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("dataValue", "dataValue", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    /**
     * Primitive, so it needs no null check; equals compares it with == and hashCode XORs in the
     * raw value.
     */
    final int dataType;

    @Nonnull final String dataValue;

    @Nullable final String tackleId;

    @Nonnull final String createdAt;

    @Nonnull final String updatedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FishingEventMetadatum(@Nonnull String __typename, @Nonnull String id, int dataType,
        @Nonnull String dataValue, @Nullable String tackleId, @Nonnull String createdAt,
        @Nonnull String updatedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.dataType = dataType;
      this.dataValue = Utils.checkNotNull(dataValue, "dataValue == null");
      this.tackleId = tackleId;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    public int dataType() {
      return this.dataType;
    }

    @Nonnull
    public String dataValue() {
      return this.dataValue;
    }

    @Nullable
    public String tackleId() {
      return this.tackleId;
    }

    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeInt($responseFields[2], dataType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], dataValue);
          // tackleId may be null here; it is passed through as is, which the field's nullable flag
          // allows.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], tackleId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FishingEventMetadatum{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "dataType=" + dataType + ", "
          + "dataValue=" + dataValue + ", "
          + "tackleId=" + tackleId + ", "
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
      if (o instanceof FishingEventMetadatum) {
        FishingEventMetadatum that = (FishingEventMetadatum) o;
        // Only tackleId needs the null-aware comparison because the constructor checks every other
        // reference field.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.dataType == that.dataType
         && this.dataValue.equals(that.dataValue)
         && ((this.tackleId == null) ? (that.tackleId == null) : this.tackleId.equals(that.tackleId))
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt);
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
        h ^= id.hashCode();
        h *= 1000003;
        // The int is mixed in directly instead of through a hashCode() call; with dataType 2, for
        // example, 2 is XORed into h just after the multiply.
        h ^= dataType;
        h *= 1000003;
        h ^= dataValue.hashCode();
        h *= 1000003;
        h ^= (tackleId == null) ? 0 : tackleId.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FishingEventMetadatum> {
      @Override
      public FishingEventMetadatum map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readInt yields a boxed Integer that is unboxed into the primitive, so a missing value
        // would fail at this unboxing rather than in the constructor.
        final int dataType = reader.readInt($responseFields[2]);
        final String dataValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // All reads finish before construction, so the constructor's null checks see the whole
        // entry at once.
        return new FishingEventMetadatum(__typename, id, dataType, dataValue, tackleId, createdAt, updatedAt);
      }
    }
  }
}
