/*
 * Creates MineOrderPresenter instances for Dagger: each get() builds a new presenter from the
 * context and application providers, then passes it to the members injector, which fills the
 * @Inject fields. Because those fields are set only after construction, the presenter's
 * constructor cannot use ApiService or ViewDisplay.
 */
package com.dalnoren.carnival.ui.mineOrder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

public final class MineOrderPresenter_Factory implements Factory<MineOrderPresenter> {
    private final MembersInjector<MineOrderPresenter> mineOrderPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<CarnivalApplication> applicationProvider;

    public MineOrderPresenter_Factory(
            MembersInjector<MineOrderPresenter> mineOrderPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<CarnivalApplication> applicationProvider) {
        // These checks run only when Java assertions are enabled.
        assert mineOrderPresenterMembersInjector != null;
        this.mineOrderPresenterMembersInjector = mineOrderPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MineOrderPresenter get() {
        return MembersInjectors.injectMembers(
                mineOrderPresenterMembersInjector,
                new MineOrderPresenter(contextProvider.get(), applicationProvider.get()));
    }

    /**
     * Static entry point that forwards its three arguments to the constructor unchanged.
     */
    public static Factory<MineOrderPresenter> create(
            MembersInjector<MineOrderPresenter> mineOrderPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<CarnivalApplication> applicationProvider) {
        return new MineOrderPresenter_Factory(
                mineOrderPresenterMembersInjector, contextProvider, applicationProvider);
    }
}
