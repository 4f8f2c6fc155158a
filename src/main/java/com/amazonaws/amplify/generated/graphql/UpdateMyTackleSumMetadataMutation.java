/*
 * Wraps a GraphQL mutation that sends an id and a required integer dataValue and receives one ID
 * value back. The constructor or Builder rejects a null id and stores both arguments in Variables.
 * Variables' marshaller then writes them into the request alongside queryDocument. Data.Mapper
 * reads the single ID field from the response into Data, which requires that field to be non-null.
 * The response field table entry at index 0 is shared by the mapper and by Data's marshaller.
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

public final class UpdateMyTackleSumMetadataMutation implements Mutation<UpdateMyTackleSumMetadataMutation.Data, UpdateMyTackleSumMetadataMutation.Data, UpdateMyTackleSumMetadataMutation.Variables> {
    /**
     * Both variables are required here (ID! and Int!), and their names must match the keys written
     * by Variables.
     */
    public static final String OPERATION_DEFINITION = "mutation UpdateMyTackleSumMetadata($id: ID!, $dataValue: Int!) {\n"
            + "  updateMyTackleSumMetadata(id: $id, dataValue: $dataValue)\n"
            + "}";

    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdateMyTackleSumMetadata";
        }
    };

    private final UpdateMyTackleSumMetadataMutation.Variables variables;

    /**
     * dataValue is a primitive int, so it cannot be null and needs no check. Any int, including 0
     * or a negative number, is passed through.
     */
    public UpdateMyTackleSumMetadataMutation(@Nonnull String id, int dataValue) {
        Utils.checkNotNull(id, "id == null");
        variables = new UpdateMyTackleSumMetadataMutation.Variables(id, dataValue);
    }

    @Override
    public String operationId() {
        // A fixed identifier string for this operation, returned as-is.
        return "d4d21fb995b8335accdf1eb45286bacc19fed520f7e6abbcf199d975a2a3de5a";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public UpdateMyTackleSumMetadataMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<UpdateMyTackleSumMetadataMutation.Data> responseFieldMapper() {
        // Returns a fresh, stateless mapper each time.
        return new UpdateMyTackleSumMetadataMutation.Data.Mapper();
    }

    public static UpdateMyTackleSumMetadataMutation.Builder builder() {
        return new UpdateMyTackleSumMetadataMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public UpdateMyTackleSumMetadataMutation.Data wrapData(UpdateMyTackleSumMetadataMutation.Data data) {
        // Data is both the raw and the wrapped result type, so it is returned unchanged.
        return data;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * The ordered map makes valueMap() yield id, then dataValue. Being transient, it is left
         * out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @Nonnull
        private final String id;

        private final int dataValue;

        Variables(@Nonnull String id, int dataValue) {
            this.id = id;
            this.dataValue = dataValue;
            this.valueMap.put("id", id);
            // The int is autoboxed into the map; for example, dataValue 7 is stored as Integer 7.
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
            // A read-only view, so callers cannot change the stored arguments through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // id is written as a string and dataValue with writeInt, matching the ID! and
                    // Int! types in OPERATION_DEFINITION.
                    writer.writeString("id", id);
                    writer.writeInt("dataValue", dataValue);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The only response field is non-optional and has the custom scalar type ID. Its arguments
         * refer to the dataValue and id variables by name rather than holding their values.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forCustomType("updateMyTackleSumMetadata", "updateMyTackleSumMetadata", new UnmodifiableMapBuilder<String, Object>(2)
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
        final String updateMyTackleSumMetadata;

        /**
         * Lazy caches for toString and hashCode. Volatile makes a value written by one thread
         * visible to the others.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(@Nonnull String updateMyTackleSumMetadata) {
            // Rejects null, so a response without the field fails in Mapper.map rather than
            // yielding an empty Data.
            this.updateMyTackleSumMetadata = Utils.checkNotNull(updateMyTackleSumMetadata, "updateMyTackleSumMetadata == null");
        }

        @Nonnull
        public String updateMyTackleSumMetadata() {
            return this.updateMyTackleSumMetadata;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], updateMyTackleSumMetadata);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "updateMyTackleSumMetadata=" + updateMyTackleSumMetadata
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateMyTackleSumMetadataMutation.Data) {
                UpdateMyTackleSumMetadataMutation.Data that = (UpdateMyTackleSumMetadataMutation.Data) o;
                // Equality depends only on the returned ID string.
                return this.updateMyTackleSumMetadata.equals(that.updateMyTackleSumMetadata);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then cached. For a result whose hashCode is 0: h = 1 *
            // 1000003 = 1000003, and 1000003 ^ 0 = 1000003. The value is stored before the flag,
            // so any thread that sees the flag also sees the value.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= updateMyTackleSumMetadata.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<UpdateMyTackleSumMetadataMutation.Data> {
            @Override
            public UpdateMyTackleSumMetadataMutation.Data map(ResponseReader reader) {
                // Reads field 0 as a String through the custom-type path. Data's constructor then
                // rejects the value if it is null.
                final String updateMyTackleSumMetadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
                return new UpdateMyTackleSumMetadataMutation.Data(updateMyTackleSumMetadata);
            }
        }
    }

    /**
     * dataValue is a primitive int, so it is 0 unless set. Only id is checked in build().
     */
    public static final class Builder {
        @Nonnull
        private String id;

        private int dataValue;

        Builder() {
        }

        public UpdateMyTackleSumMetadataMutation.Builder id(@Nonnull String id) {
            this.id = id;
            return this;
        }

        public UpdateMyTackleSumMetadataMutation.Builder dataValue(int dataValue) {
            this.dataValue = dataValue;
            return this;
        }

        public UpdateMyTackleSumMetadataMutation build() {
            // A missing id fails here, before the mutation's constructor, which repeats the check.
            Utils.checkNotNull(id, "id == null");
            return new UpdateMyTackleSumMetadataMutation(id, dataValue);
        }
    }
}
