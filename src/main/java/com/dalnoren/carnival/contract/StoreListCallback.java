/*
 * Reports a store-list load: onLoadStart when it begins, then onStoresLoaded with the list.
 */
package com.dalnoren.carnival.contract;

import com.dalnoren.carnival.entity.StoreEntity;

import java.util.List;

public interface StoreListCallback {

    void onLoadStart();

    void onStoresLoaded(List<StoreEntity> storeEntities);
}
