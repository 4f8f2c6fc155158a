/*
 * Builds a GraphQL query that sends one MasterProductSettingsInput as $input and turns the
 * masterProductSettings list in the reply into immutable value objects. The query object holds the
 * fixed text, name and id, plus a Variables object built once in the constructor. The client reads
 * these, then calls responseFieldMapper to parse the reply. Data.Mapper reads the list and hands
 * each item to one shared MasterProductSetting.Mapper. Each marshaller writes the same fields back
 * out in the order of its own $responseFields array.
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

import type.CustomType;
import type.MasterProductSettingsInput;

/**
 * Fetches the master settings of a product model, one dataCode and dataDetail pair each.
 */
public final class MasterProductSettingsQuery implements Query<MasterProductSettingsQuery.Data, MasterProductSettingsQuery.Data, MasterProductSettingsQuery.Variables> {
  /**
   * The variable name $input and the selected fields must stay in step with Variables and with the
   * $responseFields arrays below, since those read and write the reply by these names.
   */
  public static final String OPERATION_DEFINITION = "query MasterProductSettings($input: MasterProductSettingsInput!) {\n"
      + "  masterProductSettings(input: $input) {\n"
      + "    __typename\n"
      + "    dataCode\n"
      + "    dataDetail\n"
      + "  }\n"
      + "}";

  /**
   * The document is this single operation, as the text uses no fragments.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance; name() returns it for every query object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MasterProductSettings";
    }
  };

  private final MasterProductSettingsQuery.Variables variables;

  public MasterProductSettingsQuery(@Nonnull MasterProductSettingsInput input) {
    // Rejects null before Variables stores it, so Variables.input() and its marshaller never hold
    // null.
    Utils.checkNotNull(input, "input == null");
    variables = new MasterProductSettingsQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // Returned unchanged for every instance; it does not depend on the input.
    return "f7ca1d9c43878dcf43592fce97fd798c54f0a8008ef4f1006eeb61a7617a17be";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MasterProductSettingsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MasterProductSettingsQuery.Data> responseFieldMapper() {
    // A new Data.Mapper on each call; its only state is its element mapper.
    return new MasterProductSettingsQuery.Data.Mapper();
  }

  @Override
  public MasterProductSettingsQuery.Data wrapData(MasterProductSettingsQuery.Data data) {
    // Data is both the parsed type and the wrapped type, so the parsed data passes through
    // unchanged.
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
     * Stays null until input(...) is called; build() checks it.
     */
    @Nonnull private MasterProductSettingsInput input;

    Builder() {
    }

    public Builder input(@Nonnull MasterProductSettingsInput input) {
      this.input = input;
      return this;
    }

    /**
     * Fails with "input == null" when input(...) was never called or was given null; the
     * constructor repeats the same check.
     */
    public MasterProductSettingsQuery build() {
      Utils.checkNotNull(input, "input == null");
      return new MasterProductSettingsQuery(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull private final MasterProductSettingsInput input;

    /**
     * Insertion-ordered map from variable name to value, filled once in the constructor; transient
     * keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull MasterProductSettingsInput input) {
      this.input = input;
      // This key must match $input in the query text and the variableName in Data's argument map.
      this.valueMap.put("input", input);
    }

    @Nonnull
    public MasterProductSettingsInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or replace variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the nested input fields through the input's own marshaller, under the single
          // key "input".
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's input argument to the variable $input. optional=false
     * marks the list as required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("masterProductSettings", "masterProductSettings", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final List<MasterProductSetting> masterProductSettings;

    /**
     * Caches for toString and hashCode; every field they read is final, so a cached value never
     * goes stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull List<MasterProductSetting> masterProductSettings) {
      // The list is required, so null is rejected, but an empty list is accepted.
      this.masterProductSettings = Utils.checkNotNull(masterProductSettings, "masterProductSettings == null");
    }

    @Nonnull
    public List<MasterProductSetting> masterProductSettings() {
      // Returns the same list reference the constructor stored.
      return this.masterProductSettings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each item with its own marshaller, in list order.
          writer.writeList($responseFields[0], masterProductSettings, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((MasterProductSetting) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; two threads may both build it, but they build equal
      // strings.
      if ($toString == null) {
        $toString = "Data{"
          + "masterProductSettings=" + masterProductSettings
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
        // Equal when both lists hold equal items in the same order, per List.equals.
        return this.masterProductSettings.equals(that.masterProductSettings);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: for an empty list, h = 1 * 1000003 = 1000003, then 1000003 ^ 1 (an empty
      // list's hash) = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= masterProductSettings.hashCode();
        // $hashCode is written before the volatile flag, so a thread that sees the flag true also
        // sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One item mapper, shared by every list item this Mapper reads.
       */
      final MasterProductSetting.Mapper masterProductSettingFieldMapper = new MasterProductSetting.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list item is read as an object and passed to the shared item mapper; items keep
        // their reply order.
        final List<MasterProductSetting> masterProductSettings = reader.readList($responseFields[0], new ResponseReader.ListReader<MasterProductSetting>() {
          @Override
          public MasterProductSetting read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<MasterProductSetting>() {
              @Override
              public MasterProductSetting read(ResponseReader reader) {
                return masterProductSettingFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(masterProductSettings);
      }
    }
  }

  public static class MasterProductSetting {
    /**
     * Index order here is the read order in Mapper and the write order in marshaller, so
     * reordering entries means changing both. dataCode is required; dataDetail is optional and
     * typed AWSJSON.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataCode", "dataCode", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("dataDetail", "dataDetail", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * A primitive int, so the required dataCode has no null state.
     */
    final int dataCode;

    /**
     * AWSJSON text held as a String; null when the reply gives no detail.
     */
    @Nullable final String dataDetail;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MasterProductSetting(@Nonnull String __typename, int dataCode, @Nullable String dataDetail) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.dataCode = dataCode;
      this.dataDetail = dataDetail;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int dataCode() {
      return this.dataCode;
    }

    @Nullable
    public String dataDetail() {
      return this.dataDetail;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], dataCode);
          // The cast holds because entry 2 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], dataDetail);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MasterProductSetting{"
          + "__typename=" + __typename + ", "
          + "dataCode=" + dataCode + ", "
          + "dataDetail=" + dataDetail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MasterProductSetting) {
        MasterProductSetting that = (MasterProductSetting) o;
        // Only dataDetail can be null, so it is the only field compared null-aware.
        return this.__typename.equals(that.__typename)
         && this.dataCode == that.dataCode
         && ((this.dataDetail == null) ? (that.dataDetail == null) : this.dataDetail.equals(that.dataDetail));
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
        h ^= dataCode;
        h *= 1000003;
        // A null dataDetail adds 0 in this last step, matching equals, which treats two nulls as
        // equal.
        h ^= (dataDetail == null) ? 0 : dataDetail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MasterProductSetting> {
      @Override
      public MasterProductSetting map(ResponseReader reader) {
        // Reads fields in $responseFields order; the constructor then rejects a null __typename.
        final String __typename = reader.readString($responseFields[0]);
        final int dataCode = reader.readInt($responseFields[1]);
        final String dataDetail = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new MasterProductSetting(__typename, dataCode, dataDetail);
      }
    }
  }
}
