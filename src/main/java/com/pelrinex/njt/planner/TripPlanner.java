package com.pelrinex.njt.planner;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This is meant to be a singleton, sharing the loaded schedule data
 * between a number of different objects.
 * Get an instance of this planner and use planTrip() to plan a trip.
 */
public class TripPlanner {

    public HashMap<Integer, Route> routes = new HashMap<Integer, Route>();
    public HashMap<String, Stop> stopsByName = new HashMap<String, Stop>();
    public HashMap<Integer, Stop> stopsById = new HashMap<Integer, Stop>();
    /**
     * Keyed by tripId. Stop times find their trip through this key, so it must equal the
     * first column of the stop times file.
     */
    HashMap<Integer, TrainRoute> tripsById = new HashMap<Integer, TrainRoute>();
    /**
     * Maps the second column of the services file to the list of first-column values. Those values
     * are matched against TrainRoute.serviceId in planTrip and findTrainsByRoute.
     */
    HashMap<Integer, ArrayList<Integer>> serviceIdsByDate = new HashMap<Integer, ArrayList<Integer>>();

    CsvParser parser = new CsvParser();
    static TripPlanner instance = null;

    /**
     * Rebuilt by each planTrip call. Both lists stay sorted by departure time: originTrips at the
     * origin, destTrips at the destination.
     */
    ArrayList<TrainRoute> originTrips = new ArrayList<TrainRoute>();
    ArrayList<TrainRoute> destTrips = new ArrayList<TrainRoute>();

    /**
     * Sorted by arrival at the destination, earliest first; see insertConnection.
     */
    ArrayList<Connection> connections = new ArrayList<Connection>();
    int originId = 0;
    int destId = 0;
    String originName = null;
    String destName = null;

    /**
     * Shared scratch buffer. formatTime and formatDuration append to whatever it already holds, so
     * callers reset it before starting a new line.
     */
    StringBuilder builder = new StringBuilder(30);

    Connection selectedConnection = null;
    TrainOption selectedTrainOption = null;
    ArrayList<TrainOption> trainOptions = new ArrayList<TrainOption>();

    public int minDate = 0;
    public int maxDate = 0;
    int bestIndex = 0;
    /**
     * Reused and cleared by describeConnections, so a list returned earlier changes on the next
     * call.
     */
    public ArrayList<String> results = new ArrayList<String>();

    private TripPlanner() {}

    /**
     * Created on the first call. Every caller shares the same loaded tables and planning state.
     */
    public static TripPlanner getInstance() {
        if (instance == null) {
            instance = new TripPlanner();
        }
        return instance;
    }

    /**
     * With xfer null only a is stored, giving a one-trip connection, and b is ignored. idx must
     * lie between 0 and connections.size().
     */
    public Connection addConnection(TrainRoute a, TrainRoute b, StopTime xfer, int idx) {
        Connection conn = new Connection();
        conn.trips.add(0, a);
        if (xfer != null) {
            conn.trips.add(1, b);
            conn.stopTimes.add(0, xfer);
        }
        connections.add(idx, conn);
        // return connection
        return conn;
    }

    /**
     * Inserts in order of arrival time t at dest. On an equal arrival, a trip that leaves orig at
     * the same time or later replaces the existing entry, since it is the shorter ride. An earlier
     * departure is placed after the tie.
     */
    public Connection insertConnection(TrainRoute a, TrainRoute b, StopTime xfer, int t, int orig, int dest) {
        int i;
        if (connections.size() < 1) {
            return addConnection(a, b, xfer, 0);
        }
        for (i = 0; i < connections.size(); i++) {
            Connection conn = connections.get(i);
            int time = conn.getArrivalTime(dest);
            if (t < time) {
                return addConnection(a, b, xfer, i);
            } else if (t == time) {
                int departure = a.getDeparture(orig);
                if (departure >= conn.trips.get(0).getDeparture(orig)) {
                    // same arrival but departs later: replace this connection
                    connections.remove(i);
                    return addConnection(a, b, xfer, i);
                }
            }
        }
        // No later arrival was found, so i equals the size and this appends.
        return addConnection(a, b, xfer, i);
    }

