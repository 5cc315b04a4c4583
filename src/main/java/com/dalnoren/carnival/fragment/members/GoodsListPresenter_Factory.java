/*
 * Builds a new GoodsListPresenter on each get() call: the presenter is constructed with the
 * context and application from their providers, and then the given members injector sets its
 * remaining fields. Because field injection comes after construction, the presenter's constructor
 * cannot use viewDisplay or apiService. create only wraps the constructor, which stores the three
 * collaborators.
 */
package com.dalnoren.carnival.fragment.members;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoodsListPresenter_Factory implements Factory<GoodsListPresenter> {

    private final MembersInjector<GoodsListPresenter> goodsListPresenterMembersInjector;


    private final Provider<Context> contextProvider;


    private final Provider<CarnivalApplication> applicationProvider;


    public GoodsListPresenter_Factory(MembersInjector<GoodsListPresenter> goodsListPresenterMembersInjector,
                                      Provider<Context> contextProvider,
                                      Provider<CarnivalApplication> applicationProvider) {
        // These null checks apply only when Java assertions are enabled.
        assert goodsListPresenterMembersInjector != null;
        this.goodsListPresenterMembersInjector = goodsListPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GoodsListPresenter get() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // same instance.
        return MembersInjectors.injectMembers(
                goodsListPresenterMembersInjector, new GoodsListPresenter(contextProvider.get(), applicationProvider.get()));
    }

    public static Factory<GoodsListPresenter> create(
            MembersInjector<GoodsListPresenter> goodsListPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<CarnivalApplication> applicationProvider) {
        return new GoodsListPresenter_Factory(
                goodsListPresenterMembersInjector, contextProvider, applicationProvider);
    }
}
