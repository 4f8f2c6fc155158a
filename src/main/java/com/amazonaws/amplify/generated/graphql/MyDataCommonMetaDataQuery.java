/*
 * Builds a GraphQL query with no variables that fetches one myDataCommonMetaData object and maps
 * the reply into immutable value objects. The query class supplies fixed text, a name and an id,
 * and its variables() always returns Operation.EMPTY_VARIABLES, so every instance sends the same
 * request. Data.Mapper reads the one required object and passes a reader for it to a
 * MyDataCommonMetaData.Mapper. That mapper reads __typename and the AWSJSON field. Each marshaller
 * writes those fields back in $responseFields order.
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

import javax.annotation.Nonnull;

import type.CustomType;

/**
 * Fetches the data-tab figures common to every reel type. It takes no variables.
 */
public final class MyDataCommonMetaDataQuery implements Query<MyDataCommonMetaDataQuery.Data, MyDataCommonMetaDataQuery.Data, Operation.Variables> {
  /**
   * No $ variables are declared, which is why variables() has nothing to send.
   */
  public static final String OPERATION_DEFINITION = "query MyDataCommonMetaData {\n"
      + "  myDataCommonMetaData {\n"
      + "    __typename\n"
      + "    fishing_event_per_year_month\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyDataCommonMetaData";
    }
  };

  /**
   * The shared empty variables object; neither the constructor nor the builder sets anything else.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // Returned unchanged by every instance, since the query takes no input.
    return "6a2a0a8cb87e030afb9e3baee165e208992eba2794761625f010cef932199d7c";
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
  public ResponseFieldMapper<MyDataCommonMetaDataQuery.Data> responseFieldMapper() {
    // A new Data.Mapper on each call; its only state is its nested mapper.
    return new MyDataCommonMetaDataQuery.Data.Mapper();
  }

  @Override
  public MyDataCommonMetaDataQuery.Data wrapData(MyDataCommonMetaDataQuery.Data data) {
    // Data is both the parsed type and the wrapped type, so it passes through unchanged.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    Builder() {
    }

    /**
     * Takes no settings, so this gives the same result as calling the constructor directly.
     */
    public MyDataCommonMetaDataQuery build() {
      return new MyDataCommonMetaDataQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments are null because the field takes none. optional=false makes the object
     * required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("myDataCommonMetaData", "myDataCommonMetaData", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final MyDataCommonMetaData myDataCommonMetaData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull MyDataCommonMetaData myDataCommonMetaData) {
      // The object is required, so null is rejected with "myDataCommonMetaData == null".
      this.myDataCommonMetaData = Utils.checkNotNull(myDataCommonMetaData, "myDataCommonMetaData == null");
    }

    @Nonnull
    public MyDataCommonMetaData myDataCommonMetaData() {
      return this.myDataCommonMetaData;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object through its own marshaller.
          writer.writeObject($responseFields[0], myDataCommonMetaData.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; the field is final, so the cached string stays
      // correct.
      if ($toString == null) {
        $toString = "Data{"
          + "myDataCommonMetaData=" + myDataCommonMetaData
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
        // Equality rests entirely on the nested object's equals.
        return this.myDataCommonMetaData.equals(that.myDataCommonMetaData);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: h = 1 * 1000003 = 1000003, then XOR with the nested object's own hash.
        h ^= myDataCommonMetaData.hashCode();
        // The hash is stored before the volatile flag is set, so a thread that sees the flag true
        // also sees the value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper, reused for every reply this Mapper reads.
       */
      final MyDataCommonMetaData.Mapper myDataCommonMetaDataFieldMapper = new MyDataCommonMetaData.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the nested mapper a reader limited to the object's own fields.
        final MyDataCommonMetaData myDataCommonMetaData = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyDataCommonMetaData>() {
          @Override
          public MyDataCommonMetaData read(ResponseReader reader) {
            return myDataCommonMetaDataFieldMapper.map(reader);
          }
        });
        return new Data(myDataCommonMetaData);
      }
    }
  }

  /**
   * fishing_event_per_year_month is AWSJSON kept as its String form.
   */
  public static class MyDataCommonMetaData {
    /**
     * Entry 0 is read and written first and entry 1 second; both are required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_event_per_year_month", "fishing_event_per_year_month", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Required, so the constructor rejects null.
     */
    @Nonnull final String fishing_event_per_year_month;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MyDataCommonMetaData(@Nonnull String __typename, @Nonnull String fishing_event_per_year_month) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fishing_event_per_year_month = Utils.checkNotNull(fishing_event_per_year_month, "fishing_event_per_year_month == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String fishing_event_per_year_month() {
      return this.fishing_event_per_year_month;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because entry 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fishing_event_per_year_month);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MyDataCommonMetaData{"
          + "__typename=" + __typename + ", "
          + "fishing_event_per_year_month=" + fishing_event_per_year_month
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyDataCommonMetaData) {
        MyDataCommonMetaData that = (MyDataCommonMetaData) o;
        // Both fields are non-null, so plain equals is enough with no null checks.
        return this.__typename.equals(that.__typename)
         && this.fishing_event_per_year_month.equals(that.fishing_event_per_year_month);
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
        // Fields are mixed in a fixed order, multiply then XOR, so the result depends on which
        // field holds which value.
        h ^= fishing_event_per_year_month.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyDataCommonMetaData> {
      @Override
      public MyDataCommonMetaData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The constructor that follows rejects null for either value read here.
        final String fishing_event_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new MyDataCommonMetaData(__typename, fishing_event_per_year_month);
      }
    }
  }
}
