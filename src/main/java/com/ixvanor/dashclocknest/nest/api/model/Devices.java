/*
 * Groups devices by type, each map keyed by a string id; any of the three maps may be null when
 * the response lacks that type.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Devices {
    @Nullable
    public Map<String, NestCamera> cameras;

    @SerializedName("smoke_co_alarms")
    @Nullable
    public Map<String, SmokeCoAlarm> smokeCoAlarms;

    @Nullable
    public Map<String, Thermostat> thermostats;
}
