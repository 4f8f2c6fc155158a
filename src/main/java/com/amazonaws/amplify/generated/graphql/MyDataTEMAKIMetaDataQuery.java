/*
 * Defines a GraphQL query that sends one optional input object and reads back one non-null result
 * object. That object holds a type name and six nullable AWSJSON custom-scalar fields, each kept
 * as a String. Callers create the query through the constructor or the Builder, and Variables
 * stores the input both as a field and in an ordered map whose marshaller writes it under "input".
 * On a response, Data.Mapper reads the top-level object through its $responseFields entry and
 * hands the nested reader to MyDataTEMAKIMetaData.Mapper. That mapper reads fields by index in the
 * same order its marshaller writes them. Both value classes cache toString and hashCode lazily in
 * volatile fields.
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

/**
 * Raw data and wrapped data are the same Data type, which is why wrapData can return its argument
 * unchanged.
 */
public final class MyDataTEMAKIMetaDataQuery implements Query<MyDataTEMAKIMetaDataQuery.Data, MyDataTEMAKIMetaDataQuery.Data, MyDataTEMAKIMetaDataQuery.Variables> {
  /**
   * The selection here must name the same fields that MyDataTEMAKIMetaData.$responseFields reads,
   * so adding or removing a field means editing both places.
   */
  public static final String OPERATION_DEFINITION = "query MyDataTEMAKIMetaData($input: MyDataMetaDataInput) {\n"
      + "  myDataTEMAKIMetaData(input: $input) {\n"
      + "    __typename\n"
      + "    fishing_event_per_year_month\n"
      + "    fishing_time_per_year_month\n"
      + "    fishing_catch_count_per_year_month\n"
      + "    tackle_usage_rate\n"
      + "    boat_usage_rate\n"
      + "    fishing_type_usage_rate\n"
      + "  }\n"
      + "}";

