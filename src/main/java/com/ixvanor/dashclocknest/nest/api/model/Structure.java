/*
 * Models one structure: its name, postal and country codes, time zone, away status, and wheres
 * keyed by id. Devices are referenced only by lists of string ids, not embedded objects.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Structure {
    public Map<String, Where> wheres;
    public String name;
    @SerializedName("country_code")
    public String countryCode;
    /**
     * SerializedName binds the JSON key thermostats to this id list.
     */
    @SerializedName("thermostats")
    public List<String> thermostatIds;
    public String away;
    @SerializedName("time_zone")
    public String timeZone;
    @SerializedName("smoke_co_alarms")
    public List<String> smokeCoAlarmIds;
    @SerializedName("cameras")
    public List<String> cameraIds;
    @SerializedName("postal_code")
    public String postalCode;
    @SerializedName("structure_id")
    public String structureId;
}
