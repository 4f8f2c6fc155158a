// Part of the stand-in for the legacy AppSync client (com.amazonaws:aws-android-sdk-appsync), which
// this machine's registry does not serve: the ResponseReader the client hands to an operation's
// responseFieldMapper(), reading one JSON object of the server's reply.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class JsonResponseReader implements ResponseReader {

    private final JsonObject object;

    JsonResponseReader(JsonObject object) {
        this.object = object;
    }

    /** The field's value under its response name; a missing key and JSON null both give null. */
    private JsonElement value(ResponseField field) {
        JsonElement element = object.get(field.responseName());
        return element == null || element.isJsonNull() ? null : element;
    }

    @Override
    public String readString(ResponseField field) {
        JsonElement element = value(field);
        return element == null ? null : element.getAsString();
    }

    @Override
    public Integer readInt(ResponseField field) {
        JsonElement element = value(field);
        return element == null ? null : element.getAsInt();
    }

    @Override
    public Long readLong(ResponseField field) {
        JsonElement element = value(field);
        return element == null ? null : element.getAsLong();
    }

    @Override
    public Double readDouble(ResponseField field) {
        JsonElement element = value(field);
        return element == null ? null : element.getAsDouble();
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
        JsonElement element = value(field);
        return element == null ? null : element.getAsBoolean();
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
        JsonElement element = value(field);
        return element == null ? null : objectReader.read(new JsonResponseReader(element.getAsJsonObject()));
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
        JsonElement element = value(field);
        return element == null ? null : readItems(element, listReader);
    }

    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
        return customValue(value(field), field.scalarType());
    }

    /**
     * Reads the object's __typename. An inline fragment is read only when that type is one of the
     * fragment's type conditions; a named fragment is always read. Both read the same object.
     */
    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
        String typename = readString(field);
        if (typename == null) {
            return null;
        }
        if (field.type() == ResponseField.Type.INLINE_FRAGMENT) {
            for (ResponseField.Condition condition : field.conditions()) {
                if (condition instanceof ResponseField.TypeNameCondition
                        && ((ResponseField.TypeNameCondition) condition).typeName().equals(typename)) {
                    return conditionalTypeReader.read(typename, this);
                }
            }
            return null;
        }
        return conditionalTypeReader.read(typename, this);
    }

    private static <T> List<T> readItems(JsonElement array, ListReader<T> listReader) {
        List<T> items = new ArrayList<>();
        for (JsonElement item : array.getAsJsonArray()) {
            items.add(item.isJsonNull() ? null : listReader.read(new ItemReader(item)));
        }
        return items;
    }

    /**
     * Custom scalars (ID, AWSDate, AWSJSON...) arrive as JSON strings and are handed on as String,
     * unless the scalar's Java type is a number or boolean. A non-string JSON value given for a
     * String scalar is handed on as its JSON text.
     */
    @SuppressWarnings("unchecked")
    private static <T> T customValue(JsonElement element, ScalarType scalarType) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Class<?> javaType = scalarType.javaType();
        Object value;
        if (javaType == Integer.class) {
            value = element.getAsInt();
        } else if (javaType == Long.class) {
            value = element.getAsLong();
        } else if (javaType == Double.class) {
            value = element.getAsDouble();
        } else if (javaType == Boolean.class) {
            value = element.getAsBoolean();
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            value = element.getAsString();
        } else {
            value = element.toString();
        }
        return (T) value;
    }

    private static final class ItemReader implements ListItemReader {
        private final JsonElement element;

        ItemReader(JsonElement element) {
            this.element = element;
        }

        @Override
        public String readString() {
            return element.getAsString();
        }

        @Override
        public Integer readInt() {
            return element.getAsInt();
        }

        @Override
        public Long readLong() {
            return element.getAsLong();
        }

        @Override
        public Double readDouble() {
            return element.getAsDouble();
        }

        @Override
        public Boolean readBoolean() {
            return element.getAsBoolean();
        }

        @Override
        public <T> T readCustomType(ScalarType scalarType) {
            return customValue(element, scalarType);
        }

        @Override
        public <T> T readObject(ObjectReader<T> objectReader) {
            return objectReader.read(new JsonResponseReader(element.getAsJsonObject()));
        }

        @Override
        public <T> List<T> readList(ListReader<T> listReader) {
            return readItems(element, listReader);
        }
    }
}
