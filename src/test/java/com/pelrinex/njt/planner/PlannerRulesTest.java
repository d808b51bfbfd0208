/*
 * Tests the trip planner's parsing and routing rules directly, without Android.
 * TripPlanner.getInstance is shared, and tests put into its connections, routes and tripsById, so
 * connectionsStayInArrivalOrder clears connections before it starts. Times are hhmm integers that
 * may run past 2400; trip builds routes whose stops arrive and depart at the same time.
 */
package com.pelrinex.njt.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlannerRulesTest {

    final TripPlanner planner = TripPlanner.getInstance();

    /** A trip calling at stop, time, stop, time...; it arrives and departs at the same time. */
    static TrainRoute trip(int trainNumber, int... calls) {
        // calls holds stop id, time pairs, so an odd length would read past the end.
        TrainRoute trip = new TrainRoute();
        trip.trainNumber = trainNumber;
        for (int i = 0; i < calls.length; i += 2) {
            StopTime stop = new StopTime();
            stop.stopId = calls[i];
            stop.arrivalTime = stop.departureTime = calls[i + 1];
            trip.stops.add(stop);
        }
        return trip;
    }

    String time(int hhmm) {
        return planner.formatTime(hhmm, new StringBuilder());
    }

    String duration(int a, int b) {
        return planner.formatDuration(a, b, new StringBuilder());
    }

    @Test
    public void csvFieldsLoseTheirQuotesAndKeepQuotedCommas() {
        CsvParser parser = new CsvParser();
        // Quotes are dropped and a quoted comma stays in its field; the line is trimmed, an empty
        // middle field is kept as "", a trailing comma adds no field, and an empty line gives
        // none.
        assertEquals(Arrays.asList("1", "Main, St", "3"), parser.parseLine("1,\"Main, St\",3"));
        assertEquals(Arrays.asList("105", "NY", "NEW YORK PENN STATION", "", "40.75"),
                parser.parseLine(" 105,NY,\"NEW YORK PENN STATION\",,40.75 "));
        assertEquals(Arrays.asList("a", "b"), parser.parseLine("a,b,"));
        assertEquals(0, parser.parseLine("").size());
    }

    @Test
    public void stopTimeKeysAreHhmmAndMalformedTimesAreRefused() {
        StopTime stop = new StopTime();
        // Key is hours × 100 + minutes with hours past 24 kept; a one-digit hour or non-digits
        // give −1.
        assertEquals(2510, stop.parseKey("25:10:00"));
        assertEquals(-1, stop.parseKey("4:30:00"));
        assertEquals(-1, stop.parseKey("ab:cd:ef"));
    }

    @Test
    public void timesAndDurationsAcrossNoonMidnightAndPast2400() {
        assertEquals("11:59am", time(1159));
        assertEquals("12:30pm", time(1230));
        assertEquals("1:05pm", time(1305));
        // Hours of 24 and more wrap on display: 2400 is 12:00am, 2510 is 1:10am.
        assertEquals("12:00am", time(2400));
        assertEquals("1:10am", time(2510));
        // Both take the difference either way round: 2440 to 2350 is 24:40 − 23:50 = 50 minutes;
        // 2510 to 2350 is 80.
        assertEquals("1:25", duration(1245, 1410));
        assertEquals("0:50", duration(2440, 2350));
        assertEquals(20, planner.travelMinutes(1150, 1210));
        assertEquals(85, planner.travelMinutes(1410, 1245));
        assertEquals(50, planner.travelMinutes(2350, 2440));
        assertEquals(80, planner.travelMinutes(2510, 2350));
    }

    @Test
    public void connectionsStayInArrivalOrderAndATieKeepsTheLaterDeparture() {
        // Shared planner state from other tests would otherwise be in the list.
        planner.connections.clear();
        TrainRoute late = trip(3, 1, 900, 2, 1000);
        TrainRoute early = trip(1, 1, 700, 2, 800);
        TrainRoute tieEarlier = trip(4, 1, 800, 2, 1000);
        TrainRoute tieLater = trip(5, 1, 930, 2, 1000);
        planner.insertConnection(late, late, null, 1000, 1, 2);
        planner.insertConnection(early, early, null, 800, 1, 2);
        assertEquals(Arrays.asList(1, 3), trainNumbers());
        // Same arrival, earlier departure: listed after the tie.
        planner.insertConnection(tieEarlier, tieEarlier, null, 1000, 1, 2);
        assertEquals(Arrays.asList(1, 3, 4), trainNumbers());
        // Same arrival, later departure: the shorter ride takes the first tie's place.
        planner.insertConnection(tieLater, tieLater, null, 1000, 1, 2);
        // 5 and 3 both arrive at 1000; 5 leaves at 930, later than 3's 900, so 3 is removed and 5
        // takes its place, ahead of 4.
        assertEquals(Arrays.asList(1, 5, 4), trainNumbers());
    }

    List<Integer> trainNumbers() {
        List<Integer> numbers = new ArrayList<Integer>();
        for (Connection conn : planner.connections)
            numbers.add(conn.trips.get(0).trainNumber);
        return numbers;
    }

    @Test
    public void transfersAreRefusedWhenTheSecondTrainCallsAtTheOriginOrHasLeft() {
        TrainRoute first = trip(1, 1, 700, 2, 730, 3, 750);
        TrainRoute connecting = trip(2, 3, 800, 4, 820);
        // The first train reaches stop 3 at 750 and the second leaves it at 800, so the change is
        // the first train's third stop.
        assertSame(first.stops.get(2), planner.findTransfer(first, 1, connecting, 4));
        // Refused: this train also calls at the origin, stop 1.
        assertNull(planner.findTransfer(first, 1, trip(3, 1, 600, 3, 800, 4, 820), 4));
        // Refused: it leaves stop 3 at 745, before the first train arrives at 750.
        assertNull(planner.findTransfer(first, 1, trip(4, 3, 745, 4, 805), 4));
        // The destination itself is never the change.
        assertNull(planner.findTransfer(first, 1, trip(5, 3, 800), 3));
    }

    @Test
    public void stopNamesAreTitleCasedAndDuplicateStopsAreDroppedAndRemapped() {
        Stop stop = new Stop();
        // Each word is capitalised with the rest lower case; after a hyphen the letters stay
        // lower, as in Newark-penn.
        assertEquals("New York Penn Station", stop.toTitleCase("NEW YORK PENN STATION"));
        assertEquals("Newark-penn", stop.toTitleCase("NEWARK-PENN"));
        CsvParser parser = new CsvParser();
        // Each pair is a stop id that parseStop drops (id −1) and the id stop times naming it are
        // moved to.
        int[][] pairs = { { 38187, 38174 }, { 38291, 148 }, { 43298, 43288 }, { 42545, 26326 } };
        for (int[] pair : pairs) {
            Stop dropped = new Stop();
            dropped.parseStop(parser.parseLine(pair[0] + ",X,DUPLICATE STOP"));
            assertEquals(-1, dropped.stopId);
            StopTime remapped = new StopTime();
            // parseStopTime returns the trip id, 7, and keeps the departure 08:01:00 as 801.
            assertEquals(7, remapped.parseStopTime(parser.parseLine("7,08:00:00,08:01:00," + pair[0] + ",1")));
            assertEquals(pair[1], remapped.stopId);
            assertEquals(801, remapped.departureTime);
        }
        Stop secaucus = new Stop();
        secaucus.parseStop(parser.parseLine("38174,SE,SECAUCUS UPPER LVL"));
        // These two names are rewritten rather than just title-cased.
        assertEquals("Secaucus", secaucus.name);
        Stop lightRail = new Stop();
        lightRail.parseStop(parser.parseLine("26326,PL,NEWARK PENN STATION LIGHT RAIL"));
        assertEquals("Penn Station Light Rail", lightRail.name);
    }

    @Test
    public void aTripWithNoDirectionIsSkippedAndTheTripsAfterItStillLoad() {
        // Both trip lines name route 9, so a Route is put under that id first.
        planner.routes.put(9, new Route());
        planner.loadTrips(new BufferedReader(new StringReader("route_id,service_id,trip_id,headsign,direction_id,block_id\n"
                + "9,1,9001,\"Dover\",,901\n9,1,9002,\"Dover\",0,902\n")));
        // The empty direction_id skips trip 9001; 9002 still loads, with train number 902 from its
        // block_id column.
        assertNull(planner.tripsById.get(9001));
        assertEquals(902, planner.tripsById.get(9002).trainNumber);
    }
}
