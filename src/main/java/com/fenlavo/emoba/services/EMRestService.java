/*
 * Base for REST clients built on Retrofit, OkHttp and RxJava. A subclass supplies the service URL,
 * the access token, token refresh, session saving and an authenticator, sets config, and then
 * calls getRetrofit. The client it gets runs its interceptors in the order added: cache result,
 * cache check, auth header, retry, any additional ones, then logging when enabled. URLs listed in
 * cacheMap are answered from EMCachingService while a valid entry exists, through a 418 marker
 * that the outer interceptor swaps for the cached body; other requests pass through the
 * token-refresh and retry logic.
 */
package com.fenlavo.emoba.services;

import android.content.Context;
import android.util.Log;

import com.fenlavo.emoba.delegates.Callback;
import com.github.simonpercic.oklog3.OkLogInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("ALL")
public abstract class EMRestService {

    // Caching
    public Map<String, Integer> cacheMap = new HashMap<>();
    private static final String TAG = EMRestService.class.getSimpleName();

    /**
     * Builder-style settings that getRetrofit and the interceptors read on every request; each
     * setter returns the same instance for chaining.
     */
    public static class EMRestConfig
    {
        public enum HTTPProtocol
        {
            HTTP("http"),
            HTTPS("https");

            public String value;

            HTTPProtocol(String value) {
                this.value = value;
            }
        }

        /**
         * Defaults: logging off at BODY level, plain HTTP, header "token" with value prefix
         * "Bearer ", three tries and a 3000 ms base backoff.
         */
        public EMRestConfig() {
            this.loggingLevel = HttpLoggingInterceptor.Level.BODY;
            this.loggingEnabled = false;
            this.serviceProtocol = HTTPProtocol.HTTP;
            AUTHORIZATION_KEY = "token";
            AUTHORIZATION_VALUE_KEY = "Bearer ";
            MAX_TRY_COUNT = 3;
            RETRY_BACKOFF_DELAY = 3 * 1000;
        }

        public EMRestConfig setProtocol(HTTPProtocol protocol) {
            this.serviceProtocol = protocol;
            return this;
        }

        public EMRestConfig setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public EMRestConfig setLoggingLevel(HttpLoggingInterceptor.Level loggingLevel) {
            this.loggingLevel = loggingLevel;
            return this;
        }

        public EMRestConfig setAuthorizationKey(String authorizationKey) {
            this.AUTHORIZATION_KEY = authorizationKey;
            return this;
        }

        public EMRestConfig setAuthorizationValueKey(String authorizationValueKey) {
            this.AUTHORIZATION_VALUE_KEY = authorizationValueKey;
            return this;
        }

        /**
         * Both values feed the retry interceptor: max_try_count bounds the attempts per request,
         * and the delay is multiplied by the attempt number.
         */
        public EMRestConfig setRetryConfig(int max_try_count, int retry_backoff_delay_ms) {
            this.MAX_TRY_COUNT = max_try_count;
            this.RETRY_BACKOFF_DELAY = retry_backoff_delay_ms;
            return this;
        }

        public HttpLoggingInterceptor.Level loggingLevel;
        public boolean loggingEnabled;
        public HTTPProtocol serviceProtocol;
        public String AUTHORIZATION_KEY;
        public String AUTHORIZATION_VALUE_KEY;
        public int MAX_TRY_COUNT;
        public int RETRY_BACKOFF_DELAY;   // in milliseconds
    }
    /**
     * Must be set before getRetrofit runs, since getRetrofit and the interceptors dereference it.
     */
    public EMRestConfig config;
    private Retrofit retrofit;

    public abstract String getServiceUrl(String serviceName);
    public abstract String getAccessToken();
    protected abstract void attemptFetchRefreshToken(HttpLoggingInterceptor loggingInterceptor) ;
    protected abstract void attemptSaveWebSession(String sessionString);

    private List<Interceptor> additionalInterceptors = new ArrayList<>();
    /**
     * Compared with the lowercased last path segment of each request; requests to these routes get
     * no auth header.
     */
    private List<String> unauthenticatedRouteNames = new ArrayList<>(Arrays.asList("login", "authentication"));

    public String serviceURL = null;