    /**
     * Returns the stop where a rider can leave firstTrip and board lastTrip, or null. Any
     * appearance of start on lastTrip rules the pair out, and the end stop is never chosen. Of the
     * qualifying stops, the one met last in firstTrip.stops order wins.
     */
    public StopTime findTransfer(TrainRoute firstTrip, int start, TrainRoute lastTrip, int end) {
        // find a transfer stop shared by both trips
        StopTime bestStop = null;
        for (StopTime a : firstTrip.stops) {
            for (StopTime b : lastTrip.stops) {
                if (b.stopId == start) {
                    return null;
                }
                if ((b.stopId != end) && (a.stopId == b.stopId)) {
                    // the connection is no good if we arrive at the transfer stop
                    // after the next train departs
                    if (a.arrivalTime < b.departureTime) {
                        bestStop = a;
                    }
                }
            }
        }
        return bestStop;
    }

    /**
     * Difference between two hhmm times in either order, appended as h:mm. Example: 1410 and 1245
     * borrow an hour, so 70 - 45 = 25 minutes and 13 - 12 = 1 hour, giving 1:25. Returns the whole
     * builder content, not just the duration.
     */
    public String formatDuration(int a, int b, StringBuilder builder) {
        int srcVal = a;
        int dstVal = b;

        // make sure a is the bigger number
        if (dstVal > srcVal) {
            srcVal = b;
            dstVal = a;
        }
        int srcMin = srcVal % 100;
        int srcHrs = srcVal / 100;
        int dstMin = dstVal % 100;
        int dstHrs = dstVal / 100;

        if (dstMin > srcMin) {
            srcHrs -= 1;
            srcMin += 60;
        }
        int newMin = srcMin - dstMin;
        builder.append(srcHrs - dstHrs);
        builder.append(":");
        if (newMin < 10)
            builder.append("0");
        builder.append(newMin);

        return builder.toString();
    }

    /**
     * Appends an hhmm time as 12-hour text. Values of 2400 and up are past midnight, so 2510
     * becomes 1:10am. 1230 stays 12:30pm, and hour 0 prints as 12.
     */
    public String formatTime(int time, StringBuilder builder) {
        String ampm;
        int val = time;
        if (val >= 2400)
            val -= 2400;
        if (val >= 1200)
            ampm = "pm";
        else
            ampm = "am";

        // Only 1300 and later are reduced, so the 12 o'clock hour keeps 12.
        if (val >= 1300)
            val -= 1200;

        int minuteOfHour = val % 100;
        int hourOfDay = val / 100;
        if (hourOfDay == 0)
            builder.append(12);
        else
            builder.append(hourOfDay);
        builder.append(":");
        if (minuteOfHour < 10)
            builder.append("0");
        builder.append(minuteOfHour).append(ampm);
        return builder.toString();
    }

