/*
 * No-argument callback asking the implementer to refresh its cheers count.
 */
package com.ss.sportido.callbacks;

public interface UpdateCheers {
    void updateCheersCount();
}
