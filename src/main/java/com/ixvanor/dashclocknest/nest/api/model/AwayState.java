/*
 * Three string constants for away status, including the hyphenated auto-away, in a source-retained
 * annotation.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AwayState {
    String HOME = "home";
    String AWAY = "away";
    String AUTO_AWAY = "auto-away";
}
