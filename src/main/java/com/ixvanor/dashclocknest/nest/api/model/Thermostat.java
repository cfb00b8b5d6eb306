/*
 * Thermostat model extending BaseDevice. Each target and away temperature arrives as a pair of _f
 * and _c fields that Gson fills independently, and BigDecimal keeps decimal JSON numbers such as
 * 20.5 exactly, without binary rounding.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Thermostat extends BaseDevice {
    @SerializedName("can_heat")
    public boolean canHeat;

    @SerializedName("can_cool")
    public boolean canCool;

    @SerializedName("is_using_emergency_heat")
    public boolean isUsingEmergencyHeat;

    @SerializedName("has_fan")
    public boolean hasFan;

    @SerializedName("fan_timer_active")
    public boolean fanTimerActive;

    /**
     * Plain text expected to match a TemperatureScale constant; unknown text is stored unchecked.
     */
    @SerializedName("temperature_scale")
    public String temperatureScale;

    @SerializedName("target_temperature_f")
    public BigDecimal targetTemperatureF;

    @SerializedName("target_temperature_c")
    public BigDecimal targetTemperatureC;

    /**
     * The high and low fields form a separate pair from the single target above, each again given
     * in both scales.
     */
    @SerializedName("target_temperature_high_f")
    public BigDecimal targetTemperatureHighF;

    @SerializedName("target_temperature_high_c")
    public BigDecimal targetTemperatureHighC;

    @SerializedName("target_temperature_low_f")
    public BigDecimal targetTemperatureLowF;

    @SerializedName("target_temperature_low_c")
    public BigDecimal targetTemperatureLowC;

    /**
     * Away bounds follow the same high and low, two-scale layout as the target range.
     */
    @SerializedName("away_temperature_high_f")
    public BigDecimal awayTemperatureHighF;

    @SerializedName("away_temperature_high_c")
    public BigDecimal awayTemperatureHighC;

    @SerializedName("away_temperature_low_f")
    public BigDecimal awayTemperatureLowF;

    @SerializedName("away_temperature_low_c")
    public BigDecimal awayTemperatureLowC;

    /**
     * Also BigDecimal, so a reading like 45.5 is kept as written.
     */
    public BigDecimal humidity;

    /**
     * Expected values are listed in HvacMode; nothing here enforces them.
     */
    @SerializedName("hvac_mode")
    public String hvacMode;

    /**
     * Expected values are listed in HvacState, as plain text.
     */
    @SerializedName("hvac_state")
    public String hvacState;

    @SerializedName("has_leaf")
    public boolean hasLeaf;
}
