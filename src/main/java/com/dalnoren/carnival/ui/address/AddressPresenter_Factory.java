/*
 * Builds AddressPresenter instances. get constructs one from the context and application
 * providers, then passes it to the members injector, which sets its viewDisplay and apiService
 * fields before it is returned. Each get call yields a new presenter, and create is a static
 * shortcut for the constructor.
 */
package com.dalnoren.carnival.ui.address;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
    private final MembersInjector<AddressPresenter>
            membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<CarnivalApplication> applicationProvider;

    public AddressPresenter_Factory(
            MembersInjector<AddressPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<CarnivalApplication> applicationProvider) {
        // These asserts act only when assertions are enabled; otherwise a null provider fails
        // later, at get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Fields are injected after construction, so the presenter's constructor cannot use apiService
     * or viewDisplay; they are null at that point.
     */
    @Override
    public AddressPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new AddressPresenter(contextProvider.get(), applicationProvider.get()));
    }

    public static Factory<AddressPresenter> create(
            MembersInjector<AddressPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<CarnivalApplication> applicationProvider) {
        return new AddressPresenter_Factory(membersInjector, contextProvider, applicationProvider);
    }
}
