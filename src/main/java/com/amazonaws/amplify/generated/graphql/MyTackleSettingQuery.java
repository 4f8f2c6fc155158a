/*
 * Builds a GraphQL query for one tackle setting and turns the JSON response back into Java value
 * objects. A caller supplies a MyTackleSettingInput through the constructor or the Builder, and
 * Variables then serializes it under the name input. The client sends OPERATION_DEFINITION with
 * those variables and runs Data.Mapper over the response, which reads the single myTackleSetting
 * object through MyTackleSetting.Mapper. Data and MyTackleSetting can also write themselves back
 * out through their marshallers. Their fields never change after construction, so each computes
 * its toString and hashCode once and caches them.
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
import type.MyTackleSettingInput;

/**
 * Fetches the setting of one data code for a tackle. dataDetail is the setting's JSON text.
 */
public final class MyTackleSettingQuery implements Query<MyTackleSettingQuery.Data, MyTackleSettingQuery.Data, MyTackleSettingQuery.Variables> {
  /**
   * Text sent to the server. It selects the same eight fields, in the same order, that
   * MyTackleSetting.$responseFields describes, and a field added here is not read unless it is
   * also added to that array, the mapper, the marshaller and the constructor.
   */
  public static final String OPERATION_DEFINITION = "query MyTackleSetting($input: MyTackleSettingInput!) {\n"
      + "  myTackleSetting(input: $input) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    tackleId\n"
      + "    dataCode\n"
      + "    dataDetail\n"
      + "    createdAt\n"
      + "    updatedAt\n"
      + "    deletedAt\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returned by name(); the string matches the operation name written inside OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyTackleSetting";
    }
  };

  private final MyTackleSettingQuery.Variables variables;

  /**
   * Fails with the message "input == null" before any Variables are built, so a query object never
   * exists without an input.
   */
  public MyTackleSettingQuery(@Nonnull MyTackleSettingInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new MyTackleSettingQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // Fixed identifier string for this operation. It is returned unchanged on every call and is
    // not computed from the document at run time.
    return "a380846939361a10b1fdc53f65b43997715babdb02ab7a9da4be6845aeadc52d";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MyTackleSettingQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MyTackleSettingQuery.Data> responseFieldMapper() {
    return new MyTackleSettingQuery.Data.Mapper();
  }

  /**
   * Data is already the type callers receive, so wrapping hands back the same object.
   */
  @Override
  public MyTackleSettingQuery.Data wrapData(MyTackleSettingQuery.Data data) {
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
   * Lets the input be set before build; the field may stay null until build, which is where the
   * null check happens.
   */
  public static final class Builder {
    @Nonnull private MyTackleSettingInput input;

    Builder() {
    }

    public Builder input(@Nonnull MyTackleSettingInput input) {
      this.input = input;
      return this;
    }

    public MyTackleSettingQuery build() {
      // A builder whose input was never set fails here, not later when the query is sent.
      Utils.checkNotNull(input, "input == null");
      return new MyTackleSettingQuery(input);
    }
  }

  /**
   * Holds the input twice: as a typed field for input(), and in valueMap under the GraphQL
   * variable name input, for code that looks variables up by name.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final MyTackleSettingInput input;

    /**
     * LinkedHashMap keeps insertion order. transient leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull MyTackleSettingInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public MyTackleSettingInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the same map, so callers cannot add or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input under the key that matches $input in OPERATION_DEFINITION and lets
          // the input's own marshaller write its fields.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the one top-level response field. The argument map binds the field's input
     * argument to the variable named input, and the true flag marks the field as optional, so a
     * null object in the response is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("myTackleSetting", "myTackleSetting", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no setting.
     */
    @Nullable final MyTackleSetting myTackleSetting;

    /**
     * Lazily filled caches. volatile makes a value written by one thread visible to the others;
     * two threads racing here only compute the same value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept as a separate flag because 0 is a possible hash and so cannot mean "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable MyTackleSetting myTackleSetting) {
      this.myTackleSetting = myTackleSetting;
    }

    @Nullable
    public MyTackleSetting myTackleSetting() {
      return this.myTackleSetting;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null setting is written as null instead of calling marshaller() on it.
          writer.writeObject($responseFields[0], myTackleSetting != null ? myTackleSetting.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "myTackleSetting=" + myTackleSetting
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
        // Two Data objects are equal when both settings are null, or when the two settings are
        // equal field by field.
        return ((this.myTackleSetting == null) ? (that.myTackleSetting == null) : this.myTackleSetting.equals(that.myTackleSetting));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with no setting, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (myTackleSetting == null) ? 0 : myTackleSetting.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused each time the nested object is read.
       */
      final MyTackleSetting.Mapper myTackleSettingFieldMapper = new MyTackleSetting.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback maps the nested object's fields with the shared mapper, and Data is built
        // from the result.
        final MyTackleSetting myTackleSetting = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyTackleSetting>() {
          @Override
          public MyTackleSetting read(ResponseReader reader) {
            return myTackleSettingFieldMapper.map(reader);
          }
        });
        return new Data(myTackleSetting);
      }
    }
  }

  /**
   * One setting as returned by the server. Its ID, AWSJSON and AWSDATE values are all held as
   * plain strings.
   */
  public static class MyTackleSetting {
    /**
     * marshaller() and Mapper use these entries by index, so reordering the array means updating
     * both. deletedAt is the only entry flagged optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("dataCode", "dataCode", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("dataDetail", "dataDetail", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.AWSDATE, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nonnull final String tackleId;

    /**
     * A primitive int, so it always has a value and equals() compares it with ==.
     */
    final int dataCode;

    @Nonnull final String dataDetail;

    @Nonnull final String createdAt;

    @Nonnull final String updatedAt;

    /**
     * The only nullable field; null means the response carried no deletedAt.
     */
    @Nullable final String deletedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every argument except dataCode and deletedAt is null-checked, so a response missing a
     * required value fails here.
     */
    public MyTackleSetting(@Nonnull String __typename, @Nonnull String id, @Nonnull String tackleId, int dataCode, @Nonnull String dataDetail, @Nonnull String createdAt, @Nonnull String updatedAt, @Nullable String deletedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
      this.dataCode = dataCode;
      this.dataDetail = Utils.checkNotNull(dataDetail, "dataDetail == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
      this.deletedAt = deletedAt;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nonnull
    public String tackleId() {
      return this.tackleId;
    }

    public int dataCode() {
      return this.dataCode;
    }

    @Nonnull
    public String dataDetail() {
      return this.dataDetail;
    }

    @Nonnull
    public String createdAt() {
      return this.createdAt;
    }

    @Nonnull
    public String updatedAt() {
      return this.updatedAt;
    }

    @Nullable
    public String deletedAt() {
      return this.deletedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // These casts hold because entries 1, 2 and 4 through 7 were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], tackleId);
          writer.writeInt($responseFields[3], dataCode);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], dataDetail);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], updatedAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], deletedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MyTackleSetting{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "tackleId=" + tackleId + ", "
          + "dataCode=" + dataCode + ", "
          + "dataDetail=" + dataDetail + ", "
          + "createdAt=" + createdAt + ", "
          + "updatedAt=" + updatedAt + ", "
          + "deletedAt=" + deletedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyTackleSetting) {
        MyTackleSetting that = (MyTackleSetting) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.tackleId.equals(that.tackleId)
         && this.dataCode == that.dataCode
         && this.dataDetail.equals(that.dataDetail)
         && this.createdAt.equals(that.createdAt)
         && this.updatedAt.equals(that.updatedAt)
         && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next field, in declaration order.
        // int overflow wraps, and swapping two field values changes the result. dataCode is mixed
        // in as its own int value.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= tackleId.hashCode();
        h *= 1000003;
        h ^= dataCode;
        h *= 1000003;
        h ^= dataDetail.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        h *= 1000003;
        h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyTackleSetting> {
      @Override
      public MyTackleSetting map(ResponseReader reader) {
        // Values are read in array order and passed straight to the constructor, whose null checks
        // reject missing required values.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final int dataCode = reader.readInt($responseFields[3]);
        final String dataDetail = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String deletedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        return new MyTackleSetting(__typename, id, tackleId, dataCode, dataDetail, createdAt, updatedAt, deletedAt);
      }
    }
  }
}
