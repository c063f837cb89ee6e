package com.ss.sportido.activity.servicesFeed.slotSelection.tableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.holder.CellViewHolder;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.holder.ColumnHeaderViewHolder;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.holder.RowHeaderViewHolder;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.model.ColumnHeaderModel;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.model.RowHeaderModel;
import com.ss.sportido.models.ProviderSlotModel;

import java.util.List;

/**
 * Binds slot rows, inventory columns and SlotInventoryModel cells to the TableView. Data enters
 * only through setSlotList.
 */
public class MyTableAdapter extends AbstractTableAdapter<ColumnHeaderModel, RowHeaderModel, SlotInventoryModel> {


    /**
     * Holds the lists built by the latest setSlotList call.
     */
    private MyTableViewModel myTableViewModel;

    public MyTableAdapter(Context p_jContext) {
        super(p_jContext);
        this.myTableViewModel = new MyTableViewModel();
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.tableview_cell_layout, parent, false);

        // Create a Cell ViewHolder
        return new CellViewHolder(layout);
    }

    /**
     * Every cell shares view type 0, so any holder can be rebound to any cell model.
     */
    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition) {
        SlotInventoryModel cellModel = (SlotInventoryModel) cellItemModel;
        CellViewHolder viewHolder = (CellViewHolder) holder;
        viewHolder.setCellModel(cellModel, columnPosition);

    }

    @Override
    public AbstractSorterViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.tableview_column_header_layout, parent, false);

        // Create a ColumnHeader ViewHolder
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition) {
        ColumnHeaderModel columnHeaderModel = (ColumnHeaderModel) columnHeaderItemModel;
        // Get the holder to update cell item text
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.setColumnHeaderModel(columnHeaderModel, columnPosition);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.tableview_row_header_layout, parent, false);

        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    /**
     * The second line reads "to " plus the upper-cased end time, so getEndTime() must not be null.
     */
    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition) {
        RowHeaderModel rowHeaderModel = (RowHeaderModel) rowHeaderItemModel;
        // Get the holder to update row header item text
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        rowHeaderViewHolder.row_header_textview.setText(rowHeaderModel.getData());
        rowHeaderViewHolder.am_pm_textview.setText(String.format("to %s", rowHeaderModel.getEndTime().toUpperCase()));
    }

    /**
     * The corner layout is inflated with no parent, so the layout parameters on its root element
     * are not applied.
     */
    @Override
    public View onCreateCornerView() {
        // Get Corner View
        View cornerView = LayoutInflater.from(mContext).inflate(R.layout.tableview_corner_layout, null, false);
        return cornerView;

    }

    @Override
    public int getColumnHeaderItemViewType(int columnPosition) {
        // The unique ID for this type of column header item
        // If you have different items for Cell View by X (column) position,
        // then you can add more ID's and control it from this method.
        // At the moment, we don't have any different Views for headers,
        // so we can return 0.
        return 0;
    }

    /**
     * There is only one row header layout, so every row uses type 0.
     */
    @Override
    public int getRowHeaderItemViewType(int rowPosition) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int columnPosition) {
        // The unique ID for this type of cell item
        // If you have different items for Cell View by X (column) position,
        // then you can add more ID's and control it from this method.
        // At the moment, we don't have any different Views for cells.
        // So we can just return 0.
        return 0;
    }

    /**
     * Replaces the whole table. The lists must be generated before setAllItems reads them, because
     * the getters return null until the first generate call. slotModels must not be empty, and
     * bookingType "1" gives the single-column layout.
     */
    public void setSlotList(List<ProviderSlotModel> slotModels, String bookingType) {
        myTableViewModel.generateListForTableView(slotModels, bookingType);

        setAllItems(myTableViewModel.getColumnHeaderModeList(),
                myTableViewModel.getRowHeaderModelList(),
                myTableViewModel.getCellModelList());
    }




}
