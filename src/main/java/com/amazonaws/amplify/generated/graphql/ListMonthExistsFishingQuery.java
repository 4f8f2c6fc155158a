/*
 * Defines a GraphQL query that asks for the year and month pairs, with optional castingDataType
 * and tackleId filters, and turns the reply into immutable value objects. A caller creates the
 * query through the constructor or Builder, which packs both filters into Variables. The Apollo
 * runtime then sends queryDocument, operationId and the output of the variables' marshaller, and
 * uses responseFieldMapper to turn the reply into Data. Data.Mapper reads the
 * listMonthExistsFishing array and passes each element to ListMonthExistsFishing.Mapper, which
 * reads __typename, year and month. The marshallers write the same fields back out through the
 * same $responseFields arrays the mappers read from.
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

/**
 * Lists the year and month pairs that hold fishing records, optionally narrowed by casting
 * data type and tackle.
 */
public final class ListMonthExistsFishingQuery implements Query<ListMonthExistsFishingQuery.Data, ListMonthExistsFishingQuery.Data, ListMonthExistsFishingQuery.Variables> {
  /**
   * The variable names here must match the keys written by Variables.marshaller and the argument
   * map in Data.$responseFields. Neither Int nor ID carries a !, so either filter may be left out.
   */
  public static final String OPERATION_DEFINITION = "query ListMonthExistsFishing($castingDataType: Int, $tackleId: ID) {\n"
      + "  listMonthExistsFishing(castingDataType: $castingDataType, tackleId: $tackleId) {\n"
      + "    __typename\n"
      + "    year\n"
      + "    month\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by every instance, so name() returns the same object whatever the variables are.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListMonthExistsFishing";
    }
  };

  private final ListMonthExistsFishingQuery.Variables variables;

  /**
   * Neither filter is checked, so a null is passed on as an absent filter.
   */
  public ListMonthExistsFishingQuery(@Nullable Integer castingDataType, @Nullable String tackleId) {
    variables = new ListMonthExistsFishingQuery.Variables(castingDataType, tackleId);
  }

  @Override
  public String operationId() {
    // Fixed identifier, returned unchanged for every instance whatever the variables.
    return "c9ca919e70c71d2e1d80630b340be70b35fe28407a33cd8b2a0d5530ac854bc1";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ListMonthExistsFishingQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ListMonthExistsFishingQuery.Data> responseFieldMapper() {
    return new ListMonthExistsFishingQuery.Data.Mapper();
  }

  @Override
  public ListMonthExistsFishingQuery.Data wrapData(ListMonthExistsFishingQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable helper whose fields start null, so build() with no setter calls gives a query with
   * both filters null. Each setter returns this for chaining.
   */
  public static final class Builder {
    @Nullable private Integer castingDataType;

    @Nullable private String tackleId;

    Builder() {
    }

    public Builder castingDataType(@Nullable Integer castingDataType) {
      this.castingDataType = castingDataType;
      return this;
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public ListMonthExistsFishingQuery build() {
      return new ListMonthExistsFishingQuery(castingDataType, tackleId);
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nullable private final Integer castingDataType;

    @Nullable private final String tackleId;

    /**
     * LinkedHashMap keeps insertion order, so castingDataType always comes before tackleId. Being
     * transient, the map is left out of default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable Integer castingDataType, @Nullable String tackleId) {
      this.castingDataType = castingDataType;
      this.tackleId = tackleId;
      // Null values are stored too, so the map always holds exactly these two keys.
      this.valueMap.put("castingDataType", castingDataType);
      this.valueMap.put("tackleId", tackleId);
    }

    @Nullable
    public Integer castingDataType() {
      return castingDataType;
    }

    @Nullable
    public String tackleId() {
      return tackleId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and any attempt to modify it throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These keys must match the $castingDataType and $tackleId names in
          // OPERATION_DEFINITION, or the server will not bind them.
          writer.writeInt("castingDataType", castingDataType);
          writer.writeString("tackleId", tackleId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the one top-level field: a list whose two arguments are bound by name to the query
     * variables. The false flag marks the field as not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listMonthExistsFishing", "listMonthExistsFishing", new UnmodifiableMapBuilder<String, Object>(2)
        .put("castingDataType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "castingDataType")
        .build())
        .put("tackleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "tackleId")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final List<ListMonthExistsFishing> listMonthExistsFishing;

    /**
     * Both caches are filled on the first call and then reused; this is sound because every field
     * they depend on is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull List<ListMonthExistsFishing> listMonthExistsFishing) {
      // Rejects a null list with this message, so listMonthExistsFishing() never returns null.
      this.listMonthExistsFishing = Utils.checkNotNull(listMonthExistsFishing, "listMonthExistsFishing == null");
    }

    @Nonnull
    public List<ListMonthExistsFishing> listMonthExistsFishing() {
      return this.listMonthExistsFishing;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each element, in list order, as a nested object through that element's own
          // marshaller.
          writer.writeList($responseFields[0], listMonthExistsFishing, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListMonthExistsFishing) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "listMonthExistsFishing=" + listMonthExistsFishing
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
        return this.listMonthExistsFishing.equals(that.listMonthExistsFishing);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003 and XORs in the list hash. For an empty list, whose
      // hash is 1, h = 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= listMonthExistsFishing.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every element of the list.
       */
      final ListMonthExistsFishing.Mapper listMonthExistsFishingFieldMapper = new ListMonthExistsFishing.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads each list item as a nested object and delegates its fields to the shared element
        // mapper.
        final List<ListMonthExistsFishing> listMonthExistsFishing = reader.readList($responseFields[0], new ResponseReader.ListReader<ListMonthExistsFishing>() {
          @Override
          public ListMonthExistsFishing read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListMonthExistsFishing>() {
              @Override
              public ListMonthExistsFishing read(ResponseReader reader) {
                return listMonthExistsFishingFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(listMonthExistsFishing);
      }
    }
  }

  /**
   * One month with fishing records. month is 1-based.
   */
  public static class ListMonthExistsFishing {
    /**
     * The marshaller and Mapper index this array as 0, 1 and 2 for __typename, year and month, so
     * reordering it breaks both. The false flag marks all three as not optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("year", "year", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("month", "month", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    final int year;

    final int month;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked; year and month are primitives and accept any int.
     */
    public ListMonthExistsFishing(@Nonnull String __typename, int year, int month) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.year = year;
      this.month = month;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int year() {
      return this.year;
    }

    public int month() {
      return this.month;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], year);
          writer.writeInt($responseFields[2], month);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ListMonthExistsFishing{"
          + "__typename=" + __typename + ", "
          + "year=" + year + ", "
          + "month=" + month
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListMonthExistsFishing) {
        ListMonthExistsFishing that = (ListMonthExistsFishing) o;
        return this.__typename.equals(that.__typename)
         && this.year == that.year
         && this.month == that.month;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Folds in each field by multiplying by 1000003 and then XORing, so field order affects
        // the result. Swapping year and month generally gives a different hash.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= year;
        h *= 1000003;
        h ^= month;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ListMonthExistsFishing> {
      @Override
      public ListMonthExistsFishing map(ResponseReader reader) {
        // Reads in the same order as $responseFields, and the constructor rejects a null
        // __typename.
        final String __typename = reader.readString($responseFields[0]);
        final int year = reader.readInt($responseFields[1]);
        final int month = reader.readInt($responseFields[2]);
        return new ListMonthExistsFishing(__typename, year, month);
      }
    }
  }
}
