package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * Reused for every line. minServiceId and maxServiceId persist across reset.
 */
public class ServiceRecord {
    int tripId;
    int serviceId;

    int minServiceId = 0;
    int maxServiceId = 0;

    public void reset() {
        tripId = -1;
        serviceId = 0;
    }

    public void parseLine(ArrayList<String> tokens) {
        try {
            tripId = Integer.parseInt(tokens.get(0));
            serviceId = Integer.parseInt(tokens.get(1));
            // Zero means no value yet, so the first parsed value seeds both.
            if (maxServiceId == 0) {
                minServiceId = serviceId;
                maxServiceId = serviceId;
            }
            if (serviceId > maxServiceId) {
                maxServiceId = serviceId;
            }
            if (serviceId < minServiceId) {
                minServiceId = serviceId;
            }
        } catch (Exception e) {
            // move along, move along
        }
    }

}
