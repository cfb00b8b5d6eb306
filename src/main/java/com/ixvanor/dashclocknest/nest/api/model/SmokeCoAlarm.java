/*
 * Smoke and CO alarm model whose state fields are plain strings; the expected values are listed in
 * AlarmState, BatteryHealth and UiColorState, but Gson stores whatever text arrives without
 * checking it.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SmokeCoAlarm extends BaseDevice {
    @SerializedName("battery_health")
    public String batteryHealth;

    @SerializedName("co_alarm_state")
    public String coAlarmState;

    @SerializedName("smoke_alarm_state")
    public String smokeAlarmState;

    @SerializedName("is_manual_test_active")
    public boolean isManualTestActive;

    @SerializedName("last_manual_test_time")
    public Date lastManualTestTime;

    @SerializedName("ui_color_state")
    public String uiColorState;
}
