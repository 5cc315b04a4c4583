/*
 * Builds GoodsInfoPresenterImpl instances for Dagger. Each get() constructs a new presenter from
 * the current context and application providers, then runs the members injector to fill its
 * field-injected ApiService and ViewDisplay. Nothing is cached, so every call yields a separate
 * presenter.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

public final class GoodsInfoPresenterImpl_Factory
    implements Factory {
  private final MembersInjector<GoodsInfoPresenterImpl> membersInjector;


  private final Provider<Context> context;
  private final Provider<CarnivalApplication> app;

  public GoodsInfoPresenterImpl_Factory(
      MembersInjector<GoodsInfoPresenterImpl> membersInjector, Provider<Context> context, Provider<CarnivalApplication> app) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert context != null;
    this.context = context;
    assert app != null;
    this.app = app;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public GoodsInfoPresenterImpl createPresenter() {
    // Field injection runs after construction, so the presenter's injected fields are set only
    // once this call returns.
    return MembersInjectors.injectMembers(
        membersInjector, new GoodsInfoPresenterImpl(context.get(), app.get()));
  }

  public static Factory<GoodsInfoPresenterImpl> create(
      MembersInjector<GoodsInfoPresenterImpl> membersInjector, Provider<Context> context, Provider<CarnivalApplication> app) {
    return new GoodsInfoPresenterImpl_Factory(membersInjector, context, app);
  }
}
