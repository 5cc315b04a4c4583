package com.dalnoren.carnival.ui.goods;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;

import javax.inject.Provider;

/**
 * A factory to create instances of {@link GoodsPresenter}.
 *
 * 创建bean时，使用成员注入的方法将 ViewDisplay 和 ApiService 注入
 * 使用构造方法也将 Context 和 CarnivalApplication 注入
 */
public final class GoodsPresenterFactory implements dagger.internal.Factory  {
  /**
   * Always true after the static block runs, so the constructor's null checks never throw. A null
   * provider is stored as given and fails only when it is used.
   */
  private static final boolean assertionsDisabled;

  /**
   * Same result as createGoodsPresenter(), so each call builds a new presenter.
   */
  @Override
  public Object get() {
    return createGoodsPresenter();
  }

  static {
    assertionsDisabled = true;
  }

  private final MembersInjector<GoodsPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CarnivalApplication> applicationProvider;

  public GoodsPresenterFactory(
          MembersInjector<GoodsPresenter> membersInjector,
          Provider<Context> contextProvider,
          Provider<CarnivalApplication> applicationProvider) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  /**
   * Reads both providers on every call, then returns what MembersInjectors.injectMembers gives back for the members injector
   * and the new instance.
   */
  public GoodsPresenter createGoodsPresenter() {
    GoodsPresenter instance =
        new GoodsPresenter(
            contextProvider.get(),
            applicationProvider.get());
    return MembersInjectors.injectMembers(membersInjector, instance);
  }

  /** Creates a factory for {@link GoodsPresenter }. */
  public static dagger.internal.Factory<GoodsPresenter> create(
      MembersInjector<GoodsPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CarnivalApplication> applicationProvider) {
    return new GoodsPresenterFactory(membersInjector, contextProvider, applicationProvider);
  }
}