  /**
   * Returned by queryDocument(); it is a separate literal from OPERATION_DEFINITION, so any edit
   * to the query text has to be made in both.
   */
  public static final String QUERY_DOCUMENT = "query MyDataTEMAKIMetaData($input: MyDataMetaDataInput) {\n"
      + "  myDataTEMAKIMetaData(input: $input) {\n"
      + "    __typename\n"
      + "    fishing_event_per_year_month\n"
      + "    fishing_time_per_year_month\n"
      + "    fishing_catch_count_per_year_month\n"
      + "    tackle_usage_rate\n"
      + "    boat_usage_rate\n"
      + "    fishing_type_usage_rate\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance returned by name(); its value matches the name written after "query" in
   * the document.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyDataTEMAKIMetaData";
    }
  };

  /**
   * Built once in the constructor and returned as is by variables(), so a query object's input
   * cannot change after construction.
   */
  private final MyDataTEMAKIMetaDataQuery.Variables variables;

  /**
   * A null input is accepted and is recorded as null under the "input" key.
   */
  public MyDataTEMAKIMetaDataQuery(@Nullable MyDataMetaDataInput input) {
    variables = new MyDataTEMAKIMetaDataQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // Constant identifier for this operation; it is not computed from QUERY_DOCUMENT at runtime,
    // so editing the query text does not change it.
    return "6002b640a05c9c2cc48c31582b9aa76157a279814f28872537518323a4b2e29a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MyDataTEMAKIMetaDataQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MyDataTEMAKIMetaDataQuery.Data> responseFieldMapper() {
    // Creates a fresh Data.Mapper on each call, and each mapper builds its own nested
    // MyDataTEMAKIMetaData.Mapper.
    return new MyDataTEMAKIMetaDataQuery.Data.Mapper();
  }

  /**
   * The builder path gives the same result as the constructor; an input that is never set stays
   * null.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public MyDataTEMAKIMetaDataQuery.Data wrapData(MyDataTEMAKIMetaDataQuery.Data data) {
    return data;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map with the single key "input"; being transient, it is left out of Java
     * serialization of a Variables object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable
    private final MyDataMetaDataInput input;

    /**
     * Package-private, so outside code obtains Variables only through the query's variables().
     */
    Variables(@Nullable MyDataMetaDataInput input) {
      this.input = input;
      // The key is added even when input is null, so valueMap() has exactly one entry in every
      // case.
      this.valueMap.put("input", input);
    }

    @Nullable
    public MyDataMetaDataInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map: callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // writeObject is called with null rather than skipped when no input was given, so the
      // "input" variable is written explicitly in both cases.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }

  /**
   * Result of the myDataTEMAKIMetaData field; it stays unchanged after construction apart from the
   * cached toString and hashCode.
   */
  public static class MyDataTEMAKIMetaData {
    /**
     * Index order is the contract between marshaller() and Mapper.map(). Index 0 is the required
     * __typename String. Indexes 1 to 6 are AWSJSON custom fields marked nullable (true).
     * Reordering entries requires updating both methods.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_event_per_year_month", "fishing_event_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_time_per_year_month", "fishing_time_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_catch_count_per_year_month", "fishing_catch_count_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackle_usage_rate", "tackle_usage_rate", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("boat_usage_rate", "boat_usage_rate", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_type_usage_rate", "fishing_type_usage_rate", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * Holds the AWSJSON value as text; nothing in this class parses it.
     */
    @Nullable
    final String fishing_event_per_year_month;

    @Nullable
    final String fishing_time_per_year_month;

    @Nullable
    final String fishing_catch_count_per_year_month;

    @Nullable
    final String tackle_usage_rate;

    @Nullable
    final String boat_usage_rate;

    @Nullable
    final String fishing_type_usage_rate;

    public MyDataTEMAKIMetaData(@Nonnull String __typename, @Nullable String fishing_event_per_year_month,
        @Nullable String fishing_time_per_year_month,
        @Nullable String fishing_catch_count_per_year_month, @Nullable String tackle_usage_rate,
        @Nullable String boat_usage_rate, @Nullable String fishing_type_usage_rate) {
      // __typename is the only required field, so a response missing it fails here, inside
      // Mapper.map, instead of producing an object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fishing_event_per_year_month = fishing_event_per_year_month;
      this.fishing_time_per_year_month = fishing_time_per_year_month;
      this.fishing_catch_count_per_year_month = fishing_catch_count_per_year_month;
      this.tackle_usage_rate = tackle_usage_rate;
      this.boat_usage_rate = boat_usage_rate;
      this.fishing_type_usage_rate = fishing_type_usage_rate;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String fishing_event_per_year_month() {
      return this.fishing_event_per_year_month;
    }

    @Nullable
    public String fishing_time_per_year_month() {
      return this.fishing_time_per_year_month;
    }

    @Nullable
    public String fishing_catch_count_per_year_month() {
      return this.fishing_catch_count_per_year_month;
    }

    @Nullable
    public String tackle_usage_rate() {
      return this.tackle_usage_rate;
    }

    @Nullable
    public String boat_usage_rate() {
      return this.boat_usage_rate;
    }

    @Nullable
    public String fishing_type_usage_rate() {
      return this.fishing_type_usage_rate;
    }

    /**
     * Writes fields in $responseFields order; indexes 1 to 6 are cast to CustomTypeField because
     * they were created with forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fishing_event_per_year_month);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], fishing_time_per_year_month);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], fishing_catch_count_per_year_month);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], tackle_usage_rate);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], boat_usage_rate);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], fishing_type_usage_rate);
        }
      };
    }

    @Override
    public String toString() {
      // A race between threads can at worst build the same string twice, since every field it
      // reads is final.
      if ($toString == null) {
        $toString = "MyDataTEMAKIMetaData{"
          + "__typename=" + __typename + ", "
          + "fishing_event_per_year_month=" + fishing_event_per_year_month + ", "
          + "fishing_time_per_year_month=" + fishing_time_per_year_month + ", "
          + "fishing_catch_count_per_year_month=" + fishing_catch_count_per_year_month + ", "
          + "tackle_usage_rate=" + tackle_usage_rate + ", "
          + "boat_usage_rate=" + boat_usage_rate + ", "
          + "fishing_type_usage_rate=" + fishing_type_usage_rate
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyDataTEMAKIMetaData) {
        MyDataTEMAKIMetaData that = (MyDataTEMAKIMetaData) o;
        // __typename is compared directly because the constructor rejects null. Each other field
        // uses a null-safe check in which two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.fishing_event_per_year_month == null) ? (that.fishing_event_per_year_month == null) : this.fishing_event_per_year_month.equals(that.fishing_event_per_year_month))
         && ((this.fishing_time_per_year_month == null) ? (that.fishing_time_per_year_month == null) : this.fishing_time_per_year_month.equals(that.fishing_time_per_year_month))
         && ((this.fishing_catch_count_per_year_month == null) ? (that.fishing_catch_count_per_year_month == null) : this.fishing_catch_count_per_year_month.equals(that.fishing_catch_count_per_year_month))
         && ((this.tackle_usage_rate == null) ? (that.tackle_usage_rate == null) : this.tackle_usage_rate.equals(that.tackle_usage_rate))
         && ((this.boat_usage_rate == null) ? (that.boat_usage_rate == null) : this.boat_usage_rate.equals(that.boat_usage_rate))
         && ((this.fishing_type_usage_rate == null) ? (that.fishing_type_usage_rate == null) : this.fishing_type_usage_rate.equals(that.fishing_type_usage_rate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag marks the hash as computed, so a result of 0 still counts as cached
      // instead of being recomputed.
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in one field's hash, with null adding 0.
        // For a __typename hash of 65, the first steps give 1 * 1000003 = 1000003, then 1000003 ^
        // 65 = 999938; later multiplications wrap around in int arithmetic.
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
        h *= 1000003;
        h ^= (boat_usage_rate == null) ? 0 : boat_usage_rate.hashCode();
        h *= 1000003;
        h ^= (fishing_type_usage_rate == null) ? 0 : fishing_type_usage_rate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Filled on the first toString call; volatile so that a value written by one thread is visible
     * to the others.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Written after $hashCode, so under volatile ordering a thread that sees true also sees the
     * stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<MyDataTEMAKIMetaData> {
      @Override
      public MyDataTEMAKIMetaData map(ResponseReader reader) {
        // Reads follow $responseFields index order. The six custom fields may come back null,
        // which the constructor accepts, while a null __typename makes it throw.
        final String __typename = reader.readString($responseFields[0]);
        final String fishing_event_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String fishing_time_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String fishing_catch_count_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String tackle_usage_rate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String boat_usage_rate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String fishing_type_usage_rate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new MyDataTEMAKIMetaData(__typename, fishing_event_per_year_month, fishing_time_per_year_month, fishing_catch_count_per_year_month, tackle_usage_rate, boat_usage_rate, fishing_type_usage_rate);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single top-level field is non-null (false). Its "input" argument is a variable reference
     * (kind "Variable", variableName "input") that ties it to the key stored by Variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("myDataTEMAKIMetaData", "myDataTEMAKIMetaData", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final MyDataTEMAKIMetaData myDataTEMAKIMetaData;

    /**
     * If the reader yields null for the top-level object, this check makes Data.Mapper.map fail
     * instead of returning a Data with no result.
     */
    public Data(@Nonnull MyDataTEMAKIMetaData myDataTEMAKIMetaData) {
      this.myDataTEMAKIMetaData = Utils.checkNotNull(myDataTEMAKIMetaData, "myDataTEMAKIMetaData == null");
    }

    @Nonnull
    public MyDataTEMAKIMetaData myDataTEMAKIMetaData() {
      return this.myDataTEMAKIMetaData;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates to the nested object's marshaller, which writes its seven inner fields.
          writer.writeObject($responseFields[0], myDataTEMAKIMetaData.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "myDataTEMAKIMetaData=" + myDataTEMAKIMetaData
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
        // Equality rests entirely on the nested object's field-by-field equals.
        return this.myDataTEMAKIMetaData.equals(that.myDataTEMAKIMetaData);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR scheme as the nested class, applied to one field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= myDataTEMAKIMetaData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is reused for every map call; it keeps no state between calls.
       */
      final MyDataTEMAKIMetaData.Mapper myDataTEMAKIMetaDataFieldMapper = new MyDataTEMAKIMetaData.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader receives a reader positioned on the nested object and passes
        // it straight to the nested mapper.
        final MyDataTEMAKIMetaData myDataTEMAKIMetaData = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyDataTEMAKIMetaData>() {
          @Override
          public MyDataTEMAKIMetaData read(ResponseReader reader) {
            return myDataTEMAKIMetaDataFieldMapper.map(reader);
          }
        });
        return new Data(myDataTEMAKIMetaData);
      }
    }
  }

  /**
   * Mutable holder for the one optional input; each build() call creates a new query from the
   * value held at that moment.
   */
  public static final class Builder {
    @Nullable
    private MyDataMetaDataInput input;

    /**
     * Package-private constructor; instances come from MyDataTEMAKIMetaDataQuery.builder().
     */
    Builder() {
    }

    /**
     * Returns this for chaining, and passing null clears an earlier value.
     */
    public Builder input(@Nullable MyDataMetaDataInput input) {
      this.input = input;
      return this;
    }

    public MyDataTEMAKIMetaDataQuery build() {
      return new MyDataTEMAKIMetaDataQuery(input);
    }
  }
}
