// Part of the stand-in for the legacy AppSync client (com.amazonaws:aws-android-sdk-appsync), which
// this machine's registry does not serve: the InputFieldWriter that turns an operation's
// variables (through their marshaller) into the JSON "variables" object of the request.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

/**
 * Writes each variable straight into a Gson JsonObject, nesting objects and lists through fresh
 * writers. Unlike Apollo's own JSON input writer, it never consults the client's custom-type
 * adapters.
 */
final class JsonInputFieldWriter implements InputFieldWriter {

    private final JsonObject object;

    JsonInputFieldWriter(JsonObject object) {
        this.object = object;
    }

    private static JsonElement primitive(String value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    private static JsonElement primitive(Number value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    private static JsonElement primitive(Boolean value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    /**
     * Custom scalars are sent as strings (AppSync takes ID, AWSDate and AWSJSON as strings),
     * numbers and booleans as they are; any other value is sent as its JSON text.
     */
    private static JsonElement custom(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(new Gson().toJson(value));
    }

    private static JsonElement objectOf(InputFieldMarshaller marshaller) throws IOException {
        if (marshaller == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject child = new JsonObject();
        marshaller.marshal(new JsonInputFieldWriter(child));
        return child;
    }

    @Override
    public void writeString(String fieldName, String value) {
        object.add(fieldName, primitive(value));
    }

    @Override
    public void writeInt(String fieldName, Integer value) {
        object.add(fieldName, primitive(value));
    }

    @Override
    public void writeLong(String fieldName, Long value) {
        object.add(fieldName, primitive(value));
    }

    @Override
    public void writeDouble(String fieldName, Double value) {
        object.add(fieldName, primitive(value));
    }

    @Override
    public void writeBoolean(String fieldName, Boolean value) {
        object.add(fieldName, primitive(value));
    }

    @Override
    public void writeCustom(String fieldName, ScalarType scalarType, Object value) {
        // The scalarType argument is ignored here. The library's writer instead encodes a custom
        // scalar with the adapter registered for that type.
        object.add(fieldName, custom(value));
    }

    @Override
    public void writeObject(String fieldName, InputFieldMarshaller marshaller) throws IOException {
        object.add(fieldName, objectOf(marshaller));
    }

    @Override
    public void writeList(String fieldName, ListWriter listWriter) throws IOException {
        if (listWriter == null) {
            object.add(fieldName, JsonNull.INSTANCE);
            return;
        }
        JsonArray array = new JsonArray();
        listWriter.write(new ItemWriter(array));
        object.add(fieldName, array);
    }

    private static final class ItemWriter implements ListItemWriter {
        private final JsonArray array;

        ItemWriter(JsonArray array) {
            this.array = array;
        }

        @Override
        public void writeString(String value) {
            array.add(primitive(value));
        }

        @Override
        public void writeInt(Integer value) {
            array.add(primitive(value));
        }

        @Override
        public void writeLong(Long value) {
            array.add(primitive(value));
        }

        @Override
        public void writeDouble(Double value) {
            array.add(primitive(value));
        }

        @Override
        public void writeBoolean(Boolean value) {
            array.add(primitive(value));
        }

        /**
         * The scalarType argument is ignored for list items as well, so custom scalars inside
         * lists follow the same fixed rules as single fields.
         */
        @Override
        public void writeCustom(ScalarType scalarType, Object value) {
            array.add(custom(value));
        }

        @Override
        public void writeObject(InputFieldMarshaller marshaller) throws IOException {
            array.add(objectOf(marshaller));
        }
    }
}
