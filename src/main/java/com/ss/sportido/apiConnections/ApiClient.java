/*
 * Builds the Retrofit instance used with ApiInterface and offers helpers that wrap JSON or text
 * into OkHttp request bodies. Each request passes through a body-logging interceptor and then a
 * header interceptor that attaches the stored bearer token. Connect and read timeouts are both 30
 * seconds.
 */
package com.ss.sportido.apiConnections;

import android.text.TextUtils;

import com.ss.sportido.constants.UserPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    /**
     * Client settings take effect only on the first call, while retrofit is still null; later
     * calls return the instance cached then, whatever this call's builder holds.
     */
    public static Retrofit getClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(addHeaders())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        //log request and response bodies
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.redactHeader("Authorization");
        // Inserted at index 0, so it runs before the header interceptor; Authorization values are
        // redacted in any logged output.
        client.interceptors().add(0, loggingInterceptor);

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WSMain.backendUrl("https://api.backend.example/"))
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static Interceptor addHeaders() {
        Interceptor iRequest = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();

                // The header is added only when a non-empty AUTH_TOKEN is stored, so requests made
                // with no token go out without Authorization.
                if (!TextUtils.isEmpty(UserPreferences.getInstance().getStringData("AUTH_TOKEN"))) {
                    String accessToken = UserPreferences.getInstance().getStringData("AUTH_TOKEN");
                    builder.addHeader("Authorization", "Bearer " + accessToken);
                }

                return chain.proceed(builder.build());
            }
        };

        return iRequest;
    }

    public static RequestBody getRequestValue(JSONObject jsonValue) {
        RequestBody jsonBody = null;
        try {
            // Copies the object by serialising and reparsing it. A null argument becomes the text
            // "null", which fails to parse, so null is returned, as for any JSONException.
            JSONObject jsonObject = new JSONObject(String.valueOf(jsonValue));
            jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    public static RequestBody toRequestBody(String value) {
        // Null input returns null rather than an empty body.
        if (value == null) {
            return null;
        }
        RequestBody body = RequestBody.create(value, MediaType.parse("text/plain"));
        return body;
    }

}
