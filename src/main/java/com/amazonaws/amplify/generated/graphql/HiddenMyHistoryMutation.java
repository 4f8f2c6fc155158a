/*
 * Builds and decodes a GraphQL mutation that sends a list of HiddenMyHistoryInput items and reads
 * back either a list of event ids or an error object, using the Apollo runtime. The caller
 * supplies the list to the constructor or to Builder. Variables stores it and writes each item
 * through that item's own marshaller. Data.Mapper reads the hiddenMyHistory object, whose Mapper
 * reads __typename and then tries the success and error inline fragments, producing
 * AsHiddenMyHistoryResultType or AsCustomErrorType. Every value class writes itself back through
 * marshaller with the same $responseFields table it is read with, and caches toString and hashCode
 * once they are computed.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.HiddenMyHistoryInput;

/**
 * Hides fishing events from the user's history. The result is either the hidden events' ids
 * or a CustomErrorType.
 */
public final class HiddenMyHistoryMutation implements Mutation<HiddenMyHistoryMutation.Data, HiddenMyHistoryMutation.Data, HiddenMyHistoryMutation.Variables> {
  /**
   * The $input variable is a required list whose items may be null. __typename is selected so the
   * reader can pick the fragment. The fields listed here must stay in step with the
   * $responseFields tables below.
   */
  public static final String OPERATION_DEFINITION = "mutation HiddenMyHistory($input: [HiddenMyHistoryInput]!) {\n"
      + "  hiddenMyHistory(input: $input) {\n"
      + "    __typename\n"
      + "    ... on HiddenMyHistoryResultType {\n"
      + "      fishingEventIds\n"
      + "    }\n"
      + "    ... on CustomErrorType {\n"
      + "      code\n"
      + "      name\n"
      + "      message\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * No named fragments are defined, so the query document equals the definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance whose name matches the operation name in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "HiddenMyHistory";
    }
  };

  private final HiddenMyHistoryMutation.Variables variables;

  /**
   * Only the list itself is checked for null. Null items are allowed, and Variables.marshaller
   * writes them as null.
   */
  public HiddenMyHistoryMutation(@Nonnull List<HiddenMyHistoryInput> input) {
    Utils.checkNotNull(input, "input == null");
    variables = new HiddenMyHistoryMutation.Variables(input);
  }

  /**
   * A fixed literal identifier that is not computed from QUERY_DOCUMENT, so editing the document
   * leaves it unchanged.
   */
  @Override
  public String operationId() {
    return "5d881e8dce94309df14162c20703aef23d452c739d5458a38cc9035c7f93d907";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public HiddenMyHistoryMutation.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is created on each call, and each one builds its own nested
   * HiddenMyHistory.Mapper.
   */
  @Override
  public ResponseFieldMapper<HiddenMyHistoryMutation.Data> responseFieldMapper() {
    return new HiddenMyHistoryMutation.Data.Mapper();
  }

  /**
   * The raw and wrapped result types are both Data, so the value passes through unchanged.
   */
  @Override
  public HiddenMyHistoryMutation.Data wrapData(HiddenMyHistoryMutation.Data data) {
    return data;
  }

  /**
   * The Builder constructor is package-private, so outside code gets a Builder through this
   * method.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * Starts as null, so build rejects a builder on which input was never called.
     */
    @Nonnull private List<HiddenMyHistoryInput> input;

    Builder() {
    }

    /**
     * Returns this builder for chaining. A null value is caught only in build.
     */
    public Builder input(@Nonnull List<HiddenMyHistoryInput> input) {
      this.input = input;
      return this;
    }

    public HiddenMyHistoryMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new HiddenMyHistoryMutation(input);
    }
  }

  /**
   * Keeps the caller's list reference rather than a copy, both in the field and in valueMap.
   * Changes the caller makes to that list before the request is written therefore show up in it.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final List<HiddenMyHistoryInput> input;

    /**
     * LinkedHashMap keeps keys in insertion order. The transient modifier leaves the map out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull List<HiddenMyHistoryInput> input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public List<HiddenMyHistoryInput> input() {
      return input;
    }

    /**
     * Callers get a read-only view of the variables, which still reads through to the backing map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The list is written under the name "input", matching $input in the document. The
          // ListWriter is called back to emit the items.
          writer.writeList("input", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Items are written in list order. A null item becomes a null object in the list,
              // which [HiddenMyHistoryInput]! in the document permits, since only the list itself
              // is marked non-null. An empty list writes no items.
              for (HiddenMyHistoryInput $item : input) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single top-level field's input argument is bound to the input variable (kind Variable).
     * The optional flag is false, so the field is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("hiddenMyHistory", "hiddenMyHistory", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null once constructed, because the constructor rejects null.
     */
    @Nonnull final HiddenMyHistory hiddenMyHistory;

    /**
     * Lazy caches for toString and hashCode. They are volatile so other threads see a written
     * value. Two threads may both compute a value, with equal results, since only final fields are
     * read.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag lets a computed hash of 0 still count as cached, instead of being recomputed
     * on every call.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull HiddenMyHistory hiddenMyHistory) {
      this.hiddenMyHistory = Utils.checkNotNull(hiddenMyHistory, "hiddenMyHistory == null");
    }

    @Nonnull
    public HiddenMyHistory hiddenMyHistory() {
      return this.hiddenMyHistory;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The object is written under $responseFields[0], and its contents come from
          // HiddenMyHistory's own marshaller.
          writer.writeObject($responseFields[0], hiddenMyHistory.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on the first call and reused afterwards.
        $toString = "Data{"
          + "hiddenMyHistory=" + hiddenMyHistory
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
        // instanceof is false for null, so equals(null) returns false before this comparison is
        // reached.
        return this.hiddenMyHistory.equals(that.hiddenMyHistory);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply by 1000003, then XOR in the field's hash. Example: if hiddenMyHistory.hashCode()
      // is 2, then h = 1000003 ^ 2 = 1000001.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= hiddenMyHistory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is held here and reused for every map call on this Mapper instance.
       */
      final HiddenMyHistory.Mapper hiddenMyHistoryFieldMapper = new HiddenMyHistory.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the nested reader to the callback. A null result is rejected by the
        // Data constructor below.
        final HiddenMyHistory hiddenMyHistory = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<HiddenMyHistory>() {
          @Override
          public HiddenMyHistory read(ResponseReader reader) {
            return hiddenMyHistoryFieldMapper.map(reader);
          }
        });
        return new Data(hiddenMyHistory);
      }
    }
  }

  /**
   * At most one of the two branches is set, chosen by __typename.
   */
  public static class HiddenMyHistory {
    /**
     * Index 0 reads __typename. Indexes 1 and 2 are inline fragments, each listing the single type
     * it applies to. The Mapper and marshaller use these positions, so the order must not change.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("HiddenMyHistoryResultType")),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CustomErrorType"))
    };

    /**
     * Required name of the concrete result type. It is checked for null.
     */
    @Nonnull final String __typename;

    /**
     * Null unless the success branch was read from the response or passed in by a caller.
     */
    @Nullable final AsHiddenMyHistoryResultType asHiddenMyHistoryResultType;

    @Nullable final AsCustomErrorType asCustomErrorType;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public HiddenMyHistory(@Nonnull String __typename, @Nullable AsHiddenMyHistoryResultType asHiddenMyHistoryResultType, @Nullable AsCustomErrorType asCustomErrorType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asHiddenMyHistoryResultType = asHiddenMyHistoryResultType;
      this.asCustomErrorType = asCustomErrorType;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public AsHiddenMyHistoryResultType asHiddenMyHistoryResultType() {
      return this.asHiddenMyHistoryResultType;
    }

    @Nullable
    public AsCustomErrorType asCustomErrorType() {
      return this.asCustomErrorType;
    }

    /**
     * Writes __typename, then lets each present branch write its fields into the same writer, so
     * the branch fields end up flat inside this object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final AsHiddenMyHistoryResultType $asHiddenMyHistoryResultType = asHiddenMyHistoryResultType;
          if ($asHiddenMyHistoryResultType != null) {
            $asHiddenMyHistoryResultType.marshaller().marshal(writer);
          }
          final AsCustomErrorType $asCustomErrorType = asCustomErrorType;
          if ($asCustomErrorType != null) {
            $asCustomErrorType.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HiddenMyHistory{"
          + "__typename=" + __typename + ", "
          + "asHiddenMyHistoryResultType=" + asHiddenMyHistoryResultType + ", "
          + "asCustomErrorType=" + asCustomErrorType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HiddenMyHistory) {
        HiddenMyHistory that = (HiddenMyHistory) o;
        // Null-aware comparison: two absent branches are equal, and a present branch must equal
        // the other object's branch.
        return this.__typename.equals(that.__typename)
         && ((this.asHiddenMyHistoryResultType == null) ? (that.asHiddenMyHistoryResultType == null) : this.asHiddenMyHistoryResultType.equals(that.asHiddenMyHistoryResultType))
         && ((this.asCustomErrorType == null) ? (that.asCustomErrorType == null) : this.asCustomErrorType.equals(that.asCustomErrorType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply-by-1000003 then XOR. An absent branch contributes 0 at its step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (asHiddenMyHistoryResultType == null) ? 0 : asHiddenMyHistoryResultType.hashCode();
        h *= 1000003;
        h ^= (asCustomErrorType == null) ? 0 : asCustomErrorType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<HiddenMyHistory> {
      final AsHiddenMyHistoryResultType.Mapper asHiddenMyHistoryResultTypeFieldMapper = new AsHiddenMyHistoryResultType.Mapper();

      final AsCustomErrorType.Mapper asCustomErrorTypeFieldMapper = new AsCustomErrorType.Mapper();

      @Override
      public HiddenMyHistory map(ResponseReader reader) {
        // __typename is read first. It is required, so a response without it fails in the
        // constructor call below.
        final String __typename = reader.readString($responseFields[0]);
        // The callback ignores conditionalType and always uses the success mapper. The reader
        // decides from the type condition in $responseFields[1] whether the callback runs.
        final AsHiddenMyHistoryResultType asHiddenMyHistoryResultType = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AsHiddenMyHistoryResultType>() {
          @Override
          public AsHiddenMyHistoryResultType read(String conditionalType, ResponseReader reader) {
            return asHiddenMyHistoryResultTypeFieldMapper.map(reader);
          }
        });
        // The error branch follows the same pattern with $responseFields[2]. Both branches are
        // tried independently, and nothing checks that only one of them is set.
        final AsCustomErrorType asCustomErrorType = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<AsCustomErrorType>() {
          @Override
          public AsCustomErrorType read(String conditionalType, ResponseReader reader) {
            return asCustomErrorTypeFieldMapper.map(reader);
          }
        });
        return new HiddenMyHistory(__typename, asHiddenMyHistoryResultType, asCustomErrorType);
      }
    }
  }

  /**
   * Success branch, selected when __typename is HiddenMyHistoryResultType.
   */
  public static class AsHiddenMyHistoryResultType {
    /**
     * fishingEventIds is declared as a plain list, but each element is treated as the custom
     * scalar ID when read and written.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("fishingEventIds", "fishingEventIds", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * A required list: an empty list is accepted, and only null is rejected.
     */
    @Nonnull final List<String> fishingEventIds;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsHiddenMyHistoryResultType(@Nonnull String __typename, @Nonnull List<String> fishingEventIds) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fishingEventIds = Utils.checkNotNull(fishingEventIds, "fishingEventIds == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<String> fishingEventIds() {
      return this.fishingEventIds;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is written through the custom ID type rather than as a plain string,
          // matching readCustomType in the Mapper.
          writer.writeList($responseFields[1], fishingEventIds, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeCustom(CustomType.ID, value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsHiddenMyHistoryResultType{"
          + "__typename=" + __typename + ", "
          + "fishingEventIds=" + fishingEventIds
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsHiddenMyHistoryResultType) {
        AsHiddenMyHistoryResultType that = (AsHiddenMyHistoryResultType) o;
        // List equality is checked element by element, in order.
        return this.__typename.equals(that.__typename)
         && this.fishingEventIds.equals(that.fishingEventIds);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds of multiply-by-1000003 then XOR, for __typename and then the id list.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fishingEventIds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsHiddenMyHistoryResultType> {
      @Override
      public AsHiddenMyHistoryResultType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls back once per element, and each element is read with
        // readCustomType(CustomType.ID).
        final List<String> fishingEventIds = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(CustomType.ID);
          }
        });
        return new AsHiddenMyHistoryResultType(__typename, fishingEventIds);
      }
    }
  }

  /**
   * Error branch of the result, selected when __typename is CustomErrorType.
   */
  public static class AsCustomErrorType {
    /**
     * All four fields are non-optional, and the constructor rejects null for each.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("code", "code", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String code;

    @Nonnull final String name;

    @Nonnull final String message;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsCustomErrorType(@Nonnull String __typename, @Nonnull String code, @Nonnull String name, @Nonnull String message) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.code = Utils.checkNotNull(code, "code == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.message = Utils.checkNotNull(message, "message == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String code() {
      return this.code;
    }

    @Nonnull
    public String name() {
      return this.name;
    }

    @Nonnull
    public String message() {
      return this.message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in table order, the same order the Mapper reads them.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], code);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], message);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsCustomErrorType{"
          + "__typename=" + __typename + ", "
          + "code=" + code + ", "
          + "name=" + name + ", "
          + "message=" + message
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsCustomErrorType) {
        AsCustomErrorType that = (AsCustomErrorType) o;
        // All fields are non-null, so plain equals calls are enough.
        return this.__typename.equals(that.__typename)
         && this.code.equals(that.code)
         && this.name.equals(that.name)
         && this.message.equals(that.message);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four rounds of multiply-by-1000003 then XOR, one for each field in declaration order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= code.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsCustomErrorType> {
      @Override
      public AsCustomErrorType map(ResponseReader reader) {
        // Reads in index order. An absent value reaches the constructor as null and is rejected
        // there.
        final String __typename = reader.readString($responseFields[0]);
        final String code = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        return new AsCustomErrorType(__typename, code, name, message);
      }
    }
  }
}
