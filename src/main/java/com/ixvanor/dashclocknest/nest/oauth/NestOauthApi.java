/*
 * Retrofit calls for OAuth tokens: a POST that trades a code and client credentials for a token,
 * and a DELETE that names the token in its path.
 */
package com.ixvanor.dashclocknest.nest.oauth;

import com.ixvanor.dashclocknest.nest.oauth.model.OauthTokenResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NestOauthApi {
    /**
     * All four values, the client secret included, are sent as query parameters rather than in a
     * body.
     */
    @POST("/oauth2/access_token")
    Call<OauthTokenResponse> getAccessToken(
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret,
            @Query("grant_type") String grantType,
            @Query("code") String code
    );

    @DELETE("/oauth2/access_tokens/{token}")
    Call<String> deleteAccessToken(@Path("token") String token);
}
