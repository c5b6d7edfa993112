/*
 * Callback interface that receives a Retrofit response whose body is a String.
 */
package com.dorterix.rest;

import retrofit2.Response;

public interface ApiResponse {
    void onApiResponse(Response<String> responseString);
}
