/*
 * Top-level shape of the getAll reply: devices, structures keyed by string, and metadata.
 */
package com.ixvanor.dashclocknest.nest.api.model;

import java.util.Map;

public class GetAllResponse {
    public Devices devices;
    public Map<String, Structure> structures;
    public Metadata metadata;
}
