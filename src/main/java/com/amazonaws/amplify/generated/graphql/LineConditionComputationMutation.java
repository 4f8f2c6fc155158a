/*
 * Builds one GraphQL mutation request for the Apollo client and turns its reply into immutable
 * Java objects. A caller supplies four required strings (file, type, size, tackleId), either
 * directly or through Builder. They are stored once in Variables, which serves them both as an
 * ordered map and by writing them as string inputs. The client sends OPERATION_DEFINITION, and on
 * reply Data.Mapper reads the single top-level object and hands it to
 * LineConditionComputation.Mapper, which builds the typed result. The response classes compute
 * toString and hashCode lazily and cache them.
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

public final class LineConditionComputationMutation implements Mutation<LineConditionComputationMutation.Data, LineConditionComputationMutation.Data, LineConditionComputationMutation.Variables> {
  /**
   * The selection set must stay in step with the ResponseField arrays below: each selected field
   * is read by name, and __typename is requested so the nested mapper can read it first.
   */
  public static final String OPERATION_DEFINITION = "mutation LineConditionComputation($file: String!, $type: String!, $size: String!, $tackleId: ID!) {\n"
      + "  lineConditionComputation(file: $file, type: $type, size: $size, tackleId: $tackleId) {\n"
      + "    __typename\n"
      + "    lineConditionResult\n"
      + "    retrainingDataId\n"
      + "  }\n"
      + "}";

  /**
   * The same text is exposed under a second name, and queryDocument returns this constant, so the
   * two can never differ.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance whose name matches the operation name written in the document text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LineConditionComputation";
    }
  };

  private final LineConditionComputationMutation.Variables variables;

  /**
   * Each argument is checked before Variables is built, so a null fails here rather than later
   * while the request is being written.
   */
  public LineConditionComputationMutation(@Nonnull String file, @Nonnull String type,
      @Nonnull String size, @Nonnull String tackleId) {
    Utils.checkNotNull(file, "file == null");
    Utils.checkNotNull(type, "type == null");
    Utils.checkNotNull(size, "size == null");
    Utils.checkNotNull(tackleId, "tackleId == null");
    variables = new LineConditionComputationMutation.Variables(file, type, size, tackleId);
  }

  @Override
  public String operationId() {
    // A fixed identifier string; it does not depend on the variables passed in.
    return "27582e1fa77124df67bb61ebd89c81d7245d2613ea650d4f880913ee03246ea3";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public LineConditionComputationMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LineConditionComputationMutation.Data> responseFieldMapper() {
    // A fresh mapper is returned on each call; it carries its own nested mapper for the inner
    // object.
    return new LineConditionComputationMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public LineConditionComputationMutation.Data wrapData(LineConditionComputationMutation.Data data) {
    return data;
  }

  /**
   * Holds the arguments twice: as final fields that the marshaller writes, and as a name-to-value
   * map for valueMap.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order is kept, so valueMap lists file, type, size, tackleId in that order;
     * transient leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String file;

    @Nonnull
    private final String type;

    @Nonnull
    private final String size;

    @Nonnull
    private final String tackleId;

    /**
     * No null checks here; the only caller shown, the outer constructor, has already checked all
     * four values.
     */
    Variables(@Nonnull String file, @Nonnull String type, @Nonnull String size,
        @Nonnull String tackleId) {
      this.file = file;
      this.type = type;
      this.size = size;
      this.tackleId = tackleId;
      this.valueMap.put("file", file);
      this.valueMap.put("type", type);
      this.valueMap.put("size", size);
      this.valueMap.put("tackleId", tackleId);
    }

    @Nonnull
    public String file() {
      return file;
    }

    @Nonnull
    public String type() {
      return type;
    }

    @Nonnull
    public String size() {
      return size;
    }

    @Nonnull
    public String tackleId() {
      return tackleId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variables after the operation is
      // built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // All four go out as strings, including tackleId, which the document declares as ID!.
          writer.writeString("file", file);
          writer.writeString("type", type);
          writer.writeString("size", size);
          writer.writeString("tackleId", tackleId);
        }
      };
    }
  }

  /**
   * The Data class is the response body and results for this graphql operation.
   */
  public static class Data implements Operation.Data {
    /**
     * One required object field (false means not optional); each argument maps to a reference of
     * kind Variable naming the operation variable whose value fills it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("lineConditionComputation", "lineConditionComputation", new UnmodifiableMapBuilder<String, Object>(4)
        .put("file", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "file")
          .build())
        .put("tackleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "tackleId")
          .build())
        .put("size", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "size")
          .build())
        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "type")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final LineConditionComputationMutation.LineConditionComputation lineConditionComputation;

    /**
     * Cached text; volatile makes a finished value visible to other threads, and a race at worst
     * builds the same string twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a real hash of 0 could not otherwise be told apart from
     * "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull LineConditionComputationMutation.LineConditionComputation lineConditionComputation) {
      this.lineConditionComputation = Utils.checkNotNull(lineConditionComputation, "lineConditionComputation == null");
    }

    @Nonnull
    public LineConditionComputationMutation.LineConditionComputation lineConditionComputation(
        ) {
      return this.lineConditionComputation;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The nested object writes its own fields through its marshaller under the single
          // response field.
          writer.writeObject($responseFields[0], lineConditionComputation.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "lineConditionComputation=" + lineConditionComputation
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LineConditionComputationMutation.Data) {
        LineConditionComputationMutation.Data that = (LineConditionComputationMutation.Data) o;
        // Equality depends only on the nested result, which compares all three of its fields.
        return this.lineConditionComputation.equals(that.lineConditionComputation);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For example, if the nested hash is 5, h becomes 1 × 1000003 = 1000003, then 1000003 ^ 5
        // = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= lineConditionComputation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LineConditionComputationMutation.Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final LineConditionComputationMutation.LineConditionComputation.Mapper lineConditionComputationFieldMapper = new LineConditionComputationMutation.LineConditionComputation.Mapper();

      @Override
      public LineConditionComputationMutation.Data map(ResponseReader reader) {
        // readObject hands a reader scoped to the nested object to the callback, which delegates
        // to the field mapper. If the object comes back null, the Data constructor below throws
        // because it rejects null.
        final LineConditionComputationMutation.LineConditionComputation lineConditionComputation = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<LineConditionComputationMutation.LineConditionComputation>() {
          @Override
          public LineConditionComputationMutation.LineConditionComputation read(
              ResponseReader reader) {
            return lineConditionComputationFieldMapper.map(reader);
          }
        });
        return new LineConditionComputationMutation.Data(lineConditionComputation);
      }
    }
  }

  public static class LineConditionComputation {
    /**
     * Positions matter: the marshaller and the mapper both refer to these by index 0, 1 and 2.
     * retrainingDataId is read through the adapter registered for CustomType.ID.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("lineConditionResult", "lineConditionResult", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("retrainingDataId", "retrainingDataId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * Held as a primitive int, so the result always has a value and takes part directly in equals
     * and hashCode.
     */
    final int lineConditionResult;

    @Nonnull
    final String retrainingDataId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LineConditionComputation(@Nonnull String __typename, int lineConditionResult,
        @Nonnull String retrainingDataId) {
      // Both string fields are checked; the int needs no check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lineConditionResult = lineConditionResult;
      this.retrainingDataId = Utils.checkNotNull(retrainingDataId, "retrainingDataId == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int lineConditionResult() {
      return this.lineConditionResult;
    }

    @Nonnull
    public String retrainingDataId() {
      return this.retrainingDataId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], lineConditionResult);
          // The cast is valid because index 2 was created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], retrainingDataId);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and cached, so later calls return the same string.
      if ($toString == null) {
        $toString = "LineConditionComputation{"
          + "__typename=" + __typename + ", "
          + "lineConditionResult=" + lineConditionResult + ", "
          + "retrainingDataId=" + retrainingDataId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LineConditionComputationMutation.LineConditionComputation) {
        LineConditionComputationMutation.LineConditionComputation that = (LineConditionComputationMutation.LineConditionComputation) o;
        // All three fields must match; the strings are compared by value and the int with ==.
        return this.__typename.equals(that.__typename)
         && this.lineConditionResult == that.lineConditionResult
         && this.retrainingDataId.equals(that.retrainingDataId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XORing in the field's hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // The int value is XORed in directly as its own hash.
        h ^= lineConditionResult;
        h *= 1000003;
        h ^= retrainingDataId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LineConditionComputationMutation.LineConditionComputation> {
      @Override
      public LineConditionComputationMutation.LineConditionComputation map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int lineConditionResult = reader.readInt($responseFields[1]);
        // The ID adapter's output is cast to String, so that adapter must produce a String, or a
        // ClassCastException is thrown here.
        final String retrainingDataId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new LineConditionComputationMutation.LineConditionComputation(__typename, lineConditionResult, retrainingDataId);
      }
    }
  }

  /**
   * A mutable, chainable collector of the four arguments; the setters accept anything, and nothing
   * is checked until build.
   */
  public static final class Builder {
    @Nonnull
    private String file;

    @Nonnull
    private String type;

    @Nonnull
    private String size;

    @Nonnull
    private String tackleId;

    Builder() {
    }

    public Builder file(@Nonnull String file) {
      this.file = file;
      return this;
    }

    public Builder type(@Nonnull String type) {
      this.type = type;
      return this;
    }

    public Builder size(@Nonnull String size) {
      this.size = size;
      return this;
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    /**
     * Any argument that was never set is still null and fails here; the constructor then checks
     * all four again.
     */
    public LineConditionComputationMutation build() {
      Utils.checkNotNull(file, "file == null");
      Utils.checkNotNull(type, "type == null");
      Utils.checkNotNull(size, "size == null");
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new LineConditionComputationMutation(file, type, size, tackleId);
    }
  }
}
