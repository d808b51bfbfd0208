package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * parse a line of comma separated values
 */
public class CsvParser {

     /**
      * Splits on commas outside double quotes and strips one leading and one trailing quote from
      * each trimmed field. Example: 1,"Main, St",3 gives three fields, the middle one Main, St. A
      * trailing comma adds no empty field. Null or empty input gives an empty list.
      */
     public ArrayList<String> parseLine(String line) {
        ArrayList<String> results = new ArrayList<String>();
        if ((line == null) || (line.length() < 1)) {
            return results;
        }
        line = line.trim();
        int idx = 0, prev_idx = 0;
        boolean found_quote = false;
        while (idx < line.length()) {
            char ch = line.charAt(idx);
            if (ch == ',' && !found_quote) {
                String temp = line.substring(prev_idx, idx).trim();
                // knock the quote off the front of the string
                if (temp.startsWith("\"")) {
                    temp = temp.substring(1);
                }
                // chop the quote mark off the end of the string
                if (temp.endsWith("\"")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                results.add(temp);
                prev_idx = idx + 1;
            } else if (ch == '"' && !found_quote) {
                // Text between the field start and the quote is dropped.
                prev_idx = idx;
                found_quote = true;
            } else if (ch == '"' && found_quote) {
                found_quote = false;
            }
            idx++;
        }
        if (idx != prev_idx) {
            // add the last value
            String temp = line.substring(prev_idx, idx).trim();
            // knock the quote off the front of the string
            if (temp.startsWith("\"")) {
                temp = temp.substring(1);
            }
            // chop the quote mark off the end of the string
            if (temp.endsWith("\"")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            results.add(temp);
        }
        return results;
    }

}
