// Stand-in for the TableView library (com.evrencoskun.tableview, 0.8.8-style API): the table as
// the app's listener and holders refer to it.
package com.evrencoskun.tableview;

public interface ITableView {
}
