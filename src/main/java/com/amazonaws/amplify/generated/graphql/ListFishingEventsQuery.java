/*
 * Defines the GraphQL query ListFishingEvents as an Apollo Query that takes no variables, together
 * with the immutable classes its response is read into and written back from. responseFieldMapper
 * hands out a Data.Mapper. That mapper reads the optional top-level list and passes each element
 * to ListFishingEvent.Mapper, which in turn uses FishingEventMetadatum.Mapper for each nested
 * metadata item. Each class's marshaller walks the same tree back out to a ResponseWriter. Each
 * class keeps a static $responseFields array whose positions its mapper and marshaller both use by
 * index, and it caches its toString and hashCode after the first call.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

public final class ListFishingEventsQuery implements Query<ListFishingEventsQuery.Data, ListFishingEventsQuery.Data, Operation.Variables> {
  /**
   * The query text sent to the server. This selection set and the $responseFields arrays of the
   * nested classes describe the same fields, so adding a field to one without the other leaves a
   * mapper reading a field the query never asked for, or skipping one it did.
   */
  public static final String OPERATION_DEFINITION = "query ListFishingEvents {\n"
      + "  listFishingEvents {\n"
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
   * queryDocument() returns this alias, so both names hold the same text.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance is returned by name() for every query object, and its name matches the
   * operation name in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListFishingEvents";
    }
  };

  /**
   * The query declares no variables, so every instance reports the library's shared empty
   * variables object.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // A fixed identifier string, returned unchanged for every instance; it cannot vary with the
    // variables because they are always empty.
    return "9b6ba8a8644d9d7bee2a6e470a7c6d7453bc72cbf3fc10becfc9151a4b0bd1bd";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper is made on each call. It holds its own ListFishingEvent mapper, which holds a
    // FishingEventMetadatum mapper, so one call supplies the whole reading chain.
    return new Data.Mapper();
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped type parameter of this Query, so the parsed data is
    // handed back as is.
    return data;
  }

  public static Builder builder() {
    // The Builder carries no settings, since the query takes no variables.
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * A fishing 'event' for an amount of time
   */
  public static class ListFishingEvent {
    /**
     * Field descriptors in the order that marshal and map use by index: 0 is __typename, 1 id, 2
     * cognitoId, 3 fishingEventName, and so on up to 8, the metadata list. The boolean after null
     * marks a field optional, and only fishingEventName is optional here. Entries 1, 2, 6 and 7
     * are cast to ResponseField.CustomTypeField by index, so any reordering must keep those casts
     * aligned.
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

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String cognitoId;

    @Nullable
    final String fishingEventName;

    @Nonnull
    final String fishingStartDatetime;

    @Nonnull
    final String fishingEndDatetime;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

    @Nonnull
    final List<FishingEventMetadatum> fishingEventMetadata;

    /**
     * The lazily built toString result, which stays null until the first toString call.
     */
    private volatile String $toString;

    /**
     * The memoized hash, valid only once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set after $hashCode is stored. Both fields are volatile, so a thread that sees true also
     * sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public ListFishingEvent(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String cognitoId, @Nullable String fishingEventName,
        @Nonnull String fishingStartDatetime, @Nonnull String fishingEndDatetime,
        @Nonnull String createdAt, @Nonnull String updatedAt,
        @Nonnull List<FishingEventMetadatum> fishingEventMetadata) {
      // Each required field is passed to Utils.checkNotNull, which throws NullPointerException
      // with the given message when it is null. A response missing a non-null field therefore
      // fails while mapping rather than later.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      // fishingEventName is the one optional field and is stored without a check.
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

    /**
     * Unique identifier for the object
     */
    @Nonnull
    public String id() {
      return this.id;
    }

    /**
     * String based representation of the user's Cognito id field.
     */
    @Nonnull
    public String cognitoId() {
      return this.cognitoId;
    }

    /**
     * Name for this fishing event
     */
    @Nullable
    public String fishingEventName() {
      return this.fishingEventName;
    }

    /**
     * Date and time that the fishing 'event' was started
     */
    @Nonnull
    public String fishingStartDatetime() {
      return this.fishingStartDatetime;
    }

    /**
     * Date and time that the fishing 'event' was finished
     */
    @Nonnull
    public String fishingEndDatetime() {
      return this.fishingEndDatetime;
    }

    /**
     * Date and time that this object was created
     */
    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    /**
     * Date and time that this object was last updated
     */
    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    /**
     * Any additional data points for this fishing event.
     */
    @Nonnull
    public List<FishingEventMetadatum> fishingEventMetadata() {
      return this.fishingEventMetadata;
    }

    /**
     * Each call returns a new marshaller that writes the fields in $responseFields order. It reads
     * this object's final fields, so it can be used at any later time.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], cognitoId);
          writer.writeString($responseFields[3], fishingEventName);
          writer.writeString($responseFields[4], fishingStartDatetime);
          writer.writeString($responseFields[5], fishingEndDatetime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], updatedAt);
          // Each list item is written as a nested object through that item's own marshaller, so
          // the metadata tree is written depth first.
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
      // The fields are final, so the string is built on the first call and reused afterwards; two
      // threads may both build it before either stores it.
      if ($toString == null) {
        $toString = "ListFishingEvent{"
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
      if (o instanceof ListFishingEvent) {
        ListFishingEvent that = (ListFishingEvent) o;
        // Every field takes part. fishingEventName, the only nullable one, is compared
        // null-tolerantly, and the metadata lists compare through List.equals, element by element
        // with FishingEventMetadatum.equals.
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
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in the next field's hash, so field order
        // affects the result; a null fishingEventName contributes 0. A worked example is given in
        // Data.hashCode.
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
        // The hash is stored before the flag is set. Reversing the two could let another thread
        // see the flag and read a not-yet-stored 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one event object from a ResponseReader positioned on it; Data.Mapper calls it once per
     * list element.
     */
    public static final class Mapper implements ResponseFieldMapper<ListFishingEvent> {
      /**
       * One metadata mapper is made per event mapper and reused for every metadata item that event
       * mapper reads.
       */
      final FishingEventMetadatum.Mapper fishingEventMetadatumFieldMapper = new FishingEventMetadatum.Mapper();

      @Override
      public ListFishingEvent map(ResponseReader reader) {
        // Reads go by the descriptors in $responseFields. A null value comes back as null here
        // and, unless it belongs to fishingEventName, is then rejected by the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String cognitoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String fishingEventName = reader.readString($responseFields[3]);
        final String fishingStartDatetime = reader.readString($responseFields[4]);
        final String fishingEndDatetime = reader.readString($responseFields[5]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // The list reader calls back once per element, and each element is read as a nested object
        // by the shared metadata mapper.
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
        // Arguments are passed in the constructor's parameter order, which matches the
        // $responseFields order.
        return new ListFishingEvent(__typename, id, cognitoId, fishingEventName, fishingStartDatetime, fishingEndDatetime, createdAt, updatedAt, fishingEventMetadata);
      }
    }
  }

  /**
   * Generic data fields that contain information about a user's interactions during a fishing
   * event.
   */
  public static class FishingEventMetadatum {
    /**
     * Positions 0 to 6 are used by index in marshal and map, and only tackleId is marked optional.
     * dataType is declared with forInt and is held as a primitive int.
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

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    /**
     * A primitive, so there is no null check; equals compares it with == and hashCode XORs its
     * value directly.
     */
    final int dataType;

    @Nonnull
    final String dataValue;

    @Nullable
    final String tackleId;

    @Nonnull
    final String createdAt;

    @Nonnull
    final String updatedAt;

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
      // tackleId is optional and stored unchecked, while every other reference field is checked.
      this.tackleId = tackleId;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    /**
     * The unique identifier for each object.
     */
    @Nonnull
    public String id() {
      return this.id;
    }

    /**
     * Defines the type of data that is expected for this data.
     */
    public int dataType() {
      return this.dataType;
    }

    /**
     * This is a JSON representation of the data needed for a field.
     */
    @Nonnull
    public String dataValue() {
      return this.dataValue;
    }

    /**
     * Optional tackle identifier you can associate this metadata with.
     */
    @Nullable
    public String tackleId() {
      return this.tackleId;
    }

    /**
     * Date and time that this object was created
     */
    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    /**
     * Date and time that this object was last updated
     */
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
          // tackleId may be null here; it is passed to writeCustom as is, matching the optional
          // flag on its descriptor.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], tackleId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Built once on the first call from final fields, then reused.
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
        // dataType is compared by value, and tackleId, the only nullable field, is compared
        // null-tolerantly.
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
        // The int is XORed in directly rather than through a hashCode call; for an int,
        // Integer.hashCode yields the same value.
        h ^= dataType;
        h *= 1000003;
        h ^= dataValue.hashCode();
        h *= 1000003;
        h ^= (tackleId == null) ? 0 : tackleId.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        // Same order as in the event class: the hash is stored first, then the flag.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state; ListFishingEvent.Mapper calls map once per metadata element.
     */
    public static final class Mapper implements ResponseFieldMapper<FishingEventMetadatum> {
      @Override
      public FishingEventMetadatum map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int dataType = reader.readInt($responseFields[2]);
        final String dataValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // tackleId may come back null and is accepted, but a null for any other custom field makes
        // the constructor throw.
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // Fields are read in index order and passed in constructor order.
        return new FishingEventMetadatum(__typename, id, dataType, dataValue, tackleId, createdAt, updatedAt);
      }
    }
  }

  /**
   * The root of the response, holding the top-level list, which is null when the server returns no
   * list.
   */
  public static class Data implements Operation.Data {
    /**
     * The single descriptor is marked optional, so the list itself may be null; its elements are
     * ListFishingEvent objects.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listFishingEvents", "listFishingEvents", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final List<ListFishingEvent> listFishingEvents;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No null check, because the list is optional; equals, hashCode and toString all handle null.
     */
    public Data(@Nullable List<ListFishingEvent> listFishingEvents) {
      this.listFishingEvents = listFishingEvents;
    }

    /**
     * Fishing 'events', each for an amount of time
     */
    @Nullable
    public List<ListFishingEvent> listFishingEvents() {
      return this.listFishingEvents;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeList is given the field even when it is null, and each item present is written
          // through its own marshaller.
          writer.writeList($responseFields[0], listFishingEvents, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListFishingEvent) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "listFishingEvents=" + listFishingEvents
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
        // Two Data objects whose lists are both null are equal; otherwise the lists compare
        // element by element.
        return ((this.listFishingEvents == null) ? (that.listFishingEvents == null) : this.listFishingEvents.equals(that.listFishingEvents));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with a null list, h = 1 × 1000003 = 1000003, and XOR with 0 leaves
        // 1000003 as the result.
        int h = 1;
        h *= 1000003;
        h ^= (listFishingEvents == null) ? 0 : listFishingEvents.hashCode();
        // As in the other classes, the hash is stored before the flag so a reader that sees the
        // flag also sees the value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One event mapper lives as long as this Data mapper and is reused for every element of the
       * list.
       */
      final ListFishingEvent.Mapper listFishingEventFieldMapper = new ListFishingEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the top-level list. Each element is read as a nested object and handed to the
        // shared event mapper, which in turn reads that event's metadata list.
        final List<ListFishingEvent> listFishingEvents = reader.readList($responseFields[0], new ResponseReader.ListReader<ListFishingEvent>() {
          @Override
          public ListFishingEvent read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListFishingEvent>() {
              @Override
              public ListFishingEvent read(ResponseReader reader) {
                return listFishingEventFieldMapper.map(reader);
              }
            });
          }
        });
        // The list, null or not, goes straight into Data, which stores it without a check.
        return new Data(listFishingEvents);
      }
    }
  }

  /**
   * Has nothing to configure, because the query has no variables.
   */
  public static final class Builder {
    Builder() {
    }

    /**
     * Each call returns a new query. Instances hold only the shared empty variables beyond
     * constants, so any two behave the same.
     */
    public ListFishingEventsQuery build() {
      return new ListFishingEventsQuery();
    }
  }
}
