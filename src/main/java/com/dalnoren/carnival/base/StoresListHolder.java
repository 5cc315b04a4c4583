/*
 * Wraps a single StoresListEntity as an event; it shares no base type with EntityHolders.
 */
package com.dalnoren.carnival.base;

import com.dalnoren.carnival.entity.StoresListEntity;

public class StoresListHolder {
    private final StoresListEntity store;

    public StoresListHolder(StoresListEntity store) {
        this.store = store;
    }

    public StoresListEntity getStore() {
        return store;
    }
}
