// Stand-in for the Places compat library (see Places): autocomplete and place-by-id over a fixed
// list of Indian localities, answered as completed Tasks.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    private static final List<Place> LOCALITIES = Arrays.asList(
            place("Koramangala", "Bengaluru, Karnataka", 12.9352, 77.6245),
            place("Indiranagar", "Bengaluru, Karnataka", 12.9784, 77.6408),
            place("HSR Layout", "Bengaluru, Karnataka", 12.9116, 77.6474),
            place("Whitefield", "Bengaluru, Karnataka", 12.9698, 77.7500),
            place("Jayanagar", "Bengaluru, Karnataka", 12.9308, 77.5838),
            place("Malleshwaram", "Bengaluru, Karnataka", 13.0035, 77.5710),
            place("BTM Layout", "Bengaluru, Karnataka", 12.9166, 77.6101),
            place("Electronic City", "Bengaluru, Karnataka", 12.8452, 77.6602),
            place("Andheri West", "Mumbai, Maharashtra", 19.1364, 72.8296),
            place("Bandra West", "Mumbai, Maharashtra", 19.0596, 72.8295),
            place("Powai", "Mumbai, Maharashtra", 19.1176, 72.9060),
            place("Koregaon Park", "Pune, Maharashtra", 18.5362, 73.8940),
            place("Hauz Khas", "New Delhi, Delhi", 28.5494, 77.2001),
            place("Connaught Place", "New Delhi, Delhi", 28.6315, 77.2167),
            place("DLF Phase 1", "Gurugram, Haryana", 28.4733, 77.0940),
            place("Gachibowli", "Hyderabad, Telangana", 17.4401, 78.3489));

    private static Place place(String name, String region, double lat, double lng) {
        String id = "IN-" + name.toLowerCase(Locale.US).replace(' ', '-');
        return new Place(id, name, name + ", " + region + ", India", new LatLng(lat, lng));
    }

    /** Localities whose text holds the query; the bounds only bias the real service, so they are not applied. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                                 AutocompleteFilter filter) {
        List<AutocompletePrediction> found = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.US);
        // Only the country is checked; the type filter is ignored, though Places applies it.
        boolean countryOk = filter == null || filter.country == null || filter.country.equalsIgnoreCase("IN");
        for (Place p : LOCALITIES) {
            if (countryOk && !q.isEmpty() && p.address.toLowerCase(Locale.US).contains(q)) {
                found.add(new AutocompletePrediction(p.getId(), p.address));
            }
        }
        // The Task has already completed when it is returned, while the real client answers later,
        // after a request to the Places service.
        return Tasks.forResult(new AutocompletePredictionBufferResponse(found));
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            for (Place p : LOCALITIES) if (p.getId().equals(id)) found.add(p);
        }
        return Tasks.forResult(new PlaceBufferResponse(found));
    }
}
