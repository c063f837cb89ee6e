/*
 * Binds a column header of the slot table. The constructor looks up the text view once, and
 * setColumnHeaderModel writes the model's data into it on each bind. The class extends
 * AbstractSorterViewHolder because the adapter's column-header factory must return that type.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection.tableview.holder;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.model.ColumnHeaderModel;

public class ColumnHeaderViewHolder extends AbstractSorterViewHolder {

    /**
     * Holds the table the adapter passes in through getTableView().
     */
    final ITableView tableView;
    final TextView column_header_textview;


    public ColumnHeaderViewHolder(View itemView, ITableView tableView) {
        super(itemView);
        this.tableView = tableView;
        column_header_textview = itemView.findViewById(R.id.column_header_textView);
    }

    public void setColumnHeaderModel(ColumnHeaderModel columnHeaderModel, int columnPosition) {
        column_header_textview.setText(columnHeaderModel.getData());
    }
}
