/*
 * Two one-letter constants whose values equal their names, in a source-retained annotation.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TemperatureScale {
    String F = "F";
    String C = "C";
}
