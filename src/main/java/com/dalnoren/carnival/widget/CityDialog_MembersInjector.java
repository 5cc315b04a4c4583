/*
 * Fills the viewDisplay field of a CityDialog from a Provider, which works because that field is
 * package-private and this class sits in the same package. injectMembers rejects a null instance
 * with a NullPointerException; the static injectViewDisplay assigns directly.
 */
package com.dalnoren.carnival.widget;

import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityDialog_MembersInjector implements MembersInjector<CityDialog> {
    private final Provider<ViewDisplay> viewDisplayProvider;

    public CityDialog_MembersInjector(Provider<ViewDisplay> viewDisplayProvider) {
        // The assert is checked only when the JVM runs with assertions enabled.
        assert viewDisplayProvider != null;
        this.viewDisplayProvider = viewDisplayProvider;
    }

    public static MembersInjector<CityDialog> create(Provider<ViewDisplay> viewDisplayProvider) {
        return new CityDialog_MembersInjector(viewDisplayProvider);
    }

    @Override
    public void injectMembers(CityDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewDisplay = viewDisplayProvider.get();
    }

    public static void injectViewDisplay(CityDialog instance, Provider<ViewDisplay> viewDisplayProvider) {
        instance.viewDisplay = viewDisplayProvider.get();
    }
}
