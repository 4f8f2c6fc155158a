/*
 * Defines a GraphQL mutation that sends a required tackle ID and two required integers, and reads
 * back a single non-null ID. Construction goes through the constructor or the Builder, and both
 * reject a null tackle ID. The integers are primitives, so they can never be null; a Builder that
 * never sets one sends 0. Variables holds the inputs both as fields and as an ordered map and
 * writes them in the same order. Data.Mapper reads the result through the one descriptor in
 * Data.$responseFields, and Data's marshaller writes it back through that descriptor.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import type.CustomType;

public final class CreateMyTackleSumMetadataMutation implements Mutation<CreateMyTackleSumMetadataMutation.Data, CreateMyTackleSumMetadataMutation.Data, CreateMyTackleSumMetadataMutation.Variables> {
  /**
   * All three variables are declared non-null here; the Java types enforce this for the two ints,
   * and the null check enforces it for tackleId.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateMyTackleSumMetadata($tackleId: ID!, $dataType: Int!, $dataValue: Int!) {\n"
      + "  createMyTackleSumMetadata(tackleId: $tackleId, dataType: $dataType, dataValue: $dataValue)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateMyTackleSumMetadata";
    }
  };

  private final CreateMyTackleSumMetadataMutation.Variables variables;

  /**
   * The int arguments need no check, since any int value, including 0 or a negative one, is passed
   * unchanged.
   */
  public CreateMyTackleSumMetadataMutation(@Nonnull String tackleId, int dataType, int dataValue) {
    Utils.checkNotNull(tackleId, "tackleId == null");
    variables = new CreateMyTackleSumMetadataMutation.Variables(tackleId, dataType, dataValue);
  }

  @Override
  public String operationId() {
    return "04c31cab474328e2a3fa7848d2dcee487fc895d8e0307b5d0018b4e4c4a6dd3b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateMyTackleSumMetadataMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateMyTackleSumMetadataMutation.Data> responseFieldMapper() {
    return new CreateMyTackleSumMetadataMutation.Data.Mapper();
  }

  @Override
  public CreateMyTackleSumMetadataMutation.Data wrapData(CreateMyTackleSumMetadataMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * An int field defaults to 0, so leaving dataType or dataValue unset still builds a mutation
   * that sends 0 for it; only tackleId is required.
   */
  public static final class Builder {
    @Nonnull
    private String tackleId;

    private int dataType;

    private int dataValue;

    Builder() {
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public Builder dataType(int dataType) {
      this.dataType = dataType;
      return this;
    }

    public Builder dataValue(int dataValue) {
      this.dataValue = dataValue;
      return this;
    }

    public CreateMyTackleSumMetadataMutation build() {
      // Without this check, a builder whose tackleId was never set would reach the constructor and
      // fail there with the same message.
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new CreateMyTackleSumMetadataMutation(tackleId, dataType, dataValue);
    }
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String tackleId;

    private final int dataType;

    private final int dataValue;

    /**
     * The ints are autoboxed to Integer on insertion; the LinkedHashMap keeps the keys in the
     * order tackleId, dataType, dataValue.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String tackleId, int dataType, int dataValue) {
      this.tackleId = tackleId;
      this.dataType = dataType;
      this.dataValue = dataValue;
      this.valueMap.put("tackleId", tackleId);
      this.valueMap.put("dataType", dataType);
      this.valueMap.put("dataValue", dataValue);
    }

    @Nonnull
    public String tackleId() {
      return tackleId;
    }

    public int dataType() {
      return dataType;
    }

    public int dataValue() {
      return dataValue;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // tackleId is written as a string although the query declares it as ID!, and the two
          // ints go through writeInt, following the order of valueMap.
          writer.writeString("tackleId", tackleId);
          writer.writeInt("dataType", dataType);
          writer.writeInt("dataValue", dataValue);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments map is sized for three entries, one for each variable; each entry refers to a
     * variable by name, and the false flag marks the ID result as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("createMyTackleSumMetadata", "createMyTackleSumMetadata", new UnmodifiableMapBuilder<String, Object>(3)
        .put("tackleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "tackleId")
        .build())
        .put("dataType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "dataType")
        .build())
        .put("dataValue", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "dataValue")
        .build())
      .build(), false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String createMyTackleSumMetadata;

    /**
     * Filled in on the first toString() call and reused afterward; the field is immutable, so
     * concurrent first calls produce equal strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull String createMyTackleSumMetadata) {
      this.createMyTackleSumMetadata = Utils.checkNotNull(createMyTackleSumMetadata, "createMyTackleSumMetadata == null");
    }

    @Nonnull
    public String createMyTackleSumMetadata() {
      return this.createMyTackleSumMetadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], createMyTackleSumMetadata);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMyTackleSumMetadata=" + createMyTackleSumMetadata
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
        // Equality depends only on the returned ID; the constructor guarantees it is non-null, so
        // no null check is needed here.
        return this.createMyTackleSumMetadata.equals(that.createMyTackleSumMetadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is written before the flag is set, so any thread that reads the flag as true also
      // reads a complete hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // XOR of the field's hash into the constant 1000003; for a result string "a", h = 1000003
        // ^ 97 = 999970.
        h ^= createMyTackleSumMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // The cast matches the descriptor built by forCustomType; a null value read here makes the
        // Data constructor fail.
        final String createMyTackleSumMetadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
        return new Data(createMyTackleSumMetadata);
      }
    }
  }
}
