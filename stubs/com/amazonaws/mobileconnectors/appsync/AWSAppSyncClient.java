// Stand-in for AWSAppSyncClient of the legacy AppSync client (com.amazonaws:aws-android-sdk-appsync),
// which this machine's registry does not serve. It POSTs each operation as GraphQL-over-HTTP JSON
// to AppSync.ApiUrl of awsconfiguration.json, with the user-pool token as the Authorization
// header, and reads the reply with the operation's own response mapper. It keeps no cache and no
// offline mutation queue.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Sends each query or mutation as a single JSON POST and builds the Apollo Response from the
 * reply. Unlike the library's client, it has no subscribe method, so it serves only one-shot
 * operations.
 */
public class AWSAppSyncClient {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient httpClient;
    private final String serverUrl;

    private AWSAppSyncClient(Builder builder) {
        // Only ApiUrl is read from this section. The library also takes the Region and AuthMode
        // entries and picks its signer from them; here both are ignored, and every request carries
        // the user-pool token.
        JSONObject appSync = builder.awsConfiguration.optJsonObject("AppSync");
        if (appSync == null || appSync.optString("ApiUrl", "").isEmpty()) {
            throw new IllegalArgumentException("awsconfiguration.json has no AppSync ApiUrl.");
        }
        serverUrl = appSync.optString("ApiUrl");
        CognitoUserPoolsAuthProvider authProvider = builder.cognitoUserPoolsAuthProvider;
        OkHttpClient base = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
        httpClient = base.newBuilder()
                .addInterceptor(chain -> {
                    String token;
                    try {
                        token = authProvider.getLatestAuthToken();
                    } catch (Exception e) {
                        throw new IOException("Cannot get the user-pool token.", e);
                    }
                    return chain.proceed(chain.request().newBuilder().header("Authorization", token).build());
                })
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
        return new HttpCall<>(query);
    }

    /**
     * Returns a plain GraphQLCall, whereas the library's mutate returns an AppSyncMutationCall.
     * Code that needs that type does not compile against this stub.
     */
    public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> mutate(Mutation<D, T, V> mutation) {
        return new HttpCall<>(mutation);
    }

    public static final class Builder {
        private AWSConfiguration awsConfiguration;
        private OkHttpClient okHttpClient;
        private CognitoUserPoolsAuthProvider cognitoUserPoolsAuthProvider;

        private Builder() {
        }

        /** Taken for the library's signature; this client keeps no on-device cache that needs it. */
        public Builder context(Context context) {
            return this;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        public Builder cognitoUserPoolsAuthProvider(CognitoUserPoolsAuthProvider cognitoUserPoolsAuthProvider) {
            this.cognitoUserPoolsAuthProvider = cognitoUserPoolsAuthProvider;
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(this);
        }
    }

    /** One operation sent over HTTP; the callback runs on OkHttp's background thread. */
    private final class HttpCall<D extends Operation.Data, T, V extends Operation.Variables> implements AppSyncQueryCall<T> {
        private final Operation<D, T, V> operation;

        HttpCall(Operation<D, T, V> operation) {
            this.operation = operation;
        }

        @Override
        public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
            return this;
        }

        @Override
        public void enqueue(GraphQLCall.Callback<T> callback) {
            String body;
            try {
                JsonObject variables = new JsonObject();
                operation.variables().marshaller().marshal(new JsonInputFieldWriter(variables));
                JsonObject payload = new JsonObject();
                payload.addProperty("query", operation.queryDocument());
                payload.add("variables", variables);
                payload.addProperty("operationName", operation.name().name());
                body = payload.toString();
            } catch (IOException e) {
                callback.onFailure(new ApolloException("Cannot write the operation's variables.", e));
                return;
            }
            Request request = new Request.Builder()
                    .url(serverUrl)
                    .post(RequestBody.create(body, JSON))
                    .build();
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(new ApolloException("Failed to execute http call.", e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response httpResponse) {
                    Response<T> response;
                    try (ResponseBody responseBody = httpResponse.body()) {
                        if (!httpResponse.isSuccessful()) {
                            // A non-2xx reply fails with a plain ApolloException carrying the
                            // status code and message. Apollo-based clients report this case as an
                            // ApolloHttpException, which carries the HTTP response.
                            callback.onFailure(new ApolloException(
                                    "HTTP " + httpResponse.code() + " " + httpResponse.message()));
                            return;
                        }
                        response = parse(responseBody.string());
                    } catch (Exception e) {
                        callback.onFailure(new ApolloException("Failed to parse http response.", e));
                        return;
                    }
                    callback.onResponse(response);
                }
            });
        }

        /** Maps "data" with the operation's own mapper and keeps "errors" as Error objects. */
        private Response<T> parse(String text) {
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            T data = null;
            JsonElement dataElement = root.get("data");
            if (dataElement != null && dataElement.isJsonObject()) {
                D mapped = operation.responseFieldMapper().map(new JsonResponseReader(dataElement.getAsJsonObject()));
                data = operation.wrapData(mapped);
            }
            List<Error> errors = new ArrayList<>();
            JsonElement errorsElement = root.get("errors");
            if (errorsElement != null && errorsElement.isJsonArray()) {
                Gson gson = new Gson();
                for (JsonElement element : errorsElement.getAsJsonArray()) {
                    JsonObject error = element.getAsJsonObject();
                    JsonElement message = error.get("message");
                    Map<String, Object> attributes =
                            gson.fromJson(error, new TypeToken<Map<String, Object>>() { }.getType());
                    attributes.remove("message");
                    attributes.remove("locations");
                    List<Error.Location> locations = new ArrayList<>();
                    JsonElement locationsElement = error.get("locations");
                    if (locationsElement != null && locationsElement.isJsonArray()) {
                        for (JsonElement location : locationsElement.getAsJsonArray()) {
                            JsonObject at = location.getAsJsonObject();
                            locations.add(new Error.Location(at.get("line").getAsLong(), at.get("column").getAsLong()));
                        }
                    }
                    errors.add(new Error(message == null || message.isJsonNull() ? null : message.getAsString(),
                            locations, attributes));
                }
            }
            return Response.<T>builder(operation).data(data).errors(errors).build();
        }
    }
}
