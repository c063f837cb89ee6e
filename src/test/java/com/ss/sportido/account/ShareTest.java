/*
 * Covers refer-and-earn and inviting friends: copying the seeded referral code, the mobile number
 * a WhatsApp share asks for and how it is validated and stored, and the system share that carries
 * a link created in the backend's links. It also checks that a player-listing notification leads
 * through the players list's invite card to friends, and that opening a stored link brings its
 * referral code and offer type to onboarding. Each test checks what reached the backend store, the
 * clipboard or the preferences, not only what the screens show.
 */
package com.ss.sportido.account;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.LandingPage.InviteMoreActivity;
import com.ss.sportido.activity.friends.FriendsActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.onBoarding.OnBoardingActivity;
import com.ss.sportido.activity.playersFeed.PlayerListActivity;
import com.ss.sportido.activity.settings.SettingDialogActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.constants.UserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Refer and earn (the referral code, the mobile number asked before a WhatsApp share, the shared link) and inviting more friends. */
@RunWith(AppRunner.class)
public class ShareTest {

    private Ui ui;

    @After
    public void tearDown() {
        ui.driver.stop();
    }

    @Test
    public void referAndEarnCopiesTheCodeAndAsksForAValidMobileBeforeSharing() throws Exception {
        ui = new Ui();
        // Asha signed up without a mobile number.
        ui.store().find("players", "id", "1").addProperty("mobile", "");
        HomeActivity home = ui.home("asha@example.com");
        Activity refer = ui.tapOpens(home, R.id.rl_invite_friends);
        assertEquals(ReferInviteActivity.class, refer.getClass());
        assertTrue(Ui.shows(refer, "ASHA01"));
        Ui.tap(refer, R.id.tv_referral_code);
        assertEquals("Referral Code Copied", Ui.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code shows a toast and also puts the code on the system clipboard as the
        // first item of the primary clip.
        assertEquals("ASHA01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Activity ask = ui.tapOpens(refer, R.id.rl_share_on_whatsapp);
        assertEquals(SettingDialogActivity.class, ask.getClass());
        assertTrue(Ui.shows(ask, "Please enter your mobile number for your Paytm reward:"));
        // An empty field is refused inside the dialog, which stays open for the next attempt.
        Ui.tap(ask, R.id.save_tv);
        assertEquals("Field Can not be empty!", Ui.toast());
        Ui.type(ask, R.id.user_detail_editText, "98765");
        Ui.tap(ask, R.id.save_tv);
        // Five digits still close the dialog; the refusal comes back as a toast and the stored
        // mobile stays empty.
        ui.closed(ask);
        assertEquals("Please enter valid mobile number!", Ui.toast());
        assertEquals("", ui.store().find("players", "id", "1").get("mobile").getAsString());

        ask = ui.tapOpens(refer, R.id.rl_share_on_whatsapp);
        Ui.type(ask, R.id.user_detail_editText, "9876543210");
        Ui.tap(ask, R.id.save_tv);
        ui.closed(ask);
        assertEquals("Mobile number updated successfully!", Ui.toast());
        assertEquals("9876543210", ui.store().find("players", "id", "1").get("mobile").getAsString());
        // A valid ten-digit number is kept both in the backend store and in the local preferences.
        assertEquals("9876543210", new UserPreferences(RuntimeEnvironment.getApplication()).getUserMobile());
    }

    @Test
    public void theMoreFriendsCardOfThePlayersNearbyInvitesFriends() throws Exception {
        ui = new Ui();
        // Nine more players have signed up around Koramangala.
        for (int i = 1; i <= 9; i++)
            ui.store().insert("players", JsonParser.parseString("{name:'Player " + i + "', email:'p" + i + "@example.com', fb_id:'', dp_image:'',"
                    + " loc_lat:'12.93" + i + "', loc_longi:'77.62', joined_on:'2026-12-0" + i + " 10:00:00', sports:[{sport_id:'1', skill:'1'}]}").getAsJsonObject());
        // A notification about players nearby is tapped.
        Intent tapped = AppDriver.launcherIntent().putExtra("noti_type", "player_listing");
        // The launch intent's noti_type extra makes home go straight on to the player list.
        HomeActivity home = ui.home("asha@example.com", tapped);
        Activity players = ui.opened(home);
        assertEquals(PlayerListActivity.class, players.getClass());
        RecyclerView list = players.findViewById(R.id.players_recyclerView);
        // Position 8 is the ninth row, so the list must hold more than eight items before it is
        // read.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 8);
        View card = Ui.row(list, 8).findViewById(R.id.nearby_rl);
        assertTrue(Ui.rows(list).get(8), Ui.rows(list).get(8).contains("More Friends\nMeans Better Matches"));
        card.performClick();
        Activity invite = ui.opened(players);
        assertEquals(InviteMoreActivity.class, invite.getClass());
        assertTrue(Ui.shows(invite, "Grow your Network and Earn ₹50 Paytm Cash when each friend you invite makes a booking. T&C Apply"));
        Ui.tap(invite, R.id.view_my_friend);
        assertEquals(FriendsActivity.class, ui.opened(invite).getClass());
        // Opening friends also finishes the invite screen.
        assertTrue(invite.isFinishing());
    }

    @Test
    public void shareOnOthersStartsAndroidsShareWithALinkToTheReferralCode() throws Exception {
        ui = new Ui();
        Activity refer = ui.tapOpens(ui.home("asha@example.com"), R.id.rl_invite_friends);
        Ui.tap(refer, R.id.rl_share_on_others);
        // The share starts the system chooser, not a screen of the app, so its intent is read
        // directly instead of being followed.
        Intent chooser = AppDriver.nextStarted(10000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text's last line is the link URL, and it must match a link the app created in
        // the store's links.
        JsonObject link = ui.store().find("links", "url", text.substring(text.lastIndexOf('\n') + 1));
        assertTrue(text, text.startsWith("Hi, join me on Sportido") && text.contains("Use my code ASHA01") && link != null);
        // The link's data carries the referral code under Sportido_Referee_Link.
        assertEquals("ASHA01", link.getAsJsonObject("data").get("Sportido_Referee_Link").getAsString());
    }

    @Test
    public void aSharedLinkOpeningTheAppBringsItsReferralCodeToSignUp() throws Exception {
        ui = new Ui();
        JsonObject link = JsonParser.parseString("{data:{Sportido_Referee_Link:'ASHA01', ReferralOfferType:'2'}}").getAsJsonObject();
        // The url is the backend address, /link/ and the id that insert returned, so opening it
        // reaches this stored link.
        link.addProperty("url", ui.driver.backend.address + "/link/" + ui.store().insert("links", link));
        // The link is the launch intent's data, as when a shared link opens the app.
        Activity onboarding = ui.driver.next(ui.driver.follow(AppDriver.launcherIntent().setData(Uri.parse(link.get("url").getAsString()))), 8000);
        assertEquals(OnBoardingActivity.class, onboarding.getClass());
        assertTrue(Ui.shows(onboarding, "Referral Code: ASHA01"));
        // The link's offer type is kept in preferences for sign-up.
        assertEquals("2", new UserPreferences(RuntimeEnvironment.getApplication()).getReferralOfferType());
    }
}
