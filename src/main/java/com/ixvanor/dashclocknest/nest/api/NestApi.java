/*
 * Retrofit call that GETs the root path, sending the access token as the auth query parameter.
 */
package com.ixvanor.dashclocknest.nest.api;

import com.ixvanor.dashclocknest.nest.api.model.GetAllResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NestApi {
    @GET("/")
    Call<GetAllResponse> getAll(@Query("auth") String accessToken);
}
