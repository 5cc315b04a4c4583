/*
 * Wraps one StoreEntity as an event; unlike the EntityHolders types it shares no common base.
 */
package com.dalnoren.carnival.base;

import com.dalnoren.carnival.entity.StoreEntity;

public class StoreHolder {
    private final StoreEntity data;

    public StoreHolder(StoreEntity data) {
        this.data = data;
    }

    public StoreEntity getData() {
        return data;
    }
}
