/*
 * Defines a GraphQL query that sends one castingDateInput variable and turns the castingDates
 * result into immutable Java objects for the Apollo client. The query object supplies the text, a
 * fixed operation id, the name and the variables. Data.Mapper then walks the response through
 * nested Mapper classes: Data holds CastingDate items, each with an optional FishingEvent (which
 * carries a list of FishingEventMetadatum) and a list of MyTackle (each holding one Product).
 * Every response class keeps a static $responseFields array, and its Mapper reads and its
 * marshaller writes by the same indexes in that array. Instances cache their toString and hashCode
 * in volatile fields after the first call.
 */
package com.amazonaws.amplify.generated.graphql;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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

import type.CastingDateInput;

/**
 * Implements the Apollo Query contract with Data as both the parsed and the wrapped type. Each
 * instance carries one Variables object, fixed at construction and never replaced.
 */
@SuppressWarnings("all")
public final class CastingDatesQuery implements Query<CastingDatesQuery.Data, CastingDatesQuery.Data, CastingDatesQuery.Variables> {
  /**
   * The mapper reads the response by the response names in the $responseFields arrays below, so
   * this selection set and those arrays must list the same fields. A field added here without a
   * ResponseField, a member and matching read and write steps is fetched but never read.
   * __typename is requested at every object level because index 0 of each array reads it into a
   * non-null field.
   */
  public static final String OPERATION_DEFINITION = "query CastingDates($input: castingDateInput!) {\n"
      + "  castingDates(input: $input) {\n"
      + "    __typename\n"
      + "    startAt\n"
      + "    endAt\n"
      + "    count\n"
      + "    max\n"
      + "    temakiNoteExists\n"
      + "    imzNoteExists\n"
      + "    wakasagiNoteExists\n"
      + "    fishingEvent {\n"
      + "      __typename\n"
      + "      id\n"
      + "      cognitoId\n"
      + "      fishingEventName\n"
      + "      fishingStartDatetime\n"
      + "      fishingEndDatetime\n"
      + "      createdAt\n"
      + "      updatedAt\n"
      + "      fishingEventMetadata {\n"
      + "        __typename\n"
      + "        id\n"
      + "        dataType\n"
      + "        dataValue\n"
      + "        tackleId\n"
      + "        createdAt\n"
      + "        updatedAt\n"
      + "      }\n"
      + "    }\n"
      + "    myTackles {\n"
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
      + "    fishingType\n"
      + "    boatInn\n"
      + "    fishingSpot\n"
      + "    fishingTotalCount\n"
      + "  }\n"
      + "}";

  /**
   * Equal to the operation definition alone, with no fragment text appended; queryDocument()
   * returns this value.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Assigned once in the constructor; variables() hands back this same instance on every call.
   */
  private final CastingDatesQuery.Variables variables;

