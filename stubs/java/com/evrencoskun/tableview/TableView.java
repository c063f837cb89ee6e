// Stand-in for the TableView library (com.evrencoskun.tableview, 0.8.8-style API): lays out the
// corner, column headers, row headers and cells from the adapter in a grid that scrolls both ways,
// gives every column the width of its widest view, and reports taps to the listener.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableView extends FrameLayout implements ITableView {

    private final LinearLayout grid;
    private AbstractTableAdapter<?, ?, ?> adapter;
    private ITableViewListener listener;
    private final List<List<AbstractViewHolder>> cellHolders = new ArrayList<>();
    private final Map<View, Integer> naturalWidths = new HashMap<>();

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to FrameLayout; the library's own table attributes, such as header
     * sizes and the selection color, are not read.
     */
    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(grid, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        vertical.addView(horizontal, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        refresh();
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the whole grid from the adapter's items. */
    public void refresh() {
        grid.removeAllViews();
        cellHolders.clear();
        naturalWidths.clear();
        if (adapter == null) return;
        LinearLayout header = newRow();
        header.addView(adapter.onCreateCornerView());
        List<?> columns = adapter.getColumnHeaderItems();
        for (int c = 0; c < columns.size(); c++) {
            AbstractViewHolder h = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(c));
            adapter.onBindColumnHeaderViewHolder(h, columns.get(c), c);
            final int col = c;
            h.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onColumnHeaderClicked(h, col);
            });
            h.itemView.setOnLongClickListener(v -> {
                if (listener != null) listener.onColumnHeaderLongPressed(h, col);
                return listener != null;
            });
            header.addView(h.itemView);
        }
        grid.addView(header);

        List<?> rowHeaders = adapter.getRowHeaderItems();
        List<? extends List<?>> cells = adapter.getCellItems();
        for (int r = 0; r < cells.size(); r++) {
            final int row = r;
            LinearLayout line = newRow();
            if (r < rowHeaders.size()) {
                AbstractViewHolder h = adapter.onCreateRowHeaderViewHolder(line, adapter.getRowHeaderItemViewType(r));
                adapter.onBindRowHeaderViewHolder(h, rowHeaders.get(r), r);
                h.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onRowHeaderClicked(h, row);
                });
                h.itemView.setOnLongClickListener(v -> {
                    if (listener != null) listener.onRowHeaderLongPressed(h, row);
                    return listener != null;
                });
                line.addView(h.itemView);
            } else {
                line.addView(new View(getContext()));
            }
            List<AbstractViewHolder> holders = new ArrayList<>();
            for (int c = 0; c < cells.get(r).size(); c++) {
                final int col = c;
                AbstractViewHolder h = adapter.onCreateCellViewHolder(line, adapter.getCellItemViewType(c));
                adapter.onBindCellViewHolder(h, cells.get(r).get(c), c, r);
                // A tap only reaches the listener; the library also highlights the selected cell
                // and its row and column headers, which this stub does not.
                h.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onCellClicked(h, col, row);
                });
                h.itemView.setOnLongClickListener(v -> {
                    if (listener != null) listener.onCellLongPressed(h, col, row);
                    return listener != null;
                });
                holders.add(h);
                line.addView(h.itemView);
            }
            cellHolders.add(holders);
            grid.addView(line);
        }
        alignColumns();
    }

    /** Binds one cell again after the adapter changed its item. */
    public void refreshCell(int columnPosition, int rowPosition) {
        if (adapter == null || rowPosition >= cellHolders.size() || columnPosition >= cellHolders.get(rowPosition).size()) return;
        adapter.onBindCellViewHolder(cellHolders.get(rowPosition).get(columnPosition),
                adapter.getCellItem(columnPosition, rowPosition), columnPosition, rowPosition);
        alignColumns();
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Every view of a column (the first column holds the corner and row headers) gets the widest one's width. */
    private void alignColumns() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        List<Integer> widths = new ArrayList<>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                View v = line.getChildAt(c);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                Integer natural = naturalWidths.get(v);
                if (natural == null) naturalWidths.put(v, lp.width);
                else lp.width = natural;
                v.measure(lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified, unspecified);
                if (widths.size() <= c) widths.add(0);
                widths.set(c, Math.max(widths.get(c), v.getMeasuredWidth()));
            }
        }
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                View v = line.getChildAt(c);
                v.getLayoutParams().width = widths.get(c);
                v.requestLayout();
            }
        }
    }
}
