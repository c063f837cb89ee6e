/*
 * Holds one wallet transaction as strings: its id, type, amount, credit, debit, date, the booking
 * it belongs to, and a referred player's id and name. There is only the default constructor, so
 * each field starts null and is set by its own setter. No field is parsed, checked or derived from
 * another.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class MyWalletModel implements Serializable {
    /**
     * Amount, credit and debit are separate text values, and nothing here computes one from the
     * others or checks that they agree. Summing a wallet needs each value parsed first, and null
     * or empty strings must be handled by the caller.
     */
    private String transaction_id,
            transaction_type,
            transaction_amount,
            transaction_credit,
            transaction_debit,
            transaction_date,
            transaction_booking_id,
            transaction_referred_player_id,
            transaction_referred_player_name;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public String getTransaction_credit() {
        return transaction_credit;
    }

    public void setTransaction_credit(String transaction_credit) {
        this.transaction_credit = transaction_credit;
    }

    public String getTransaction_debit() {
        return transaction_debit;
    }

    public void setTransaction_debit(String transaction_debit) {
        this.transaction_debit = transaction_debit;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    /**
     * The booking id is stored as given and may stay null for transactions where it was never set.
     */
    public String getTransaction_booking_id() {
        return transaction_booking_id;
    }

    public void setTransaction_booking_id(String transaction_booking_id) {
        this.transaction_booking_id = transaction_booking_id;
    }

    /**
     * The referred player's id and name are set independently, so one can be present while the
     * other is null.
     */
    public String getTransaction_referred_player_id() {
        return transaction_referred_player_id;
    }

    public void setTransaction_referred_player_id(String transaction_referred_player_id) {
        this.transaction_referred_player_id = transaction_referred_player_id;
    }

    public String getTransaction_referred_player_name() {
        return transaction_referred_player_name;
    }

    public void setTransaction_referred_player_name(String transaction_referred_player_name) {
        this.transaction_referred_player_name = transaction_referred_player_name;
    }
}
