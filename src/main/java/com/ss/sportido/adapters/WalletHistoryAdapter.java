/*
 * Binds a list of wallet transactions to a RecyclerView and asks for more pages as the user
 * scrolls. The constructor attaches a scroll listener that calls onLoadMore once the last visible
 * row is within visibleThreshold of the end. It then sets loading, so no further calls happen
 * until the caller appends data and calls setLoaded. A null entry at the end of the list marks a
 * loading row, which is drawn as a progress bar. Selected positions are tracked separately in a
 * sparse array.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.WalletTransactionViewHolder;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.models.WalletTransactionModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletTransactionViewHolder> {

	private List<WalletTransactionModel> transactionList;
	private Context mContext;
	private OnLoadMoreListener onLoadMoreListener;

	private RecyclerView rvWalletHistory;
	private boolean loading;
	private int totalItemCount, lastVisibleItem;
	/**
	 * Normal rows use their own position (zero or more) as their view type, so -1 cannot clash
	 * with them.
	 */
	private final int VIEW_PROGRESS = -1;
	
	private SparseBooleanArray selectedItems;

	/**
	 * With a threshold of 1 and 20 items, loading starts when the last visible position reaches 19
	 * (20 <= 19 + 1), not at 18.
	 */
	private int visibleThreshold = 1;

	public WalletHistoryAdapter(Context mContext, RecyclerView rvWalletHistory, List<WalletTransactionModel> transactionList) {

		this.transactionList = transactionList;
		this.mContext=mContext;
		this.rvWalletHistory=rvWalletHistory;
        this.selectedItems = new SparseBooleanArray();
        
		// Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets the scroll
		// listener. With any other layout manager, onLoadMore is never called.
		if (rvWalletHistory.getLayoutManager() instanceof LinearLayoutManager) {
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvWalletHistory.getLayoutManager();
			rvWalletHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					// loading is set before the listener runs, and even when no listener is
					// attached. Either way, later scroll events are ignored until setLoaded clears
					// it.
					if (!loading
							&& totalItemCount <= (lastVisibleItem + visibleThreshold)) {
						// End has been reached
						loading = true;
						if (onLoadMoreListener != null) {
							onLoadMoreListener.onLoadMore();
						}
					}
				}
			});
		}

	}

	/**
	 * Call after new items (or the end of the data) have been added, so the next scroll to the end
	 * can trigger another load.
	 */
	public void setLoaded() {
		loading = false;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	@NonNull
	@Override
	public WalletTransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The progress row reuses the transaction holder type through
		// TransactionProgressViewHolder, so both can come from this one method.
		if (viewType == VIEW_PROGRESS) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

			return new TransactionProgressViewHolder(v);
		}


		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mytransactions_listview, parent, false);

		return new WalletTransactionViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull WalletTransactionViewHolder holder, int position) {
		
		if (holder.getItemViewType() != VIEW_PROGRESS) {
			
			// Any exception while binding, such as a null type, is printed. Fields not yet set
			// keep whatever a recycled holder showed before.
			try {
				
				WalletTransactionModel transactionModel = transactionList.get(position);
				
				holder.tvWalletUsage.setText(transactionModel.getWallet_usage_type());
				
				holder.tvTransactionDate.setText(Utilities.getBookDateFormat(transactionModel.getCreated_at()));
				
				holder.tvReason.setText(transactionModel.getReason());

				if(transactionModel.getExpiry()!=null){

					// A negative day difference between today and the expiry date shows "Expired
					// on"; zero or positive shows "Expires on". Both format the date as dd MMM
					// yyyy.
					if(Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), transactionModel.getExpiry())<0){
						holder.expire_on.setText(String.format("Expired on %s",Utilities.getDesireFormatFromDate("dd MMM yyyy",transactionModel.getExpiry())));
					}else {
						holder.expire_on.setText(String.format("Expires on %s",Utilities.getDesireFormatFromDate("dd MMM yyyy",transactionModel.getExpiry())));
					}

				}else {
					// Cleared explicitly because a recycled holder may still show the expiry line
					// of another row.
					holder.expire_on.setText("");
				}


				// Only a type equal to "Debit", ignoring case, gets a minus sign and the debit
				// icon. Every other type is shown as a credit with a plus sign.
				if (transactionModel.getType().equalsIgnoreCase("Debit")) {
					
					holder.tvAmount.setText(String.format("- %s%s",mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(transactionModel.getAmount())));

					holder.transaction_type_image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_debit_v3));

				} else {
					
					holder.tvAmount.setText(String.format("+ %s%s",mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(transactionModel.getAmount())));

					holder.transaction_type_image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_credit_v3));
				}
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			((TransactionProgressViewHolder) holder).progressBar.setIndeterminate(true);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// For a list of 5 whose last entry is null, position 4 gives VIEW_PROGRESS and positions 0
		// to 3 give 0 to 3. Every non-progress row gets a distinct view type.
		return (position >= transactionList.size() - 1 && transactionList.get(transactionList.size() - 1 ) == null) ? VIEW_PROGRESS : position;
	}

	
	@Override
	public int getItemCount() {
		return transactionList.size();
	}
	
    /**
     * Flips the stored flag for one position and asks RecyclerView to rebind only that row.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        }
        else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }
    
    public void clearSelections() {
        selectedItems.clear();
        // Rebinds every row, since any of them may have been selected.
        notifyDataSetChanged();
    }
    
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps keys in ascending order, so the positions come back sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Extends the transaction holder so onBindViewHolder can cast to it after checking the view
     * type.
     */
    private class TransactionProgressViewHolder extends WalletTransactionViewHolder {
        public ProgressBar progressBar;

		public TransactionProgressViewHolder(View v) {
			super(v);
			progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
		}
	}
}
