/*
 * Lists regular wallets and passes, each with its balance or expiry, the amount to be deducted and
 * a selection button. Tapping the button calls updateWalletSelection, which keeps at most one
 * entry selected, rebinds every row and reports the tapped model to the callback. The caller can
 * then push a recalculated model back through updateWalletDeduction, which swaps the matching
 * entry and rebinds. Info taps show an alert for regular wallets but go to the callback for
 * passes.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.models.WalletModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class WalletListAdapter extends RecyclerView.Adapter<WalletListViewHolder> {
    private ArrayList<WalletModel> walletModels;
    private Context mContext;
    /**
     * Receives selection changes and info taps on passes.
     */
    private WalletSelectionCallBack walletSelectionCallBack;

    public WalletListAdapter(Context mContext, ArrayList<WalletModel> walletModels, WalletSelectionCallBack walletSelectionCallBack) {
        this.walletModels = walletModels;
        this.mContext = mContext;
        this.walletSelectionCallBack = walletSelectionCallBack;
    }


    @Override
    public WalletListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_list_item_view, parent, false);
        return new WalletListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WalletListViewHolder holder, int position) {

        // Null entries skip binding. An isPass value other than 0 or 1 also binds nothing, so the
        // recycled row keeps its old content.
        if (walletModels.get(position) != null) {
            final WalletModel walletModel = walletModels.get(position);

            //Regular wallet
            if (walletModel.getIsPass() == 0) {
                holder.tv_wallet_type.setText(walletModel.getWallet_type());
                //for showing the balance in wallet
                holder.text_balance.setText(String.format("Balance: %s%s", mContext.getString(R.string.rs), getProperPriceValue(Utilities.roundTo2DecPlaces(Double.parseDouble(walletModel.getAmount())))));
                holder.img_pass.setVisibility(View.GONE);
                //For showing the amount deducted from wallet
                if (walletModel.getSelected()) {
                    holder.wallet_used_txt.setText(String.format("- %s%s", mContext.getString(R.string.rs), getProperPriceValue(Utilities.roundTo2DecPlaces(walletModel.getWallet_deduction()))));
                    holder.wallet_used_txt.setVisibility(View.VISIBLE);
                    holder.rb_wallet_selection.setChecked(true);
                } else {
                    holder.wallet_used_txt.setVisibility(View.GONE);
                    holder.rb_wallet_selection.setChecked(false);
                }

                //for wallet selections
                holder.rb_wallet_selection.setOnClickListener(view -> {
                    if (walletModel.getSelected()) {
                        updateWalletSelection(position, false);
                    } else {
                        updateWalletSelection(position, true);
                    }
                });
                //Wallet info click
                holder.wallet_info_img.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, AlertMessageActivity.class);
                    intent.putExtra("Type","Success");
                    intent.putExtra("Message_title","Wallet information");
                    // wallet_value is shown as the percentage of the payable amount that the
                    // wallet can cover.
                    intent.putExtra("Message","You can apply "+walletModel.getWallet_type()+" for upto "+walletModel.getWallet_value()+"% of the final amount payable.");
                    mContext.startActivity(intent);
                });

            }
            //For pass
            else if (walletModel.getIsPass() == 1) {
                holder.tv_wallet_type.setText(walletModel.getWalletPassModel().getPass_name());
                holder.img_pass.setVisibility(View.VISIBLE);
                //for showing validity of expiry and condition
                if (walletModel.getWalletPassModel().getPass_expiry().contains("-")) {
                    holder.text_balance.setText(String.format("Expires on %s", Utilities.getDesireFormatFromDate("dd MMM yyyy", walletModel.getWalletPassModel().getPass_expiry())));
                } else {
                    try {
                        int expiry = Integer.parseInt(walletModel.getWalletPassModel().getPass_expiry());
                        if (expiry == 1) {
                            holder.text_balance.setText(String.format("Expires %s", "Today"));
                        } else if (expiry == 2) {
                            holder.text_balance.setText(String.format("Expires %s", "Tomorrow"));
                        } else {
                            holder.text_balance.setText(String.format("Expires in %s Days", walletModel.getWalletPassModel().getPass_expiry()));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }

                //For showing the amount deducted from wallet
                if (walletModel.getSelected()) {
                    holder.wallet_used_txt.setText(String.format("- %s%s", mContext.getString(R.string.rs), getProperPriceValue(Utilities.roundTo2DecPlaces(walletModel.getWallet_deduction()))));
                    holder.wallet_used_txt.setVisibility(View.VISIBLE);

                    holder.rb_wallet_selection.setChecked(true);
                } else {
                    holder.wallet_used_txt.setVisibility(View.GONE);
                    holder.rb_wallet_selection.setChecked(false);
                }

                //for wallet selections
                holder.rb_wallet_selection.setOnClickListener(view -> {
                    if (walletModel.getSelected()) {
                        updateWalletSelection(position, false);
                    } else {
                        updateWalletSelection(position, true);
                    }
                });

                // Pass info goes to the callback instead of the built-in alert used for regular
                // wallets.
                holder.wallet_info_img.setOnClickListener(v -> walletSelectionCallBack.onWalletInfoClick(walletModel));
            }
        }
    }
    /**
     * Decimals are kept only when the value is above its truncated integer. For example, 1250.5 is
     * greater than 1250, so "1250.5" is formatted, while 1250.0 becomes "1250". If
     * commaSeparatedPrice throws, the raw String.valueOf(p) is returned.
     */
    private String getProperPriceValue(double p) {
        int fareInt = (int) p;
        double fareDouble = fareInt;

        // Show decimals only when the price has a fractional part
        try {
            if (p > fareDouble)
                return Utilities.commaSeparatedPrice(String.valueOf(p));
            else
                return Utilities.commaSeparatedPrice(String.valueOf(fareInt));
        } catch (Exception e) {
            return String.valueOf(p);
        }
    }

    /**
     * Only the given position gets isRequired; every other entry is set to false, so at most one
     * stays selected. notifyDataSetChanged rebinds all rows so the buttons follow. The callback
     * gets the model even when it was just deselected, so the receiver must check getSelected.
     */
    private void updateWalletSelection(int position, boolean isRequired) {
        for (int i = 0; i < walletModels.size(); i++) {
            if (position == i) {
                walletModels.get(i).setSelected(isRequired);
            } else {
                walletModels.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
        walletSelectionCallBack.onWalletSelection(walletModels.get(position));
    }

    @Override
    public int getItemCount() {
        if (walletModels != null) {
            return walletModels.size();
        } else {
            return 0;
        }

    }

    /**
     * Replaces the first entry that matches the given model and stops. Regular wallets match on
     * wallet type, ignoring case; passes match on pass_id when both pass models are non-null.
     * Calling set inside the for-each does not change the list's structure, and the break ends the
     * loop at once. With no match the list is unchanged, but it is still rebound.
     */
    public void updateWalletDeduction(WalletModel walletModel) {
        for (WalletModel model : walletModels) {
            if (walletModel.getIsPass() == 0) {
                if (walletModel.getWallet_type().equalsIgnoreCase(model.getWallet_type())) {
                    walletModels.set(walletModels.indexOf(model), walletModel);
                    break;
                }
            } else if (walletModel.getIsPass() == 1) {
                if (walletModel.getWalletPassModel() != null && model.getWalletPassModel() != null && walletModel.getWalletPassModel().getPass_id().equalsIgnoreCase(model.getWalletPassModel().getPass_id())) {
                    walletModels.set(walletModels.indexOf(model), walletModel);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

}