  /**
   * checkNotNull throws with the given message when input is null, so a query object never exists
   * without its only variable.
   */
  public CastingDatesQuery(@Nonnull CastingDateInput input) {
    checkNotNull(input, "input == null");
    variables = new CastingDatesQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // A fixed string that does not depend on the variables, so every instance reports the same id
    // whatever input it carries.
    return "ed8c11d9e58286f3c572c2a87d0eb7bbe113d57ad67cc16817d762e6c8b86195";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CastingDatesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CastingDatesQuery.Data> responseFieldMapper() {
    // A new Data.Mapper is built on every call. Each mapper creates its child mappers once and
    // reuses them for every list item it reads.
    return new CastingDatesQuery.Data.Mapper();
  }

  @Override
  public CastingDatesQuery.Data wrapData(CastingDatesQuery.Data data) {
    // Parsed and wrapped data are the same type here, so the parsed object is returned unchanged.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the query constructor, the setter accepts null; the check happens only in build(). A
   * builder whose input() was never called therefore fails in build() rather than earlier.
   */
  public static final class Builder {
    private @Nonnull CastingDateInput input;

    Builder() {
    }

    /**
     * Returns this so calls can be chained; calling it again replaces the earlier value.
     */
    public Builder input(@Nonnull CastingDateInput input) {
      this.input = input;
      return this;
    }

    /**
     * Checks input before constructing, and the constructor checks it again, so a null input
     * throws on either path.
     */
    public CastingDatesQuery build() {
      Utils.checkNotNull(input, "input == null");
      return new CastingDatesQuery(input);
    }
  }

  /**
   * Holds the single argument twice: as a typed field and in valueMap under the key "input". That
   * key is the same name the query text declares as $input and that the castingDates argument map
   * refers to.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order; transient keeps it out of default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull CastingDateInput input;

    /**
     * Package-private and without its own null check, since the only caller in this class has
     * already checked input.
     */
    Variables(@Nonnull CastingDateInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public @Nonnull CastingDateInput input() {
      return input;
    }

    /**
     * Returns a read-only view: callers cannot add or remove entries, while the view still
     * reflects the backing map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variable under "input" by delegating to CastingDateInput's own marshaller, so
      // the shape of the serialized variable is defined by that type rather than here.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  /**
   * One shared instance; its name matches the operation name written in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CastingDates";
    }
  };

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Root of the parsed response, holding one list of CastingDate under castingDates.
   */
  public static class Data implements Operation.Data {
    /**
     * The single field is marked optional by the true flag, so castingDates may be null. Its
     * argument map binds the input argument to a Variable named "input" rather than a literal
     * value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("castingDates", "castingDates", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    /**
     * Stored as given by the constructor and not copied; null when the response has no list.
     */
    final @Nullable List<CastingDate> castingDates;

    /**
     * Null until the first toString call. Because the field is volatile, a value written by one
     * thread is visible to others; two threads may both build it, but they build the same text.
     */
    private volatile String $toString;

    /**
     * Meaningful only once $hashCodeMemoized is true. A separate flag is needed because 0 is
     * itself a possible hash value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No null check, because a null list is a valid value for this optional field.
     */
    public Data(@Nullable List<CastingDate> castingDates) {
      this.castingDates = castingDates;
    }

    public @Nullable List<CastingDate> castingDates() {
      return this.castingDates;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes castingDates under $responseFields[0]. The ListWriter casts each element back
          // to CastingDate and calls its marshaller, so any other element type would throw
          // ClassCastException.
          writer.writeList($responseFields[0], castingDates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((CastingDate) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Example: with castingDates null, the cached text is "Data{castingDates=null}".
      if ($toString == null) {
        $toString = "Data{"
          + "castingDates=" + castingDates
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
        // Two Data objects are equal when both lists are null, or when List.equals finds the same
        // CastingDate items in the same order.
        return ((this.castingDates == null) ? (that.castingDates == null) : this.castingDates.equals(that.castingDates));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with castingDates null, h = 1 * 1000003 ^ 0 = 1000003; with an empty list,
      // List.hashCode() is 1, so h = 1000003 ^ 1 = 1000002. The hash is stored before the flag is
      // set. Since both fields are volatile, a thread that sees the flag true also sees the stored
      // hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (castingDates == null) ? 0 : castingDates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One CastingDate.Mapper is created with this mapper and shared by every list element it
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CastingDate.Mapper castingDateFieldMapper = new CastingDate.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // handed to castingDateFieldMapper, so every item goes through the same constructor
        // checks.
        final List<CastingDate> castingDates = reader.readList($responseFields[0], new ResponseReader.ListReader<CastingDate>() {
          @Override
          public CastingDate read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CastingDate>() {
              @Override
              public CastingDate read(ResponseReader reader) {
                return castingDateFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(castingDates);
      }
    }
  }

  /**
   * One entry of castingDates: fixed scalar fields, an optional FishingEvent, a required MyTackle
   * list and four optional trailing values.
   */
  public static class CastingDate {
    /**
     * This order is the contract for Mapper.map and marshaller: index 0 is __typename, 8 is
     * fishingEvent, 9 is myTackles and 13 is fishingTotalCount. The boolean after null marks a
     * field optional. Fields marked false become non-null references or primitives. Inserting an
     * entry shifts every later index used below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("startAt", "startAt", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("endAt", "endAt", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("count", "count", null, false, Collections.<Condition>emptyList()),
      ResponseField.forDouble("max", "max", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("temakiNoteExists", "temakiNoteExists", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("imzNoteExists", "imzNoteExists", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("wakasagiNoteExists", "wakasagiNoteExists", null, false, Collections.<Condition>emptyList()),
      ResponseField.forObject("fishingEvent", "fishingEvent", null, true, Collections.<Condition>emptyList()),
      ResponseField.forList("myTackles", "myTackles", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("fishingType", "fishingType", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("boatInn", "boatInn", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("fishingSpot", "fishingSpot", null, true, Collections.<Condition>emptyList()),
      ResponseField.forInt("fishingTotalCount", "fishingTotalCount", null, true, Collections.<Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String startAt;

    final @Nonnull String endAt;

    /**
     * Non-optional Int fields are primitives and have no null state; optional ones such as
     * fishingTotalCount use Integer.
     */
    final int count;

    /**
     * equals compares this value by bit pattern, and hashCode uses Double.hashCode, which is
     * defined on the same bits, so the two stay consistent.
     */
    final double max;

    final boolean temakiNoteExists;

    final boolean imzNoteExists;

    final boolean wakasagiNoteExists;

    /**
     * Null when the response carries no event; marshaller then writes a null object for it.
     */
    final @Nullable FishingEvent fishingEvent;

    /**
     * Required: the constructor throws on null, but an empty list is accepted.
     */
    final @Nonnull List<MyTackle> myTackles;

    final @Nullable String fishingType;

    final @Nullable String boatInn;

    final @Nullable String fishingSpot;

    final @Nullable Integer fishingTotalCount;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename, startAt, endAt and myTackles are null-checked. The primitives cannot be
     * null, and the remaining references are optional. A failed check throws with a message naming
     * the field.
     */
    public CastingDate(@Nonnull String __typename, @Nonnull String startAt, @Nonnull String endAt,
                       int count, double max, boolean temakiNoteExists, boolean imzNoteExists,
                       boolean wakasagiNoteExists, @Nullable FishingEvent fishingEvent,
                       @Nonnull List<MyTackle> myTackles, @Nullable String fishingType,
                       @Nullable String boatInn, @Nullable String fishingSpot,
                       @Nullable Integer fishingTotalCount) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.startAt = checkNotNull(startAt, "startAt == null");
      this.endAt = checkNotNull(endAt, "endAt == null");
      this.count = count;
      this.max = max;
      this.temakiNoteExists = temakiNoteExists;
      this.imzNoteExists = imzNoteExists;
      this.wakasagiNoteExists = wakasagiNoteExists;
      this.fishingEvent = fishingEvent;
      this.myTackles = checkNotNull(myTackles, "myTackles == null");
      this.fishingType = fishingType;
      this.boatInn = boatInn;
      this.fishingSpot = fishingSpot;
      this.fishingTotalCount = fishingTotalCount;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String startAt() {
      return this.startAt;
    }

    public @Nonnull String endAt() {
      return this.endAt;
    }

    public int count() {
      return this.count;
    }

    public double max() {
      return this.max;
    }

    public boolean temakiNoteExists() {
      return this.temakiNoteExists;
    }

    public boolean imzNoteExists() {
      return this.imzNoteExists;
    }

    public boolean wakasagiNoteExists() {
      return this.wakasagiNoteExists;
    }

    public @Nullable FishingEvent fishingEvent() {
      return this.fishingEvent;
    }

    /**
     * Returns the stored list reference itself, not a copy.
     */
    public @Nonnull List<MyTackle> myTackles() {
      return this.myTackles;
    }

    public @Nullable String fishingType() {
      return this.fishingType;
    }

    public @Nullable String boatInn() {
      return this.boatInn;
    }

    public @Nullable String fishingSpot() {
      return this.fishingSpot;
    }

    public @Nullable Integer fishingTotalCount() {
      return this.fishingTotalCount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each value under the ResponseField at the same index Mapper.map reads,
          // following the array order.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], startAt);
          writer.writeString($responseFields[2], endAt);
          writer.writeInt($responseFields[3], count);
          writer.writeDouble($responseFields[4], max);
          writer.writeBoolean($responseFields[5], temakiNoteExists);
          writer.writeBoolean($responseFields[6], imzNoteExists);
          writer.writeBoolean($responseFields[7], wakasagiNoteExists);
          // When there is no event, a null marshaller is passed so the field is written as null
          // instead of being skipped.
          writer.writeObject($responseFields[8], fishingEvent != null ? fishingEvent.marshaller() : null);
          // Each element is cast to MyTackle and written with its own marshaller, so the nested
          // Product is written along with it.
          writer.writeList($responseFields[9], myTackles, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((MyTackle) value).marshaller());
            }
          });
          writer.writeString($responseFields[10], fishingType);
          writer.writeString($responseFields[11], boatInn);
          writer.writeString($responseFields[12], fishingSpot);
          writer.writeInt($responseFields[13], fishingTotalCount);
        }
      };
    }

    @Override
    public String toString() {
      // Lists every field in declaration order. Nested objects and lists contribute their own
      // toString, so a long myTackles list produces a long string, which is built once and then
      // cached.
      if ($toString == null) {
        $toString = "CastingDate{"
          + "__typename=" + __typename + ", "
          + "startAt=" + startAt + ", "
          + "endAt=" + endAt + ", "
          + "count=" + count + ", "
          + "max=" + max + ", "
          + "temakiNoteExists=" + temakiNoteExists + ", "
          + "imzNoteExists=" + imzNoteExists + ", "
          + "wakasagiNoteExists=" + wakasagiNoteExists + ", "
          + "fishingEvent=" + fishingEvent + ", "
          + "myTackles=" + myTackles + ", "
          + "fishingType=" + fishingType + ", "
          + "boatInn=" + boatInn + ", "
          + "fishingSpot=" + fishingSpot + ", "
          + "fishingTotalCount=" + fishingTotalCount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CastingDate) {
        CastingDate that = (CastingDate) o;
        // Compares all fourteen fields; nested objects and lists use their own equals. max is
        // compared with Double.doubleToLongBits, so two NaN values count as equal while 0.0 and
        // -0.0 do not. Optional references are equal only when both are null or both are equal.
        return this.__typename.equals(that.__typename)
         && this.startAt.equals(that.startAt)
         && this.endAt.equals(that.endAt)
         && this.count == that.count
         && Double.doubleToLongBits(this.max) == Double.doubleToLongBits(that.max)
         && this.temakiNoteExists == that.temakiNoteExists
         && this.imzNoteExists == that.imzNoteExists
         && this.wakasagiNoteExists == that.wakasagiNoteExists
         && ((this.fishingEvent == null) ? (that.fishingEvent == null) : this.fishingEvent.equals(that.fishingEvent))
         && this.myTackles.equals(that.myTackles)
         && ((this.fishingType == null) ? (that.fishingType == null) : this.fishingType.equals(that.fishingType))
         && ((this.boatInn == null) ? (that.boatInn == null) : this.boatInn.equals(that.boatInn))
         && ((this.fishingSpot == null) ? (that.fishingSpot == null) : this.fishingSpot.equals(that.fishingSpot))
         && ((this.fishingTotalCount == null) ? (that.fishingTotalCount == null) : this.fishingTotalCount.equals(that.fishingTotalCount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies the running value by 1000003 and XORs in one field's hash, in field
      // order; int overflow wraps without an exception. Null optional fields contribute 0. The
      // first step always gives 1000003 ^ __typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= startAt.hashCode();
        h *= 1000003;
        h ^= endAt.hashCode();
        h *= 1000003;
        // count is mixed in as its own int value, the same result Integer.hashCode would give.
        h ^= count;
        h *= 1000003;
        // Double.hashCode folds the 64-bit pattern into 32 bits, matching the bitwise comparison
        // in equals.
        h ^= Double.valueOf(max).hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag always changes the
        // running value.
        h ^= Boolean.valueOf(temakiNoteExists).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(imzNoteExists).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(wakasagiNoteExists).hashCode();
        h *= 1000003;
        h ^= (fishingEvent == null) ? 0 : fishingEvent.hashCode();
        h *= 1000003;
        h ^= myTackles.hashCode();
        h *= 1000003;
        h ^= (fishingType == null) ? 0 : fishingType.hashCode();
        h *= 1000003;
        h ^= (boatInn == null) ? 0 : boatInn.hashCode();
        h *= 1000003;
        h ^= (fishingSpot == null) ? 0 : fishingSpot.hashCode();
        h *= 1000003;
        h ^= (fishingTotalCount == null) ? 0 : fishingTotalCount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The FishingEvent and MyTackle child mappers are created once per Mapper instance and reused
     * for every object it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<CastingDate> {
      final FishingEvent.Mapper fishingEventFieldMapper = new FishingEvent.Mapper();

      final MyTackle.Mapper myTackleFieldMapper = new MyTackle.Mapper();

      @Override
      public CastingDate map(ResponseReader reader) {
        // Reads values in $responseFields order. The constructor at the end then rejects nulls in
        // the required reference fields.
        final String __typename = reader.readString($responseFields[0]);
        final String startAt = reader.readString($responseFields[1]);
        final String endAt = reader.readString($responseFields[2]);
        final int count = reader.readInt($responseFields[3]);
        final double max = reader.readDouble($responseFields[4]);
        final boolean temakiNoteExists = reader.readBoolean($responseFields[5]);
        final boolean imzNoteExists = reader.readBoolean($responseFields[6]);
        final boolean wakasagiNoteExists = reader.readBoolean($responseFields[7]);
        // The field is optional, so a null fishingEvent is an accepted outcome and is stored as
        // null.
        final FishingEvent fishingEvent = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<FishingEvent>() {
          @Override
          public FishingEvent read(ResponseReader reader) {
            return fishingEventFieldMapper.map(reader);
          }
        });
        // Each list item is read as an object and mapped by the shared myTackleFieldMapper.
        final List<MyTackle> myTackles = reader.readList($responseFields[9], new ResponseReader.ListReader<MyTackle>() {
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
        // The optional strings and fishingTotalCount may come back null and are stored as they
        // are.
        final String fishingType = reader.readString($responseFields[10]);
        final String boatInn = reader.readString($responseFields[11]);
        final String fishingSpot = reader.readString($responseFields[12]);
        final Integer fishingTotalCount = reader.readInt($responseFields[13]);
        // Arguments must follow the constructor's parameter order. Neighbours share types (three
        // booleans and several Strings), so swapping two of them would still compile.
        return new CastingDate(__typename, startAt, endAt, count, max, temakiNoteExists, imzNoteExists, wakasagiNoteExists, fishingEvent, myTackles, fishingType, boatInn, fishingSpot, fishingTotalCount);
      }
    }
  }

  /**
   * The optional event attached to a CastingDate. It carries a required list of
   * FishingEventMetadatum.
   */
  public static class FishingEvent {
    /**
     * id and cognitoId are ID custom scalars, and createdAt and updatedAt are AWSDATE custom
     * scalars; all four are held as Strings. fishingStartDatetime and fishingEndDatetime are plain
     * strings. The CustomTypeField casts below work only because indexes 1, 2, 6 and 7 were built
     * with forCustomType.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, type.CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("cognitoId", "cognitoId", null, false, type.CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("fishingEventName", "fishingEventName", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("fishingStartDatetime", "fishingStartDatetime", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("fishingEndDatetime", "fishingEndDatetime", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, type.CustomType.AWSDATE, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, type.CustomType.AWSDATE, Collections.<Condition>emptyList()),
      ResponseField.forList("fishingEventMetadata", "fishingEventMetadata", null, false, Collections.<Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String cognitoId;

    final @Nullable String fishingEventName;

    final @Nonnull String fishingStartDatetime;

    final @Nonnull String fishingEndDatetime;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    /**
     * Required: the constructor throws on null, while an empty list is accepted.
     */
    final @Nonnull List<FishingEventMetadatum> fishingEventMetadata;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * fishingEventName is the only field that may be null. Every other reference is checked, and
     * the constructor throws when one is missing.
     */
    public FishingEvent(@Nonnull String __typename, @Nonnull String id, @Nonnull String cognitoId,
                        @Nullable String fishingEventName, @Nonnull String fishingStartDatetime,
                        @Nonnull String fishingEndDatetime, @Nonnull String createdAt,
                        @Nonnull String updatedAt,
                        @Nonnull List<FishingEventMetadatum> fishingEventMetadata) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.id = checkNotNull(id, "id == null");
      this.cognitoId = checkNotNull(cognitoId, "cognitoId == null");
      this.fishingEventName = fishingEventName;
      this.fishingStartDatetime = checkNotNull(fishingStartDatetime, "fishingStartDatetime == null");
      this.fishingEndDatetime = checkNotNull(fishingEndDatetime, "fishingEndDatetime == null");
      this.createdAt = checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = checkNotNull(updatedAt, "updatedAt == null");
      this.fishingEventMetadata = checkNotNull(fishingEventMetadata, "fishingEventMetadata == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String cognitoId() {
      return this.cognitoId;
    }

    public @Nullable String fishingEventName() {
      return this.fishingEventName;
    }

    public @Nonnull String fishingStartDatetime() {
      return this.fishingStartDatetime;
    }

    public @Nonnull String fishingEndDatetime() {
      return this.fishingEndDatetime;
    }

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

    public @Nonnull List<FishingEventMetadatum> fishingEventMetadata() {
      return this.fishingEventMetadata;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Custom scalars go through writeCustom with a cast to CustomTypeField at indexes 1, 2,
          // 6 and 7. Casting an index built with forString would throw ClassCastException.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], cognitoId);
          writer.writeString($responseFields[3], fishingEventName);
          writer.writeString($responseFields[4], fishingStartDatetime);
          writer.writeString($responseFields[5], fishingEndDatetime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], updatedAt);
          // Each metadata element is cast back to FishingEventMetadatum and written with its own
          // marshaller.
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
      if ($toString == null) {
        // Built once from all nine fields, including the metadata list's own text, and reused
        // after that.
        $toString = "FishingEvent{"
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
      if (o instanceof FishingEvent) {
        FishingEvent that = (FishingEvent) o;
        // Compares nine fields. Only fishingEventName needs a null-tolerant comparison, because
        // the constructor guarantees the others are non-null.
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
      // Uses the same multiply-and-XOR scheme as CastingDate. fishingEventMetadata contributes
      // List.hashCode, so the order of its elements affects the result.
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

    /**
     * One FishingEventMetadatum.Mapper is shared by every metadata item this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<FishingEvent> {
      final FishingEventMetadatum.Mapper fishingEventMetadatumFieldMapper = new FishingEventMetadatum.Mapper();

      @Override
      public FishingEvent map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns the value as a String here; the cast matches the forCustomType
        // entry at index 1.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String cognitoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String fishingEventName = reader.readString($responseFields[3]);
        final String fishingStartDatetime = reader.readString($responseFields[4]);
        final String fishingEndDatetime = reader.readString($responseFields[5]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // Reads every metadata element as an object through the shared child mapper, in response
        // order.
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
        return new FishingEvent(__typename, id, cognitoId, fishingEventName, fishingStartDatetime, fishingEndDatetime, createdAt, updatedAt, fishingEventMetadata);
      }
    }
  }

  /**
   * Leaf record of a FishingEvent. It has no nested objects, so its Mapper needs no child mappers.
   */
  public static class FishingEventMetadatum {
    /**
     * dataValue is an AWSJSON custom scalar held as a String. tackleId is the only optional entry,
     * and dataType at index 2 is a plain Int.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, type.CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forInt("dataType", "dataType", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("dataValue", "dataValue", null, false, type.CustomType.AWSJSON, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, true, type.CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, type.CustomType.AWSDATE, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, type.CustomType.AWSDATE, Collections.<Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    /**
     * A primitive because the field is non-optional. equals compares it with ==, and hashCode XORs
     * it in directly.
     */
    final int dataType;

    final @Nonnull String dataValue;

    final @Nullable String tackleId;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename, id, dataValue, createdAt and updatedAt; tackleId alone may be null.
     */
    public FishingEventMetadatum(@Nonnull String __typename, @Nonnull String id, int dataType,
                                 @Nonnull String dataValue, @Nullable String tackleId,
                                 @Nonnull String createdAt, @Nonnull String updatedAt) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.id = checkNotNull(id, "id == null");
      this.dataType = dataType;
      this.dataValue = checkNotNull(dataValue, "dataValue == null");
      this.tackleId = tackleId;
      this.createdAt = checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = checkNotNull(updatedAt, "updatedAt == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public int dataType() {
      return this.dataType;
    }

    public @Nonnull String dataValue() {
      return this.dataValue;
    }

    public @Nullable String tackleId() {
      return this.tackleId;
    }

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public @Nonnull String updatedAt() {
      return this.updatedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Indexes 1 and 3 through 6 are custom types and are cast; index 2 is a plain Int
          // written with writeInt.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeInt($responseFields[2], dataType);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], dataValue);
          // tackleId may be null here; it is passed to writeCustom unchanged.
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
        // Seven fields are compared; tackleId is the only one that may be null on either side.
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
      // Example: with dataType 0, the XOR step leaves the running value unchanged (x ^ 0 = x), so
      // dataType changes the hash only when it is non-zero.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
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

    /**
     * Reads the seven values in array order and passes them straight to the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<FishingEventMetadatum> {
      @Override
      public FishingEventMetadatum map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int dataType = reader.readInt($responseFields[2]);
        final String dataValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new FishingEventMetadatum(__typename, id, dataType, dataValue, tackleId, createdAt, updatedAt);
      }
    }
  }

  /**
   * One tackle entry of a CastingDate. It owns one required Product and many optional fields.
   */
  public static class MyTackle {
    /**
     * Nineteen entries. product at index 13 is the only nested object and it is required. The
     * custom-typed entries are 1, 5, 16, 17 and 18, and those are the indexes cast to
     * CustomTypeField below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, false, type.CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("tackleCode", "tackleCode", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("tackleName", "tackleName", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("serialNumber", "serialNumber", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("purchaseDate", "purchaseDate", null, true, type.CustomType.AWSDATE, Collections.<Condition>emptyList()),
      ResponseField.forString("purchaseStoreName", "purchaseStoreName", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("note", "note", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("firmwareVersion", "firmwareVersion", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("latestFirmwareVersion", "latestFirmwareVersion", null, true, Collections.<Condition>emptyList()),
      ResponseField.forInt("lineFormatVersion", "lineFormatVersion", null, true, Collections.<Condition>emptyList()),
      ResponseField.forInt("brakeFormatVersion", "brakeFormatVersion", null, true, Collections.<Condition>emptyList()),
      ResponseField.forInt("deviceFormatVersion", "deviceFormatVersion", null, true, Collections.<Condition>emptyList()),
      ResponseField.forObject("product", "product", null, false, Collections.<Condition>emptyList()),
      ResponseField.forInt("warranty_status", "warranty_status", null, false, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("isHistoryVisible", "isHistoryVisible", null, true, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, type.CustomType.AWSDATE, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, type.CustomType.AWSDATE, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("deletedAt", "deletedAt", null, true, type.CustomType.AWSDATE, Collections.<Condition>emptyList())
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

    /**
     * The three format versions are optional Ints, so they are boxed and may be null.
     */
    final @Nullable Integer lineFormatVersion;

    final @Nullable Integer brakeFormatVersion;

    final @Nullable Integer deviceFormatVersion;

    final @Nonnull Product product;

    /**
     * A non-optional Int, so it is a primitive; equals compares it with ==, and hashCode XORs it
     * in directly.
     */
    final int warranty_status;

    /**
     * Boxed because optional. A null value equals only null and hashes as 0, unlike true (1231)
     * and false (1237).
     */
    final @Nullable Boolean isHistoryVisible;

    final @Nonnull String createdAt;

    final @Nonnull String updatedAt;

    final @Nullable String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks seven required references: __typename, tackleId, tackleCode, serialNumber, product,
     * createdAt and updatedAt. The rest may be null, and warranty_status is a primitive.
     */
    public MyTackle(@Nonnull String __typename, @Nonnull String tackleId,
                    @Nonnull String tackleCode, @Nullable String tackleName,
                    @Nonnull String serialNumber, @Nullable String purchaseDate,
                    @Nullable String purchaseStoreName, @Nullable String note,
                    @Nullable String firmwareVersion, @Nullable String latestFirmwareVersion,
                    @Nullable Integer lineFormatVersion, @Nullable Integer brakeFormatVersion,
                    @Nullable Integer deviceFormatVersion, @Nonnull Product product,
                    int warranty_status, @Nullable Boolean isHistoryVisible,
                    @Nonnull String createdAt, @Nonnull String updatedAt,
                    @Nullable String deletedAt) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.tackleId = checkNotNull(tackleId, "tackleId == null");
      this.tackleCode = checkNotNull(tackleCode, "tackleCode == null");
      this.tackleName = tackleName;
      this.serialNumber = checkNotNull(serialNumber, "serialNumber == null");
      this.purchaseDate = purchaseDate;
      this.purchaseStoreName = purchaseStoreName;
      this.note = note;
      this.firmwareVersion = firmwareVersion;
      this.latestFirmwareVersion = latestFirmwareVersion;
      this.lineFormatVersion = lineFormatVersion;
      this.brakeFormatVersion = brakeFormatVersion;
      this.deviceFormatVersion = deviceFormatVersion;
      this.product = checkNotNull(product, "product == null");
      this.warranty_status = warranty_status;
      this.isHistoryVisible = isHistoryVisible;
      this.createdAt = checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = checkNotNull(updatedAt, "updatedAt == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nineteen values in array order, using writeCustom for the custom-typed
          // indexes.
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
          // No null guard is needed, since the constructor refuses a null product.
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
      if ($toString == null) {
        // Includes product's own text, so the cached string also reflects every Product field.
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
        // Required fields call equals directly. Each optional field uses the null-tolerant form,
        // so two nulls compare equal.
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
      // Nineteen multiply-and-XOR steps, one per field in declaration order; product contributes
      // its own cached hash.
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
     * A single Product.Mapper is created here and reused for every MyTackle this mapper reads.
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
        final Integer lineFormatVersion = reader.readInt($responseFields[10]);
        final Integer brakeFormatVersion = reader.readInt($responseFields[11]);
        final Integer deviceFormatVersion = reader.readInt($responseFields[12]);
        // The ObjectReader delegates to the shared productFieldMapper. The resulting Product then
        // has to pass the constructor's null check.
        final Product product = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        final int warranty_status = reader.readInt($responseFields[14]);
        final Boolean isHistoryVisible = reader.readBoolean($responseFields[15]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[18]);
        // The argument order must follow the constructor. Many neighbouring parameters are Strings
        // or Integers, so a swap would still compile.
        return new MyTackle(__typename, tackleId, tackleCode, tackleName, serialNumber, purchaseDate, purchaseStoreName, note, firmwareVersion, latestFirmwareVersion, lineFormatVersion, brakeFormatVersion, deviceFormatVersion, product, warranty_status, isHistoryVisible, createdAt, updatedAt, deletedAt);
      }
    }
  }

  /**
   * Product details nested in each MyTackle; url is the only optional field.
   */
  public static class Product {
    /**
     * tackleCode and modelNumber are ID custom scalars and image is an AWSJSON custom scalar, all
     * held as Strings. Indexes 1, 2 and 9 are the ones cast to CustomTypeField below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("tackleCode", "tackleCode", null, false, type.CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("modelNumber", "modelNumber", null, false, type.CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("countryCode", "countryCode", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("categoryId", "categoryId", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("seriesId", "seriesId", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("janCode", "janCode", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("image", "image", null, false, type.CustomType.AWSJSON, Collections.<Condition>emptyList())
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

    final @Nonnull String image;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Nine of the ten fields are checked, and url alone may be null.
     */
    public Product(@Nonnull String __typename, @Nonnull String tackleCode, @Nonnull String modelNumber,
                   @Nonnull String countryCode, @Nonnull String categoryId,
                   @Nonnull String seriesId, @Nonnull String name, @Nullable String url,
                   @Nonnull String janCode, @Nonnull String image) {
      this.__typename = checkNotNull(__typename, "__typename == null");
      this.tackleCode = checkNotNull(tackleCode, "tackleCode == null");
      this.modelNumber = checkNotNull(modelNumber, "modelNumber == null");
      this.countryCode = checkNotNull(countryCode, "countryCode == null");
      this.categoryId = checkNotNull(categoryId, "categoryId == null");
      this.seriesId = checkNotNull(seriesId, "seriesId == null");
      this.name = checkNotNull(name, "name == null");
      this.url = url;
      this.janCode = checkNotNull(janCode, "janCode == null");
      this.image = checkNotNull(image, "image == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the ten values in array order, with writeCustom at indexes 1, 2 and 9 and
          // writeString elsewhere.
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
        // Only url needs a null-tolerant comparison, because the constructor guarantees every
        // other field is non-null.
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
      // url is the only term that can contribute 0 by being null; every other step hashes a
      // non-null String.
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
     * No nested objects, so no child mappers are needed. Values are read in array order and passed
     * straight to the constructor.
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
        final String image = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        return new Product(__typename, tackleCode, modelNumber, countryCode, categoryId, seriesId, name, url, janCode, image);
      }
    }
  }
}
