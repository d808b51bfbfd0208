package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * Contains info regarding a train service that operates on a route.
 *
 */
public class TrainRoute {

	//Stops along this route
	ArrayList<StopTime> stops = new ArrayList<StopTime>();
	
	//Service ID, the days this train runs
	public int serviceId;
	
	//Trip ID
	public int tripId;
	
	//Train number
	public int trainNumber;
	
	//Route this train runs on
	public Route route;
	
	//Set when the record's direction_id, its fifth field, starts with '0'
	boolean outbound = false;
	
	/**
	 * Gets the arrival of this train trip at the given stopID.
	 * @param stopID
	 * @return The arrival time at the given stop, or -1
	 */
	public int getArrival(int stopID) {
		//For every stop in this train route
		for(StopTime stop:stops) {
			//If this is the stop we're looking for
			if(stop.stopId == stopID)
				//return its arrival time
				return stop.arrivalTime;
		}
		
		//This train route doesn't contain a stop with this ID
		return -1;
	}


	/**
	 * Parses the fields of a record. If the record is valid, 
	 * we return the ID. Otherwise we return -1.
	 * @param bits
	 * @return The routes ID or -1
	 */
	public int parseRecord(ArrayList<String> bits) {
		// Stays -1 unless field 0 parses; any failure below returns -1, but fields assigned before
		// it keep their new values.
		int id = -1;
		
		try {

			// Fields 0, 1, 2 and 5 must be integers, so a record needs at least six fields.
			id = Integer.parseInt(bits.get(0));
			serviceId = Integer.parseInt(bits.get(1));
			tripId = Integer.parseInt(bits.get(2));
			trainNumber = Integer.parseInt(bits.get(5));
			
		} catch(Exception ex) {
			return -1;
		}
		
		//Check to see if this trip line is any good or not
		if(bits.get(4).length() == 0)
			return -1;
		if(bits.get(4).charAt(0) == '0') {
			// An outbound record returns its ID like any other; planTrip compares the flag itself.
			outbound = true;
		}
		
		return id;
	}
	
	/**
	 * Gets the departure of this train trip at the given stopID.
	 * @param stopID
	 * @return The departure time at the given stop, or -1
	 */
	public int getDeparture(int stopID) {
		//For every stop in this train route
		for(StopTime stop:stops) {
			//If this is the stop we're looking for
			if(stop.stopId == stopID)
				//return its departure time
				return stop.departureTime;
		}
		
		//This train route doesn't contain a stop with this ID
		return -1;
	}
	
	/**
	 * Lists the route, train number and each stop with its departure time.
	 */
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		
		buffer.append("Route: ");
		buffer.append(route);
		buffer.append(" Train: ");
		buffer.append(trainNumber);
		buffer.append(" Stops: ");
		
		// Each stop prints as stopId@departureTime in list order, e.g. "12@480 ", with a trailing
		// space.
		for(int i = 0; i < stops.size(); i++) {
			buffer.append(stops.get(i).stopId);
			buffer.append("@");
			buffer.append(stops.get(i).departureTime);
			buffer.append(" ");
		}
		
		return buffer.toString();
	}
}
