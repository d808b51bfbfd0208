/*
 * Holds one listed trip, its route, display text and departure time.
 */
package com.pelrinex.njt.planner;

public class TrainOption {
    public Route route;
    public TrainRoute trip;
    public String text;
    public int time;
}
