// Stand-in for the TableView library (see TableView): holds the column headers, row headers and
// rows of cells, and creates/binds their holders through the app's subclass.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {

    protected Context mContext;
    private TableView tableView;
    private List<CH> columnHeaderItems = new ArrayList<>();
    private List<RH> rowHeaderItems = new ArrayList<>();
    private List<List<C>> cellItems = new ArrayList<>();

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView();

    public abstract int getColumnHeaderItemViewType(int columnPosition);

    public abstract int getRowHeaderItemViewType(int rowPosition);

    public abstract int getCellItemViewType(int columnPosition);

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public ITableView getTableView() {
        return tableView;
    }

    /**
     * This stub copies the three lists (and each row), so later changes to the caller's lists do
     * not reach the table, and getCellItems returns the copy. The TableView library instead keeps
     * the lists it is given and passes them straight to its adapters.
     */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        this.columnHeaderItems = new ArrayList<>(columnHeaderItems);
        this.rowHeaderItems = new ArrayList<>(rowHeaderItems);
        this.cellItems = new ArrayList<>();
        for (List<C> row : cellItems) this.cellItems.add(new ArrayList<>(row));
        if (tableView != null) tableView.refresh();
    }

    public List<CH> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return cellItems;
    }

    /** null when the position is outside the table. */
    public C getCellItem(int columnPosition, int rowPosition) {
        if (rowPosition < 0 || rowPosition >= cellItems.size()) return null;
        List<C> row = cellItems.get(rowPosition);
        return columnPosition < 0 || columnPosition >= row.size() ? null : row.get(columnPosition);
    }

    public void changeCellItem(int columnPosition, int rowPosition, C cellModel) {
        if (getCellItem(columnPosition, rowPosition) == null) return;
        cellItems.get(rowPosition).set(columnPosition, cellModel);
        if (tableView != null) tableView.refreshCell(columnPosition, rowPosition);
    }
}
