/*
 * Covers the venue side of the app: venue lists by sport and their filters, a venue's landing page
 * and photo viewer, the rating prompt after play, the fitness-trainer questionnaire, and one parse
 * of a backend games list. Most tests drive real screens through Flow and then check the screen
 * text or the rows written to the backend store. Two tests set the static
 * AppConstants.SHOW_EVENT_REQUEST and the saved rating counter before the app starts, since home
 * reads them when it decides whether to ask for a rating. The last test calls
 * DataExchangeWithBackend directly, with no screens.
 */
package com.ss.sportido.venues;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.filterUi.serviceFilter.ServiceFilterActivity;
import com.ss.sportido.activity.servicesFeed.FitnessQuestionsActivity;
import com.ss.sportido.activity.servicesFeed.ImageViewPagerActivity;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.RatingDialogActivity;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Venues by sport, filters, the venue landing and its photos, ratings, fitness questions. */
@RunWith(AppRunner.class)
public class VenuesTest {

    /**
     * A fresh Flow per test method keeps drivers and backends apart between tests.
     */
    private final Flow flow = new Flow();

    @After
    public void tearDown() {
        flow.driver.stop();
    }

    @Test
    public void venuesListBySportAndNarrowWithFilters() throws Exception {
        Activity home = flow.bookTab();
        RecyclerView football = Flow.venueList(home, 0);
        // The filter button sits above the list, so the loop climbs ancestors until one holds it.
        View page = (View) football.getParent();
        while (Flow.all(page, R.id.rl_filter).isEmpty()) page = (View) page.getParent();
        // Football starts with two venues, so the filter's effect shows as a drop to one.
        assertEquals(2, football.getAdapter().getItemCount());
        Flow.assertShows(home, "Showing 2 Football Turf");
        Flow.assertShows(home, "Indiranagar Turf Park");

        // Filter: the amenity Washroom, which only Smash Arena has.
        Flow.all(page, R.id.rl_filter).get(0).performClick();
        Activity filter = flow.open();
        // The filter's intent is kept so its result can be handed back to home after Apply.
        Intent started = flow.last;
        assertEquals(ServiceFilterActivity.class, filter.getClass());
        // Row 2 of the filter types opens the amenity options, where Washroom is row 1.
        Flow.row(filter.findViewById(R.id.rv_filter_type), 2).findViewById(R.id.tv_filter_type).performClick();
        RecyclerView options = filter.findViewById(R.id.rv_filter_option);
        View washroom = Flow.row(options, 1);
        assertEquals("Washroom", ((android.widget.TextView) washroom.findViewById(R.id.tv_filter_option)).getText().toString());
        washroom.findViewById(R.id.ll_options).performClick();
        // The count shows how many options are ticked, one here.
        assertEquals("1", Flow.text(filter, R.id.tv_filter_count));
        filter.findViewById(R.id.ll_apply_filter).performClick();
        // The filtered list loads only once home has received the filter's result.
        Flow.back(home, filter, started);

        Flow.waitFor(() -> football.getAdapter().getItemCount() == 1);
        assertEquals(1, football.getAdapter().getItemCount());
        Flow.assertShows(home, "Showing 1 Football Turf");
        Flow.assertShows(home, "Smash Arena\nKoramangala\n₹1,200 Onwards");
        // Indiranagar Turf Park is gone from the whole screen, not only from the list count.
        assertTrue(!Flow.screen(home).contains("Indiranagar Turf Park"));
    }

    @Test
    public void venueLandingShowsPhotosPackagesAmenitiesAndReviews() throws Exception {
        Activity home = flow.bookTab();
        // Index 1 is Badminton; its first venue is the one whose landing is checked.
        Flow.row(Flow.venueList(home, 1), 0).findViewById(R.id.card_ll).performClick();
        Activity landing = flow.open();
        assertEquals(ProviderLandingActivity.class, landing.getClass());
        Flow.assertShows(landing, "Smash Arena\nBadminton Court\n80 Feet Road, 4th Block, Koramangala\n06:00 AM - 11:00 PM\n4.0 ★");
        Flow.assertShows(landing, "Packages\nBadminton - 1 Hour");
        Flow.assertShows(landing, "Amenities\nParking\nWashroom\nDrinking Water");
        Flow.assertShows(landing, "Reviews (1)\nGood courts\nMeera Iyer");
        // The photo counter starts on the first of the venue's two photos.
        assertEquals("1 of 2", Flow.text(landing, R.id.tv_image_count));

        landing.findViewById(R.id.provider_image).performClick();
        Activity photos = flow.open();
        assertEquals(ImageViewPagerActivity.class, photos.getClass());
        // The full-screen viewer opens on the same first photo.
        assertEquals("1 of 2", Flow.text(photos, R.id.count_text));
    }