    /**
     * Builds one HTML summary per connection, in connection order, into the shared results list.
     */
    public ArrayList<String> describeConnections() {
        results.clear();
        // loop through connections
        // find the fastest and slowest times (to color code)
        int fastest = 0;
        int slowest = 0;
        for (Connection conn : connections) {
            int departs = conn.trips.get(0).getDeparture(originId);
            int mins = travelMinutes(conn.getArrivalTime(destId), departs);
            if (fastest == 0) {
                fastest = mins;
            } else if (mins < fastest) {
                fastest = mins;
            }
            if (slowest == 0) {
                slowest = mins;
            } else if (mins > slowest) {
                slowest = mins;
            }
        }
        // Green below 120% of the fastest ride, red above the midpoint of fastest and slowest,
        // otherwise uncolored. Example: fastest 50 and slowest 90 give green under 60 and red over
        // 70.
        int tooSlow = (int) (fastest * 1.2);
        int avg = (fastest + slowest)/2;

        for (Connection conn : connections) {
            int departTime = conn.trips.get(0).getDeparture(originId);
            int arriveTime = conn.getArrivalTime(destId);

            // check if it's a direct connection
            if (conn.trips.size() == 1) {
                builder.setLength(0);
                int mins = travelMinutes(arriveTime, departTime);
                if (mins < tooSlow) {
                    builder.append("<font color=#008800>");
                } else if (mins > avg) {
                    builder.append("<font color=#AA0000>");
                }
                // it's a direct connection
                builder.append("Depart ").append(originName).append(", ");
                builder.append("Train ").append(conn.trips.get(0).trainNumber);
                builder.append(" at <b>");
                // The return value is ignored because formatTime writes straight into builder.
                formatTime(departTime, builder);
                builder.append("</b><br> - Arrive ").append(destName).append(" at <b>");
                formatTime(arriveTime, builder);
                builder.append("</b><br>");
                builder.append("Trip length: </b>");
                formatDuration(arriveTime, departTime, builder);
                builder.append("</b></font>");
                results.add(builder.toString());
            } else {
                // it's a connection
                builder.setLength(0);
                // stopTimes.get(0) is the transfer stop. The first leg shows the first trip's
                // departure there, and the second leg shows the second trip's departure there.
                int idx = 0;
                for (TrainRoute rt : conn.trips) {
                    int stopId;
                    int departure;
                    if (idx == 0) {
                        stopId = conn.stopTimes.get(idx).stopId;
                        departure = rt.getDeparture(stopId);
                    } else {
                        // get departure time at new trip, at last stop
                        stopId = conn.stopTimes.get(idx - 1).stopId;
                        departure = rt.getDeparture(stopId);
                    }
                    Stop stop;
                    if (idx == 0) {
                        // get name by looking up stopId
                        stop = stopsById.get(conn.stopTimes.get(0).stopId);
                        int mins = travelMinutes(arriveTime, departTime);
                        if (mins < tooSlow) {
                            builder.append("<font color=#008800>");
                        } else if (mins > avg) {
                            builder.append("<font color=#AA0000>");
                        }
                        // it's the first trip
                        builder.append("Depart ").append(originName).append(", ");
                        builder.append("Train ").append(rt.trainNumber);
                        builder.append(" at <b>");
                        formatTime(departTime, builder);
                        builder.append("</b><br> - Arrive ").append(stop.name);
                        builder.append(" at <b>");
                        // The first trip's departure time at the transfer stop is shown as the
                        // arrival there.
                        formatTime(departure, builder);
                        builder.append("</b>");
                    } else {
                        // get name by looking up last stopId
                        stop = stopsById.get(conn.stopTimes.get(idx - 1).stopId);
                        // it's the second trip
                        builder.append("<br>").append("Depart ").append(stop.name).append(", ");
                        builder.append("Train ").append(rt.trainNumber);
                        builder.append(" at <b>");
                        formatTime(departure, builder);
                        builder.append("</b><br> - Arrive ").append(destName).append(" at <b>");
                        formatTime(arriveTime, builder);
                        builder.append("</b><br>");
                        builder.append("Trip length: </b>");
                        // Trip length spans origin departure to final arrival, including the wait
                        // at the transfer.
                        formatDuration(arriveTime, departTime, builder);
                        builder.append("</b>");
                    }
                    idx++;
                }
                if (builder.length() != 0) {
                    results.add(builder.toString());
                }
            }
        }
        return results;
    }

    /**
     * Lists every stop of the option's trip with its arrival time, after a train-number line.
     */
    public ArrayList<String> describeTrainOption(TrainOption opt) {
        ArrayList<String> description = new ArrayList<String>(30);
        builder.setLength(0);
        // print the train number
        TrainRoute trip = opt.trip;
        builder.append("Train: ").append(trip.trainNumber).append("\n");
        description.add(builder.toString());
        for (int i = 0; i < trip.stops.size(); i++) {
            StopTime stoptime = trip.stops.get(i);
            builder.setLength(0);
            Stop stop = stopsById.get(stoptime.stopId);
            builder.append(stop.name).append(" at <b>");
            formatTime(stoptime.arrivalTime, builder);
            builder.append("</b></font>");
            description.add(builder.toString());
        }
        return description;
    }

