/*
 * Parses one services line into an integer service id and date, while widening a running minimum
 * and maximum date across every line given to the same instance.
 */
package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * Reused for every line. minDate and maxDate persist across reset.
 */
public class ServiceRecord {
    int serviceId;
    int date;

    int minDate = 0;
    int maxDate = 0;

    public void reset() {
        serviceId = -1;
        date = 0;
    }

    public void parseLine(ArrayList<String> tokens) {
        try {
            serviceId = Integer.parseInt(tokens.get(0));
            date = Integer.parseInt(tokens.get(1));
            // A maxDate of zero means no date was seen yet, so the first parsed date seeds both
            // bounds.
            if (maxDate == 0) {
                minDate = date;
                maxDate = date;
            }
            if (date > maxDate) {
                maxDate = date;
            }
            if (date < minDate) {
                minDate = date;
            }
        } catch (Exception e) {
            // move along, move along
        }
    }

}
