/*
 * Holds one booked slot's details parsed from a JSON object: inventory and slot identifiers, the
 * booking date, payment amounts and provider, and the values that govern rescheduling,
 * cancellation, refunds and unlocking. The constructor fills every field in one pass. Getters and
 * setters then read or overwrite single fields without any checks. An absent or JSON-null key
 * never throws; it becomes an empty string, null or 0 depending on the field, so a caller must
 * know which default applies before comparing values. Because the class is Serializable, an
 * instance can be written into an Intent extra or Bundle.
 */
package com.ss.sportido.activity.servicesFeed.slotData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values are kept as the text received, even amounts, percentages and the reschedule and
 * cancellation flags. Only unlock_status, is_unlocked and is_pass are parsed as ints.
 */
public class BookedSlotInventoryModel implements Serializable {
    private String inventory_name;
    private String inventory_id;
    private String slot_name;
    private String book_date;
    private String alternate_booking_id;
    private String cost_paid;
    private String row_txn_id;
    private String pay_provider;
    private String status;
    private String cost_shown;
    private String unit;
    /**
     * These int flags default to 0 when the key is absent or null. A present value that is not
     * numeric makes getInt throw JSONException out of the constructor.
     */
    private int is_unlocked;
    private int is_pass;
    private int unlock_status;
    private String cancel_wallet_amount;
    private String is_reschedule;
    private String is_cancellation;
    private String reschedule_upto;
    private String refund_perc;
    private String wallet_amount;
    private String cancel_paid_amount;

    /**
     * Every key is guarded by isNull, which is true both for a missing key and for JSON null, so
     * only a present, non-null value reaches getString or getInt. getString turns non-string
     * values into text, so a cost_paid of 250 is stored as "250". Five fields default to an empty
     * string: inventory_name, cancel_wallet_amount, refund_perc, unit and cancel_paid_amount. All
     * other string fields default to null.
     */
    public BookedSlotInventoryModel(JSONObject object) throws JSONException {
        this.inventory_name = object.isNull("inventory_name") ? "" : object.getString("inventory_name");
        this.inventory_id = object.isNull("inventory_id") ? null : object.getString("inventory_id");
        this.book_date = object.isNull("book_date") ? null : object.getString("book_date");
        this.slot_name = object.isNull("slot_name") ? null : object.getString("slot_name");
        this.alternate_booking_id = object.isNull("alternate_booking_id") ? null : object.getString("alternate_booking_id");
        this.cost_paid = object.isNull("cost_paid") ? null : object.getString("cost_paid");
        this.row_txn_id = object.isNull("row_txn_id") ? null : object.getString("row_txn_id");
        this.pay_provider = object.isNull("pay_provider") ? null : object.getString("pay_provider");
        this.status = object.isNull("status") ? null : object.getString("status");
        this.cost_shown = object.isNull("cost_shown") ? null : object.getString("cost_shown");
        // Unlike wallet_amount and cost_paid, which can be null, this amount defaults to an empty
        // string. It can be shown without a null check.
        this.cancel_wallet_amount = object.isNull("cancel_wallet_amount") ? "" : object.getString("cancel_wallet_amount");
        this.is_reschedule = object.isNull("is_reschedule") ? null : object.getString("is_reschedule");
        this.is_cancellation = object.isNull("is_cancellation") ? null : object.getString("is_cancellation");
        this.reschedule_upto = object.isNull("reschedule_upto") ? null : object.getString("reschedule_upto");
        this.refund_perc = object.isNull("refund_perc") ? "" : object.getString("refund_perc");
        this.wallet_amount = object.isNull("wallet_amount") ? null : object.getString("wallet_amount");
        this.unit = object.isNull("unit") ? "" : object.getString("unit");
        this.cancel_paid_amount = object.isNull("cancel_paid_amount") ? "" : object.getString("cancel_paid_amount");
        this.unlock_status = object.isNull("unlock_status") ? 0 : object.getInt("unlock_status");
        this.is_unlocked = object.isNull("is_unlocked") ? 0 : object.getInt("is_unlocked");
        this.is_pass = object.isNull("is_pass") ? 0 : object.getInt("is_pass");

    }

    /**
     * Returns an empty string rather than null when the JSON had no name, unless a setter has
     * since stored null.
     */
    public String getInventory_name() {
        return inventory_name;
    }

    public void setInventory_name(String inventory_name) {
        this.inventory_name = inventory_name;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public String getBook_date() {
        return book_date;
    }

    public void setBook_date(String book_date) {
        this.book_date = book_date;
    }

    public String getAlternate_booking_id() {
        return alternate_booking_id;
    }

    public void setAlternate_booking_id(String alternate_booking_id) {
        this.alternate_booking_id = alternate_booking_id;
    }

    public String getCost_paid() {
        return cost_paid;
    }

    public void setCost_paid(String cost_paid) {
        this.cost_paid = cost_paid;
    }

    public String getCost_shown() {
        return cost_shown;
    }

    public void setCost_shown(String cost_shown) {
        this.cost_shown = cost_shown;
    }

    public String getCancel_wallet_amount() {
        return cancel_wallet_amount;
    }

    public void setCancel_wallet_amount(String cancel_wallet_amount) {
        this.cancel_wallet_amount = cancel_wallet_amount;
    }

    /**
     * Returns the flag as text, or null when the key was absent, so compare it in a null-safe way.
     */
    public String getIs_reschedule() {
        return is_reschedule;
    }

    public void setIs_reschedule(String is_reschedule) {
        this.is_reschedule = is_reschedule;
    }

    public String getIs_cancellation() {
        return is_cancellation;
    }

    public void setIs_cancellation(String is_cancellation) {
        this.is_cancellation = is_cancellation;
    }

    public String getReschedule_upto() {
        return reschedule_upto;
    }

    public void setReschedule_upto(String reschedule_upto) {
        this.reschedule_upto = reschedule_upto;
    }

    /**
     * Returns an empty string when no refund percentage was sent. Check for that case before
     * parsing it as a number.
     */
    public String getRefund_perc() {
        return refund_perc;
    }

    public void setRefund_perc(String refund_perc) {
        this.refund_perc = refund_perc;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public String getCancel_paid_amount() {
        return cancel_paid_amount;
    }

    public void setCancel_paid_amount(String cancel_paid_amount) {
        this.cancel_paid_amount = cancel_paid_amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPay_provider() {
        return pay_provider;
    }

    public void setPay_provider(String pay_provider) {
        this.pay_provider = pay_provider;
    }

    /**
     * Returns 0 when the key was missing, which cannot be told apart from an explicit 0 in the
     * JSON.
     */
    public int getIs_unlocked() {
        return is_unlocked;
    }

    public void setIs_unlocked(int is_unlocked) {
        this.is_unlocked = is_unlocked;
    }

    public int getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }

    public int getUnlock_status() {
        return unlock_status;
    }

    public void setUnlock_status(int unlock_status) {
        this.unlock_status = unlock_status;
    }

    public String getRow_txn_id() {
        return row_txn_id;
    }

    public void setRow_txn_id(String row_txn_id) {
        this.row_txn_id = row_txn_id;
    }

    /**
     * May be null when the JSON carried no inventory_id.
     */
    public String getInventory_id() {
        return inventory_id;
    }

    public void setInventory_id(String inventory_id) {
        this.inventory_id = inventory_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
