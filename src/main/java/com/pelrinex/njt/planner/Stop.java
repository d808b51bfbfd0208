/*
 * Turns one stops line into a stop id and a title-cased name, and drops or renames a few fixed
 * ids; a stopId left at -1 makes the loader skip the line.
 */
package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * file: stops.txt format is as follows:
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
public class Stop {
    public int stopId = -1;
    public String name;

    /**
     * Shared by every toTitleCase call and cleared at its start, so each returned string is built
     * fresh.
     */
    StringBuilder nameBuilder = new StringBuilder(40);

    /**
     * Lowers every uppercase letter except the first one after the start or a space, so "NEW YORK
     * PENN" becomes "New York Penn"; other separators such as a hyphen don't restart
     * capitalization.
     */
    public String toTitleCase(String input) {
        if (input == null) {
            return null;
        }
        // assume the input is all caps, for now
        boolean capitalize = true;
        nameBuilder.setLength(0);
        for (int i = 0; i < input.length(); i++) {
            char letter = input.charAt(i);
            if (letter == ' ') {
                capitalize = true;
            } else {
                if (!capitalize && Character.isUpperCase(letter)) {
                    letter = Character.toLowerCase(letter);
                }
                capitalize = false;
            }
            nameBuilder.append(letter);
        }
        return nameBuilder.toString();
    }

    public void parseStop(ArrayList<String> tokens) {
        try {
            stopId = Integer.parseInt(tokens.get(0));
        } catch (Exception e) {
            return;
        }
        name = toTitleCase(tokens.get(2));
        // These ids are discarded by resetting stopId to -1 and clearing the name; StopTime maps
        // their stop times onto the ids that are kept.
        if (stopId == 38187) {
            // it's the dupe stop
            stopId = -1;
            name = null;
        }
        if (stopId == 38174) {
            // use the short version of the name
            name = "Secaucus";
        }
        if (stopId == 38291) {
            stopId = -1;
            name = null;
        }
        if (stopId == 43298) {
            stopId = -1;
            name = null;
        }
        if (stopId == 42545) {
            stopId = -1;
            name = null;
        }
        if (stopId == 26326) {
            name = "Penn Station Light Rail";
        }
    }
}
