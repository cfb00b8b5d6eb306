/*
 * Token reply; expiresIn is a long that stays zero if its key is absent.
 */
package com.ixvanor.dashclocknest.nest.oauth.model;

import com.google.gson.annotations.SerializedName;

public class OauthTokenResponse {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("expires_in")
    public long expiresIn;
}
