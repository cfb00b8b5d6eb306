/*
 * Gson-mapped fields shared by the thermostat, camera and smoke alarm models, which all extend
 * this class; SerializedName maps the snake_case JSON keys onto these camelCase fields.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BaseDevice {
    public String name;

    @SerializedName("name_long")
    public String nameLong;

    public String locale;

    @SerializedName("software_version")
    public String softwareVersion;

    @SerializedName("structure_id")
    public String structureId;

    @SerializedName("where_id")
    public String whereId;

    @SerializedName("last_connection")
    public Date lastConnection;

    /**
     * If the key is absent from the JSON, this primitive stays false.
     */
    @SerializedName("is_online")
    public boolean isOnline;

    @SerializedName("device_id")
    public String deviceId;
}
