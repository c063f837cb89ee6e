/*
 * Supplies place autocomplete suggestions from the Google Places compat GeoDataClient through an
 * ArrayAdapter and its Filter. As the user types, performFiltering runs on a worker thread and
 * calls getPredictions, which waits on the autocomplete Task. publishResults then swaps
 * mResultList on the main thread and notifies the view. getView draws each suggestion and reports
 * taps through LocationCallback, with a header on the first row and a switch to another search
 * type on the last. mResultList is the state shared by the filter and the view methods.
 */
package com.ss.sportido.activity.addEvent;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.ss.sportido.R;
import com.ss.sportido.callbacks.LocationCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {

    private static final String TAG = "PlaceArrayAdapter";
    private ArrayList<PlaceAutocomplete> mResultList;
    private Context mContext;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    private int viewResourceId;
    private LocationCallback locationCallback;

    /**
     * This constructor leaves viewResourceId at 0 and locationCallback unset. getView inflates
     * viewResourceId and its tap handlers call locationCallback, so rows drawn by getView need the
     * five-argument constructor.
     */
    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, resource);
        mContext = context;
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    public PlaceArrayAdapter(Context context, int viewResourceId, LatLngBounds bounds,
                             AutocompleteFilter autocompleteFilter, LocationCallback locationCallback) {
        super(context, viewResourceId);
        mContext = context;
        mBounds = bounds;
        mPlaceFilter = autocompleteFilter;
        this.viewResourceId = viewResourceId;
        this.locationCallback = locationCallback;

    }

    @Override
    public int getCount() {
        // Until the first filter result arrives, mResultList is null and the count is 0, so no
        // rows are requested.
        return mResultList != null ? mResultList.size() : 0;
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        // A position past the end returns null, and getView then returns the row without filling
        // it.
        if (mResultList.size() <= position) return null;
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View row;
        // A recycled row is reused when one is offered; otherwise a row is inflated from
        // viewResourceId without attaching it to the parent.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = vi.inflate(viewResourceId, parent, false);
        } else {
            row = convertView;
        }

        final PlaceAutocomplete places = getItem(position);
        if (places != null) {
            final TextView locationTV = row.findViewById(R.id.locationName_tv);
            if (locationTV != null) {
                locationTV.setText(places.description);
                locationTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole PlaceAutocomplete, with both place id and description, goes to
                        // the callback.
                        locationCallback.placeSelected(places);
                    }
                });
            }

            // The last row offers switching to another location search
            if (position == mResultList.size() - 1) {
                row.findViewById(R.id.ll_cant_find).setVisibility(View.VISIBLE);
                row.findViewById(R.id.ll_cant_find).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locationCallback.switchLocationType("GoogleLocation");
                    }
                });
            } else {

                // Both visibility branches are needed because a recycled row may earlier have been
                // the last or first row. For example, with 3 results only row 0 shows the header
                // and only row 2 shows the switch.
                row.findViewById(R.id.ll_cant_find).setVisibility(View.GONE);
            }
            // With a single result, row 0 is also the last row, so it shows both the header and
            // the switch.
            if (position == 0) {
                row.findViewById(R.id.head_google_result).setVisibility(View.VISIBLE);
            } else {
                row.findViewById(R.id.head_google_result).setVisibility(View.GONE);
            }
        }
        return row;
    }

    // Runs a blocking autocomplete query; called from the filter's worker thread.
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        Log.i(TAG, "Executing autocomplete query for: " + constraint);
        Task<AutocompletePredictionBufferResponse> results =
                Places.getGeoDataClient(mContext)
                        .getAutocompletePredictions(constraint.toString(), mBounds,
                                mPlaceFilter);
        AutocompletePredictionBufferResponse autocompletePredictions = null;
        try {
            // Tasks.await blocks until the query finishes and may not be called on the main
            // thread, which is why only the filter's worker calls this method.
            autocompletePredictions = Tasks.await(results);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // On failure or interruption the method returns null, and performFiltering then leaves the
        // results empty.
        if (autocompletePredictions == null) {
            return null;
        }

        Log.i(TAG, "Query completed. Received " + autocompletePredictions.getCount()
                + " predictions.");
        Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
        while (iterator.hasNext()) {
            AutocompletePrediction prediction = iterator.next();
            // Passing null to getFullText gives the full text without styling on the matched
            // parts.
            resultList.add(new PlaceAutocomplete(prediction.getPlaceId(),
                    prediction.getFullText(null)));
        }
        // The buffer is released only after every prediction has been read into a
        // PlaceAutocomplete, and it is not touched afterwards.
        autocompletePredictions.release();
        return resultList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, such as a cleared field, yields empty FilterResults with
                // count 0.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> predictions = getPredictions(constraint);
                    if (predictions != null) {
                        results.values = predictions;
                        results.count = predictions.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values keep the previous list, but count 0 still invalidates the view. For
                // example, a failed query after 5 results keeps those 5 in mResultList while the
                // list view is invalidated.
                if (results != null && results.values != null) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * As an inner class, each instance belongs to an adapter, and its package-private constructor
     * is called only by getPredictions.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // Filter's default convertResultToString calls toString, so picking a suggestion puts
            // its description in the field; a null description gives an empty string.
            return description != null ? description.toString() : "";
        }

    }
}
