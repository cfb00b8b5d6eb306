/*
 * Four color names as string constants, in an annotation whose uses the compiler discards.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UiColorState {
    String GRAY = "gray";
    String GREEN = "green";
    String YELLOW = "yellow";
    String RED = "red";
}
