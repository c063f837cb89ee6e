// Stand-in for the TableView library (see TableView): holder of a column header.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

public abstract class AbstractSorterViewHolder extends AbstractViewHolder {
    public AbstractSorterViewHolder(View itemView) {
        super(itemView);
    }
}
