/*
 * Opens a map centred on the point carried by the caller's LocationModel extra. onCreate reads the
 * model, wires the back image to the normal back action and asks the map fragment for its map.
 * When the map is ready, onMapReady parses the two coordinate strings, drops a marker and moves
 * the camera onto it. locationModel is read in onCreate but is only used later, inside the
 * asynchronous map callback.
 */
package com.ss.sportido.activity.eventsFeed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ss.sportido.R;
import com.ss.sportido.models.LocationModel;

/**
 * Shows the point passed as "Location" (a LocationModel with latitude and longitude) on a full
 * screen map with a marker.
 */
public class CommonLocationActivity extends Activity implements OnMapReadyCallback {

    private LocationModel locationModel;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_common_location);
        locationModel = (LocationModel) getIntent().getSerializableExtra("Location");

        backImg = (ImageView) findViewById(R.id.img_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing map fragment or a failed cast is caught and printed here, which leaves the
        // screen without a map and onMapReady never called.
        try {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // parseDouble throws on missing or malformed coordinates; the map then stays unmarked.
            LatLng point = new LatLng(Double.parseDouble(locationModel.getLatitude()), Double.parseDouble(locationModel.getLongitude()));
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.addMarker(new MarkerOptions().position(point));
            // Centring and zoom level 15 are applied in one camera update, as a jump with no
            // animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
