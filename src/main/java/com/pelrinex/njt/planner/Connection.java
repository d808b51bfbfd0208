package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * Holds one trip for a direct ride, or two with the transfer stop in stopTimes.
 */
public class Connection {
    public ArrayList<TrainRoute> trips = new ArrayList<TrainRoute>();
    public ArrayList<StopTime> stopTimes = new ArrayList<StopTime>();

    /**
     * Uses the last trip's arrival time at destId.
     */
    public int getArrivalTime(int destId) {
        // get the arrival time at dest, of the last trip
        return trips.get(trips.size() - 1).getArrival(destId);
    }
}
