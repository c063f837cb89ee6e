/*
 * Shows a checkout screen for joining a paid event as one player and carries that booking through
 * payment. The screen reads a PaymentModel and its EventModel from the intent, binds the views,
 * and getPaymentCalculation turns the event's split cost and the chosen wallet into the amount
 * payable now. That amount and the other figures are kept in shared fields such as total_cost,
 * wallet_used_amount and final_pay_amount. Pressing pay books at once when nothing is owed;
 * otherwise it opens a payment-method screen whose result starts either a Paytm flow (backend
 * checksum, then the SDK) or a Razorpay flow (server order id, Checkout, then status polling).
 * Each outcome is recorded in payment_result, successful ones are posted as booking JSON, and the
 * ticket, alert or progress screen that follows returns a result that onActivityResult turns into
 * finishing this activity.
 */
package com.ss.sportido.activity.eventsFeed.PaidEvent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AfterPaymentDialogActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.eventsFeed.EventTicketActivity;
import com.ss.sportido.activity.servicesFeed.myBooking.MyServiceActivity;
import com.ss.sportido.activity.servicesFeed.payment.BookingProgressActivity;
import com.ss.sportido.activity.servicesFeed.payment.CancellationModel;
import com.ss.sportido.activity.servicesFeed.payment.CancellationPolicyActivity;
import com.ss.sportido.activity.servicesFeed.payment.GetBookingInfoActivity;
import com.ss.sportido.activity.servicesFeed.payment.PayViaActivity;
import com.ss.sportido.activity.servicesFeed.payment.SlotAvailablityModel;
import com.ss.sportido.activity.servicesFeed.payment.WalletListAdapter;
import com.ss.sportido.activity.servicesFeed.payment.WalletSelectionCallBack;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.PaytmWalletPaymentModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.models.WalletCreditModel;
import com.ss.sportido.models.WalletModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LogUtil;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Razorpay's PaymentResultListener and the wallet list's WalletSelectionCallBack, so
 * the Checkout SDK and the adapter call back into this activity rather than into separate
 * listeners.
 */
public class SportidoCheckoutActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PaymentResultListener, WalletSelectionCallBack{
    /**
     * Request code shared by the after-payment dialog and the ticket screen, so onActivityResult
     * handles both of them in the same branch.
     */
    private static int AlertResult = 900;
    /**
     * Request code for the alert saying the payment went through but the booking call failed; an
     * "Ok" result from it opens the bookings list.
     */
    private static int ApiAlertResult = 901;
    private static String TAG = SportidoCheckoutActivity.class.getSimpleName();
    private Context mContext;
    private UserPreferences pref;
    private PaymentModel paymentModel;
    private ProgressDialog progress;
    private ImageView close_img;
    public TextView tv_date, tv_timing, tv_game_venue, tv_court;
    private TextView tv_user_name,tv_user_mail ,tv_user_mobile, tv_change_user_details,cancellation_text, cancellation_view;
    private CheckBox wallet_chkBox;
    private TextView total_amount_tv,sportidoDiscount_head,sportido_discount_Tv;
    private TextView perUnitAmount_tv, provider_name_txt, serviceName_tv, free_slots_head_tv, free_slots_count_tv, tax_head, taxAmountTv,final_pay_now ,wallet_used_tv;
    private TextView effective_price_tv_top,effective_price_tv;
    private TextView tv_session_count_head,finalPayAmount_tv,text_wallet_balance,tv_balance_pay_at_venue;
    private RelativeLayout free_slots_rl,session_rl,sportido_discount_rl,taxRl,wallet_rl,effective_price_rl_top,effective_price_rl;
    private JSONObject jsonObj_checksum, jsonObj_service;
    private String post_value_checksum , post_value_service ,post_url_checksum , post_url_service, post_value_transaction_status , post_url_transaction_status;
    private Checkout checkout;
    /**
     * Counts the Razorpay status checks that have been scheduled; the poll stops retrying once it
     * reaches 40.
     */
    private int statusCheckCount = 0;
    private String booking_id = null;
    /**
     * Stays null until an outcome is known, then holds "Success", "Failure" or "Cancel";
     * checkPaymentStatus and the poll response only act while it is still null.
     */
    private String payment_result = null;
    /**
     * Pending status-poll task, kept so that onPaymentSuccess can cancel it.
     */
    private callPaymentSuccess callPaySuccess = null;
    private ImageView wallet_info_img ;
    /**
     * Percentage shown in the wallet info message; the amount deducted comes from the selected
     * wallet's own getWallet_value, not from this field.
     */
    private String walletLimit = "1";
    private LinearLayout ll_wallet_list ,final_pay_now_rl,app_offer_ll;
    private RecyclerView rv_wallet_list;
    private WalletListAdapter walletListAdapter;
    private LinearLayout ll_balance_pay_at_venue;
    /**
     * final_pay_amount is what is charged now; a value of zero sends the pay button straight to
     * direct booking instead of to the payment-method screen.
     */
    private double final_pay_amount = 0, final_pay_at_venue = 0;
    /**
     * Set to 300 or 302 by getPaymentCalculation and read by callCheckOut: 300 starts a Paytm
     * order, 302 posts the booking with no gateway.
     */
    private int PaymentMethod = 300;
    /**
     * The cancellation policy screen opens only when this is non-null.
     */
    private CancellationModel cancellationModel = null;
    /**
     * Wallet used in the last calculation, or null; getBookingJson sends its deduction split
     * across its credits.
     */
    private WalletModel selectedWalletModel = null;
    private EventModel eventModel;
    private double taxAmount = 0;
    private int inventoryBalance = 0;
    /**
     * Filled by getPaymentCalculation and read by updatePackageDetails, getAllSlots and
     * getBookingJson, so these methods rely on the last calculation being current.
     */
    private double total_cost = 0, pay_now = 0, pay_now_without_tax = 0, checked_pay_now = 0, pay_at_vanue = 0, discount_cost = 0, cash_back = 0, wallet_used_amount = 0, pay_provider = 0, max_cashback_value = 0;


