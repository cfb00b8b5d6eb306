/*
 * Three string constants for alarm states, in an annotation with source-only retention, so the
 * compiler discards its uses.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlarmState {
    String OK = "ok";
    String WARNING = "warning";
    String EMERGENCY = "emergency";
}
