/*
 * Builds the Retrofit ApiService used for the REST calls. getInstance creates it on its first call
 * and returns the cached instance after that. Building it calls getHttpClient, which makes a fresh
 * OkHttpClient with 60-second connect, read and write timeouts and stores it in the static field.
 */
package com.dorterix.rest;

import com.dorterix.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RESTClient {
    private static ApiService baseApiService;
    private static OkHttpClient httpClient;
    private static final int TIME = 60;

    ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .supportsTlsExtensions(false)
            .build();

    public static OkHttpClient getHttpClient() {
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(TIME, TimeUnit.SECONDS)
                .readTimeout(TIME, TimeUnit.SECONDS)
                .writeTimeout(TIME, TimeUnit.SECONDS)
                .build();
        return httpClient;
    }

    public static ApiService getInstance() {
        if (baseApiService == null) {

            // The base URL comes from the api.base_url system property and falls back to
            // Constants.BASE_URL. Retrofit tries converter factories in the order they were added,
            // so ToStringConverterFactory is asked before Gson for each type.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base_url", Constants.BASE_URL))
                    .addConverterFactory(new ToStringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getHttpClient())
                    .build();
            baseApiService = retrofit.create(ApiService.class);
        }
        return baseApiService;
    }
}
