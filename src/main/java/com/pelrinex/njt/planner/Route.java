package com.pelrinex.njt.planner;

import java.util.ArrayList;

/**
 * Route.txt file format
 * 0 - ROUTE_ID
 * 1 - AGENCY_ID
 * 2 - ROUTE_SHORT_NAME
 * 3 - ROUTE_LONG_NAME
 * 4 - ROUTE_TYPE
 */
public class Route {

    public int routeId = -1;
    public String name;

    /**
     * Routes.txt
     * route[0]=route_id
     * route[1]=agency_id
     * route[2]=route_short_name
     * route[3]=route_long_name
     * route[4]=route_type
     */
    public void parseRoute(ArrayList<String> tokens) {
        int type;
        try {
            // only accept route types 2 and 3
            type = Integer.parseInt(tokens.get(4));
            if (type != 2 && type != 3) {
                return;
            }
            routeId = Integer.parseInt(tokens.get(0));
        } catch (Exception e) {
            return;
        }

        name = tokens.get(3);
    }

}
