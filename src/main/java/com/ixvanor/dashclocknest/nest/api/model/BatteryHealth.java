/*
 * Two string constants for battery health, in an annotation whose uses the compiler drops.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BatteryHealth {
    String OK = "ok";
    String REPLACE = "replace";
}
