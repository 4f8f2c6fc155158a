/*
 * Describes one GraphQL query that takes an optional MyDataMetaDataInput variable and reads back a
 * single non-null object holding a type name and four nullable AWSJSON fields, which are kept as
 * strings. A caller builds the query with the constructor or the Builder, which wraps the input in
 * Variables, and the Apollo client sends queryDocument with the variables marshalled under the
 * name "input". The response is read through Data.Mapper, which hands the nested object to
 * MyDataWAKASAGIMetaData.Mapper, and each class's marshaller writes the same fields back out. Both
 * levels index a static $responseFields array, so that array's order ties the mapper, the
 * marshaller and the query text together.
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
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.MyDataMetaDataInput;

public final class MyDataWAKASAGIMetaDataQuery implements Query<MyDataWAKASAGIMetaDataQuery.Data, MyDataWAKASAGIMetaDataQuery.Data, MyDataWAKASAGIMetaDataQuery.Variables> {
  /**
   * The field names selected here must match the fieldName entries in
   * MyDataWAKASAGIMetaData.$responseFields, because the mapper looks values up by those names in
   * the response.
   */
  public static final String OPERATION_DEFINITION = "query MyDataWAKASAGIMetaData($input: MyDataMetaDataInput) {\n"
      + "  myDataWAKASAGIMetaData(input: $input) {\n"
      + "    __typename\n"
      + "    fishing_event_per_year_month\n"
      + "    fishing_time_per_year_month\n"
      + "    fishing_catch_count_per_year_month\n"
      + "    tackle_usage_rate\n"
      + "  }\n"
      + "}";

  /**
   * The document is the operation text alone, with no fragment definitions appended, so
   * queryDocument returns exactly OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returns the same name that follows the query keyword in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyDataWAKASAGIMetaData";
    }
  };

  private final MyDataWAKASAGIMetaDataQuery.Variables variables;

  /**
   * A null input is accepted; Variables still records the key "input", with a null value.
   */
  public MyDataWAKASAGIMetaDataQuery(@Nullable MyDataMetaDataInput input) {
    variables = new MyDataWAKASAGIMetaDataQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // The same constant is returned for every instance, whatever the input, so it identifies the
    // operation text and not a particular set of variables.
    return "5ca7b48d81b5caf0584b6d9b8a1670a845bd477402752d5fb5413b88a5ce7a1d";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MyDataWAKASAGIMetaDataQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MyDataWAKASAGIMetaDataQuery.Data> responseFieldMapper() {
    return new MyDataWAKASAGIMetaDataQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Data serves as both the raw and the wrapped result type, so wrapping returns the argument
   * unchanged.
   */
  @Override
  public MyDataWAKASAGIMetaDataQuery.Data wrapData(MyDataWAKASAGIMetaDataQuery.Data data) {
    return data;
  }

  /**
   * The input field starts as null, so build() with no call to input() gives a query whose
   * variable is null. Calling input() again overwrites the earlier value.
   */
  public static final class Builder {
    private @Nullable MyDataMetaDataInput input;

    Builder() {
    }

    public Builder input(@Nullable MyDataMetaDataInput input) {
      this.input = input;
      return this;
    }

    public MyDataWAKASAGIMetaDataQuery build() {
      return new MyDataWAKASAGIMetaDataQuery(input);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * There is one descriptor for the top-level field. Its arguments map says the field's "input"
     * argument comes from the operation variable named input, and the false flag marks the field
     * as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("myDataWAKASAGIMetaData", "myDataWAKASAGIMetaData", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData myDataWAKASAGIMetaData;

    /**
     * The three volatile fields cache toString and hashCode. All data fields are final, so a
     * concurrent first call can only rebuild an identical value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData myDataWAKASAGIMetaData) {
      // The check fails with the given message on null, so every Data instance holds a nested
      // object, including one built by the mapper.
      this.myDataWAKASAGIMetaData = Utils.checkNotNull(myDataWAKASAGIMetaData, "myDataWAKASAGIMetaData == null");
    }

    public @Nonnull MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData myDataWAKASAGIMetaData() {
      return this.myDataWAKASAGIMetaData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The nested object is written under the same descriptor the mapper reads, and its
          // marshaller writes the inner fields.
          writer.writeObject($responseFields[0], myDataWAKASAGIMetaData.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first use and reused afterwards.
      if ($toString == null) {
        $toString = "Data{"
          + "myDataWAKASAGIMetaData=" + myDataWAKASAGIMetaData
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyDataWAKASAGIMetaDataQuery.Data) {
        MyDataWAKASAGIMetaDataQuery.Data that = (MyDataWAKASAGIMetaDataQuery.Data) o;
        return this.myDataWAKASAGIMetaData.equals(that.myDataWAKASAGIMetaData);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With h starting at 1, the result is 1000003 XOR the nested object's hash. For example, a
      // nested hash of 0 gives 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= myDataWAKASAGIMetaData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyDataWAKASAGIMetaDataQuery.Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused on every map call.
       */
      final MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData.Mapper myDataWAKASAGIMetaDataFieldMapper = new MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData.Mapper();

      @Override
      public MyDataWAKASAGIMetaDataQuery.Data map(ResponseReader reader) {
        // readObject passes the callback a reader scoped to the nested object. The callback
        // delegates to the nested mapper, which builds it field by field.
        final MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData myDataWAKASAGIMetaData = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData>() {
          @Override
          public MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData read(ResponseReader reader) {
            return myDataWAKASAGIMetaDataFieldMapper.map(reader);
          }
        });
        // If the response held null for this field, the Data constructor rejects it, because the
        // field is declared non-optional.
        return new MyDataWAKASAGIMetaDataQuery.Data(myDataWAKASAGIMetaData);
      }
    }
  }

  public static class MyDataWAKASAGIMetaData {
    /**
     * Index 0 is a plain string field and indices 1 to 4 are AWSJSON custom-type fields marked
     * optional (true). The CustomTypeField casts in the marshaller and mapper depend on this
     * order, so reordering the array would make those casts fail.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_event_per_year_month", "fishing_event_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_time_per_year_month", "fishing_time_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_catch_count_per_year_month", "fishing_catch_count_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackle_usage_rate", "tackle_usage_rate", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The four AWSJSON values are held as raw strings and are not parsed here.
     */
    final @Nullable String fishing_event_per_year_month;

    final @Nullable String fishing_time_per_year_month;

    final @Nullable String fishing_catch_count_per_year_month;

    final @Nullable String tackle_usage_rate;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MyDataWAKASAGIMetaData(@Nonnull String __typename, @Nullable String fishing_event_per_year_month,
        @Nullable String fishing_time_per_year_month, @Nullable String fishing_catch_count_per_year_month,
        @Nullable String tackle_usage_rate) {
      // Only __typename is null-checked; each of the four JSON fields may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fishing_event_per_year_month = fishing_event_per_year_month;
      this.fishing_time_per_year_month = fishing_time_per_year_month;
      this.fishing_catch_count_per_year_month = fishing_catch_count_per_year_month;
      this.tackle_usage_rate = tackle_usage_rate;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String fishing_event_per_year_month() {
      return this.fishing_event_per_year_month;
    }

    public @Nullable String fishing_time_per_year_month() {
      return this.fishing_time_per_year_month;
    }

    public @Nullable String fishing_catch_count_per_year_month() {
      return this.fishing_catch_count_per_year_month;
    }

    public @Nullable String tackle_usage_rate() {
      return this.tackle_usage_rate;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each write uses the descriptor at the same index the mapper reads, so a value goes out
          // under the name it came in with.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fishing_event_per_year_month);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], fishing_time_per_year_month);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], fishing_catch_count_per_year_month);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], tackle_usage_rate);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MyDataWAKASAGIMetaData{"
          + "__typename=" + __typename + ", "
          + "fishing_event_per_year_month=" + fishing_event_per_year_month + ", "
          + "fishing_time_per_year_month=" + fishing_time_per_year_month + ", "
          + "fishing_catch_count_per_year_month=" + fishing_catch_count_per_year_month + ", "
          + "tackle_usage_rate=" + tackle_usage_rate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData) {
        MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData that = (MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData) o;
        // Each nullable field is compared null-safely: two nulls count as equal, and a null never
        // equals a non-null.
        return this.__typename.equals(that.__typename)
         && ((this.fishing_event_per_year_month == null) ? (that.fishing_event_per_year_month == null) : this.fishing_event_per_year_month.equals(that.fishing_event_per_year_month))
         && ((this.fishing_time_per_year_month == null) ? (that.fishing_time_per_year_month == null) : this.fishing_time_per_year_month.equals(that.fishing_time_per_year_month))
         && ((this.fishing_catch_count_per_year_month == null) ? (that.fishing_catch_count_per_year_month == null) : this.fishing_catch_count_per_year_month.equals(that.fishing_catch_count_per_year_month))
         && ((this.tackle_usage_rate == null) ? (that.tackle_usage_rate == null) : this.tackle_usage_rate.equals(that.tackle_usage_rate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in one field's hash, taking 0 for a null
      // field. For example, if all four JSON fields are null, the result depends on __typename
      // alone, with the later rounds only multiplying.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (fishing_event_per_year_month == null) ? 0 : fishing_event_per_year_month.hashCode();
        h *= 1000003;
        h ^= (fishing_time_per_year_month == null) ? 0 : fishing_time_per_year_month.hashCode();
        h *= 1000003;
        h ^= (fishing_catch_count_per_year_month == null) ? 0 : fishing_catch_count_per_year_month.hashCode();
        h *= 1000003;
        h ^= (tackle_usage_rate == null) ? 0 : tackle_usage_rate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData> {
      @Override
      public MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData map(ResponseReader reader) {
        // Fields are read in the array's index order. A null __typename would make the constructor
        // below fail.
        final String __typename = reader.readString($responseFields[0]);
        final String fishing_event_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String fishing_time_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String fishing_catch_count_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String tackle_usage_rate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        return new MyDataWAKASAGIMetaDataQuery.MyDataWAKASAGIMetaData(__typename, fishing_event_per_year_month,
            fishing_time_per_year_month, fishing_catch_count_per_year_month, tackle_usage_rate);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps insertion order, and the constructor puts exactly one key into it.
     * It is marked transient, so Java serialization of Variables skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable MyDataMetaDataInput input;

    Variables(@Nullable MyDataMetaDataInput input) {
      this.input = input;
      // The key is stored even when input is null, so valueMap always contains "input".
      this.valueMap.put("input", input);
    }

    public @Nullable MyDataMetaDataInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // When input is null, a null object is written under "input" instead of skipping the
          // field.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }
}