    /**
     * Builds a stop list for a connection: green boarding stop, red destination, black in between,
     * and a blue change line before the second trip. Stops before the boarding stop are skipped.
     * If that stop never appears, the leg adds no stops.
     */
    public ArrayList<String> describeConnection(Connection conn) {
        ArrayList<String> description = new ArrayList<String>(30);
        builder.setLength(0);
        // print the train number
        TrainRoute orig = conn.trips.get(0);
        builder.append("Train: ").append(orig.trainNumber).append("\n");
        description.add(builder.toString());
        if (conn.trips.size() == 1) {
            // loop through the stops to construct a list view
            TrainRoute rt = conn.trips.get(0);
            boolean found = false;
            boolean first = false;
            for (int i = 0; i < rt.stops.size(); i++) {
                StopTime stoptime = rt.stops.get(i);
                if (stoptime.stopId == originId) {
                    found = true;
                    first = true;
                }
                // ignore stops before the start time
                if (found) {
                    builder.setLength(0);
                    if (first) {
                        // current stop
                        builder.append("<font color=#008800>");
                        first = false;
                    } else {
                        // everthing else
                        if (stoptime.stopId == destId)
                            builder.append("<font color=#CC0000>");
                        else
                            builder.append("<font color=#000000>");
                    }
                    Stop stop = stopsById.get(stoptime.stopId);
                    builder.append(stop.name).append(" at <b>");
                    formatTime(stoptime.arrivalTime, builder);
                    builder.append("</b></font>");
                    description.add(builder.toString());

                    // Stops after the destination are left out.
                    if (stoptime.stopId == destId)
                        break;
                }
            }
        } else {
            // it's a connection involving two trips
            builder.setLength(0);
            int idx = 0;
            for (TrainRoute rt : conn.trips) {
                boolean found = false;
                boolean first = false;
                int start;
                int dest;
                if (idx == 0) {
                    start = originId;
                    dest = conn.stopTimes.get(idx).stopId;
                } else {
                    // The second trip boards at the transfer stop saved by findTransfer.
                    start = conn.stopTimes.get(idx - 1).stopId;
                    dest = destId;
                    // print the transfer
                    builder.setLength(0);
                    builder.append("<font color=#0000CC>");
                    builder.append(" Change to train: ").append(rt.trainNumber);
                    builder.append("</font>");
                    description.add(builder.toString());
                }
                for (int i = 0; i < rt.stops.size(); i++) {
                    StopTime stoptime = rt.stops.get(i);
                    if (stoptime.stopId == start) {
                        // start listing at the boarding stop
                        found = true;
                        first = true;
                    }
                    if (found) {
                        builder.setLength(0);
                        if (first) {
                            // departure stop
                            builder.append("<font color=#008800>");
                            first = false;
                        } else {
                            // everything else
                            if (stoptime.stopId == destId)
                                builder.append("<font color=#CC0000>");
                            else
                                builder.append("<font color=#000000>");
                        }
                        // add the other stops
                        Stop stop = stopsById.get(stoptime.stopId);
                        builder.append(stop.name).append(" at <b>");
                        formatTime(stoptime.arrivalTime, builder);
                        builder.append("</b></font>");
                        description.add(builder.toString());
                        // The first trip stops listing at the transfer stop, and the second at the
                        // destination.
                        if (stoptime.stopId == dest)
                            break;
                    }
                }
                idx++;
            }
        }
        return description;
    }

    public void selectTrainOption(int idx) {
        selectedTrainOption = trainOptions.get(idx);
    }

