// Stand-in for Amplify's Cognito auth plugin (com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin of
// com.amplifyframework:aws-auth-cognito 2.21.1), which cannot be pointed at this machine: its user-pool
// endpoint setting takes only a bare host and forces https on port 443, and the identity pool has no
// endpoint setting at all. This class has the library class's name, so the app's AWSCognitoAuthPlugin()
// gets it (tools/android-res.sh removes the library's class files), and it hands the app the library's own
// session, token, result and exception types.
//
// It sends Cognito JSON 1.1 requests (POST, X-Amz-Target, application/x-amz-json-1.1) to the
// "LocalEndpoint" URLs of its section of amplifyconfiguration.json, served by the local stand-in server
// (stubs/stubs/cloud/LocalCloudServer):
//   CognitoUserPool.Default                      PoolId, AppClientId, Region, LocalEndpoint
//   CredentialsProvider.CognitoIdentity.Default  PoolId, LocalEndpoint
//   Auth.Default.authenticationFlowType          the flow of a signIn without options
// Served: signIn with USER_PASSWORD_AUTH; fetchAuthSession (the user-pool tokens, renewed with
// REFRESH_TOKEN_AUTH once the id or access token has expired; the identity id and AWS credentials from
// the identity pool, a guest's while signed out); fetchUserAttributes (GetUser); getCurrentUser; signOut
// (RevokeToken, after GlobalSignOut when asked); deleteUser. The user-pool tokens and the identity id are
// kept in SharedPreferences (the library keeps them encrypted), the AWS credentials in memory. Every
// other operation fails with an AuthException saying that the stand-in does not serve it.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AWSCredentials;
import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException;
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException;
import com.amplifyframework.auth.cognito.exceptions.service.PasswordResetRequiredException;
import com.amplifyframework.auth.cognito.exceptions.service.ResourceNotFoundException;
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException;
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException;
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions;
import com.amplifyframework.auth.cognito.options.AuthFlowType;
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult;
import com.amplifyframework.auth.cognito.result.GlobalSignOutError;
import com.amplifyframework.auth.cognito.result.RevokeTokenError;
import com.amplifyframework.auth.exceptions.ConfigurationException;
import com.amplifyframework.auth.exceptions.NotAuthorizedException;
import com.amplifyframework.auth.exceptions.SessionExpiredException;
import com.amplifyframework.auth.exceptions.SignedOutException;
import com.amplifyframework.auth.exceptions.UnknownException;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthFetchSessionOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSessionResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignOutResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.auth.result.step.AuthNextSignInStep;
import com.amplifyframework.auth.result.step.AuthSignInStep;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.statemachine.codegen.data.GlobalSignOutErrorData;
import com.amplifyframework.statemachine.codegen.data.RevokeTokenErrorData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each served operation hands a Work lambda to run(), which executes it on a daemon thread of a
 * cached pool and passes either the result to onSuccess or the exception, mapped by authException,
 * to onError; signOut uses the same pool directly. Every request goes through post(), which turns
 * a failed reply into a ServiceError holding the bare error type. The stored tokens, the identity
 * id and the credentials fields are read and changed only while sessionLock is held, though the
 * GetUser call runs after the lock is released. configure() must come first, since it sets every
 * endpoint, id and the preferences store.
 */
public final class AWSCognitoAuthPlugin extends AuthPlugin<OkHttpClient> {