    /**
     * Order matters: invokeClasses must set mContext and paymentModel first, initiateElements
     * binds the views next, and updatePackageDetails only then writes text and amounts into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_checkout);
        invokeClasses();
        initiateElements();
        updatePackageDetails();

    }

    /**
     * Sets up the shared helpers and loads the models; everything later reads paymentModel and
     * eventModel from the fields set here.
     */
    private void invokeClasses() {
        mContext = this;
        pref = new UserPreferences(getApplicationContext());
        Utilities.ChangeStatusBar(SportidoCheckoutActivity.this);
        // One non-cancelable dialog is created and reused by every network step; dismissing it
        // here keeps it hidden until one of those steps calls show().
        progress = CustomProgressBar.createNonCancelableProgressDialog(SportidoCheckoutActivity.this);
        progress.dismiss();
        // If the extra is missing or fails to cast, the exception is only printed and the models
        // stay null, so updatePackageDetails skips filling the screen.
        try {
            paymentModel = (PaymentModel) getIntent().getExtras().getSerializable("PaymentModel");
            eventModel = paymentModel.getPay_event_model();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view once; the clickable views all use this activity as their listener, and
     * onClick tells them apart by view id.
     */
    private void initiateElements() {
        close_img = (ImageView) findViewById(R.id.close_img);
        wallet_info_img = (ImageView) findViewById(R.id.wallet_info_img);
        provider_name_txt = (TextView) findViewById(R.id.provider_name_txt);
        serviceName_tv = (TextView) findViewById(R.id.service_name_txt);
        tv_date = findViewById(R.id.tv_date);
        tv_timing =  findViewById(R.id.tv_timing);
        tv_game_venue = (TextView) findViewById(R.id.tv_package_name);
        tv_court = (TextView) findViewById(R.id.tv_court);
        cancellation_text = (TextView) findViewById(R.id.cancellation_text);
        cancellation_view = (TextView) findViewById(R.id.cancellation_view);
        cancellation_view.setOnClickListener(this);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_mail = (TextView) findViewById(R.id.tv_user_mail);
        tv_user_mobile = (TextView) findViewById(R.id.tv_user_mobile);
        tv_change_user_details = (TextView) findViewById(R.id.tv_change_user_details);
        tv_change_user_details.setOnClickListener(this);
        wallet_chkBox = (CheckBox) findViewById(R.id.wallet_chkBox);
        perUnitAmount_tv = (TextView) findViewById(R.id.tv_session_count_head);
        total_amount_tv = (TextView) findViewById(R.id.tv_show_price);
        free_slots_rl = (RelativeLayout) findViewById(R.id.free_slots_rl);
        free_slots_head_tv = (TextView) findViewById(R.id.free_slots_head);
        free_slots_count_tv = (TextView) findViewById(R.id.free_slots_count_txt);
        session_rl = (RelativeLayout) findViewById(R.id.session_rl);
        taxRl = (RelativeLayout) findViewById(R.id.tax_rl);
        tax_head = (TextView) findViewById(R.id.tax_head);
        taxAmountTv = (TextView) findViewById(R.id.tax_amount_txt);
        wallet_rl = (RelativeLayout) findViewById(R.id.wallet_rl);
        text_wallet_balance = (TextView) findViewById(R.id.text_wallet_balance);
        wallet_used_tv = (TextView) findViewById(R.id.wallet_used_txt);
        effective_price_rl_top = (RelativeLayout) findViewById(R.id.effective_price_rl_top);
        effective_price_tv_top = (TextView) findViewById(R.id.effective_price_tv_top);
        effective_price_rl = (RelativeLayout) findViewById(R.id.effective_price_rl);
        effective_price_tv = (TextView) findViewById(R.id.effective_price_tv);
        app_offer_ll = (LinearLayout) findViewById(R.id.app_offer_ll);
        sportido_discount_rl = (RelativeLayout) findViewById(R.id.sportido_discount_rl);
        sportidoDiscount_head = (TextView) findViewById(R.id.sportido_discount_head);
        sportido_discount_Tv = (TextView) findViewById(R.id.sportido_discount_txt);
        ll_wallet_list = (LinearLayout) findViewById(R.id.ll_wallet_list);
        rv_wallet_list = (RecyclerView) findViewById(R.id.rv_wallet_list);
        // The wallet list stacks vertically; its adapter is attached later, in
        // updateWalletListAdapter.
        rv_wallet_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_wallet_list.setHasFixedSize(true);
        ll_balance_pay_at_venue = (LinearLayout) findViewById(R.id.ll_balance_pay_at_venue);
        tv_balance_pay_at_venue = (TextView) findViewById(R.id.tv_balance_pay_at_venue);
        finalPayAmount_tv = (TextView) findViewById(R.id.final_pay_txt);
        final_pay_now_rl = findViewById(R.id.pay_now_ll);
        final_pay_now_rl.setOnClickListener(SportidoCheckoutActivity.this);
        close_img.setOnClickListener(this);
        wallet_info_img.setOnClickListener(this);
    }

    /**
     * Fills the summary from the event and the buyer details, then runs the price calculation;
     * removeBookedSlot calls it again to redraw after slots change.
     */
    private void updatePackageDetails() {
        if (paymentModel != null && eventModel != null) {
            provider_name_txt.setText(String.format("%s Game", eventModel.getEvent_sport_name()));
            serviceName_tv.setText(String.format("%s", "Hosted by Sportido"));
            String booking_date_str = Utilities.getBookingDateFormat(eventModel.getEvent_start());
            // The formatted booking date is stored on the model so that the screens opened later
            // receive it along with the rest of the model.
            paymentModel.setPay_for_date(booking_date_str);
            tv_date.setText(Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy",eventModel.getEvent_start()));
            tv_game_venue.setText(eventModel.getEvent_facility_name());
            tv_court.setText(eventModel.getEvent_inventory_name());
            // A slot name containing "-" is treated as a start-end range and converted to am/pm;
            // any other slot name, including null, is shown unchanged.
            if (eventModel.getEvent_slot_name() != null && eventModel.getEvent_slot_name().contains("-")){
                tv_timing.setText(Utilities.changeSlotTimeInAmPm(eventModel.getEvent_slot_name()));
            }else {
                tv_timing.setText(eventModel.getEvent_slot_name());
            }
            if (eventModel.getEvent_cancellation_policy() != null) {
                cancellation_text.setText(eventModel.getEvent_cancellation_policy());
            } else {
                cancellation_text.setText(mContext.getString(R.string.no_cancellation_policy));
            }

            tv_user_name.setText(paymentModel.getPay_user_name());
            tv_user_mail.setText(paymentModel.getPay_user_email());
            tv_user_mobile.setText(paymentModel.getPay_user_mobile());

            // The count shown is fixed at one player.
            perUnitAmount_tv.setText(String.format("%s Player", "1"));
            // Must run before the amount texts below, because it is what fills total_cost,
            // final_pay_amount and final_pay_at_venue.
            updateWalletListAdapter(eventModel);
            total_amount_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(total_cost)));
            taxAmountTv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(taxAmount)));
            tv_balance_pay_at_venue.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(final_pay_at_venue)));
            finalPayAmount_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(final_pay_amount)));
        }

    }


    /**
     * Counts the inventories flagged as selected; an empty list gives 0. removeBookedSlot uses the
     * count to decide whether to drop a whole slot.
     */
    private int getSelectionInventoryCount(ArrayList<SlotInventoryModel> slotInventoryModelArrayList) {
        int selected_inventory_count = 0;
        for (SlotInventoryModel slotInventoryModel : slotInventoryModelArrayList){
            if (slotInventoryModel.getSelected()){
                selected_inventory_count = selected_inventory_count + 1;
            }
        }
        return selected_inventory_count;
    }

    /**
     * Preselects the first wallet and calculates with it; with no wallets the list is hidden and
     * the calculation runs without a wallet.
     */
    private void updateWalletListAdapter(EventModel eventModel) {
        ArrayList<WalletModel> walletModelList = eventModel.getWallet_list();
        if (walletModelList.size() > 0){
            walletModelList.get(0).setSelected(true);
            // The adapter has to exist before getPaymentCalculation runs, because the wallet
            // branch of that method calls walletListAdapter.updateWalletDeduction.
            walletListAdapter = new WalletListAdapter(mContext, walletModelList, SportidoCheckoutActivity.this);
            rv_wallet_list.setAdapter(walletListAdapter);
            walletListAdapter.notifyDataSetChanged();
            ll_wallet_list.setVisibility(View.VISIBLE);
            getPaymentCalculation(eventModel, walletModelList.get(0));
        }else {
            ll_wallet_list.setVisibility(View.GONE);
            getPaymentCalculation(eventModel, null);
        }
    }


    /**
     * Adapter callback when a wallet is toggled; getPaymentCalculation checks getSelected itself,
     * so an unselected wallet clears the deduction and resets pay_now to the full split cost.
     */
    @Override
    public void onWalletSelection(WalletModel walletModel) {
        if (walletModel.getSelected()){
            getPaymentCalculation(eventModel, walletModel);
        }else {
            getPaymentCalculation(eventModel, walletModel);
        }
    }

    /**
     * Required by WalletSelectionCallBack; tapping a wallet's info does nothing on this screen.
     */
    @Override
    public void onWalletInfoClick(WalletModel walletModel) {

    }

    /**
     * Builds one booking entry per selected inventory across all provider slots, giving each entry
     * its proportional share of discount, cashback, wallet and tax. Only JSONException is caught
     * per entry, so a non-numeric price or count throws out of the method. Returns an empty array
     * when the list is null.
     */
    private JSONArray getAllSlots(ArrayList<ProviderSlotModel> providerSlotArray) {
        JSONArray allSlots = new JSONArray();
        if (providerSlotArray != null) {
            for (ProviderSlotModel slotModel : providerSlotArray) {
                for (SlotInventoryModel slotInventoryModel : slotModel.getInventoryList()) {
                    if (slotInventoryModel.getSelected()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The slot date gets a midnight time appended, for example
                            // "2024-05-01" would become "2024-05-01 00:00:00".
                            jsonObject.put("book_date", slotModel.getSlot_date().trim() + " " + "00:00:00");
                            jsonObject.put("slot_name", slotModel.getSlot_name());
                            jsonObject.put("inventory_name", slotInventoryModel.getInventory_name());
                            jsonObject.put("inventory_id", slotInventoryModel.getInventory_id());
                            jsonObject.put("team_name", slotInventoryModel.getTeam_name());
                            jsonObject.put("team_skill", slotInventoryModel.getTeam_skill());
                            // Price for the whole party: a slot price of "200" and a person count
                            // of "2" give 400.
                            Double slot_price_for_players = Double.parseDouble(slotModel.getSlot_price()) * Double.parseDouble(paymentModel.getPay_person_count());
                            jsonObject.put("inventory_cost", String.valueOf(Utilities.roundTo2DecPlaces(slot_price_for_players)));
                            double each_inventory_paid = 0, pay_provide = 0, offer_discount = 0, cashback = 0, wallet_applied = 0, service_tax = 0;
                            // Free inventories of the package carry no share of discount, cashback, wallet or tax
                            if (Integer.parseInt(paymentModel.getPackageModel().getPkg_inventory_count()) > 1 || allSlots.length() >= Integer.parseInt(paymentModel.getPackageModel().getPkg_inventory_balance())){
                                // Each share is this entry's fraction of total_cost applied to the
                                // overall amount; for example, 400 of a total of 800 takes half of
                                // each amount.
                                offer_discount = slot_price_for_players / total_cost * discount_cost;
                                cashback = slot_price_for_players / total_cost * max_cashback_value;
                                wallet_applied = slot_price_for_players / total_cost * wallet_used_amount;
                                service_tax = slot_price_for_players / total_cost * taxAmount;
                                // Worked case: a price of 400, wallet share 50 and tax 0 give 350
                                // paid for this inventory; entries skipped by the condition above
                                // stay at 0 paid.
                                each_inventory_paid = Utilities.roundTo2DecPlaces(slot_price_for_players - offer_discount - wallet_applied + service_tax);
                            }
                            jsonObject.put("inventory_discount", String.valueOf(Utilities.roundTo2DecPlaces(offer_discount)));
                            jsonObject.put("inventory_cashback", String.valueOf(Utilities.roundTo2DecPlaces(cashback)));
                            jsonObject.put("inventory_wallet", String.valueOf(Utilities.roundTo2DecPlaces(wallet_applied)));
                            jsonObject.put("inventory_convenience_fees", String.valueOf(Utilities.roundTo2DecPlaces(service_tax)));
                            // A part payment is only split off when this inventory owes something;
                            // type "1" treats the value as a percentage and type "2" as a fixed
                            // amount, and the remainder goes to the provider.
                            if (each_inventory_paid > 0) {
                                if (paymentModel.getPackageModel().getPkg_part_payment_type().equalsIgnoreCase("1")) {
                                    // With 350 owed and a value of 20, the part payment is 70
                                    // charged now and 280 is recorded as pay_provider.
                                    double part_payment = each_inventory_paid * Double.parseDouble(paymentModel.getPackageModel().getPkg_part_payment_value()) / 100.0;
                                    pay_provide = each_inventory_paid - part_payment;
                                    each_inventory_paid = part_payment;
                                } else if (paymentModel.getPackageModel().getPkg_part_payment_type().equalsIgnoreCase("2")) {
                                    // Fixed part payment: the value itself is charged now and
                                    // pay_provider is whatever is left of the inventory's amount.
                                    double part_payment = Double.parseDouble(paymentModel.getPackageModel().getPkg_part_payment_value());
                                    pay_provide = each_inventory_paid - part_payment;
                                    each_inventory_paid = part_payment;
                                }
                            }
                            jsonObject.put("inventory_paid", String.valueOf(Utilities.roundTo2DecPlaces(each_inventory_paid)));
                            jsonObject.put("pay_provider", String.valueOf(Utilities.roundTo2DecPlaces(pay_provide)));
                            allSlots.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return allSlots;
    }

    /**
     * Lists the selected inventories with date, weekday, slot name and inventory identity only,
     * with no pricing; returns an empty array when the list is null.
     */
    private JSONArray getSlotsForCheck(ArrayList<ProviderSlotModel> providerSlotArray) {
        JSONArray allSlots = new JSONArray();

        if (providerSlotArray != null) {
            for (ProviderSlotModel slotModel : providerSlotArray) {
                for (SlotInventoryModel slotInventoryModel : slotModel.getInventoryList()) {
                    if (slotInventoryModel.getSelected()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("date", slotModel.getSlot_date().trim());
                            // The weekday is derived from the trimmed slot date and lowercased.
                            jsonObject.put("day", Utilities.getDayFromDate(slotModel.getSlot_date().trim()).toLowerCase());
                            jsonObject.put("slot_name", slotModel.getSlot_name());
                            jsonObject.put("inventory_name", slotInventoryModel.getInventory_name());
                            jsonObject.put("inventory_id", slotInventoryModel.getInventory_id());
                            allSlots.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return allSlots;
    }

    /**
     * Derives the payable amount from the event's split cost, applying a selected wallet capped at
     * its percentage; discount and tax add nothing. It updates the shared cost fields, the labels
     * and PaymentMethod. Any exception, such as a non-numeric cost, is only printed, so fields and
     * labels keep the values from the previous call.
     */
    private void getPaymentCalculation(EventModel event_model, WalletModel walletModel) {
        try {
                double event_split_cost = Double.parseDouble(event_model.getEvent_split_cost());
            if (event_split_cost > 0) {
                total_cost = Utilities.roundTo2DecPlaces(event_split_cost);
                pay_now = Utilities.roundTo2DecPlaces(event_split_cost);
                total_amount_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(total_cost)));
                // The wallet applies only when one is passed and marked selected; otherwise the
                // branch below resets the wallet fields.
                if (walletModel != null && walletModel.getSelected()) {
                    selectedWalletModel = walletModel;
                    wallet_used_tv.setVisibility(View.VISIBLE);
                    // Cap on wallet use: pay_now times the wallet's percentage, for example 500 at
                    // 20 gives 100.
                    double wallet_limited_amount = (pay_now * Double.parseDouble(walletModel.getWallet_value())/100.0);
                    // When the cap covers the wallet balance, the whole balance is used: 500 at
                    // 20% with a balance of 50 leaves 450 to pay and 50 taken from the wallet.
                    if (wallet_limited_amount >= Double.parseDouble(walletModel.getAmount())){
                        // A negative balance is treated as 0 in this subtraction.
                        double wallet_deduction_calculation = pay_now - (Double.parseDouble(walletModel.getAmount()) > 0 ? Double.parseDouble(walletModel.getAmount()) : 0);
                        if (wallet_deduction_calculation >= 0){
                            wallet_used_amount = Utilities.roundTo2DecPlaces(Double.parseDouble(walletModel.getAmount()));
                            pay_now = Utilities.roundTo2DecPlaces(wallet_deduction_calculation);
                        }else {
                            wallet_used_amount = pay_now;
                            pay_now = 0;
                        }
                    }else {
                        double wallet_deduction_calculation = pay_now - wallet_limited_amount;
                        if (wallet_deduction_calculation >= 0){
                            wallet_used_amount = wallet_limited_amount;
                            pay_now = Utilities.roundTo2DecPlaces(wallet_deduction_calculation);
                        }else {
                            wallet_used_amount = pay_now;
                            pay_now = 0;
                        }
                    }
                    // The deduction is stored on the wallet model for getDeductedCredits and
                    // pushed to the adapter so the list row shows it.
                    walletModel.setWallet_deduction(wallet_used_amount);
                    walletListAdapter.updateWalletDeduction(walletModel);
                    // The discount is set to zero on both paths, so this subtraction leaves
                    // pay_now as it was after the wallet step.
                    discount_cost = 0;
                    pay_now = Utilities.roundTo2DecPlaces(pay_now - discount_cost);
                }else {
                    // Clearing the selected wallet makes getDeductedCredits return an empty array,
                    // so no credits are sent with the booking.
                    selectedWalletModel = null;
                    wallet_used_amount = 0;
                    wallet_used_tv.setVisibility(View.GONE);
                    discount_cost = 0;
                    pay_now = Utilities.roundTo2DecPlaces(event_split_cost - discount_cost);
                }

                // Tax and pay-at-venue rows are hidden here, and final_pay_at_venue takes
                // pay_at_vanue as it stands.
                pay_now_without_tax = pay_now;
                taxRl.setVisibility(View.GONE);
                final_pay_amount = pay_now;
                final_pay_at_venue = pay_at_vanue;
                ll_balance_pay_at_venue.setVisibility(View.GONE);
                // Anything still owed selects the gateway path (300); a wallet that covers the
                // full cost leaves zero and selects direct booking (302).
                if (final_pay_amount > 0) {
                    finalPayAmount_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(final_pay_amount)));
                    taxAmountTv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(taxAmount)));
                    PaymentMethod = 300;
                    effective_price_rl_top.setVisibility(View.GONE);
                    effective_price_rl.setVisibility(View.GONE);
                } else {
                    final_pay_amount = 0;
                    PaymentMethod = 302;
                    finalPayAmount_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(final_pay_amount)));
                    taxAmountTv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(taxAmount)));
                    effective_price_rl.setVisibility(View.GONE);
                }
            } else {
                final_pay_amount = 0;
                PaymentMethod = 302;
                finalPayAmount_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), String.valueOf(0)));
                taxAmountTv.setText(String.format("%s%s", mContext.getString(R.string.rs), String.valueOf(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar home button behaves like the back button, so it gets the same slide animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the slide-out animation after the normal back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Saves the shown total and the final amount on the model first, because both callCheckOut and
     * the payment-method screen read them from it.
     */
    private void selectPaymentOption() {
        paymentModel.setPay_paid_amount(String.valueOf(total_cost));
        paymentModel.setPay_final_paid_amount(String.valueOf(final_pay_amount));

        if (final_pay_amount == 0) {
            callCheckOut();
        } else {
            // Payment-method screen; its choice returns under request code 934 and is handled in
            // onActivityResult.
            Intent intent = new Intent(SportidoCheckoutActivity.this, PayViaActivity.class);
            intent.putExtra("PaymentModel", paymentModel);
            startActivityForResult(intent, 934);
        }
    }

    /**
     * Dispatches all clicks by comparing view ids with the views bound in initiateElements.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == final_pay_now_rl.getId()) {
            selectPaymentOption();
        } else if (view.getId() == close_img.getId()) {
            onBackPressed();
        } else if (view.getId() == tv_change_user_details.getId()) {
            Intent intent = new Intent(mContext, GetBookingInfoActivity.class);
            intent.putExtra("Type", "UserModel");
            intent.putExtra("PaymentModel", paymentModel);
            // The details screen returns an updated model under 947, and only its name, mobile and
            // email are copied back.
            startActivityForResult(intent, 947);
        } else if (view.getId() == cancellation_view.getId()) {
            if (cancellationModel != null) {
                Intent intent = new Intent(SportidoCheckoutActivity.this, CancellationPolicyActivity.class);
                intent.putExtra("CANCELLATION_POLICY_MODEL", cancellationModel);
                startActivity(intent);
            }
        } else if (view.getId() == wallet_info_img.getId()) {
            Intent intent1 = new Intent(mContext, AlertMessageActivity.class);
            intent1.putExtra("Type", "Success");
            intent1.putExtra("Message_title", "Sportido Cash information");
            // The limit is inserted as a plain number, so the default "1" reads "upto 1%".
            intent1.putExtra("Message", "You can apply Sportido cash for upto "+getWalletLimit() + "% of the final amount payable.");
            mContext.startActivity(intent1);
        }
    }

    /**
     * With 302, success is set at once and the booking is posted with transaction id "0"; with
     * 300, a Paytm order is started. Both paths mark the booking method as "2" and show the
     * progress dialog first.
     */
    private void callCheckOut() {
        if (PaymentMethod == 302){
            payment_result = "Success";

            paymentModel.setPay_booking_method("2");
            progress.show();
            prePaymentApiCall("0");
        }else if (PaymentMethod == 300){
            paymentModel.setPay_booking_method("2");
            progress.show();
            initOrderId();
        }
    }

    /**
     * The order id joins a prefix, the user id and the current time in milliseconds, so two orders
     * from one user differ unless both start within the same millisecond.
     */
    private void initOrderId() {
        String orderId = "ORDER" + pref.getUserId() + System.currentTimeMillis();
        onStartTransaction(orderId);
    }

    /**
     * The same map is first sent to the backend for a checksum and, once CHECKSUMHASH is added,
     * becomes the order handed to the SDK, so its keys must stay identical for both.
     */
    public void onStartTransaction(String orderId) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", "YOUR_PAYTM_MID");
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", this.pref.getUserId());
        paramMap.put("INDUSTRY_TYPE_ID", "Retail108");
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", String.valueOf(final_pay_amount));
        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        paramMap.put("EMAIL", paymentModel.getPay_user_email());
        paramMap.put("MOBILE_NO",paymentModel.getPay_user_mobile());
        paramMap.put("CALLBACK_URL", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp");

        generateCheckSum(paramMap);
        // this is important step which generates checksum on backend using
        // Merchant key and order details.
    }

    /**
     * Builds a form-encoded body from the map into fields that the background task reads; the
     * fields have to be set before execute is called. A null map does nothing.
     */
    private void generateCheckSum(HashMap<String, String> book_params) {
        if (book_params != null) {
            post_url_checksum = "https://api.backend.example/payment/generate";
            post_value_checksum = "MID=" + book_params.get("MID") + "&ORDER_ID=" + book_params.get("ORDER_ID") + "&CUST_ID=" + book_params.get("CUST_ID")
                    + "&INDUSTRY_TYPE_ID=" + book_params.get("INDUSTRY_TYPE_ID") + "&CHANNEL_ID=" + book_params.get("CHANNEL_ID")
                    + "&TXN_AMOUNT=" + book_params.get("TXN_AMOUNT") + "&WEBSITE=" + book_params.get("WEBSITE")
                    + "&EMAIL=" + book_params.get("EMAIL") + "&MOBILE_NO=" + book_params.get("MOBILE_NO") + "&CALLBACK_URL=" + book_params.get("CALLBACK_URL");

            LogUtil.log("post_url_checksum: ", post_url_checksum);
            LogUtil.log("post_value_checksum :", post_value_checksum);
            new generateCheckSumFromServer(book_params).execute();
        }
    }

    /**
     * Posts the checksum request off the main thread; the response is stored in the
     * jsonObj_checksum field and checked on the main thread in onPostExecute.
     */
    public class generateCheckSumFromServer extends AsyncTask<String, Void, Void> {
        /**
         * The same map object the SDK receives later, so the hash added in onPostExecute travels
         * with the order.
         */
        HashMap<String, String> bookParams;

        generateCheckSumFromServer(HashMap<String, String> bookParams) {
            this.bookParams = bookParams;
        }

        @Override
        protected Void doInBackground(String... voids) {
            try {
                WSMain service = new WSMain();

                jsonObj_checksum = service.getJsonObjectViaPostCall(post_value_checksum, post_url_checksum);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (jsonObj_checksum != null) {
                    LogUtil.log("checksum_response:", jsonObj_checksum.toString());
                    // Continue only with a checksum issued for this order
                    if (!jsonObj_checksum.getString("CHECKSUMHASH").isEmpty() && jsonObj_checksum.getString("ORDER_ID").equalsIgnoreCase(bookParams.get("ORDER_ID"))) {
                        // The hash is added to the same map so that PaytmOrder sends it with the
                        // other parameters.
                        bookParams.put("CHECKSUMHASH", jsonObj_checksum.getString("CHECKSUMHASH"));
                        goToPaytmSDK(bookParams);
                    }
                } else {
                    // A null response only shows a toast; no payment is started.
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Hands the order to the Paytm SDK and maps each of its callbacks onto payment_result and
     * prePaymentApiCall.
     */
    private void goToPaytmSDK(HashMap<String, String> book_params) {
        PaytmPGService Service = PaytmPGService.getProductionService();
        PaytmOrder Order = new PaytmOrder(book_params);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            // RESPCODE "01" counts as success: TXNID becomes the transaction id used as
            // payment_transaction_id, and the generated order id is stored on the model.
            @Override
            public void onTransactionResponse(Bundle bundle) {
                if (bundle.getString("RESPCODE").equalsIgnoreCase("01")) {
                    payment_result = "Success";
                    paymentModel.setPay_transaction_id(bundle.getString("TXNID"));
                    paymentModel.setPay_order_id(book_params.get("ORDER_ID"));
                    prePaymentApiCall(bundle.getString("TXNID"));
                    LogUtil.log("LOG", "Payment Transaction is successful " + bundle);
                } else {
                    payment_result = "Failure";
                    prePaymentApiCall("0");
                    LogUtil.log("LOG", "Payment Transaction Failed " + bundle);

                }
            }

            @Override
            public void networkNotAvailable() {
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG).show();
            }

            // Leaving the SDK screen with back is recorded as a cancel.
            @Override
            public void onBackPressedCancelTransaction() {
                payment_result = "Cancel";
                prePaymentApiCall("0");
            }

            // A cancel reported by the SDK is recorded as a failure, not a cancel.
            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                payment_result = "Failure";
                prePaymentApiCall("0");
                LogUtil.log("LOG", "Payment Transaction Failed " + s);

            }
        });
    }

    /**
     * Expects payment_result to be set beforehand, and every caller in this class sets it first.
     * Only "Success" posts the booking; "Failure" and "Cancel" go straight to the after-payment
     * dialog without a server call.
     */
    private void prePaymentApiCall(String txn_id) {
        if (paymentModel != null) {
            if (payment_result.equalsIgnoreCase("Success")) {
                post_url_service = "https://api.backend.example/v4/event/booking";
                // The booking JSON is serialised into a field that sendPaymentDataToOurServer
                // reads in the background.
                post_value_service = String.valueOf(getBookingJson(txn_id));

                LogUtil.log("Payment URL: ", post_url_service);
                LogUtil.log("Payment Values :", post_value_service);
                    new sendPaymentDataToOurServer(paymentModel).execute();

            } else if (payment_result.equalsIgnoreCase("Failure")) {
                CallAlertMessage();
            } else if (payment_result.equalsIgnoreCase("Cancel")) {
                CallAlertMessage();

            }
        }
    }

    /**
     * Splits the wallet deduction across the wallet's credits, spending the earliest-expiring ones
     * first; returns an empty array when no wallet is selected. Sorting reorders the wallet
     * model's own list.
     */
    private JSONArray getDeductedCredits(WalletModel selectedWalletModel) {
        JSONArray allCredits = new JSONArray();
        if (selectedWalletModel != null){
            List<WalletCreditModel> credit_value_list = selectedWalletModel.getCredit_ids();
            // Spend the credits that expire first
            Collections.sort(credit_value_list, new Comparator<WalletCreditModel>() {
                @Override
                public int compare(WalletCreditModel o1, WalletCreditModel o2) {
                    return Utilities.getDateFromStringDate(o1.getExpiry_date()).compareTo(Utilities.getDateFromStringDate(o2.getExpiry_date()));
                }
            });
            // Worked case: a deduction of 120 over credits of 50 and 100 records 50 from the first
            // and 70 from the second, then stops.
            double wallet_value_to_apply = selectedWalletModel.getWallet_deduction();
            try {
                for (WalletCreditModel walletCreditModel : credit_value_list){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("row_id", walletCreditModel.getRow_id());
                    // The comparison is strict, so a credit equal to the remainder goes to the
                    // else branch and ends the loop; a zero deduction records "0.0" against the
                    // first credit.
                    if (wallet_value_to_apply > Double.parseDouble(walletCreditModel.getAmount())){
                        jsonObject.put("amount", walletCreditModel.getAmount());
                        wallet_value_to_apply = wallet_value_to_apply - Double.parseDouble(walletCreditModel.getAmount());
                        allCredits.put(jsonObject);
                    }else {
                        jsonObject.put("amount", String.valueOf(wallet_value_to_apply));
                        allCredits.put(jsonObject);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return allCredits;
    }

    /**
     * Builds the booking request body from the buyer, the event ids and the current cost fields;
     * returns null when there is no payment model. The direct booking post uses it with the real
     * transaction id or "0", and the Razorpay order request uses it with "0".
     */
    private JSONObject getBookingJson(String txn_id) {
        JSONObject jsonData = null;
        if (paymentModel != null) {
            paymentModel.setPay_paid_amount(String.valueOf(total_cost));
            jsonData = new JSONObject();
            try {
                jsonData.put("payment_transaction_id", txn_id);
                jsonData.put("player_id", pref.getUserId());
                jsonData.put("name", paymentModel.getPay_user_name());
                jsonData.put("email", paymentModel.getPay_user_email());
                jsonData.put("mobile", paymentModel.getPay_user_mobile());
                jsonData.put("event_id", eventModel.getEvent_id());
                // Missing optional event ids are sent as empty strings, so the keys are always
                // present.
                jsonData.put("service_id", (eventModel.getEvent_service_id() == null ? "" : eventModel.getEvent_service_id()));
                jsonData.put("provider_id", (eventModel.getEvent_selected_provider_id() == null ? "" : eventModel.getEvent_selected_provider_id()));
                jsonData.put("inventory_id", (eventModel.getEvent_inventory_id() == null ? "" : eventModel.getEvent_inventory_id()));
                jsonData.put("inventory_name", (eventModel.getEvent_inventory_name() == null ? "" : eventModel.getEvent_inventory_name()));
                jsonData.put("package_id", (eventModel.getEvent_package_id() == null ? "" : eventModel.getEvent_package_id()));
                jsonData.put("slot_name", (eventModel.getEvent_slot_name() != null ? eventModel.getEvent_slot_name() : ""));
                jsonData.put("book_date", eventModel.getEvent_start());
                jsonData.put("cost_shown", String.valueOf(total_cost));
                jsonData.put("wallet_applied", String.valueOf(wallet_used_amount));
                jsonData.put("cost_paid", String.valueOf(final_pay_amount));
                jsonData.put("credit_ids", getDeductedCredits(selectedWalletModel));
                // The amount is sent in paise: 399.99 becomes 39999 after rounding to two places
                // and multiplying by 100.
                jsonData.put("amount", Math.round(Utilities.roundTo2DecPlaces(final_pay_amount) * 100));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonData;

    }

    /**
     * Posts the booking and routes the user by the server's answer. The constructor runs on the
     * calling thread and shows the progress dialog there.
     */
    public class sendPaymentDataToOurServer extends AsyncTask<String, Void, Void> {

        /**
         * Holds the model passed in, which is the activity's own model, so updates made here show
         * up on the activity's model too.
         */
        PaymentModel paymentModel;

        sendPaymentDataToOurServer(PaymentModel paymentModel) {
            this.paymentModel = paymentModel;
            progress.show();
        }

        @Override
        protected Void doInBackground(String... voids) {

            try {
                WSMain service = new WSMain();

                // The body is sent as JSON, and the result goes into the shared jsonObj_service
                // field.
                jsonObj_service = service.getJsonObjectViaPostCallViaJsonFormat(post_value_service, post_url_service);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            try {
                // The dialog is closed before any branch, so every path below ends with it hidden.
                CloseProgressBar();
                if (jsonObj_service != null) {
                    LogUtil.log("PaymentServerResponse:", jsonObj_service.toString());
                    // With "1", the booking id is recorded and the model carries the final status
                    // to the next screen.
                    if (jsonObj_service.getString("success").equalsIgnoreCase("1")) {

                        booking_id = jsonObj_service.getString("booking_id");
                        paymentModel.setPay_payment_status(payment_result);
                        paymentModel.setPay_booked_id(booking_id);
                        if (payment_result.equalsIgnoreCase("Success")){
                            CallBookingLanding();
                            // The ticket screen is opened before the local wallet balance is
                            // updated; the server's balance is used when it sends one.
                            updateWalletBalanceLocally(jsonObj_service.isNull("wallet_balance") ? null : jsonObj_service.getString("wallet_balance"));
                        } else if (payment_result.equalsIgnoreCase("Failure")) {
                            CallAlertMessage();
                        } else if (payment_result.equalsIgnoreCase("Cancel")) {
                            CallAlertMessage();
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Booking_paynow_cancel", "");
                        }


                    } else if (!jsonObj_service.isNull("message")) {
                        CustomAlert.getAlert(jsonObj_service.getString("message"), SportidoCheckoutActivity.this);
                    }
                } else if (payment_result.equalsIgnoreCase("Success") && paymentModel.getPay_transaction_id() != null ) {
                    if (!paymentModel.getPay_transaction_id().equalsIgnoreCase("0")){
                        CallApiFailAlert();
                    }
                } else {
                    paymentModel.setPay_payment_status("Failure");

                    CallAlertMessage();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * After-payment dialog, given the model so it can show the outcome; its result returns under
     * AlertResult.
     */
    private void CallAlertMessage() {
        Intent intent = new Intent(getApplicationContext(), AfterPaymentDialogActivity.class);
        intent.putExtra("PaymentModel", paymentModel);
        startActivityForResult(intent, AlertResult);
    }

    /**
     * Opens the ticket screen with this activity's model.
     */
    private void CallBookingLanding() {
        Intent intent = new Intent(mContext, EventTicketActivity.class);
        intent.putExtra("Type", "BOOKING_SUCCESS");
        intent.putExtra("PaymentModel", paymentModel);
        startActivityForResult(intent, AlertResult);
    }

    /**
     * Opens the ticket screen with the model returned by the booking progress screen instead of
     * the local one.
     */
    private void CallBookingLanding(PaymentModel updatedPaymentModel) {
        Intent intent = new Intent(mContext, EventTicketActivity.class);
        intent.putExtra("Type", "BOOKING_SUCCESS");
        intent.putExtra("PaymentModel", updatedPaymentModel);
        startActivityForResult(intent, AlertResult);
    }

    /**
     * Single place where every screen started from here returns, identified by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the dialog or the ticket screen: result 1 with "Ok" or "My Booking" finishes, the
        // latter opening bookings first; any other result code also finishes.
        if (requestCode == AlertResult) {
            if (resultCode == 1) {
                String Result = data.getStringExtra("Result");
                if (Result.equalsIgnoreCase("Ok")) {
                    setFinishResult();
                } else if (Result.equalsIgnoreCase("My Booking")) {
                    Intent intent = new Intent(getApplicationContext(), MyServiceActivity.class);
                    startActivity(intent);
                    setFinishResult();
                }
            } else {
                setFinishResult();
            }
        } else if (requestCode == ApiAlertResult) {
            if (resultCode == 1) {
                String Result = data.getStringExtra("Result");
                if (Result.equalsIgnoreCase("Ok")) {
                    Intent intent = new Intent(getApplicationContext(), MyServiceActivity.class);
                    startActivity(intent);
                    setFinishResult();
                }
            }

        }else if (requestCode == 957){
            if (resultCode == RESULT_OK){
                removeBookedSlot((ArrayList<SlotAvailablityModel>) data.getSerializableExtra("SELECTED_SLOTS"));
            }else if (resultCode == RESULT_CANCELED){
                setResult(RESULT_CANCELED);
                finish();
            }
        }else if (requestCode == 934){
            if (resultCode == 1){
                String type = data.getStringExtra("Result");
                if (type.equalsIgnoreCase("Paytm_payment")){
                    PaytmWalletPaymentModel paytmWalletPaymentModel = (PaytmWalletPaymentModel) data.getSerializableExtra("PAYTM_WALLET_PAYMENT_MODEL");
                    confirmBookingAfterPayment(paytmWalletPaymentModel);
                }else if (type.equalsIgnoreCase("Razorpay_payment")){

                    paymentModel.setPay_booking_method("2");
                    new callForOrderId().execute();
                }
            }
        }else if (requestCode == 947){
            if (resultCode == RESULT_OK){
                PaymentModel updatePaymentModel = (PaymentModel) data.getSerializableExtra("PaymentModel");
                paymentModel.setPay_user_name(updatePaymentModel.getPay_user_name());
                paymentModel.setPay_user_mobile(updatePaymentModel.getPay_user_mobile());
                paymentModel.setPay_user_email(updatePaymentModel.getPay_user_email());
                tv_user_name.setText(paymentModel.getPay_user_name());
                tv_user_mail.setText(paymentModel.getPay_user_email());
                tv_user_mobile.setText(paymentModel.getPay_user_mobile());
            }
        }else if (requestCode == 954){
            if (resultCode == 803){
                CallBookingLanding((PaymentModel) data.getSerializableExtra("PaymentModel"));
            }else if (resultCode == 804){
                setFinishResult();
            }
        }
    }

    /**
     * Removes booked slots from the selection: a slot with exactly one selected inventory is
     * dropped entirely, otherwise only the inventories whose names match are removed. The loop
     * reads the model's list while editing a copy, and the copy then replaces the list before the
     * screen is redrawn.
     */
    private void removeBookedSlot(ArrayList<SlotAvailablityModel> booked_slot) {
        ArrayList<ProviderSlotModel> total_slots = new ArrayList<>(paymentModel.getPay_slotModelList());
        for (ProviderSlotModel providerSlotModel : paymentModel.getPay_slotModelList()){
            for (SlotAvailablityModel slotAvailablityModel : booked_slot){
                if (slotAvailablityModel.getSlot_name().equalsIgnoreCase(providerSlotModel.getSlot_name()) && slotAvailablityModel.getDate().equalsIgnoreCase(providerSlotModel.getSlot_date()) ) {
                    ArrayList<SlotInventoryModel> inventoryArray = new ArrayList<>(providerSlotModel.getInventoryList());
                    if (getSelectionInventoryCount(inventoryArray) == 1){
                        total_slots.remove(providerSlotModel);
                    }else {
                        for (SlotInventoryModel slotInventoryModel : providerSlotModel.getInventoryList()) {
                            if (slotAvailablityModel.getInventory_name().equalsIgnoreCase(slotInventoryModel.getInventory_name())) {
                                inventoryArray.remove(slotInventoryModel);
                            }
                        }
                        // The index is looked up in the copy, and setInventoryList also changes
                        // the shared slot object itself.
                        int index = total_slots.indexOf(providerSlotModel);
                        providerSlotModel.setInventoryList(inventoryArray);
                        total_slots.set(index, providerSlotModel);
                    }
                }
            }
        }

        paymentModel.setPay_slotModelList(total_slots);
        updatePackageDetails();
    }

    /**
     * Confirms a payment made through the Paytm wallet screen using the same "01" success rule as
     * the SDK callback.
     */
    private void confirmBookingAfterPayment(PaytmWalletPaymentModel paytmWalletPaymentModel) {
        paymentModel.setPay_booking_method("2");
        progress.show();
        if (paytmWalletPaymentModel.getResponseCode().equalsIgnoreCase("01")) {
            payment_result = "Success";
            paymentModel.setPay_transaction_id(paytmWalletPaymentModel.getTxnId());
            paymentModel.setPay_order_id(paytmWalletPaymentModel.getOrderId());
            prePaymentApiCall(paytmWalletPaymentModel.getTxnId());
            LogUtil.log("LOG", "Payment Transaction is successful ");
        } else {
            payment_result = "Failure";
            prePaymentApiCall("0");
            LogUtil.log("LOG", "Payment Transaction Failed ");
        }
    }

    /**
     * Returns result code 1 with "Result" set to "Ok" to whatever opened checkout, then closes.
     */
    private void setFinishResult() {
        Intent intent = new Intent();
        intent.putExtra("Result", "Ok");
        setResult(1, intent);
        finish();
    }

    /**
     * Alert for a booking call that failed after a real payment; it returns under ApiAlertResult.
     */
    private void CallApiFailAlert() {
        Intent intent = new Intent(getApplicationContext(), AlertMessageActivity.class);
        intent.putExtra("Type", "Failure");
        intent.putExtra("Message_title", "Oops!");
        intent.putExtra("Message", "Something went wrong, don't worry your payment is received!");
        startActivityForResult(intent, ApiAlertResult);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int buttonView_id = compoundButton.getId();
        int pay_chkBox_id = wallet_chkBox.getId();
    }

    /**
     * Prefers the balance sent by the server; otherwise subtracts the wallet used, so a stored 300
     * with 100 used becomes 200. A non-numeric value is caught and the preference is left
     * unchanged.
     */
    private void updateWalletBalanceLocally(String wallet_balance) {
        try {
            if (wallet_balance == null) {
                double new_balance = Double.parseDouble(pref.getUserWalletBalance()) - wallet_used_amount;
                pref.setUserWalletBalance(String.valueOf(new_balance));
            } else {
                pref.setUserWalletBalance(String.valueOf(Double.parseDouble(wallet_balance)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //-------------------------------------RazorPay------------------------------------------

    private void initiatePayment(PaymentModel paymentModel) {
        // Kept in a field so the status poll can close the Checkout activity once the booking is
        // confirmed.
        checkout = new Checkout();
        checkout.setImage(R.mipmap.ic_launcher);

        try {
            JSONObject options = new JSONObject();

            options.put("name", "Acme Games Company");

            // Uses the order id that callForOrderId stored on the model.
            options.put("order_id", paymentModel.getPay_order_id());
            options.put("currency", "INR");

            /**
             * Amount is always passed in currency subunits
             * Eg: "500" = INR 5.00
             */
            options.put("amount", String.valueOf(Math.round(Utilities.roundTo2DecPlaces(Double.parseDouble(paymentModel.getPay_final_paid_amount())) * 100)));  //pass amount in currency subunits

            // Opens Checkout and schedules the first status check 60 seconds later, in case no
            // callback arrives.
            checkout.open(this, options);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPaymentStatus();
                }
            }, 60000);
        } catch (Exception e) {
            // Errors building the options or opening Checkout are only logged.
            Log.e("PayViaActivity", "Error in starting Razor pay Checkout", e);
        }
    }

    /**
     * Cancels any pending poll and records success so later polls are ignored, then hands the
     * model to the booking progress screen under request code 954.
     */
    @Override
    public void onPaymentSuccess(String s) {
        if (callPaySuccess != null){
            callPaySuccess.cancel(true);
        }
        payment_result = "Success";
        paymentModel.setPay_payment_status(payment_result);
        Intent intent = new Intent(mContext, BookingProgressActivity.class);
        intent.putExtra("Type", "EVENT_BOOKING_SUCCESS");
        intent.putExtra("PaymentModel", paymentModel);
        startActivityForResult(intent, 954);
    }

    /**
     * Runs only while no outcome is known and the activity is not finishing. Each call counts one
     * attempt, shows the dialog and queries the server 10 seconds later; with the first call at 60
     * seconds, repeated pending answers keep polling until the count reaches 40.
     */
    public void checkPaymentStatus(){
        if (payment_result == null) {
            if (!this.isFinishing() && progress != null) {
                statusCheckCount = statusCheckCount + 1;
                progress.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!SportidoCheckoutActivity.this.isFinishing() && progress != null) {
                            callPaySuccess = new callPaymentSuccess(paymentModel.getPay_order_id());
                            callPaySuccess.execute();
                        }
                    }
                }, 10000);
            }
        }
    }

    /**
     * Code 0 is treated as a cancel and anything else as a failure; both only show the
     * after-payment dialog through prePaymentApiCall.
     */
    @Override
    public void onPaymentError(int code, String response) {
        if (code == 0){
            payment_result = "Cancel";
            prePaymentApiCall("0");
        }else {
            payment_result = "Failure";
            prePaymentApiCall("0");
        }
        LogUtil.log(TAG, response);
    }

    /**
     * Asks the server for a Razorpay order id for this booking, then opens Checkout with it.
     */
    public class callForOrderId extends AsyncTask<String, Void, JSONObject> {

        String post_value;

        /**
         * Runs on the calling thread: shows the dialog and wraps the booking JSON, built with
         * transaction id "0", under "event_booking_json".
         */
        callForOrderId() {
            progress.show();
            JSONObject values = new JSONObject();
            try{
                // getBookingJson returns null when there is no payment model.
                JSONObject room_data = getBookingJson("0");
                values.put("event_booking_json", room_data);
            }catch (JSONException e){
                e.printStackTrace();
            }

            this.post_value = String.valueOf(values);
            Log.e(TAG,"https://api.backend.example/rp/wh/event/order");
            Log.e(TAG,post_value);
        }

        @Override
        protected JSONObject doInBackground(String... voids) {
            JSONObject jsonObject = null;
            try {
                WSMain service = new WSMain();
                jsonObject = service.getJsonObjectViaPostCallViaJsonFormat(post_value, "https://api.backend.example/rp/wh/event/order");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                if (jsonObject != null) {
                    CloseProgressBar();
                    LogUtil.log(TAG, "Response" + jsonObject.toString());
                    // "id" is required to start Checkout; a missing "receipt" is stored as an
                    // empty string.
                    if (!jsonObject.isNull("id")) {
                        paymentModel.setPay_order_id(jsonObject.getString("id"));
                        paymentModel.setPay_receipt_id(jsonObject.isNull("receipt") ? "" : jsonObject.getString("receipt"));
                        initiatePayment(paymentModel);
                    } else {
                        // Without an id the user stays on checkout and can press pay again.
                        Toast.makeText(getApplicationContext(), "Order id not generated, please try again!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    CloseProgressBar();
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Asks the server whether the Razorpay order has been booked; payment_id actually holds the
     * order id, which is sent with the player id.
     */
    public class callPaymentSuccess extends AsyncTask<String, Void, JSONObject> {

        String post_value;
        String payment_id;
        callPaymentSuccess(String payment_id) {
            this.payment_id = payment_id;
            this.post_value = "order_id="+payment_id+"&player_id=" + pref.getUserId();
            Log.e(TAG,"https://api.backend.example/rp/wh/event/status");
            Log.e(TAG,post_value);
            progress.show();
        }

        @Override
        protected JSONObject doInBackground(String... voids) {
            JSONObject jsonObject = null;
            try {
                WSMain service = new WSMain();
                jsonObject = service.getJsonObjectViaPostCall(post_value, "https://api.backend.example/rp/wh/event/status");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                if (jsonObject != null) {
                    LogUtil.log(TAG, "Response" + jsonObject.toString());
                    progress.dismiss();
                    // A result that is already set, for example by onPaymentSuccess, makes this
                    // response be ignored.
                    if (payment_result == null) {
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            booking_id = jsonObject.getString("booking_id");
                            payment_result = "Success";
                            paymentModel.setPay_payment_status(payment_result);
                            paymentModel.setPay_booked_id(booking_id);
                            CallBookingLanding();
                            updateWalletBalanceLocally(jsonObject.isNull("wallet_balance") ? null : jsonObject.getString("wallet_balance"));
                            // Closes the Checkout activity if it is still open, so the ticket
                            // screen is what the user sees.
                            if (checkout.getActivity() != null){
                                checkout.getActivity().finish();
                            }
                        }else {
                            // Poll again until the status check limit is reached
                            if (statusCheckCount < 40){
                                checkPaymentStatus();
                            }else {
                                // After 40 unconfirmed checks, the failure progress screen is
                                // opened and checkout finishes.
                                Intent intent = new Intent(mContext, BookingProgressActivity.class);
                                intent.putExtra("Type", "EVENT_BOOKING_FAILURE");
                                intent.putExtra("PaymentModel", paymentModel);
                                startActivity(intent);
                                setFinishResult();
                            }
                        }
                    }
                } else {
                    // A missing response retries under the same limit, but past it nothing further
                    // happens.
                    CloseProgressBar();
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                    if (statusCheckCount < 40){
                        checkPaymentStatus();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public void closeRazorpay(){
    }

    /**
     * Hides the shared dialog only if it is showing and the activity is not finishing; any error
     * is only printed.
     */
    private void CloseProgressBar() {
        try {
            if (!isFinishing()){
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by the wallet info message in onClick.
     */
    public String getWalletLimit() {
        return walletLimit;
    }

    public void setWalletLimit(String walletLimit) {
        this.walletLimit = walletLimit;
    }
}
