/*
 * Describes one GraphQL query for the Apollo client. It holds a required input variable, supplies
 * the query text and a fixed operation id, and turns the response into immutable objects. Callers
 * create it through the constructor or the Builder; Variables stores the input and writes it under
 * the key "input". When a response arrives, the client asks for responseFieldMapper. Data.Mapper
 * reads the "myTackleDetail" object and hands it to MyTackleDetail.Mapper, which reads six fields
 * by position. The marshallers run the same path in reverse to write Data back out, and wrapData
 * passes Data through unchanged.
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

import type.MyTackleDetailInput;

public final class MyTackleDetailQuery implements Query<MyTackleDetailQuery.Data, MyTackleDetailQuery.Data, MyTackleDetailQuery.Variables> {
  /**
   * The reader looks up each response field by name, so every field selected here must match a
   * name in MyTackleDetail's $responseFields.
   */
  public static final String OPERATION_DEFINITION = "query MyTackleDetail($input: MyTackleDetailInput!) {\n"
      + "  myTackleDetail(input: $input) {\n"
      + "    __typename\n"
      + "    totalCastCount\n"
      + "    latestCastDateTime\n"
      + "    latestCastCount\n"
      + "    totalCarry\n"
      + "    averageCarry\n"
      + "  }\n"
      + "}";

  /**
   * The document sent is exactly the operation definition, with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One instance is shared by every query object, and its name matches the operation name in the
   * query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyTackleDetail";
    }
  };

  private final MyTackleDetailQuery.Variables variables;

  /**
   * Null input is rejected here, so Variables always holds a non-null input.
   */
  public MyTackleDetailQuery(@Nonnull MyTackleDetailInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new MyTackleDetailQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // Each instance returns the same identifier whatever its variables are.
    return "c0b0084eb6208f81f6ebdcf634f19fb7f9c37281534af6942a37c82a0d646e2c";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MyTackleDetailQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MyTackleDetailQuery.Data> responseFieldMapper() {
    // Each call returns a new mapper, which holds only a nested mapper and keeps no state from one
    // response to the next.
    return new MyTackleDetailQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public MyTackleDetailQuery.Data wrapData(MyTackleDetailQuery.Data data) {
    // Data is both the raw and the wrapped type, so no conversion is needed.
    return data;
  }

  /**
   * The input is kept as a field and also in valueMap under "input". The marshaller uses the same
   * key, and Data's field arguments name it as the variable.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The map is transient, so it is left out of Java serialization; LinkedHashMap keeps insertion
     * order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final MyTackleDetailInput input;

    Variables(@Nonnull MyTackleDetailInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public MyTackleDetailInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or replace variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The input is written as a nested object by its own marshaller, under the key that
          // matches $input in the query text.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("myTackleDetail", "myTackleDetail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final MyTackleDetail myTackleDetail;

    /**
     * Cached text is kept in a volatile field so other threads see it once it is written. Threads
     * racing on the first call may each build it, but they build equal strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash may itself be 0, so $hashCode alone cannot
     * mean "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull MyTackleDetail myTackleDetail) {
      this.myTackleDetail = Utils.checkNotNull(myTackleDetail, "myTackleDetail == null");
    }

    @Nonnull
    public MyTackleDetail myTackleDetail() {
      return this.myTackleDetail;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], myTackleDetail.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Caching is valid because every field it reads is final.
      if ($toString == null) {
        $toString = "Data{"
          + "myTackleDetail=" + myTackleDetail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyTackleDetailQuery.Data) {
        MyTackleDetailQuery.Data that = (MyTackleDetailQuery.Data) o;
        // No null check is needed, because the constructor rejects a null myTackleDetail.
        return this.myTackleDetail.equals(that.myTackleDetail);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked through: h = 1 * 1000003 = 1000003, then XOR with the nested hash; if the nested
        // hash were 0, the result would stay 1000003.
        int h = 1;
        h *= 1000003;
        h ^= myTackleDetail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyTackleDetailQuery.Data> {
      /**
       * One nested mapper is created per Mapper and reused on every map call.
       */
      final MyTackleDetail.Mapper myTackleDetailFieldMapper = new MyTackleDetail.Mapper();

      @Override
      public MyTackleDetailQuery.Data map(ResponseReader reader) {
        // readObject passes a reader scoped to the nested object into the callback, and the nested
        // mapper reads its six fields from that reader.
        final MyTackleDetail myTackleDetail = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyTackleDetail>() {
          @Override
          public MyTackleDetail read(ResponseReader reader) {
            return myTackleDetailFieldMapper.map(reader);
          }
        });
        return new MyTackleDetailQuery.Data(myTackleDetail);
      }
    }
  }

  public static class MyTackleDetail {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalCastCount", "totalCastCount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("latestCastDateTime", "latestCastDateTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("latestCastCount", "latestCastCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalCarry", "totalCarry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("averageCarry", "averageCarry", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * Non-optional numbers use primitives, while the optional count stays a boxed Integer so it
     * can hold null.
     */
    final int totalCastCount;

    @Nullable
    final String latestCastDateTime;

    @Nullable
    final Integer latestCastCount;

    final int totalCarry;

    final double averageCarry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MyTackleDetail(@Nonnull String __typename, int totalCastCount,
        @Nullable String latestCastDateTime, @Nullable Integer latestCastCount, int totalCarry,
        double averageCarry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totalCastCount = totalCastCount;
      this.latestCastDateTime = latestCastDateTime;
      this.latestCastCount = latestCastCount;
      this.totalCarry = totalCarry;
      this.averageCarry = averageCarry;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int totalCastCount() {
      return this.totalCastCount;
    }

    @Nullable
    public String latestCastDateTime() {
      return this.latestCastDateTime;
    }

    @Nullable
    public Integer latestCastCount() {
      return this.latestCastCount;
    }

    public int totalCarry() {
      return this.totalCarry;
    }

    public double averageCarry() {
      return this.averageCarry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], totalCastCount);
          writer.writeString($responseFields[2], latestCastDateTime);
          // writeInt is given the boxed Integer here, so a null latestCastCount is written as
          // null.
          writer.writeInt($responseFields[3], latestCastCount);
          writer.writeInt($responseFields[4], totalCarry);
          writer.writeDouble($responseFields[5], averageCarry);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MyTackleDetail{"
          + "__typename=" + __typename + ", "
          + "totalCastCount=" + totalCastCount + ", "
          + "latestCastDateTime=" + latestCastDateTime + ", "
          + "latestCastCount=" + latestCastCount + ", "
          + "totalCarry=" + totalCarry + ", "
          + "averageCarry=" + averageCarry
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyTackleDetail) {
        MyTackleDetail that = (MyTackleDetail) o;
        // The two nullable fields use null-safe comparison. averageCarry is compared through
        // doubleToLongBits, so NaN equals NaN and 0.0 differs from -0.0, which keeps equals
        // consistent with Double.hashCode.
        return this.__typename.equals(that.__typename)
         && this.totalCastCount == that.totalCastCount
         && ((this.latestCastDateTime == null) ? (that.latestCastDateTime == null) : this.latestCastDateTime.equals(that.latestCastDateTime))
         && ((this.latestCastCount == null) ? (that.latestCastCount == null) : this.latestCastCount.equals(that.latestCastCount))
         && this.totalCarry == that.totalCarry
         && Double.doubleToLongBits(this.averageCarry) == Double.doubleToLongBits(that.averageCarry);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next field, with null counted as 0.
        // Int fields are XORed in directly, so totalCastCount = 5 flips the low bits of h by 5.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= totalCastCount;
        h *= 1000003;
        h ^= (latestCastDateTime == null) ? 0 : latestCastDateTime.hashCode();
        h *= 1000003;
        h ^= (latestCastCount == null) ? 0 : latestCastCount.hashCode();
        h *= 1000003;
        h ^= totalCarry;
        h *= 1000003;
        // Double.hashCode folds the 64-bit pattern into an int, using the same bits that equals
        // compares.
        h ^= Double.valueOf(averageCarry).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyTackleDetail> {
      @Override
      public MyTackleDetail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The value is unboxed into a primitive int, so a null from the reader would throw
        // NullPointerException here; totalCarry below works the same way, and so does averageCarry
        // for its double.
        final int totalCastCount = reader.readInt($responseFields[1]);
        final String latestCastDateTime = reader.readString($responseFields[2]);
        // This value stays boxed so a missing optional count remains null.
        final Integer latestCastCount = reader.readInt($responseFields[3]);
        final int totalCarry = reader.readInt($responseFields[4]);
        final double averageCarry = reader.readDouble($responseFields[5]);
        return new MyTackleDetail(__typename, totalCastCount, latestCastDateTime, latestCastCount, totalCarry, averageCarry);
      }
    }
  }

  /**
   * The Builder is an alternative to the constructor; calling input more than once keeps the last
   * value.
   */
  public static final class Builder {
    @Nonnull
    private MyTackleDetailInput input;

    Builder() {
    }

    public Builder input(@Nonnull MyTackleDetailInput input) {
      this.input = input;
      return this;
    }

    public MyTackleDetailQuery build() {
      // The setter accepts null without checking, so the check happens at build time.
      Utils.checkNotNull(input, "input == null");
      return new MyTackleDetailQuery(input);
    }
  }
}
