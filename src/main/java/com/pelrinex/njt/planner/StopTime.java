/*
 * Parses one stop-times line into a stop id, a sequence, and arrival and departure times as hhmm
 * integers. It returns the trip id so the loader can attach the record to its trip, and redirects
 * the ids of discarded duplicate stops to the stops kept in their place.
 */
package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * format file: stop_times.txt
 * 0: trip_id
 * 1: arrival_time
 * 2: departure_time
 * 3: stop_id
 * 4: stop_sequence
 *
 */
public class StopTime {

    public int stopId = -1;
    public int sequence = -1;
    public int arrivalTime;
    public int departureTime;

    /**
     * Keeps the hour and minute digits of an hh:mm:ss string and drops the colon and seconds, so
     * "04:30:00" gives 430 and "25:10:00" gives 2510. Input shorter than 8 characters or with
     * non-digits gives -1.
     */
    int parseKey(String in) {
        if (in.length() < 8) {
            return -1;
        }
        StringBuilder time = new StringBuilder(5);
        time.append(in.charAt(0));
        time.append(in.charAt(1));
        // need to ignore the ':' => 04:30
        time.append(in.charAt(3));
        time.append(in.charAt(4));
        int rc = -1;
        try {
            rc = Integer.parseInt(time.toString());
        } catch (Exception e) {
            // move along, move along
        }
        return rc;
    }

    public int parseStopTime(ArrayList<String> tokens) {
        int tripId;
        try {
            tripId = Integer.parseInt(tokens.get(0));
            stopId = Integer.parseInt(tokens.get(3));
            sequence = Integer.parseInt(tokens.get(4));
        } catch (Exception e) {
            // A trip id of -1 matches no loaded trip, so the loader skips this line.
            return -1;
        }
        // map duplicate stops onto the stops that are kept
        if (stopId == 38187) {
            // it's the dupe stop
            stopId = 38174;
        }
        if (stopId == 38291) {
            stopId = 148;
        }
        if (stopId == 43298) {
            stopId = 43288;
        }
        if (stopId == 42545) {
            stopId = 26326;
        }
        arrivalTime = parseKey(tokens.get(1));
        departureTime = parseKey(tokens.get(2));
        return tripId;
    }

}
