/*
 * One entry of a structure's wheres map: an id and a name.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import com.google.gson.annotations.SerializedName;

public class Where {
    @SerializedName("where_id")
    public String whereId;

    public String name;
}
