/*
 * Defines a GraphQL query that sends one required MasterProductSettingInput and reads back a
 * single nullable field, masterProductSetting. That field is the AWSJSON custom scalar, held here
 * as a String. Both the constructor and the Builder reject a null input before it is wrapped in
 * Variables, whose marshaller hands serialization to the input's own marshaller. On reply,
 * Data.Mapper reads the field through the custom-type reader and Data keeps the text unparsed, so
 * callers must parse the JSON themselves.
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
import type.MasterProductSettingInput;

/**
 * Fetches one master setting of a product as JSON text.
 */
public final class MasterProductSettingQuery implements Query<MasterProductSettingQuery.Data, MasterProductSettingQuery.Data, MasterProductSettingQuery.Variables> {
  /**
   * There is no selection set because the field returns a scalar. The ! makes input required,
   * which matches the null checks in the constructor and Builder.
   */
  public static final String OPERATION_DEFINITION = "query MasterProductSetting($input: MasterProductSettingInput!) {\n"
      + "  masterProductSetting(input: $input)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MasterProductSetting";
    }
  };

  private final MasterProductSettingQuery.Variables variables;

  public MasterProductSettingQuery(@Nonnull MasterProductSettingInput input) {
    // A null input fails here, before any Variables object is built.
    Utils.checkNotNull(input, "input == null");
    variables = new MasterProductSettingQuery.Variables(input);
  }

  @Override
  public String operationId() {
    return "d34826161746703821006b56e0a94f5c33fd6711343a52eaf2ae8d4bca3c2ee1";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MasterProductSettingQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MasterProductSettingQuery.Data> responseFieldMapper() {
    return new MasterProductSettingQuery.Data.Mapper();
  }

  @Override
  public MasterProductSettingQuery.Data wrapData(MasterProductSettingQuery.Data data) {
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
     * Starts null, and build() rejects the query until input(...) has been given a non-null value.
     */
    @Nonnull private MasterProductSettingInput input;

    Builder() {
    }

    public Builder input(@Nonnull MasterProductSettingInput input) {
      this.input = input;
      return this;
    }

    public MasterProductSettingQuery build() {
      Utils.checkNotNull(input, "input == null");
      return new MasterProductSettingQuery(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull private final MasterProductSettingInput input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * No null check is made here; the enclosing constructor checks input before calling this.
     */
    Variables(@Nonnull MasterProductSettingInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public MasterProductSettingInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The input object writes its own fields, nested under the key input.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The true flag marks the field as optional. CustomType.AWSJSON tells the reader and writer
     * which custom scalar adapter to apply.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("masterProductSetting", "masterProductSetting", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no value; equals and hashCode handle that case explicitly.
     */
    @Nullable final String masterProductSetting;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable String masterProductSetting) {
      this.masterProductSetting = masterProductSetting;
    }

    @Nullable
    public String masterProductSetting() {
      return this.masterProductSetting;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The cast is needed because writeCustom takes a CustomTypeField, and forCustomType
          // created this entry as that type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], masterProductSetting);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "masterProductSetting=" + masterProductSetting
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
        // Two Data objects whose settings are both null count as equal.
        return ((this.masterProductSetting == null) ? (that.masterProductSetting == null) : this.masterProductSetting.equals(that.masterProductSetting));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null setting contributes 0, so its hash is 1000003 ^ 0 = 1000003.
        h ^= (masterProductSetting == null) ? 0 : masterProductSetting.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // The value passes through the adapter for AWSJSON and is kept as a String.
        final String masterProductSetting = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
        return new Data(masterProductSetting);
      }
    }
  }
}
