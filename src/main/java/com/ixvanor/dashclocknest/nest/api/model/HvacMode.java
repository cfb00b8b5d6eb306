/*
 * Four string constants for the HVAC mode, including the hyphenated heat-cool, in a source-only
 * annotation.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HvacMode {
    String HEAT = "heat";
    String COOL = "cool";
    String HEAT_COOL = "heat-cool";
    String OFF = "off";
}
