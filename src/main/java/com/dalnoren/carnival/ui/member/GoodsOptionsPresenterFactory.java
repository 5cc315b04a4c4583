/*
 * Builds GoodsOptionsPresenter instances for the dependency graph. get constructs the presenter
 * from the context and application providers, then passes it with the members injector so its
 * @Inject fields are filled. newInstance keeps no cache, so each get yields a new presenter.
 * create is the static entry point that takes the three providers.
 */
package com.dalnoren.carnival.ui.member;

import dagger.internal.MembersInjectors;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

public final class GoodsOptionsPresenterFactory implements dagger.internal.Factory<GoodsOptionsPresenter> {
    private static final boolean assertionsDisabled;
    private final dagger.MembersInjector<GoodsOptionsPresenter> membersInjector;
    private final Provider<Context> contextProvider;

    private final Provider<CarnivalApplication> applicationProvider;

    static {
        // Fixed at true, so each check in the constructor passes at once and every argument is
        // stored as given, null included.
        assertionsDisabled = true;
    }

    public GoodsOptionsPresenterFactory(dagger.MembersInjector<GoodsOptionsPresenter> membersInjector,
                                        Provider<Context> contextProvider,
                                        Provider<CarnivalApplication> applicationProvider) {
        if (assertionsDisabled || membersInjector != null) {
            this.membersInjector = membersInjector;
            if (assertionsDisabled || contextProvider != null) {
                this.contextProvider = contextProvider;
                if (assertionsDisabled || applicationProvider != null) {
                    this.applicationProvider = applicationProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public GoodsOptionsPresenter get() {
        return newInstance();
    }

    public GoodsOptionsPresenter newInstance() {
        // Constructor arguments are drawn first, and viewDisplay and apiService are set only
        // afterwards, so the presenter's constructor must not use those fields.
        return MembersInjectors.injectMembers(this.membersInjector,
                new GoodsOptionsPresenter
                        (this.contextProvider.get(), this.applicationProvider.get()));
    }

    public static dagger.internal.Factory<GoodsOptionsPresenter> create(dagger.MembersInjector<GoodsOptionsPresenter> membersInjector,
                                                      Provider<Context> contextProvider,
                                                      Provider<CarnivalApplication> applicationProvider) {
        return new GoodsOptionsPresenterFactory(membersInjector, contextProvider, applicationProvider);
    }
}
