/*
 * Defines a GraphQL mutation that sends an optional event name, required start and end datetime
 * strings and an optional tackle ID, and reads back a single non-null ID as its result. Callers
 * build it through the constructor or the Builder, and both paths reject a null start or end time.
 * Variables keeps each input twice, as typed fields and as an insertion-ordered map, and its
 * marshaller writes all four to the request. Data.Mapper turns the response into Data by reading
 * the one field described in Data.$responseFields, and Data's marshaller writes that field back
 * out through the same descriptor.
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
import javax.annotation.Nullable;

import type.CustomType;

public final class CreateFishingEventMutation implements Mutation<CreateFishingEventMutation.Data, CreateFishingEventMutation.Data, CreateFishingEventMutation.Variables> {
  /**
   * The first two variables may be omitted in the query, so only the datetimes are enforced as
   * non-null by the constructor; the query text must stay in step with the variable names written
   * by Variables.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateFishingEvent($fishingEventName: String, $fishingStartDatetime: String!, $fishingEndDatetime: String!, $tackleId: ID) {\n"
      + "  createFishingEvent(fishingEventName: $fishingEventName, fishingStartDatetime: $fishingStartDatetime, fishingEndDatetime: $fishingEndDatetime, tackleId: $tackleId)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateFishingEvent";
    }
  };

  private final CreateFishingEventMutation.Variables variables;

  public CreateFishingEventMutation(@Nullable String fishingEventName,
      @Nonnull String fishingStartDatetime, @Nonnull String fishingEndDatetime,
      @Nullable String tackleId) {
    // Only the two datetimes are checked; a null name or tackle ID is passed through and stored as
    // a null entry in the variables map.
    Utils.checkNotNull(fishingStartDatetime, "fishingStartDatetime == null");
    Utils.checkNotNull(fishingEndDatetime, "fishingEndDatetime == null");
    variables = new CreateFishingEventMutation.Variables(fishingEventName, fishingStartDatetime, fishingEndDatetime, tackleId);
  }

  @Override
  public String operationId() {
    return "aafbb78221e8d11942d39df53dc5c4f7e46e84116886800bcceae147268ba1b0";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateFishingEventMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateFishingEventMutation.Data> responseFieldMapper() {
    // A new mapper is returned on each call; it holds no state and reads the field described in
    // Data.$responseFields.
    return new CreateFishingEventMutation.Data.Mapper();
  }

  @Override
  public CreateFishingEventMutation.Data wrapData(CreateFishingEventMutation.Data data) {
    // The parsed Data is also the wrapped result type, so no conversion is needed.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and again to overwrite; every field starts as null, so
   * build() fails unless both datetimes were set.
   */
  public static final class Builder {
    @Nullable
    private String fishingEventName;

    @Nonnull
    private String fishingStartDatetime;

    @Nonnull
    private String fishingEndDatetime;

    @Nullable
    private String tackleId;

    Builder() {
    }

    public Builder fishingEventName(@Nullable String fishingEventName) {
      this.fishingEventName = fishingEventName;
      return this;
    }

    public Builder fishingStartDatetime(@Nonnull String fishingStartDatetime) {
      this.fishingStartDatetime = fishingStartDatetime;
      return this;
    }

    public Builder fishingEndDatetime(@Nonnull String fishingEndDatetime) {
      this.fishingEndDatetime = fishingEndDatetime;
      return this;
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public CreateFishingEventMutation build() {
      // Repeats the constructor's check so that an unset builder fails here, before the mutation
      // object is made.
      Utils.checkNotNull(fishingStartDatetime, "fishingStartDatetime == null");
      Utils.checkNotNull(fishingEndDatetime, "fishingEndDatetime == null");
      return new CreateFishingEventMutation(fishingEventName, fishingStartDatetime, fishingEndDatetime, tackleId);
    }
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Variables extends Operation.Variables {
    @Nullable
    private final String fishingEventName;

    @Nonnull
    private final String fishingStartDatetime;

    @Nonnull
    private final String fishingEndDatetime;

    @Nullable
    private final String tackleId;

    /**
     * A LinkedHashMap keeps the keys in the order they are put, and it accepts the null values
     * that the optional variables may carry; transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String fishingEventName, @Nonnull String fishingStartDatetime,
        @Nonnull String fishingEndDatetime, @Nullable String tackleId) {
      this.fishingEventName = fishingEventName;
      this.fishingStartDatetime = fishingStartDatetime;
      this.fishingEndDatetime = fishingEndDatetime;
      this.tackleId = tackleId;
      this.valueMap.put("fishingEventName", fishingEventName);
      this.valueMap.put("fishingStartDatetime", fishingStartDatetime);
      this.valueMap.put("fishingEndDatetime", fishingEndDatetime);
      this.valueMap.put("tackleId", tackleId);
    }

    @Nullable
    public String fishingEventName() {
      return fishingEventName;
    }

    @Nonnull
    public String fishingStartDatetime() {
      return fishingStartDatetime;
    }

    @Nonnull
    public String fishingEndDatetime() {
      return fishingEndDatetime;
    }

    @Nullable
    public String tackleId() {
      return tackleId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot drift from the final fields it mirrors.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each variable is written on every call, in the same order as valueMap, including the
          // optional ones when they are null.
          writer.writeString("fishingEventName", fishingEventName);
          writer.writeString("fishingStartDatetime", fishingStartDatetime);
          writer.writeString("fishingEndDatetime", fishingEndDatetime);
          writer.writeString("tackleId", tackleId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single response field as a non-optional ID; each argument entry names a
     * variable instead of holding a value, so it is filled in from this operation's variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("createFishingEvent", "createFishingEvent", new UnmodifiableMapBuilder<String, Object>(4)
        .put("tackleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "tackleId")
        .build())
        .put("fishingEndDatetime", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "fishingEndDatetime")
        .build())
        .put("fishingEventName", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "fishingEventName")
        .build())
        .put("fishingStartDatetime", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "fishingStartDatetime")
        .build())
      .build(), false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String createFishingEvent;

    /**
     * Caches the string from toString(); volatile makes the cached value visible across threads,
     * and a race on the first call only builds the same string twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull String createFishingEvent) {
      this.createFishingEvent = Utils.checkNotNull(createFishingEvent, "createFishingEvent == null");
    }

    @Nonnull
    public String createFishingEvent() {
      return this.createFishingEvent;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses the same descriptor as the mapper, so written and read data share one field name
          // and type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], createFishingEvent);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createFishingEvent=" + createFishingEvent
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
        // Only the one result field decides equality; createFishingEvent is never null because the
        // constructor rejects it.
        return this.createFishingEvent.equals(that.createFishingEvent);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag; because both are volatile, a thread that sees the flag
      // as true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For example, if createFishingEvent is "a" (hash 97), h becomes 1 * 1000003 = 1000003,
        // then 1000003 ^ 97 = 999970.
        h ^= createFishingEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // A null in the response reaches the Data constructor, which fails rather than produce a
        // Data without its result.
        final String createFishingEvent = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
        return new Data(createFishingEvent);
      }
    }
  }
}
