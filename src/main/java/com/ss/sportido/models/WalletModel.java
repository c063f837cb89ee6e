/*
 * Represents a wallet entry built either from a credit-wallet JSON object or, through the
 * two-argument constructor, from a pass JSON object wrapped in a WalletPassModel. Each constructor
 * fills only its own group of fields and leaves the rest at their declared defaults. isSelected
 * and wallet_deduction are never read from JSON and change only through their setters.
 */
package com.ss.sportido.models;

import com.ss.sportido.utilities.GsonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletModel implements Serializable {

    private String wallet_value;
    private String wallet_type;
    /**
     * Starts as "0", so an entry from the no-argument or pass constructor has the amount "0"
     * rather than null. The credit constructor overwrites it from JSON.
     */
    private String amount = "0";
    private String expiry;
    private List<WalletCreditModel> credit_ids;
    private Boolean isSelected = false;
    private Double wallet_deduction = 0.0;
    private int isPass = 0;
    private WalletPassModel walletPassModel;

    public WalletModel() {

    }

    /**
     * Every key read here is required: a missing wallet_value, wallet_type, amount, expiry or
     * credit_ids throws JSONException. The credit_ids array is turned back into text and handed to
     * GsonUtils.getCreditList, which builds the list.
     */
    public WalletModel(JSONObject json) throws JSONException {
        setWallet_value(json.getString("wallet_value"));
        setWallet_type(json.getString("wallet_type"));
        setAmount(json.getString("amount"));
        setExpiry(json.getString("expiry"));
        JSONArray creditArray = json.getJSONArray("credit_ids");
        List<WalletCreditModel> list = GsonUtils.getCreditList(creditArray.toString(), WalletCreditModel.class);
        setCredit_ids(list);
    }

    /**
     * The pass argument is stored in isPass as given. wallet_value, wallet_type, expiry and
     * credit_ids stay null, and amount stays "0".
     */
    public WalletModel(JSONObject jsonObject, int pass) throws JSONException {
        setWalletPassModel(new WalletPassModel(jsonObject));
        setIsPass(pass);

    }

    public String getWallet_value() {
        return wallet_value;
    }

    public void setWallet_value(String wallet_value) {
        this.wallet_value = wallet_value;
    }

    public String getWallet_type() {
        return wallet_type;
    }

    public void setWallet_type(String wallet_type) {
        this.wallet_type = wallet_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public List<WalletCreditModel> getCredit_ids() {
        return credit_ids;
    }

    public void setCredit_ids(List<WalletCreditModel> credit_ids) {
        this.credit_ids = credit_ids;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Unboxes the field. It starts at 0.0 and the setter takes a primitive, so through these
     * methods it is never null.
     */
    public double getWallet_deduction() {
        return wallet_deduction;
    }

    public void setWallet_deduction(double wallet_deduction) {
        this.wallet_deduction = wallet_deduction;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public WalletPassModel getWalletPassModel() {
        return walletPassModel;
    }

    public void setWalletPassModel(WalletPassModel walletPassModel) {
        this.walletPassModel = walletPassModel;
    }
}
