/*
 * No-argument callback asking the implementer to load more items.
 */
package com.ss.sportido.callbacks;

public interface OnLoadMoreListener {
    void onLoadMore();
}
