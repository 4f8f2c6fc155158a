/*
 * Wraps a GraphQL mutation that sends an id and a required integer dataValue and receives one ID
 * value back. Callers use the constructor or Builder, which reject a null id and put both
 * arguments into Variables. Variables' marshaller writes them into the request, while
 * queryDocument supplies the operation text. Data.Mapper reads the single ID result from the
 * response into Data, which rejects null. Data's marshaller and mapper both use the field
 * definition at index 0.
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

public final class UpdateUserSumMetadataMutation implements Mutation<UpdateUserSumMetadataMutation.Data, UpdateUserSumMetadataMutation.Data, UpdateUserSumMetadataMutation.Variables> {
    /**
     * Both variables are declared required (ID! and Int!), and their names must match the keys
     * written by Variables.
     */
    public static final String OPERATION_DEFINITION = "mutation UpdateUserSumMetadata($id: ID!, $dataValue: Int!) {\n"
            + "  updateUserSumMetadata(id: $id, dataValue: $dataValue)\n"
            + "}";

    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdateUserSumMetadata";
        }
    };

    private final UpdateUserSumMetadataMutation.Variables variables;

    /**
     * A primitive int cannot be null, so only id is checked; 0 and negative values are passed
     * through unchanged.
     */
    public UpdateUserSumMetadataMutation(@Nonnull String id, int dataValue) {
        Utils.checkNotNull(id, "id == null");
        variables = new UpdateUserSumMetadataMutation.Variables(id, dataValue);
    }

    @Override
    public String operationId() {
        // A fixed identifier string, returned unchanged for this operation.
        return "c62da5838d8d8b66707f071897c17194488bb8ae45ddfb4f04cb0191ea2a9a45";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public UpdateUserSumMetadataMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<UpdateUserSumMetadataMutation.Data> responseFieldMapper() {
        // A new mapper is created per call and keeps no fields.
        return new UpdateUserSumMetadataMutation.Data.Mapper();
    }

    public static UpdateUserSumMetadataMutation.Builder builder() {
        return new UpdateUserSumMetadataMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public UpdateUserSumMetadataMutation.Data wrapData(UpdateUserSumMetadataMutation.Data data) {
        return data;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion order gives valueMap() id then dataValue. Marking it transient excludes it
         * from Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @Nonnull
        private final String id;

        private final int dataValue;

        Variables(@Nonnull String id, int dataValue) {
            this.id = id;
            this.dataValue = dataValue;
            this.valueMap.put("id", id);
            // dataValue is autoboxed; for example, -3 is stored as Integer -3.
            this.valueMap.put("dataValue", dataValue);
        }

        @Nonnull
        public String id() {
            return id;
        }

        public int dataValue() {
            return dataValue;
        }

        @Override
        public Map<String, Object> valueMap() {
            // An unmodifiable view, so callers cannot add or replace arguments through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes id as a string and dataValue as an int, under the names declared in
                    // OPERATION_DEFINITION.
                    writer.writeString("id", id);
                    writer.writeInt("dataValue", dataValue);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The single response field is the non-optional updateUserSumMetadata result, typed as the
         * custom scalar ID. Its arguments point to the id and dataValue variables by name instead
         * of holding literal values.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forCustomType("updateUserSumMetadata", "updateUserSumMetadata", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("dataValue", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "dataValue")
                                .build())
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull
        final String updateUserSumMetadata;

        /**
         * Lazily filled caches for toString and hashCode. They are volatile so that writes become
         * visible across threads.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(@Nonnull String updateUserSumMetadata) {
            // A null result fails here, so Mapper.map never returns a Data without a value.
            this.updateUserSumMetadata = Utils.checkNotNull(updateUserSumMetadata, "updateUserSumMetadata == null");
        }

        @Nonnull
        public String updateUserSumMetadata() {
            return this.updateUserSumMetadata;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], updateUserSumMetadata);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "updateUserSumMetadata=" + updateUserSumMetadata
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateUserSumMetadataMutation.Data) {
                UpdateUserSumMetadataMutation.Data that = (UpdateUserSumMetadataMutation.Data) o;
                // Two Data objects are equal exactly when their returned ID strings are equal.
                return this.updateUserSumMetadata.equals(that.updateUserSumMetadata);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then cached. For a result whose hashCode is 1: h =
            // 1000003, and 1000003 ^ 1 = 1000002. The value is written before the flag, so any
            // reader that sees the flag also sees the value.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= updateUserSumMetadata.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<UpdateUserSumMetadataMutation.Data> {
            @Override
            public UpdateUserSumMetadataMutation.Data map(ResponseReader reader) {
                // Reads field 0 as a String; the constructor then rejects null.
                final String updateUserSumMetadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
                return new UpdateUserSumMetadataMutation.Data(updateUserSumMetadata);
            }
        }
    }

    /**
     * Mutable until build() is called. id stays null unless set, and dataValue is 0 unless set.
     */
    public static final class Builder {
        @Nonnull
        private String id;

        private int dataValue;

        Builder() {
        }

        public UpdateUserSumMetadataMutation.Builder id(@Nonnull String id) {
            this.id = id;
            return this;
        }

        public UpdateUserSumMetadataMutation.Builder dataValue(int dataValue) {
            this.dataValue = dataValue;
            return this;
        }

        public UpdateUserSumMetadataMutation build() {
            // A missing id fails here, before the mutation's constructor, which repeats the check.
            Utils.checkNotNull(id, "id == null");
            return new UpdateUserSumMetadataMutation(id, dataValue);
        }
    }
}
