/*
 * No-argument callback asking the implementer to recompute a list height after expansion.
 */
package com.ss.sportido.callbacks;

public interface UpdateListHeight {
    void updateListHeightAsExpand();
}
