/*
 * Three string constants for HVAC activity; off has the same text as in HvacMode.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HvacState {
    String HEATING = "heating";
    String COOLING = "cooling";
    String OFF = "off";
}
