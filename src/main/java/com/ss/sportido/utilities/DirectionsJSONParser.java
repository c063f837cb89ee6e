/*
 * Turns a Google Directions API response into one list per route, each a flat sequence of string
 * maps. For every leg, parse adds a "distance" map and a "duration" map holding the display text.
 * It then adds one "lat"/"lng" map per point decoded by decodePoly from each step's polyline, so
 * readers must tell the entries apart by key. Parsing stops at the first error and returns the
 * routes completed so far.
 */
package com.ss.sportido.utilities;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser {

	/**
	 * Receives a JSONObject and returns a list of lists containing distance,
	 * duration, latitude and longitude
	 */
	public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

		List<List<HashMap<String, String>>> routes = new ArrayList<>();
		JSONArray jRoutes;
		JSONArray jLegs;

		try {

			jRoutes = jObject.getJSONArray("routes");

			/** Traversing all routes */
            for (int i = 0; i < jRoutes.length(); i++) {

				jLegs = ( (JSONObject)jRoutes.get(i)).getJSONArray("legs");
				List<HashMap<String, String>> path = new ArrayList<>();

				/** Traversing all legs */
                for (int j = 0; j < jLegs.length(); j++) {

                    JSONObject distance = ((JSONObject) jLegs.get(j)).getJSONObject("distance");
                    HashMap<String, String> hmDistance = new HashMap<>();
                    hmDistance.put("distance", distance.getString("text"));

                    JSONObject duration = ((JSONObject) jLegs.get(j)).getJSONObject("duration");
                    HashMap<String, String> hmDuration = new HashMap<>();

                    hmDuration.put("duration", duration.getString("text"));

                    path.add(hmDistance);
                    path.add(hmDuration);

                    /** Traversing all steps */
                    JSONArray jsonArray = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(k);
                        JSONObject jsonObject1 = (JSONObject) jsonObject.get("polyline");
                        String point = (String) jsonObject1.get("points");
                        List<LatLng> list = decodePoly(point);

                        /** Traversing all points */
                        for (int l = 0; l < list.size(); l++) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString(list.get(l).latitude));
                            hm.put("lng", Double.toString(list.get(l).longitude));
                            path.add(hm);
                        }
                    }
                }
                // A route is added only after all its legs parse, so a route that fails midway is
                // dropped entirely.
                routes.add(path);
            }

		} catch (JSONException e) {
			// A JSONException, such as a missing "routes", "legs" or "text" key, is printed; any
			// other exception, such as a truncated polyline making charAt throw, is ignored
			// without output; either way the finished routes are returned.
			e.printStackTrace();
		}catch (Exception e){

		}

		return routes;
	}

	/**
	 * Decodes an encoded polyline string into a list of points
	 * */
	private List<LatLng> decodePoly(String encoded) {

		List<LatLng> poly = new ArrayList<>();
		// Decodes the standard encoded polyline format: each value is a run of 5-bit chunks, each
		// character is offset by 63, and 0x20 marks that another chunk follows.
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The low bit holds the sign: result 3 gives ~(3 >> 1) = -2, and result 2 gives 1;
			// each value is a delta added to the running total.
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : result >> 1);
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : result >> 1);
			lng += dlng;


            // Coordinates are carried as integers scaled by 1e5, so a running latitude of 3850000
            // becomes 38.5.
            poly.add(new LatLng((double) lat / 1E5, (double) lng / 1E5));
		}

		return poly;
	}
}
