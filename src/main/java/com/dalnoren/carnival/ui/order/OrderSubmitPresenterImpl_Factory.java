/*
 * Dagger factory for OrderSubmitPresenterImpl: get builds a new presenter from the context and
 * application providers, then hands it to the members injector to fill its @Inject fields. The
 * static create method only wraps the three providers in a new factory.
 */
package com.dalnoren.carnival.ui.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

public final class OrderSubmitPresenterImpl_Factory implements Factory<OrderSubmitPresenterImpl> {
  private final MembersInjector<OrderSubmitPresenterImpl> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CarnivalApplication> applicationProvider;

  public OrderSubmitPresenterImpl_Factory(
      MembersInjector<OrderSubmitPresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<CarnivalApplication> applicationProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrderSubmitPresenterImpl get() {
    // Constructor values are resolved first and field injection runs on the finished object, so
    // the presenter's @Inject fields are never set while its constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderSubmitPresenterImpl(contextProvider.get(), applicationProvider.get()));
  }

  public static Factory<OrderSubmitPresenterImpl> create(
      MembersInjector<OrderSubmitPresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<CarnivalApplication> applicationProvider) {
    return new OrderSubmitPresenterImpl_Factory(
        membersInjector, contextProvider, applicationProvider);
  }
}
