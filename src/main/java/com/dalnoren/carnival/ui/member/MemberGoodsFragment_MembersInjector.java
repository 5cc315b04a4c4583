/*
 * Dagger members injector for MemberGoodsFragment. injectMembers assigns toastUtils, viewDisplay
 * and apiService, in that order, from the providers given to create or the constructor. The
 * providers are kept for the injector's whole life, so whether each injection gets a new or a
 * shared instance depends on the provider.
 */
package com.dalnoren.carnival.ui.member;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Provider;

/**
 * Fills the injected fields of a MemberGoodsFragment from three providers. Each provider's get()
 * is called once per injection.
 */
public final class MemberGoodsFragment_MembersInjector implements dagger.MembersInjector<MemberGoodsFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ViewDisplay> viewDisplayProvider;
    private final Provider<ApiService> apiServiceProvider;

    static {
        // Always true, so the null checks in the constructor never throw. A null provider is
        // stored as it is and only fails at the first get().
        assertionsDisabled = true;
    }

    /**
     * Each nested branch stores one provider and moves to the next. Because assertionsDisabled is
     * fixed at true, every condition holds, all three providers are stored and the method returns,
     * so the AssertionError lines are not reached.
     */
    public MemberGoodsFragment_MembersInjector(Provider<ToastUtils> toastUtilsProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
        if (assertionsDisabled || toastUtilsProvider != null) {
            this.toastUtilsProvider = toastUtilsProvider;
            if (assertionsDisabled || viewDisplayProvider != null) {
                this.viewDisplayProvider = viewDisplayProvider;
                if (assertionsDisabled || apiServiceProvider != null) {
                    this.apiServiceProvider = apiServiceProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static dagger.MembersInjector<MemberGoodsFragment> create(Provider<ToastUtils> toastUtilsProvider, Provider<ViewDisplay> viewDisplayProvider, Provider<ApiService> apiServiceProvider) {
        return new MemberGoodsFragment_MembersInjector(toastUtilsProvider, viewDisplayProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(MemberGoodsFragment instance) {
        // A null instance is rejected before any provider is called, so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so they cannot be private in the fragment. A get()
        // that throws leaves the fields already assigned in place and the later ones untouched.
        instance.toastUtils = this.toastUtilsProvider.get();
        instance.viewDisplay = this.viewDisplayProvider.get();
        instance.apiService = this.apiServiceProvider.get();
    }
}
