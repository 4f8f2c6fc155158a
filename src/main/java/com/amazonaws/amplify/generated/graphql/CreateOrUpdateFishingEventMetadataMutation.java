/*
 * Wraps the CreateOrUpdateFishingEventMetadata GraphQL mutation for an Apollo client. One required
 * input object, given to the constructor or through the Builder, is held by Variables and written
 * under the variable name "input" when the request is sent. The response has a single non-optional
 * ID scalar, which Data.Mapper reads into Data. The marshaller writes that scalar back out through
 * the same descriptor in Data.$responseFields.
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

import type.CreateOrUpdateFishingEventMetadataInput;
import type.CustomType;

/**
 * Creates or updates the metadata of an existing fishing event. The server answers with a
 * single ID.
 */
public final class CreateOrUpdateFishingEventMetadataMutation implements Mutation<CreateOrUpdateFishingEventMetadataMutation.Data, CreateOrUpdateFishingEventMetadataMutation.Data, CreateOrUpdateFishingEventMetadataMutation.Variables> {
  /**
   * There is no selection set, because the field returns a scalar directly. The $input name must
   * stay equal to the key written by Variables, or the server would receive an unbound variable.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateOrUpdateFishingEventMetadata($input: CreateOrUpdateFishingEventMetadataInput!) {\n"
      + "  createOrUpdateFishingEventMetadata(input: $input)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateOrUpdateFishingEventMetadata";
    }
  };

  private final CreateOrUpdateFishingEventMetadataMutation.Variables variables;

  /**
   * The input is checked for null here, so every Variables instance carries a non-null input.
   */
  public CreateOrUpdateFishingEventMetadataMutation(@Nonnull CreateOrUpdateFishingEventMetadataInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new CreateOrUpdateFishingEventMetadataMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // A fixed identifier string returned unchanged for this operation.
    return "2f3e30cb386add72fec7461c552fbd595598805490dbe5697617a034f8a1ba86";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateOrUpdateFishingEventMetadataMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateOrUpdateFishingEventMetadataMutation.Data> responseFieldMapper() {
    return new CreateOrUpdateFishingEventMetadataMutation.Data.Mapper();
  }

  /**
   * Raw and wrapped results share the Data type, so the data is returned as is.
   */
  @Override
  public CreateOrUpdateFishingEventMetadataMutation.Data wrapData(CreateOrUpdateFishingEventMetadataMutation.Data data) {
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
     * This starts as null. The setter stores whatever it is given, and the check happens only in
     * build(), so forgetting input(...) surfaces as a failure there.
     */
    @Nonnull private CreateOrUpdateFishingEventMetadataInput input;

    Builder() {
    }

    public Builder input(@Nonnull CreateOrUpdateFishingEventMetadataInput input) {
      this.input = input;
      return this;
    }

    public CreateOrUpdateFishingEventMetadataMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new CreateOrUpdateFishingEventMetadataMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull private final CreateOrUpdateFishingEventMetadataInput input;

    /**
     * Excluded from Java serialization by transient. Insertion order is kept by LinkedHashMap,
     * with a single "input" entry added by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull CreateOrUpdateFishingEventMetadataInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public CreateOrUpdateFishingEventMetadataInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // An unmodifiable view over the live map, not a copy; mutating calls on it fail.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The input object writes its own fields through its marshaller, nested under the key
          // input.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single descriptor for the result. The argument map binds the field's input argument to the
     * variable input, false marks the value as not optional, and CustomType.ID selects how the
     * scalar is converted. Both the Mapper and the marshaller read index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("createOrUpdateFishingEventMetadata", "createOrUpdateFishingEventMetadata", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String createOrUpdateFishingEventMetadata;

    /**
     * Built on first toString call. Volatile publication makes the string visible to other
     * threads, and concurrent first calls only produce the same text twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Set after $hashCode is written. Because the flag is volatile, seeing true guarantees the
     * hash value is visible too.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull String createOrUpdateFishingEventMetadata) {
      this.createOrUpdateFishingEventMetadata = Utils.checkNotNull(createOrUpdateFishingEventMetadata, "createOrUpdateFishingEventMetadata == null");
    }

    @Nonnull
    public String createOrUpdateFishingEventMetadata() {
      return this.createOrUpdateFishingEventMetadata;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], createOrUpdateFishingEventMetadata);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createOrUpdateFishingEventMetadata=" + createOrUpdateFishingEventMetadata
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
        return this.createOrUpdateFishingEventMetadata.equals(that.createOrUpdateFishingEventMetadata);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash is computed as (1 * 1000003) ^ fieldHash. For example, a field hash of 5 yields
        // 1000006.
        int h = 1;
        h *= 1000003;
        h ^= createOrUpdateFishingEventMetadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // The same descriptor is used for reading here and writing in the marshaller. A null read
        // value is rejected by the constructor.
        final String createOrUpdateFishingEventMetadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
        return new Data(createOrUpdateFishingEventMetadata);
      }
    }
  }
}
