/*
 * Response metadata mapped by Gson: the access token and an integer client version.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import com.google.gson.annotations.SerializedName;

public class Metadata {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("client_version")
    public int clientVersion;
}