    /**
     * The first line is read and discarded as the header. A line whose first or second column
     * fails to parse lands under key 0. On a read error, the entries loaded so far stay. minDate
     * and maxDate end up as the smallest and largest second-column values seen.
     */
    public void loadTripServices(BufferedReader reader) {
        ServiceRecord service = new ServiceRecord();
        try (reader) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                ArrayList<String> tokens = parser.parseLine(line);
                service.reset();
                service.parseLine(tokens);
                if (serviceIdsByDate.containsKey(service.date)) {
                    serviceIdsByDate.get(service.date).add(service.serviceId);
                } else {
                    ArrayList<Integer> temp = new ArrayList<Integer>();
                    temp.add(service.serviceId);
                    serviceIdsByDate.put(service.date, temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        minDate = service.minDate;
        maxDate = service.maxDate;
    }

    /**
     * Returns the outbound flag of the first trip, in HashMap order, that serves both stops with
     * start departing before end. Returns false if no trip does. planTrip only keeps trips whose
     * flag matches this result.
     */
    public boolean travelsOutbound(int start, int end) {
        // loop through all trips to estimate the direction of start->end
        for (TrainRoute route : tripsById.values()) {
            int tempTime = route.getDeparture(start);
            int endtime = route.getDeparture(end);
            if ((tempTime > 0) && (endtime > 0)) {
                if (tempTime < endtime) {
                    return route.outbound;
                }
            }
        }
        return false;
    }

    /**
     * Only the first two ids listed for date are matched against serviceId, and a single id is
     * used twice. Options stay sorted by first-stop departure, with ties placed after existing
     * entries. Each matching trip needs at least one stop.
     */
    public boolean findTrainsByRoute(String routeName, int date) {
        trainOptions.clear();
        // get all the trips that match (service_id)
        ArrayList<Integer> serviceIds = serviceIdsByDate.get(date);
        if (serviceIds == null || serviceIds.size() == 0) {
            return false;
        }
        int normal = serviceIds.get(0);
        int friday = normal;
        if (serviceIds.size() > 1) {
            friday = serviceIds.get(1);
        }
        boolean found = false;
        for (TrainRoute route : tripsById.values()) {
            if (routeName.equals(route.route.name)) {
                // now let's make sure it's the correct day
                int serviceId = route.serviceId;
                if ((serviceId == normal) || (serviceId == friday)) {
                    TrainOption option = new TrainOption();
                    option.route = route.route;
                    option.trip = route;
                    // format the departure time
                    builder.setLength(0);
                    builder.append("Train: ").append(route.trainNumber);
                    // use the first stop
                    StopTime stop = route.stops.get(0);
                    builder.append(" Departs: ");
                    int value = stop.departureTime;
                    formatTime(value, builder);
                    builder.append("<br>From: ").append(stopsById.get(stop.stopId).name);
                    stop = route.stops.get(route.stops.size() - 1);
                    builder.append("<br>To: ").append(stopsById.get(stop.stopId).name);
                    // done, add the train option to the display
                    option.text = builder.toString();
                    option.time = value;
                    // keep the options sorted by departure time
                    boolean skip = false;
                    if (trainOptions.size() >= 1) {
                        for (int i = 0; i < trainOptions.size(); i++) {
                            TrainOption tmp = trainOptions.get(i);
                            if (option.time < tmp.time) {
                                trainOptions.add(i, option);
                                skip = true;
                                break;
                            }
                        }
                        if (!skip) {
                            trainOptions.add(option);
                        }
                    } else {
                        trainOptions.add(option);
                    }
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * Both names must be keys of stopsByName, or the lookup throws a NullPointerException. Clears
     * earlier results, then builds direct connections, then at most one transfer connection per
     * origin trip, and finally sets bestIndex. Returns true if any connection was found.
     */
    public boolean planTrip(String origName, String destName, int date, boolean direction) {
        originTrips.clear();
        destTrips.clear();
        connections.clear();
        originId = stopsByName.get(origName).stopId;
        this.destId = stopsByName.get(destName).stopId;
        originName = origName;
        this.destName = destName;
        boolean dirOut = travelsOutbound(originId, destId);
        // now i need to switch dirOut if i'm looking for a return connection
        if (direction) {
            dirOut = !dirOut;
        }
        boolean found = false;
        // first lets generate a list of all serviceIds that run on date
        HashSet<Integer> serviceIds = new HashSet<Integer>();
        // An unknown date returns false, with connections already emptied.
        if (!serviceIdsByDate.containsKey(date)) {
            return false;
        }
        for (Integer id : serviceIdsByDate.get(date)) {
            serviceIds.add(id);
        }

        for (TrainRoute trip : tripsById.values()) {
            // verify that this trip runs on the current service day
            // verify that this trip runs in the correct direction
            if (serviceIds.contains(trip.serviceId) && (trip.outbound == dirOut)){
                int depart_orig = trip.getDeparture(originId);
                int depart_dest = trip.getDeparture(destId);
// TODO: purge 'debug' print statements
                System.out.println("TripID: " + trip.tripId + " TrainNum: " + trip.trainNumber + " Board: " + depart_orig + " Done: " + depart_dest);
                // A departure of 0 or less is treated as the trip not serving that stop.
                if ((depart_orig > 0) && (depart_dest > 0)) {
                    if (depart_orig < depart_dest) {
                        // this is a valid candidate route, stick it in the connection list
                        insertConnection(trip, trip, null, trip.getArrival(destId), originId, destId);
                        found = true;
                    }
                }
                if (depart_orig > 0) {
                    // put this train in the originTrip list this might be a connection
                    if (originTrips.size() >= 1) {
                        boolean skip = false;
                        int i;
                        for (i = 0; i < originTrips.size(); i++) {
                            int dep = originTrips.get(i).getDeparture(originId);
                            if (depart_orig < dep) {
                                originTrips.add(i, trip);
                                skip = true;
                                break;
                            }
                        }
                        if (skip == false) {
                            // No later departure exists, so i equals the size and this appends.
                            originTrips.add(i, trip);
                        }
                    } else {
                        originTrips.add(trip);
                    }
                }
                if (depart_dest > 0) {
                    // put this train in the destTrain list
                    if (destTrips.size() < 1) {
                        destTrips.add(trip);
                    } else {
                        boolean skip = false;
                        int i;
                        for (i = 0; i < destTrips.size(); i++) {
                            int dep = destTrips.get(i).getDeparture(destId);
                            // loop till we get to the later one
                            if (depart_dest < dep) {
                                destTrips.add(i, trip);
                                skip = true;
                                break;
                            }
                        }
                        if (skip == false) {
                            destTrips.add(i, trip);
                        }
                    }
                }
            }
        }

        // walk through originalTrips and find a destination train
        for (TrainRoute a : originTrips) {
            for (TrainRoute b : destTrips) {
                // A trip in both lists is already a direct candidate.
                if (a == b) {
                    continue;
                }
                // it's possible to board at the same place where i arrived (then return "null")
                // also, we don't want to add a connnection that arrives at the transfer station after the transfer train has left
                StopTime transfer = findTransfer(a, originId, b, destId);
                if (transfer == null) {
                    // keep looking for a better connection
                    continue;
                }
                int orig_a = a.getArrival(originId);
                int transorig_a = a.getDeparture(transfer.stopId);
                int transdest_b = b.getArrival(transfer.stopId);
                int dest_b = b.getDeparture(destId);
                // No time may go backwards along the journey: board a, leave a at the transfer,
                // board b there, then reach the destination.
                if ((b.getDeparture(transfer.stopId) <= dest_b) &&
                        (transorig_a >= orig_a) &&
                        (dest_b >= transdest_b)) {
                    // insert the connection in the connections array
                    insertConnection(a, b, transfer, b.getArrival(destId), originId, destId);
                    found = true;
                    // destTrips is in destination-time order, so the first valid b is the earliest
                    // arrival for this a.
                    break;
                }
            }
        }

        // bestIndex becomes the connection with the earliest origin departure strictly after now.
        // It stays 0 when every train has left. Times of 2400 and up always count as after now.
        int shortTripMin = 99999999;
        int soonestTime = getCurrentTime();
        bestIndex = 0;
        int i = 0, tempTime;
        for (Connection conn : connections) {
            tempTime = conn.trips.get(0).getDeparture(originId);
            // keep track of the earliest connection departing after now
            if (tempTime > soonestTime) {
                if (tempTime < shortTripMin) {
                    bestIndex = i;
                    shortTripMin = tempTime;
                }
            }
            i++;
        }
        return found;
    }

    public int getBestIndex() {
        return bestIndex;
    }

    /**
     * Same hhmm arithmetic as formatDuration, in minutes: 1410 and 1245 give 85.
     */
    public int travelMinutes(int a, int b) {
        int srcVal = a;
        int dstVal = b;
        // make sure a is the bigger number
        if (dstVal > srcVal) {
            srcVal = b;
            dstVal = a;
        }
        int srcMin = srcVal % 100;
        int srcHrs = srcVal / 100;
        int dstMin = dstVal % 100;
        int dstHrs = dstVal / 100;
        if (dstMin > srcMin) {
            srcHrs -= 1;
            srcMin += 60;
        }
        int newMin = srcMin - dstMin;
        return ((srcHrs - dstHrs) * 60) + newMin;
    }

    public void selectConnection(int idx) {
        selectedConnection = connections.get(idx);
    }

    /**
     * Reads Routes.txt file. Stores Route ID as a key so it can easily be used in loadTrips
     * to assign Name (aka a Route object) to each trip.
     * Both bus and train routes are added to the HashMap.
     */
    public void loadRoutes(BufferedReader reader) {
        try (reader) {
            // Discards the header line. Routes rejected by parseRoute keep routeId -1 and are
            // dropped.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // parse each line, and add each route
                ArrayList<String> tokens = parser.parseLine(line);
                Route route = new Route();
                route.parseRoute(tokens);
                if (route.routeId > 0) {
                    routes.put(route.routeId, route);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentTime() {
        // current time of day as hhmm
        Calendar calendar = Calendar.getInstance();
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Example: 14:05 in the default time zone gives 1405.
        return hour * 100 + minute;
    }

    /**
     * Stop_Times.txt
     * stop_times[0]=trip_id
     * stop_times[1]=arrival_time
     * stop_times[2]=departure_time
     * stop_times[3]=stop_id
     * stop_times[4]=stop_sequence
     */
    public void loadStopTimes(BufferedReader reader) {
        try (reader) {
            // Discards the header. Trips must already be loaded, and stop times for unknown trips
            // are dropped. Each trip's stops stay in file order.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // parse each line, and add each stop time to its trip
                ArrayList<String> tokens = parser.parseLine(line);
                StopTime s = new StopTime();
                int tripId = s.parseStopTime(tokens);
                TrainRoute route = tripsById.get(tripId);
                if (route != null) {
                    route.stops.add(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loads data from the Stops file
     * Data is as follows:
     * 0: stop_id,
     * 1: stop_code,
     * 2: stop_name,
     * 3: stop_desc,
     * 4: stop_lat,
     * 5: stop_lon,
     * 6: zone_id,
     * 7: zone_url,
     * 8: location_type,
     * 9: parent_station,
     */
    public void loadStops(BufferedReader reader) {
        // NOTE: We're assuming that the columns are in this order, since the spec
        // defines them in this order, but this may not be robust.
        try (reader) {
            // Discards the header. Stops whose id parseStop cleared are logged and skipped. A
            // repeated name overwrites the earlier entry in stopsByName.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // parse each line, and add each stop
                ArrayList<String> tokens = parser.parseLine(line);
                Stop stop = new Stop();
                stop.parseStop(tokens);
                if (stop.stopId > 0) {
                    stopsByName.put(stop.name, stop);
                    stopsById.put(stop.stopId, stop);
                } else {
                    System.out.println("stops.txt: Trouble parsing line " + line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<TrainOption> getTrainOptions() {
        return trainOptions;
    }

    /**
     * loads data from the Trips file
     */
    public void loadTrips(BufferedReader reader) {
        try (reader) {
            // Discards the header. Routes must be loaded first, because trips whose route is
            // unknown are skipped without a message.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // parse each line, and add each trips
                ArrayList<String> tokens = parser.parseLine(line);
                TrainRoute trip = new TrainRoute();
                int routeId = trip.parseRecord(tokens);
                // look up trip name, by routeID
                trip.route = routes.get(routeId);
                if (trip.route == null) {
                    continue;
                }
                if (trip.tripId > 0) {
                    tripsById.put(trip.tripId, trip);
                } else {
                    System.out.println("trips.txt: Trouble parsing line " + line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TrainOption getSelectedTrainOption() {
        return selectedTrainOption;
    }

    public Connection getSelectedConnection() {
        return selectedConnection;
    }

}
