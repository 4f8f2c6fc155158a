/*
 * Wraps one GraphQL mutation that updates a fishing event by id, sending the id plus three
 * optional string fields and receiving a single ID value back. A caller creates it through the
 * constructor or Builder, and both reject a null id. Variables then holds the arguments as fields
 * and also in an ordered map. When the request runs, the client uses queryDocument and the
 * Variables marshaller to write the request, then uses Data.Mapper to turn the response into a
 * Data holding the returned ID string. Data's marshaller and its mapper share the single
 * ResponseField entry at index 0.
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

public final class UpdateFishingEventMutation implements Mutation<UpdateFishingEventMutation.Data, UpdateFishingEventMutation.Data, UpdateFishingEventMutation.Variables> {
    /**
     * GraphQL text sent to the server. Its four $-prefixed variable names must match the keys
     * written by Variables, and only id is declared non-null (ID!), so the other three may be
     * omitted or null.
     */
    public static final String OPERATION_DEFINITION = "mutation UpdateFishingEvent($id: ID!, $fishingEventName: String, $fishingStartDatetime: String, $fishingEndDatetime: String) {\n"
            + "  updateFishingEvent(id: $id, fishingEventName: $fishingEventName, fishingStartDatetime: $fishingStartDatetime, fishingEndDatetime: $fishingEndDatetime)\n"
            + "}";

    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * One shared instance is returned by name() on every call, and its name matches the operation
     * name inside OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdateFishingEvent";
        }
    };

    private final UpdateFishingEventMutation.Variables variables;

    /**
     * Only id is checked for null. The three optional values go to Variables unchanged, whether or
     * not they are null.
     */
    public UpdateFishingEventMutation(@Nonnull String id, @Nullable String fishingEventName, @Nullable String fishingStartDatetime, @Nullable String fishingEndDatetime) {
        Utils.checkNotNull(id, "id == null");
        variables = new UpdateFishingEventMutation.Variables(id, fishingEventName, fishingStartDatetime, fishingEndDatetime);
    }

    @Override
    public String operationId() {
        // A fixed identifier string for this operation, returned unchanged on every call.
        return "7282fe2a4ec1b432bb48d39ebd6d78dbba8096508cd667aaaf510f9e48694597";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public UpdateFishingEventMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<UpdateFishingEventMutation.Data> responseFieldMapper() {
        // Each call returns a new mapper. The mapper keeps no fields, so separate responses share
        // no state through it.
        return new UpdateFishingEventMutation.Data.Mapper();
    }

    public static UpdateFishingEventMutation.Builder builder() {
        return new UpdateFishingEventMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public UpdateFishingEventMutation.Data wrapData(UpdateFishingEventMutation.Data data) {
        return data;
    }

    /**
     * Immutable holder for the four arguments. Its constructor is package-private, so outside
     * callers reach it only through the mutation's constructor or Builder, which perform the id
     * null check.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps insertion order, so valueMap() lists id, fishingEventName,
         * fishingStartDatetime and fishingEndDatetime in that order. Marking it transient keeps it
         * out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @Nonnull
        private final String id;

        @Nullable
        private final String fishingEventName;

        @Nullable
        private final String fishingStartDatetime;

        @Nullable
        private final String fishingEndDatetime;

        Variables(@Nonnull String id, @Nullable String fishingEventName, @Nullable String fishingStartDatetime, @Nullable String fishingEndDatetime) {
            this.id = id;
            this.fishingEventName = fishingEventName;
            this.fishingStartDatetime = fishingStartDatetime;
            this.fishingEndDatetime = fishingEndDatetime;
            // Null optional values are still stored. For example, new Variables("e1", null, null,
            // null) gives a map of size 4 in which three values are null.
            this.valueMap.put("id", id);
            this.valueMap.put("fishingEventName", fishingEventName);
            this.valueMap.put("fishingStartDatetime", fishingStartDatetime);
            this.valueMap.put("fishingEndDatetime", fishingEndDatetime);
        }

        @Nonnull
        public String id() {
            return id;
        }

        @Nullable
        public String fishingEventName() {
            return fishingEventName;
        }

        @Nullable
        public String fishingStartDatetime() {
            return fishingStartDatetime;
        }

        @Nullable
        public String fishingEndDatetime() {
            return fishingEndDatetime;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view: callers cannot add or change entries through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes each argument under the same name used in OPERATION_DEFINITION, in
            // constructor order. The ID-typed id is written with writeString like the other three.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("id", id);
                    writer.writeString("fishingEventName", fishingEventName);
                    writer.writeString("fishingStartDatetime", fishingStartDatetime);
                    writer.writeString("fishingEndDatetime", fishingEndDatetime);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Holds the single response field: the updateFishingEvent result as the custom scalar ID,
         * marked non-optional by the false argument. Its argument map sends each of the four
         * arguments as a Variable reference by name rather than as a literal value. The order of
         * keys in that map does not need to match the declared variable order.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forCustomType("updateFishingEvent", "updateFishingEvent", new UnmodifiableMapBuilder<String, Object>(4)
                        .put("fishingEndDatetime", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "fishingEndDatetime")
                                .build())
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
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
        final String updateFishingEvent;

        /**
         * These lazily filled caches back toString and hashCode. They are volatile so that a value
         * written by one thread becomes visible to other threads.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Rejects a null result, so a response without the field fails while mapping instead of
         * producing a Data with no value.
         */
        public Data(@Nonnull String updateFishingEvent) {
            this.updateFishingEvent = Utils.checkNotNull(updateFishingEvent, "updateFishingEvent == null");
        }

        @Nonnull
        public String updateFishingEvent() {
            return this.updateFishingEvent;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the value back under the same field definition that Mapper reads,
                    // which keeps serialisation and parsing in step.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], updateFishingEvent);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "updateFishingEvent=" + updateFishingEvent
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Equality depends only on the returned ID string, so two Data objects built from
            // equal strings are equal.
            if (o instanceof UpdateFishingEventMutation.Data) {
                UpdateFishingEventMutation.Data that = (UpdateFishingEventMutation.Data) o;
                return this.updateFishingEvent.equals(that.updateFishingEvent);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then cached. For a result whose hashCode is 5: h = 1 *
            // 1000003 = 1000003, and 1000003 ^ 5 = 1000006. $hashCode is set before the flag, so
            // any thread that sees the flag as true also sees the value.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= updateFishingEvent.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<UpdateFishingEventMutation.Data> {
            @Override
            public UpdateFishingEventMutation.Data map(ResponseReader reader) {
                // Reads field 0 as a String through the custom-type path. Data's constructor then
                // rejects the value if it is null.
                final String updateFishingEvent = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
                return new UpdateFishingEventMutation.Data(updateFishingEvent);
            }
        }
    }

    /**
     * Mutable and unchecked until build() is called. id has no default and stays null unless set,
     * and the three optional fields also stay null if never set.
     */
    public static final class Builder {
        @Nonnull
        private String id;

        @Nullable
        private String fishingEventName;

        @Nullable
        private String fishingStartDatetime;

        @Nullable
        private String fishingEndDatetime;

        Builder() {
        }

        public UpdateFishingEventMutation.Builder id(@Nonnull String id) {
            this.id = id;
            return this;
        }

        public UpdateFishingEventMutation.Builder fishingEventName(@Nullable String fishingEventName) {
            this.fishingEventName = fishingEventName;
            return this;
        }

        public UpdateFishingEventMutation.Builder fishingStartDatetime(@Nullable String fishingStartDatetime) {
            this.fishingStartDatetime = fishingStartDatetime;
            return this;
        }

        public UpdateFishingEventMutation.Builder fishingEndDatetime(@Nullable String fishingEndDatetime) {
            this.fishingEndDatetime = fishingEndDatetime;
            return this;
        }

        /**
         * A missing id fails here, before the mutation's constructor, which repeats the same
         * check.
         */
        public UpdateFishingEventMutation build() {
            Utils.checkNotNull(id, "id == null");
            return new UpdateFishingEventMutation(id, fishingEventName, fishingStartDatetime, fishingEndDatetime);
        }
    }
}