    @Test
    public void signInAsksToRateThePlayedBookingAndStoresTheRating() throws Exception {
        // Home asks on every third start, and once per run of the app: this is the third start.
        AppConstants.SHOW_EVENT_REQUEST = true;
        // With the counter at 3, this start is the third one, so home asks for a rating.
        new UserPreferences(RuntimeEnvironment.getApplication()).setRatingReview(3);
        Activity home = flow.home("meera@example.com");
        Activity rate = flow.open();
        assertEquals(RatingDialogActivity.class, rate.getClass());
        // Counts ratings before the prompt is used, so any new row can be found at index before.
        int before = flow.driver.backend.store.list("ratings").size();

        ((RatingBar) rate.findViewById(R.id.ratingBarFirst)).setRating(4);
        Flow.assertShows(rate, "Please Rate - Smash Arena");
        // Nothing is sent until the player says what they liked.
        rate.findViewById(R.id.submit_rating_txt).performClick();
        AppDriver.settle(500);
        // With stars set but no liked aspect chosen, submit writes nothing to the store.
        assertEquals(before, flow.driver.backend.store.list("ratings").size());

        rate.findViewById(R.id.facility_rl).performClick();
        rate.findViewById(R.id.submit_rating_txt).performClick();
        Flow.waitFor(() -> flow.driver.backend.store.list("ratings").size() == before + 1);
        assertEquals(before + 1, flow.driver.backend.store.list("ratings").size());
        // The new rating is at index before; player 3, service 11 and the chosen title Facility
        // are checked against it.
        JsonObject rating = flow.driver.backend.store.list("ratings").get(before).getAsJsonObject();
        assertEquals("3", rating.get("player_id").getAsString());
        assertEquals("11", rating.get("service_id").getAsString());
        assertEquals("4", rating.get("stars").getAsString());
        assertEquals("Facility", rating.get("title").getAsString());
        // After the rating is stored, the prompt asks whether to book the venue again.
        Flow.assertShows(rate, "Would you like to book it again?");
    }

    @Test
    public void aRatingRemarkWithAnAmpersandIsStoredWhole() throws Exception {
        // Same setup as the test above, so the rating prompt opens after sign-in.
        AppConstants.SHOW_EVENT_REQUEST = true;
        new UserPreferences(RuntimeEnvironment.getApplication()).setRatingReview(3);
        flow.home("meera@example.com");
        Activity rate = flow.open();
        int before = flow.driver.backend.store.list("ratings").size();

        ((RatingBar) rate.findViewById(R.id.ratingBarFirst)).setRating(4);
        rate.findViewById(R.id.facility_rl).performClick();
        ((EditText) rate.findViewById(R.id.suggestions_etxt)).setText("Bright lights & clean courts");
        rate.findViewById(R.id.submit_rating_txt).performClick();
        Flow.waitFor(() -> flow.driver.backend.store.list("ratings").size() == before + 1);
        JsonObject rating = flow.driver.backend.store.list("ratings").get(before).getAsJsonObject();
        // The text after the & reaches the store too, so the remark is not cut at the ampersand.
        assertEquals("Bright lights & clean courts", rating.get("message").getAsString());
    }

    @Test
    public void fitnessQuestionsSendTheTrainerQuery() throws Exception {
        flow.driver.startBackend();
        AppDriver.grantPermissions();
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        // A push notification for a fitness trainer opens the questions.
        flow.driver.next(flow.driver.follow(AppDriver.launcherIntent().putExtra("fitnesstrainer", "1")), 30000);
        Activity questions = flow.open();
        assertEquals(FitnessQuestionsActivity.class, questions.getClass());
        // The first Next leaves the opening page for step 1.
        questions.findViewById(R.id.next_txt).performClick();
        AppDriver.settle(300);
        // A step's answer is needed to go on.
        questions.findViewById(R.id.next_txt).performClick();
        // Next with no answer chosen is refused, and the form stays on step 1 of 7.
        Flow.assertToast("Please specify your goal.");
        Flow.assertShows(questions, "Step 1 of 7");
        // Seven passes, one per step: each picks the first answer and goes on; the counter's value
        // is not used.
        for (int step = 2; step <= 8; step++) {
            ((ListView) questions.findViewById(R.id.selection_list)).getChildAt(0).findViewById(R.id.answerText).performClick();
            AppDriver.settle(200);
            questions.findViewById(R.id.next_txt).performClick();
            AppDriver.settle(200);
        }
        questions.findViewById(R.id.date_selection_txt).performClick();
        AppDriver.settle(300);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate start = LocalDate.now().plusDays(2);
        // DatePicker months are zero-based, hence the −1; the trial is set two days ahead.
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
        ((EditText) questions.findViewById(R.id.mobile_et)).setText("9000000001");
        questions.findViewById(R.id.next_txt).performClick();
        AppDriver.settle(300);
        // The locality is the player's own, filled in already.
        assertEquals("Koramangala", Flow.text(questions, R.id.location_selection_txt));
        questions.findViewById(R.id.next_txt).performClick();
        AppDriver.settle(1000);
        Flow.assertToast("Fitness Query Submitted Successfully.");
        JsonObject query = flow.driver.backend.store.list("fitness_queries").get(0).getAsJsonObject();
        assertEquals("9000000001", query.get("player_mobile").getAsString());
        assertEquals("Koramangala", query.get("locality").getAsString());
        // The trial date is stored in ISO form, matching LocalDate's toString.
        assertEquals(start.toString(), query.get("trial_date").getAsString());
    }

    /** A venue's game that gives its going count but no players keeps the count. */
    @Test
    public void venueGameKeepsItsGoingCountWithoutPlayers() throws Exception {
        // The game has a going_count but no player list at all.
        JSONArray games = new JSONArray("[{\"event_id\":\"9\",\"event_date\":\"2026-12-20\",\"event_time\":\"Morning\",\"going_count\":\"3\"}]");
        // getGamesList keeps the going count as given instead of counting players.
        assertEquals("3", DataExchangeWithBackend.getGamesList(games).get(0).getEvent_players_going());
    }
}
