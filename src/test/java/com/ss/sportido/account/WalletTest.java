/*
 * Drives the app's wallet screens against the test backend. Each test builds its own Ui, signs a
 * seeded player in from home and taps through from there. The cash list comes first, then the
 * partner credit and passes tabs of the same wallet activity, each with a row link that opens a
 * history activity. The feed's wallet card routes its two choices to home tabs. A player with
 * nothing gets an empty message per tab, and a stopped backend gets a toast.
 */
package com.ss.sportido.account;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.ss.sportido.AppDriver;
import com.ss.sportido.AppRunner;
import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.WalletUseOptionActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.wallet.MyWalletActivity;
import com.ss.sportido.activity.wallet.PassTransactionsActivity;
import com.ss.sportido.activity.wallet.TransactionHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet's balance, cash transactions, partner credits and passes, and using the cash from the feed. */
@RunWith(AppRunner.class)
public class WalletTest {

    private Ui ui;

    @After
    public void tearDown() {
        // Stops the driver of the Ui this test made; every test assigns ui as its first statement.
        ui.driver.stop();
    }

    @Test
    public void walletShowsTheBalanceTransactionsCreditsAndPassUses() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");

        // Taps the home wallet entry and takes the activity that tap started, which must be the
        // wallet.
        Activity wallet = ui.tapOpens(home, R.id.rl_my_wallet);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        RecyclerView cash = wallet.findViewById(R.id.service_recyclerView);
        // Rows are read only once the list has an adapter, since it is filled after the wallet's
        // request returns.
        Ui.until(() -> cash.getAdapter() != null);
        assertEquals("₹ 500", ((TextView) wallet.findViewById(R.id.wallet_balance_tv)).getText().toString());
        List<String> rows = Ui.rows(cash);
        // Only the first two of the three rows are checked: the description and the signed amount,
        // a debit as "- ₹1,500" and a credit as "+ ₹1,000".
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Booking #1 at Indiranagar Turf Park") && rows.get(0).contains("- ₹1,500"));
        assertTrue(rows.get(1), rows.get(1).contains("Cashback on booking") && rows.get(1).contains("+ ₹1,000"));

        // The tab switch stays in the same activity; credits come in their own RecyclerView, which
        // is waited on the same way.
        Ui.tap(wallet, R.id.rl_partner_credit);
        RecyclerView credits = wallet.findViewById(R.id.recyclerView_partner_credit);
        Ui.until(() -> credits.getAdapter() != null);
        String credit = Ui.rows(credits).get(0);
        assertTrue(credit, credit.contains("Smash Arena - Badminton") && credit.contains("₹800") && credit.contains("Expires on 30 Jun 2030"));
        // The first credit row's view-transactions link starts the credit's history activity.
        Ui.row(credits, 0).findViewById(R.id.tv_view_transactions).performClick();
        Activity history = ui.opened(wallet);
        assertEquals(TransactionHistoryActivity.class, history.getClass());
        RecyclerView creditRows = history.findViewById(R.id.service_recyclerView);
        Ui.until(() -> creditRows.getAdapter() != null);
        rows = Ui.rows(creditRows);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Court 1, 18:00-19:00") && rows.get(0).contains("- ₹400"));
        assertTrue(rows.get(1), rows.get(1).contains("Prepaid credit purchased") && rows.get(1).contains("+ ₹1,200"));
        // Back closes the history so the wallet is in front again before its passes tab is tapped.
        history.onBackPressed();
        ui.closed(history);