    private static final String PLUGIN_KEY = "awsCognitoAuthPlugin";
    private static final String PREFERENCES = "com.amplifyframework.auth.cognito.local_session";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_ID_TOKEN = "idToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_IDENTITY_ID = "identityId";
    private static final MediaType JSON_1_1 = MediaType.get("application/x-amz-json-1.1");

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "local-cognito-auth");
        thread.setDaemon(true);
        return thread;
    });

    /** Held while the stored session is read, renewed or changed (never while a callback runs). */
    private final Object sessionLock = new Object();

    private String userPoolEndpoint;
    private String appClientId;
    /** The user pool's name in an identity-pool Logins map. */
    private String loginsKey;
    private String identityEndpoint;
    private String identityPoolId;
    private AuthFlowType defaultFlow;
    private SharedPreferences store;

    /** AWS credentials of the stored identity id, and when they expire (epoch seconds). */
    private AWSCredentials credentials;
    private long credentialsExpiration;

    /** An error reply of the local server: its __type and message. */
    private static final class ServiceError extends Exception {
        final String type;

        ServiceError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    /** Work of one operation, run on a worker thread. */
    private interface Work<T> {
        T run() throws Exception;
    }

    @Override
    public String getPluginKey() {
        return PLUGIN_KEY;
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) throws ConfigurationException {
        try {
            JSONObject userPool = pluginConfiguration.getJSONObject("CognitoUserPool").getJSONObject("Default");
            JSONObject identityPool = pluginConfiguration.getJSONObject("CredentialsProvider")
                    .getJSONObject("CognitoIdentity").getJSONObject("Default");
            userPoolEndpoint = userPool.getString("LocalEndpoint");
            appClientId = userPool.getString("AppClientId");
            loginsKey = "cognito-idp." + userPool.getString("Region") + ".amazonaws.com/" + userPool.getString("PoolId");
            identityEndpoint = identityPool.getString("LocalEndpoint");
            identityPoolId = identityPool.getString("PoolId");
            JSONObject auth = pluginConfiguration.optJSONObject("Auth");
            JSONObject authDefault = auth == null ? null : auth.optJSONObject("Default");
            String flow = authDefault == null ? "" : authDefault.optString("authenticationFlowType", "");
            defaultFlow = flow.isEmpty() ? AuthFlowType.USER_SRP_AUTH : AuthFlowType.valueOf(flow);
        } catch (JSONException | IllegalArgumentException e) {
            throw new ConfigurationException(
                    "The " + PLUGIN_KEY + " configuration lacks a setting of the local stand-in: " + e.getMessage(),
                    "Give CognitoUserPool.Default (PoolId, AppClientId, Region, LocalEndpoint) and "
                            + "CredentialsProvider.CognitoIdentity.Default (PoolId, LocalEndpoint).", e);
        }
        store = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The HTTP client that talks to the local server. */
    @Override
    public OkHttpClient getEscapeHatch() {
        // The library's escape hatch gives its Cognito service clients; here it is only the HTTP
        // client.
        return client;
    }

    @Override
    public String getVersion() {
        // A fixed string, where the library reports its own release version.
        return "local";
    }

    // ---- requests

    /** Posts one JSON 1.1 request and returns the reply; an error reply is thrown as a ServiceError. */
    private JSONObject post(String endpoint, String target, JSONObject body) throws IOException, JSONException, ServiceError {
        Request request = new Request.Builder()
                .url(endpoint)
                .header("X-Amz-Target", target)
                .post(RequestBody.create(body.toString().getBytes(StandardCharsets.UTF_8), JSON_1_1))
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            JSONObject reply = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            if (!response.isSuccessful()) {
                // AWS writes the type as "prefix#Name" or "Name:detail" at times; the local server as "Name".
                String header = response.header("x-amzn-ErrorType");
                String type = reply.optString("__type", header == null ? "" : header);
                type = type.substring(type.lastIndexOf('#') + 1);
                if (type.contains(":")) {
                    type = type.substring(0, type.indexOf(':'));
                }
                throw new ServiceError(type, reply.optString("message", reply.optString("Message", "HTTP " + response.code())));
            }
            return reply;
        }
    }

    private JSONObject userPool(String action, JSONObject body) throws IOException, JSONException, ServiceError {
        return post(userPoolEndpoint, "AWSCognitoIdentityProviderService." + action, body);
    }

    private JSONObject identityPool(String action, JSONObject body) throws IOException, JSONException, ServiceError {
        return post(identityEndpoint, "AWSCognitoIdentityService." + action, body);
    }

    /** The exception the library gives for a failure, by the server's error type; the cause holds the server's message. */
    private static AuthException authException(Exception e, String message) {
        if (e instanceof AuthException) {
            return (AuthException) e;
        }
        if (!(e instanceof ServiceError)) {
            return new UnknownException(message, e);
        }
        switch (((ServiceError) e).type) {
            case "NotAuthorizedException":
                return new NotAuthorizedException("Failed since user is not authorized.",
                        "Check whether the given values are correct and the user is authorized to perform the operation.", e);
            case "UserNotFoundException":
                return new UserNotFoundException(e);
            case "UserNotConfirmedException":
                return new UserNotConfirmedException(e);
            case "PasswordResetRequiredException":
                return new PasswordResetRequiredException(e);
            case "ResourceNotFoundException":
                return new ResourceNotFoundException(e);
            case "InvalidParameterException":
                return new InvalidParameterException("One or more parameters are incorrect.", e);
            // Any other server error type lands here, where the library maps many more Cognito
            // errors to exceptions of their own.
            default:
                return new UnknownException(message, e);
        }
    }

    /** Runs work on a worker thread and hands its result, or its failure as the library's exception, on. */
    private <T> void run(String failureMessage, Consumer<T> onSuccess, Consumer<AuthException> onError, Work<T> work) {
        executor.execute(() -> {
            T result;
            try {
                result = work.run();
            } catch (Exception e) {
                onError.accept(authException(e, failureMessage));
                return;
            }
            onSuccess.accept(result);
        });
    }

    private static void unsupported(String operation, Consumer<AuthException> onError) {
        // The failure is reported at once on the caller's thread with a null cause, where the
        // library would carry the operation out.
        onError.accept(new AuthException(operation + " is not supported by the local Cognito stand-in.",
                "The stand-in serves password sign-in, sessions, user attributes, sign-out and user deletion.", null));
    }

    // ---- the stored session

    private static JSONObject claims(String token) throws JSONException {
        byte[] payload = Base64.decode(token.split("\\.")[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }

    private static boolean isExpired(String token) throws JSONException {
        return claims(token).getLong("exp") <= System.currentTimeMillis() / 1000;
    }

    /**
     * The stored user-pool tokens, first renewed with REFRESH_TOKEN_AUTH when the id or access token has
     * expired (or when forced); null when signed out. Call with sessionLock held.
     */
    private AWSCognitoUserPoolTokens userPoolTokens(boolean forceRefresh) throws IOException, JSONException, ServiceError {
        String refreshToken = store.getString(KEY_REFRESH_TOKEN, null);
        if (refreshToken == null) {
            return null;
        }
        String idToken = store.getString(KEY_ID_TOKEN, null);
        String accessToken = store.getString(KEY_ACCESS_TOKEN, null);
        if (!forceRefresh && !isExpired(idToken) && !isExpired(accessToken)) {
            return new AWSCognitoUserPoolTokens(accessToken, idToken, refreshToken);
        }
        JSONObject reply = userPool("InitiateAuth", new JSONObject()
                .put("AuthFlow", "REFRESH_TOKEN_AUTH")
                .put("ClientId", appClientId)
                .put("AuthParameters", new JSONObject().put("REFRESH_TOKEN", refreshToken)));
        return storeTokens(reply.getJSONObject("AuthenticationResult"), refreshToken);
    }

    /** Stores an AuthenticationResult; a refresh reply carries no refresh token, so the old one is kept. */
    private AWSCognitoUserPoolTokens storeTokens(JSONObject result, String refreshToken) throws JSONException {
        AWSCognitoUserPoolTokens tokens = new AWSCognitoUserPoolTokens(result.getString("AccessToken"),
                result.getString("IdToken"), result.optString("RefreshToken", refreshToken));
        store.edit()
                .putString(KEY_ACCESS_TOKEN, tokens.getAccessToken())
                .putString(KEY_ID_TOKEN, tokens.getIdToken())
                .putString(KEY_REFRESH_TOKEN, tokens.getRefreshToken())
                .commit();
        return tokens;
    }

    /** Forgets tokens, identity id and credentials. Call with sessionLock held. */
    private void clearSession() {
        store.edit().clear().commit();
        credentials = null;
    }

    /** The identity-pool Logins map of a signed-in user, null for a guest. */
    private JSONObject logins(AWSCognitoUserPoolTokens tokens) throws JSONException {
        return tokens == null ? null : new JSONObject().put(loginsKey, tokens.getIdToken());
    }

    /** The stored identity id, got from the identity pool first when there is none. Call with sessionLock held. */
    private String identityId(JSONObject logins) throws IOException, JSONException, ServiceError {
        String identityId = store.getString(KEY_IDENTITY_ID, null);
        if (identityId != null) {
            return identityId;
        }
        JSONObject request = new JSONObject().put("IdentityPoolId", identityPoolId);
        if (logins != null) {
            request.put("Logins", logins);
        }
        identityId = identityPool("GetId", request).getString("IdentityId");
        store.edit().putString(KEY_IDENTITY_ID, identityId).commit();
        credentials = null;
        return identityId;
    }

    /** The identity's AWS credentials, got anew once expired. Call with sessionLock held. */
    private AWSCredentials awsCredentials(String identityId, JSONObject logins) throws IOException, JSONException, ServiceError {
        if (credentials != null && credentialsExpiration > System.currentTimeMillis() / 1000) {
            return credentials;
        }
        JSONObject request = new JSONObject().put("IdentityId", identityId);
        if (logins != null) {
            request.put("Logins", logins);
        }
        JSONObject reply = identityPool("GetCredentialsForIdentity", request).getJSONObject("Credentials");
        long expiration = reply.getLong("Expiration");
        credentials = AWSCredentials.Factory.createAWSCredentials(reply.getString("AccessKeyId"),
                reply.getString("SecretKey"), reply.getString("SessionToken"), expiration);
        credentialsExpiration = expiration;
        return credentials;
    }

    private AWSCognitoAuthSession session(boolean forceRefresh) throws JSONException {
        synchronized (sessionLock) {
            AWSCognitoUserPoolTokens tokens;
            try {
                tokens = userPoolTokens(forceRefresh);
            } catch (Exception e) {
                // Signed in, but the tokens cannot be renewed: a refused refresh token means the session expired.
                AuthException error = e instanceof ServiceError && ((ServiceError) e).type.equals("NotAuthorizedException")
                        ? new SessionExpiredException("Your session has expired.", "Please sign in and reattempt the operation.", e)
                        : authException(e, "Failed to refresh the user-pool tokens.");
                return new AWSCognitoAuthSession(true, AuthSessionResult.failure(error), AuthSessionResult.failure(error),
                        AuthSessionResult.failure(error), AuthSessionResult.failure(error));
            }
            JSONObject logins = logins(tokens);
            AuthSessionResult<String> identityIdResult;
            AuthSessionResult<AWSCredentials> credentialsResult;
            try {
                String identityId = identityId(logins);
                identityIdResult = AuthSessionResult.success(identityId);
                try {
                    credentialsResult = AuthSessionResult.success(awsCredentials(identityId, logins));
                } catch (Exception e) {
                    credentialsResult = AuthSessionResult.failure(authException(e, "Failed to fetch the AWS credentials."));
                }
            } catch (Exception e) {
                AuthException error = authException(e, "Failed to fetch the identity id.");
                identityIdResult = AuthSessionResult.failure(error);
                credentialsResult = AuthSessionResult.failure(error);
            }
            if (tokens == null) {
                return new AWSCognitoAuthSession(false, identityIdResult, credentialsResult,
                        AuthSessionResult.failure(new SignedOutException()), AuthSessionResult.failure(new SignedOutException()));
            }
            return new AWSCognitoAuthSession(true, identityIdResult, credentialsResult,
                    AuthSessionResult.success(claims(tokens.getAccessToken()).getString("sub")), AuthSessionResult.success(tokens));
        }
    }

    // ---- served operations

    @Override
    public void signIn(String username, String password, AuthSignInOptions options,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        AuthFlowType flow = options instanceof AWSCognitoAuthSignInOptions
                && ((AWSCognitoAuthSignInOptions) options).getAuthFlowType() != null
                ? ((AWSCognitoAuthSignInOptions) options).getAuthFlowType() : defaultFlow;
        // USER_SRP_AUTH, CUSTOM_AUTH and the other flows are refused here, unlike the library,
        // which serves them.
        if (flow != AuthFlowType.USER_PASSWORD_AUTH) {
            unsupported("Sign-in with " + flow, onError);
            return;
        }
        run("Sign in failed.", onSuccess, onError, () -> {
            synchronized (sessionLock) {
                if (store.contains(KEY_REFRESH_TOKEN)) {
                    throw new SignedInException();
                }
                JSONObject reply = userPool("InitiateAuth", new JSONObject()
                        .put("AuthFlow", "USER_PASSWORD_AUTH")
                        .put("ClientId", appClientId)
                        .put("AuthParameters", new JSONObject().put("USERNAME", username).put("PASSWORD", password)));
                JSONObject result = reply.optJSONObject("AuthenticationResult");
                if (result == null) {
                    throw new AuthException("The sign-in challenge " + reply.optString("ChallengeName")
                            + " is not supported by the local Cognito stand-in.", "Sign in with a user that needs no challenge.", null);
                }
                // A guest's identity id and credentials are not the signed-in user's.
                clearSession();
                storeTokens(result, null);
            }
            return new AuthSignInResult(true,
                    new AuthNextSignInStep(AuthSignInStep.DONE, Collections.emptyMap(), null, null, null));
        });
    }

    @Override
    public void signIn(String username, String password,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        signIn(username, password, AuthSignInOptions.defaults(), onSuccess, onError);
    }

    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        fetchAuthSession(AuthFetchSessionOptions.defaults(), onSuccess, onError);
    }

    @Override
    public void fetchAuthSession(AuthFetchSessionOptions options,
                                 Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        run("Failed to fetch the session.", onSuccess, onError, () -> session(options.getForceRefresh()));
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess, Consumer<AuthException> onError) {
        run("Failed to fetch the user attributes.", onSuccess, onError, () -> {
            AWSCognitoUserPoolTokens tokens;
            synchronized (sessionLock) {
                tokens = userPoolTokens(false);
            }
            if (tokens == null) {
                throw new SignedOutException();
            }
            JSONArray attributes = userPool("GetUser", new JSONObject().put("AccessToken", tokens.getAccessToken()))
                    .getJSONArray("UserAttributes");
            List<AuthUserAttribute> result = new ArrayList<>();
            for (int i = 0; i < attributes.length(); i++) {
                JSONObject attribute = attributes.getJSONObject(i);
                result.add(new AuthUserAttribute(AuthUserAttributeKey.custom(attribute.getString("Name")),
                        attribute.getString("Value")));
            }
            return result;
        });
    }

    @Override
    public void getCurrentUser(Consumer<AuthUser> onSuccess, Consumer<AuthException> onError) {
        run("Failed to get the current user.", onSuccess, onError, () -> {
            String accessToken;
            synchronized (sessionLock) {
                accessToken = store.getString(KEY_ACCESS_TOKEN, null);
            }
            if (accessToken == null) {
                throw new SignedOutException();
            }
            JSONObject claims = claims(accessToken);
            return new AuthUser(claims.getString("sub"), claims.getString("username"));
        });
    }

    @Override
    public void signOut(Consumer<AuthSignOutResult> onComplete) {
        signOut(AuthSignOutOptions.builder().build(), onComplete);
    }

    /**
     * The local session is always cleared. The refresh token is revoked, after a global sign-out when asked;
     * a failed call gives PartialSignOut (no revocation after a failed global sign-out, as in the library).
     */
    @Override
    public void signOut(AuthSignOutOptions options, Consumer<AuthSignOutResult> onComplete) {
        executor.execute(() -> {
            AuthSignOutResult result;
            synchronized (sessionLock) {
                String accessToken = store.getString(KEY_ACCESS_TOKEN, null);
                String refreshToken = store.getString(KEY_REFRESH_TOKEN, null);
                clearSession();
                result = accessToken == null || refreshToken == null
                        ? AWSCognitoAuthSignOutResult.CompleteSignOut.INSTANCE
                        : endSession(options.isGlobalSignOut(), accessToken, refreshToken);
            }
            onComplete.accept(result);
        });
    }

    private AuthSignOutResult endSession(boolean global, String accessToken, String refreshToken) {
        if (global) {
            try {
                userPool("GlobalSignOut", new JSONObject().put("AccessToken", accessToken));
            } catch (Exception e) {
                return new AWSCognitoAuthSignOutResult.PartialSignOut(null,
                        new GlobalSignOutError(new GlobalSignOutErrorData(accessToken, e)), null);
            }
        }
        try {
            userPool("RevokeToken", new JSONObject().put("Token", refreshToken).put("ClientId", appClientId));
        } catch (Exception e) {
            return new AWSCognitoAuthSignOutResult.PartialSignOut(null, null,
                    new RevokeTokenError(new RevokeTokenErrorData(refreshToken, e)));
        }
        return AWSCognitoAuthSignOutResult.CompleteSignOut.INSTANCE;
    }

    /** Deletes the signed-in user from the user pool, then clears the local session. */
    @Override
    public void deleteUser(Action onSuccess, Consumer<AuthException> onError) {
        run("Failed to delete the user.", ignored -> onSuccess.call(), onError, () -> {
            synchronized (sessionLock) {
                AWSCognitoUserPoolTokens tokens = userPoolTokens(false);
                if (tokens == null) {
                    throw new SignedOutException();
                }
                userPool("DeleteUser", new JSONObject().put("AccessToken", tokens.getAccessToken()));
                clearSession();
            }
            return Boolean.TRUE;
        });
    }

    // ---- operations the stand-in does not serve

    @Override
    public void signUp(String username, String password, AuthSignUpOptions options,
                       Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("signUp", onError);
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode, AuthConfirmSignUpOptions options,
                              Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("confirmSignUp", onError);
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode,
                              Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("confirmSignUp", onError);
    }

    @Override
    public void resendSignUpCode(String username, AuthResendSignUpCodeOptions options,
                                 Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        unsupported("resendSignUpCode", onError);
    }

    @Override
    public void resendSignUpCode(String username,
                                 Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        unsupported("resendSignUpCode", onError);
    }

    @Override
    public void confirmSignIn(String challengeResponse, AuthConfirmSignInOptions options,
                              Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("confirmSignIn", onError);
    }

    @Override
    public void confirmSignIn(String challengeResponse,
                              Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("confirmSignIn", onError);
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("signInWithSocialWebUI", onError);
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity, AuthWebUISignInOptions options,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("signInWithSocialWebUI", onError);
    }

    @Override
    public void signInWithWebUI(Activity callingActivity,
                                Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("signInWithWebUI", onError);
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, AuthWebUISignInOptions options,
                                Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("signInWithWebUI", onError);
    }

    /** No web UI sign-in is ever started, so there is no response to handle. */
    @Override
    public void handleWebUISignInResponse(Intent intent) {
    }

    @Override
    public void rememberDevice(Action onSuccess, Consumer<AuthException> onError) {
        unsupported("rememberDevice", onError);
    }

    @Override
    public void forgetDevice(Action onSuccess, Consumer<AuthException> onError) {
        unsupported("forgetDevice", onError);
    }

    @Override
    public void forgetDevice(AuthDevice device, Action onSuccess, Consumer<AuthException> onError) {
        unsupported("forgetDevice", onError);
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> onSuccess, Consumer<AuthException> onError) {
        unsupported("fetchDevices", onError);
    }

    @Override
    public void resetPassword(String username, AuthResetPasswordOptions options,
                              Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("resetPassword", onError);
    }

    @Override
    public void resetPassword(String username,
                              Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("resetPassword", onError);
    }

    @Override
    public void confirmResetPassword(String username, String newPassword, String confirmationCode,
                                     AuthConfirmResetPasswordOptions options,
                                     Action onSuccess, Consumer<AuthException> onError) {
        unsupported("confirmResetPassword", onError);
    }

    @Override
    public void confirmResetPassword(String username, String newPassword, String confirmationCode,
                                     Action onSuccess, Consumer<AuthException> onError) {
        unsupported("confirmResetPassword", onError);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword,
                               Action onSuccess, Consumer<AuthException> onError) {
        unsupported("updatePassword", onError);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, AuthUpdateUserAttributeOptions options,
                                    Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("updateUserAttribute", onError);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute,
                                    Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        unsupported("updateUserAttribute", onError);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes, AuthUpdateUserAttributesOptions options,
                                     Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess,
                                     Consumer<AuthException> onError) {
        unsupported("updateUserAttributes", onError);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes,
                                     Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess,
                                     Consumer<AuthException> onError) {
        unsupported("updateUserAttributes", onError);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
                                                    AuthResendUserAttributeConfirmationCodeOptions options,
                                                    Consumer<AuthCodeDeliveryDetails> onSuccess,
                                                    Consumer<AuthException> onError) {
        unsupported("resendUserAttributeConfirmationCode", onError);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
                                                    Consumer<AuthCodeDeliveryDetails> onSuccess,
                                                    Consumer<AuthException> onError) {
        unsupported("resendUserAttributeConfirmationCode", onError);
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey attributeKey, String confirmationCode,
                                     Action onSuccess, Consumer<AuthException> onError) {
        unsupported("confirmUserAttribute", onError);
    }
}
