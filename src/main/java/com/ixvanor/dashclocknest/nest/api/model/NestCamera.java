/*
 * Camera model that adds streaming, video history and audio flags plus two URL strings to the
 * shared BaseDevice fields; Gson fills it from the cameras map in Devices.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class NestCamera extends BaseDevice {
    @SerializedName("last_is_online_change")
    public Date lastIsOnlineChange;

    /**
     * These primitive flags default to false when their keys are missing.
     */
    @SerializedName("is_streaming")
    public boolean isStreaming;

    @SerializedName("is_video_history_enabled")
    public boolean isVideoHistoryEnabled;

    @SerializedName("is_audio_input_enabled")
    public boolean isAudioInputEnabled;

    @SerializedName("web_url")
    public String webUrl;

    @SerializedName("app_url")
    public String appUrl;
}