        Ui.tap(wallet, R.id.rl_passes);
        RecyclerView passes = wallet.findViewById(R.id.recyclerView_passes);
        Ui.until(() -> passes.getAdapter() != null);
        String pass = Ui.rows(passes).get(0);
        // The pass row shows the pass name and its number "#1".
        assertTrue(pass, pass.contains("Koramangala Play Pass") && pass.contains("#1"));
        Ui.row(passes, 0).findViewById(R.id.tv_view_transactions).performClick();
        Activity passUses = ui.opened(wallet);
        assertEquals(PassTransactionsActivity.class, passUses.getClass());
        RecyclerView useRows = passUses.findViewById(R.id.recycler_view_transaction);
        Ui.until(() -> useRows.getAdapter() != null);
        rows = Ui.rows(useRows);
        // The seed's pass booking: a badminton session at Smash Arena.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Paid for Badminton") && rows.get(0).contains("Smash Arena"));
    }

    /** A partner credit not used yet opens its history once, empty, instead of fetching it again and again. */
    @Test
    public void aPartnerCreditWithNoTransactionsShowsAnEmptyHistory() throws Exception {
        ui = new Ui();
        // Gives partner credit 1 an empty transactions array in the backend store before sign-in,
        // so the first wallet load already sees it.
        ui.store().find("partner_credits", "id", "1").add("transactions", new JsonArray());
        HomeActivity home = ui.home("asha@example.com");
        Activity wallet = ui.tapOpens(home, R.id.rl_my_wallet);
        Ui.tap(wallet, R.id.rl_partner_credit);
        RecyclerView credits = wallet.findViewById(R.id.recyclerView_partner_credit);
        Ui.until(() -> credits.getAdapter() != null);
        Ui.row(credits, 0).findViewById(R.id.tv_view_transactions).performClick();
        Activity history = ui.opened(wallet);
        RecyclerView creditRows = history.findViewById(R.id.service_recyclerView);
        Ui.until(() -> creditRows.getAdapter() != null);
        // An adapter with zero items shows the empty history was rendered once rather than left
        // waiting.
        assertEquals(0, creditRows.getAdapter().getItemCount());
    }

    @Test
    public void walletCashFromTheFeedBooksAVenueOrJoinsAGroup() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("asha@example.com");
        // The home pager's current index tells which tab a wallet choice switched to.
        ViewPager tabs = home.findViewById(R.id.viewpager);

        Activity options = openWalletWidget(home);
        assertTrue(Ui.shows(options, "Book a Venue") && Ui.shows(options, "Join a Group"));
        // Book a Venue closes the options and moves the pager to index 2; Join a Group below moves
        // it to index 1.
        Ui.tap(options, R.id.ll_book_venue);
        ui.closed(options);
        assertEquals(2, tabs.getCurrentItem());

        // The card is tapped again because the options activity closed after the first choice.
        options = openWalletWidget(home);
        Ui.tap(options, R.id.ll_join_group);
        ui.closed(options);
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void aPlayerWithNothingInTheWalletIsToldSoAndAMissingAnswerIsReported() throws Exception {
        ui = new Ui();
        HomeActivity home = ui.home("ravi@example.com");
        Activity wallet = ui.tapOpens(home, R.id.rl_my_wallet);
        TextView none = wallet.findViewById(R.id.tv_no_data);
        // The no-data text starts empty, so the wait is for any text to arrive.
        Ui.until(() -> none.getText().length() > 0);
        assertEquals("No Transactions\nAvailable!", none.getText().toString());
        Ui.tap(wallet, R.id.rl_partner_credit);
        // Each tab rewrites the same view, so the wait is on a word of the new message and not on
        // the previous tab's text.
        Ui.until(() -> none.getText().toString().contains("Credits"));
        assertEquals("No Pre-Paid\nCredits Available!", none.getText().toString());
        Ui.tap(wallet, R.id.rl_passes);
        Ui.until(() -> none.getText().toString().contains("Pass"));
        assertEquals("No Pass\nAvailable!", none.getText().toString());

        // With the backend unreachable, the wallet says that nothing came back.
        ui.driver.backend.stop();
        // The wallet is closed and reopened so a fresh request goes to the stopped backend; the
        // toast is the only feedback.
        wallet.onBackPressed();
        ui.closed(wallet);
        ui.tapOpens(home, R.id.rl_my_wallet);
        assertEquals("No data received, Please try again later.", Ui.toast());
    }

    /** Taps the wallet card of the explore feed, which opens the wallet-use choices. */
    private Activity openWalletWidget(HomeActivity home) throws Exception {
        RecyclerView feed = home.findViewById(R.id.home_feed_recyclerView);
        // The feed needs items and a layout pass, because only children laid out at this point are
        // searched below.
        Ui.until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        Ui.laidOut(feed);
        for (int i = 0; i < feed.getChildCount(); i++) {
            android.view.View card = feed.getChildAt(i).findViewById(R.id.cv_wallet_widget);
            // A feed row may hold the widget view hidden, so only a visible card is tapped.
            if (card != null && card.getVisibility() == android.view.View.VISIBLE) {
                card.performClick();
                Activity options = ui.opened(home);
                assertEquals(WalletUseOptionActivity.class, options.getClass());
                return options;
            }
        }
        // Reached when no laid-out row shows the card.
        throw new AssertionError("no wallet card in the feed");
    }
}
