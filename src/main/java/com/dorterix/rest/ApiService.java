/*
 * Retrofit endpoint: a GET on GET_DAILY_STYLES, with the body returned as a String.
 */
package com.dorterix.rest;

import com.dorterix.utils.Constants;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET(Constants.GET_DAILY_STYLES)
    Call<String> callGetDailyStyles();
}
