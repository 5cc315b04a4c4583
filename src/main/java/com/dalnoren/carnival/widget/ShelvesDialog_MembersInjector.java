/*
 * Fills the viewDisplay field of a ShelvesDialog from a Provider, which works because that field
 * is package-private and this class sits in the same package. injectMembers rejects a null
 * instance with a NullPointerException; the static injectViewDisplay assigns directly.
 */
package com.dalnoren.carnival.widget;

import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelvesDialog_MembersInjector
        implements MembersInjector<ShelvesDialog> {
    private final Provider<ViewDisplay> viewDisplayProvider;

    public ShelvesDialog_MembersInjector(Provider<ViewDisplay> viewDisplayProvider) {
        // The assert is checked only when the JVM runs with assertions enabled.
        assert viewDisplayProvider != null;
        this.viewDisplayProvider = viewDisplayProvider;
    }

    public static MembersInjector<ShelvesDialog> create(Provider<ViewDisplay> viewDisplayProvider) {
        return new ShelvesDialog_MembersInjector(viewDisplayProvider);
    }

    @Override
    public void injectMembers(ShelvesDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewDisplay = viewDisplayProvider.get();
    }

    public static void injectViewDisplay(ShelvesDialog instance, Provider<ViewDisplay> viewDisplayProvider) {
        instance.viewDisplay = viewDisplayProvider.get();
    }
}
