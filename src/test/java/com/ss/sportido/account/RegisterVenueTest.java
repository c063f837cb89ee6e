/*
 * Drives venue registration from home, pressing submit after each step so every check refuses in
 * turn: first the sport, then the locality, then the mobile number, each with its own toast. The
 * sport comes from a bottom sheet and the locality from a separate screen whose choice returns to
 * the form. Once everything is valid it reads the single request the backend store received.
 */
package com.ss.sportido.account;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.home.RegisterVenueActivity;
import com.ss.sportido.bottomSheet.SelectionBottomSheet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registering a venue, with each required field refused while empty. */
@RunWith(AppRunner.class)
public class RegisterVenueTest {

    private Ui ui;

    @After
    public void tearDown() {
        ui.driver.stop();
    }

    @Test
    public void aVenueIsRegisteredOnceSportLocalityAndMobileAreGiven() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        Activity register = ui.tapOpens(home, R.id.rl_register_venue);
        assertEquals(RegisterVenueActivity.class, register.getClass());

        Ui.tap(register, R.id.tv_submit);
        assertEquals("Please mention your sports.", Ui.toast());

        Ui.tap(register, R.id.checked_sport);
        // The sheet is a DialogFragment found by tag, and its dialog exists only after the
        // fragment transaction runs on the main loop, so both are waited for before its views are
        // read.
        Ui.until(() -> sheet(register) != null && sheet(register).getDialog() != null);
        View sheetView = sheet(register).getDialog().getWindow().getDecorView();
        RecyclerView sports = sheetView.findViewById(R.id.rv_selection_options);
        List<String> names = Ui.rows(sports);
        // The row is found by its text, not a fixed position; indexOf gives -1 when Cricket is
        // missing, and the assert then prints the whole list.
        int cricket = names.indexOf("Cricket");
        assertTrue(names.toString(), cricket >= 0);
        Ui.row(sports, cricket).findViewById(R.id.rl_tag).performClick();
        sheetView.findViewById(R.id.img_close).performClick();
        Ui.until(() -> Ui.shows(register, "Cricket"));

        Ui.tap(register, R.id.tv_submit);
        assertEquals("Please pick your venue locality.", Ui.toast());
        Activity locality = ui.tapOpens(register, R.id.ll_city);
        RecyclerView places = locality.findViewById(R.id.locationsRecyclerView);
        Ui.until(() -> places.getAdapter() != null && Ui.rows(places).toString().contains("Koramangala"));
        // Row 0 is tapped once the list holds Koramangala, so this relies on Koramangala being the
        // first row.
        Ui.row(places, 0).findViewById(R.id.ll_location).performClick();
        ui.closed(locality);
        assertTrue(Ui.shows(register, "Koramangala, Bengaluru"));

        Ui.tap(register, R.id.tv_submit);
        assertEquals("Please enter your mobile number.", Ui.toast());
        // "98000 1" is not ten digits, so the length check is reached with a non-empty value.
        Ui.type(register, R.id.et_mobile, "98000 1");
        Ui.tap(register, R.id.tv_submit);
        assertEquals("Please enter your 10 digit mobile number.", Ui.toast());
        // No request reaches venue_requests while any check refuses.
        assertEquals(0, ui.store().list("venue_requests").size());

        Ui.type(register, R.id.et_mobile, "9800000099");
        Ui.tap(register, R.id.tv_submit);
        Ui.until(() -> register.findViewById(R.id.rl_register_venue_success).isShown());
        JsonObject stored = ui.store().list("venue_requests").get(0).getAsJsonObject();
        assertEquals("1", stored.get("player_id").getAsString());
        // Cricket was the only sport picked, so the stored ids are expected to begin with its id,
        // 3.
        assertTrue(stored.toString(), stored.get("sport_ids").getAsString().startsWith("3"));
        assertTrue(stored.toString(), stored.get("city").getAsString().startsWith("Koramangala, Bengaluru"));
        assertEquals("9800000099", stored.get("mobile").getAsString());
    }

    private static DialogFragment sheet(Activity on) {
        return (DialogFragment) ((FragmentActivity) on).getSupportFragmentManager().findFragmentByTag(SelectionBottomSheet.TAG);
    }
}
