/*
 * Wraps the CreateFishingEventAndMetadata GraphQL mutation for an Apollo client. The caller
 * supplies one required input object, through either the constructor or the Builder, and it is
 * stored in a Variables holder that serialises it under the name "input". The client sends the
 * fixed operation text with those variables, then passes the response reader to Data.Mapper, which
 * reads the single non-null ID scalar the mutation returns into a Data instance.
 * Data.$responseFields is the one descriptor used for both reading and writing, so both sides
 * agree on the field name, its argument and its scalar type.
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

import type.CreateFishingEventAndMetadataInput;
import type.CustomType;

/**
 * Creates a fishing event together with its metadata. The server answers with the new
 * event's ID.
 */
public final class CreateFishingEventAndMetadataMutation implements Mutation<CreateFishingEventAndMetadataMutation.Data, CreateFishingEventAndMetadataMutation.Data, CreateFishingEventAndMetadataMutation.Variables> {
  /**
   * The mutation selects no subfields, so the result is the scalar the field returns. The variable
   * name input here must match the key used in Variables.valueMap and in the Variables marshaller.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateFishingEventAndMetadata($input: CreateFishingEventAndMetadataInput!) {\n"
      + "  createFishingEventAndMetadata(input: $input)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateFishingEventAndMetadata";
    }
  };

  private final CreateFishingEventAndMetadataMutation.Variables variables;

  /**
   * A null input is rejected before Variables is built, so valueMap and the marshaller never hold
   * null.
   */
  public CreateFishingEventAndMetadataMutation(@Nonnull CreateFishingEventAndMetadataInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new CreateFishingEventAndMetadataMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // A fixed identifier reported alongside the query text; the same string is returned on every
    // call.
    return "ef3e8158537a77f55c5377f252ab0b1f604d8fbd9cb24fb60a6c09e5a9e15185";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateFishingEventAndMetadataMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateFishingEventAndMetadataMutation.Data> responseFieldMapper() {
    return new CreateFishingEventAndMetadataMutation.Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped result type, so the response passes through unchanged.
   */
  @Override
  public CreateFishingEventAndMetadataMutation.Data wrapData(CreateFishingEventAndMetadataMutation.Data data) {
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
    /**
     * This stays null until input(...) is called. Only build() checks it, so a missing input or a
     * null passed to the setter fails at build time, not earlier.
     */
    @Nonnull private CreateFishingEventAndMetadataInput input;

    Builder() {
    }

    public Builder input(@Nonnull CreateFishingEventAndMetadataInput input) {
      this.input = input;
      return this;
    }

    public CreateFishingEventAndMetadataMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new CreateFishingEventAndMetadataMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull private final CreateFishingEventAndMetadataInput input;

    /**
     * Transient keeps the map out of Java serialization. The LinkedHashMap keeps keys in insertion
     * order, and here it holds one entry, written once in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull CreateFishingEventAndMetadataInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public CreateFishingEventAndMetadataInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map rather than a copy, so attempts to write
      // through it fail.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The nested object's fields are delegated to the input type's own marshaller under the
          // key input.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * There is one descriptor for the result field. Its argument map says the input argument takes
     * the value of the variable input, false marks the field as not optional, and CustomType.ID
     * picks the scalar type used to convert the value. Mapper and marshaller both use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("createFishingEventAndMetadata", "createFishingEventAndMetadata", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String createFishingEventAndMetadata;

    /**
     * This is filled lazily by toString. It is volatile so other threads see the finished string,
     * and a race only rebuilds the same text, because the source field is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * This flag is set after $hashCode, so a thread that reads true through this volatile flag
     * also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull String createFishingEventAndMetadata) {
      this.createFishingEventAndMetadata = Utils.checkNotNull(createFishingEventAndMetadata, "createFishingEventAndMetadata == null");
    }

    @Nonnull
    public String createFishingEventAndMetadata() {
      return this.createFishingEventAndMetadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], createFishingEventAndMetadata);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createFishingEventAndMetadata=" + createFishingEventAndMetadata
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
        return this.createFishingEventAndMetadata.equals(that.createFishingEventAndMetadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash starts at 1, is multiplied by 1000003, and has the field hash XORed in. For
        // example, a field hash of 5 gives 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= createFishingEventAndMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // This reads through the same descriptor the marshaller writes. A null value from the
        // reader fails the Data constructor's null check.
        final String createFishingEventAndMetadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
        return new Data(createFishingEventAndMetadata);
      }
    }
  }
}