    /**
     * The same callback receives either the emitted value or the Throwable from onError, so it
     * must check the type of its argument. The work is subscribed on a new thread, and results are
     * delivered on the Android main thread.
     */
    public static <T> void getResult(Observable<T> observable, final Callback onNextCallback) {
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T o) {
                        onNextCallback.callback(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller gets the error in place of a result
                        onNextCallback.callback(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call. OkHttp runs application interceptors
     * in the order they were added, so the cache-result interceptor wraps everything and the cache
     * check can answer before any header or retry logic runs. The logging interceptors, added
     * last, see each attempt as it is actually sent.
     */
    public Retrofit getRetrofit(final Context context) {
        HttpLoggingInterceptor loggingInterceptor = getLoggingInterceptor();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(getCacheResultNetworkInterceptor(context))
                .addInterceptor(getCacheCheckInterceptor(context))
                .addInterceptor(getHeaderInterceptor(loggingInterceptor))
                .addInterceptor(getRetryInterceptor(context));

        if (additionalInterceptors != null && additionalInterceptors.size() > 0) {
            for (Interceptor additionalInterceptor : additionalInterceptors) {
                okHttpClientBuilder.addInterceptor(additionalInterceptor);
            }
        }

        // OkHttp consults an authenticator when a response is 401; if the subclass returns null,
        // none is installed.
        Authenticator tokenAuthenticator = getTokenAuthenticator(loggingInterceptor);
        if (tokenAuthenticator != null) {
            okHttpClientBuilder.authenticator(tokenAuthenticator);
        }
        
        if (config.loggingEnabled) {
            okHttpClientBuilder.addInterceptor(OkLogInterceptor.builder().build());
            okHttpClientBuilder.addInterceptor(loggingInterceptor);
        }

        // The base URL comes from getServiceUrl called with an empty service name.
        return new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getServiceUrl(""))
                .build();
    }

    public abstract Authenticator getTokenAuthenticator(HttpLoggingInterceptor loggingInterceptor);

    /**
     * With the default config and the token "abc", a request to /users gets the header token:
     * Bearer abc. With no token, or for a route in unauthenticatedRouteNames, it returns an
     * unchanged copy of the request. The token is read anew on each call, so after a refresh the
     * new one is used.
     */
    public Request rebuildRequestChain(Interceptor.Chain chain) {
        String accessToken = getAccessToken();
        if (accessToken != null && !accessToken.equals("") && !unauthenticatedRouteNames.contains(routeName(chain.request()))) {
            return chain.request().newBuilder()
                    .addHeader(config.AUTHORIZATION_KEY, config.AUTHORIZATION_VALUE_KEY + accessToken)
                    .build();
        } else {
            return chain.request().newBuilder().build();
        }
    }

    private static String routeName(Request request) {
        List<String> segments = request.url().pathSegments();
        return segments.get(segments.size() - 1).toLowerCase();
    }

    private HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(config.loggingLevel);
        return loggingInterceptor;
    }

    private Interceptor getHeaderInterceptor(final HttpLoggingInterceptor loggingInterceptor) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                if (!unauthenticatedRouteNames.contains(routeName(chain.request()))) {
                    request = rebuildRequestChain(chain);
                }
                Response response;
                try {
                    response = chain.proceed(request);

                    // Reading the body consumes it, which is why the response is rebuilt from
                    // rawJson before it is returned.
                    String rawJson = response.body().string();

                    // The substring test avoids parsing most bodies; the parse below then looks
                    // for a top-level errorCode.
                    if (rawJson.contains("errorCode")) {
                        String errorCodeString = null;
                        try {
                            JsonObject errorCodeObj = new Gson().fromJson(rawJson, JsonObject.class);
                            JsonElement errorCode = errorCodeObj.get("errorCode");
                            errorCodeString = errorCode.getAsString();
                        } catch (RuntimeException notAnErrorCode) {
                            // No object with an errorCode: the body is handed back as it is
                        }
                        // Only the string "1003" triggers a token refresh, followed by one replay
                        // of the request with the refreshed header; the replayed body then
                        // replaces rawJson.
                        if ("1003".equals(errorCodeString)) {
                            attemptFetchRefreshToken(loggingInterceptor);
                            request = rebuildRequestChain(chain);
                            response = chain.proceed(request);
                            rawJson = response.body().string();
                        }
                    }

                    // Every body that reaches this point, error bodies included, is passed to the
                    // subclass hook.
                    attemptSaveWebSession(rawJson);

                    // re-create the response body since it got consumed
                    response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), rawJson)).build();

                } catch (RuntimeException e) {
                    // A network failure (IOException) is no token problem: it reaches the caller
                    e.printStackTrace();
                    // Any RuntimeException above, including one thrown by the subclass hooks,
                    // leads to one token refresh and a single replay; if that replay fails, the
                    // exception propagates.
                    Log.d(TAG, "EMRestService: ERROR!!");
                    attemptFetchRefreshToken(loggingInterceptor);
                    request = rebuildRequestChain(chain);
                    response = chain.proceed(request);
                    String rawJson = response.body().string();

                    attemptSaveWebSession(rawJson);

                    // re-create the response body since it got consumed
                    response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), rawJson)).build();
                }
                return response;
            }
        };
    }


    private Interceptor getRetryInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Response response = null;
                // Each request gets at most MAX_TRY_COUNT attempts. A response that is neither
                // successful nor 418 is retried at once without sleeping, and after the last
                // attempt that response is returned; only exceptions lead to the backoff below.
                for (int retryCount = 1; retryCount <= config.MAX_TRY_COUNT; retryCount ++) {
                    try {
                        response = chain.proceed(request);
                        if ((response != null && response.isSuccessful()) || response.code() == 418) {
                            break;
                        }
                    } catch (Exception e) {
                        // Exceptions are rethrown without a retry when the device reports no
                        // connected network, when the call was canceled, or on the last attempt.
                        if (!EMNetworkConnectivityMonitor.isNetworkAvailable(context)) {
                            // no internet available
                            Log.d(TAG, "retryInterceptor: No Internet Available: DOnt bother retrying");
                            throw e;
                        } else if ("Canceled".equalsIgnoreCase(e.getMessage())) {
                            Log.d(TAG, "retryInterceptor: Request canceled, do not retry");
                            throw e;
                        } else if (retryCount >= config.MAX_TRY_COUNT) {
                            Log.d(TAG, "retryInterceptor: max retry count reached, giving up");
                            throw e;
                        }

                        try {
                            // Backoff grows linearly: with the defaults the first failure sleeps
                            // 3000 ms and the second 6000 ms, and the third failure throws.
                            Thread.sleep(config.RETRY_BACKOFF_DELAY * retryCount);
                        } catch (InterruptedException ie) {
                            // Because interruption is wrapped as a RuntimeException, it reaches
                            // the catch block of the header interceptor that called into this
                            // chain.
                            throw new RuntimeException(ie);
                        }
                    }
                }
                return response;
            }
        };
    }

    private Interceptor getCacheCheckInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                String uri = request.url().toString();
                String params = bodyToString(request);
                
                // cacheMap is keyed by the full URL, query included. Validity is checked with both
                // the URL and the request body text, together with the Integer stored for that
                // URL.
                boolean hasCacheForUri = cacheMap.containsKey(uri)
                        && EMCachingService.getInstance().checkWSResponseCacheValid(context, uri, params, cacheMap.get(uri));

                if (cacheMap.containsKey(request.url().toString()) && hasCacheForUri) {
                    // This 418 response with an empty body only serves as a marker; the
                    // cache-result interceptor, which wraps this one, replaces it with the cached
                    // JSON and status 200.
                    return new Response.Builder().code(418)
                            .protocol(Protocol.HTTP_2)
                            .message("Dummy response") // the body is filled from the cache
                            .body(ResponseBody.create(MediaType.parse("application/json"), ""))
                            .request(chain.request())
                            .build();
                }

                return chain.proceed(chain.request());
            }
        };
    }

    /**
     * Used to build cache lookups. It returns "" for a request with no body and the fixed text
     * "did not work" if writing the body fails, so every such request shares that text.
     */
    private static String bodyToString(final Request request){
        
        try {
            final Request copy = request.newBuilder().build();
            if (copy.body() == null) return "";
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private Interceptor getCacheResultNetworkInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);

                String uri = request.url().toString();
                String params = bodyToString(request);

                // A 418 here comes from the cache check; the body is replaced with the stored JSON
                // and the status is set to 200, so callers see a normal success.
                if (response.code() == 418) {
                    String rawJson = getCachedResponse(context, uri, params);
                    response = response.newBuilder().code(200)
                            .body(ResponseBody.create(response.body().contentType(), rawJson))
                            .build();
                } else if (response.isSuccessful() && cacheMap.containsKey(uri)) {
                    // Save to cache
                    String rawJson = response.body().string();
                    // Only successful responses for URLs in cacheMap are stored, under the same
                    // URL and body text that is later used to look them up.
                    EMCachingService.getInstance().saveWSResponseToCache(context, uri, params, rawJson);
                    // re-create the response body since it got consumed
                    response = response.newBuilder()
                            .body(ResponseBody.create(response.body().contentType(), rawJson))
                            .build();
                }
                return response;
            }
        };
    }

    private String getCachedResponse(Context context, String uri, String params) {
        return EMCachingService.getInstance().getWSResponseFromCache(context, uri, params, cacheMap.get(uri));
    }

    /**
     * These are added after the built-in interceptors, so they run inside the retry loop. Only
     * clients built by later getRetrofit calls pick up a new list, and null is accepted.
     */
    public void setAdditionalInterceptors(List<Interceptor> interceptors) {
        this.additionalInterceptors = interceptors;
    }

    /**
     * Entries must be lowercase to match, since route names are lowercased before the lookup; the
     * list is read again on each request.
     */
    public void setUnauthenticatedRouteNames(List<String> unauthenticatedRouteNames) {
        this.unauthenticatedRouteNames = unauthenticatedRouteNames;
    }
}
