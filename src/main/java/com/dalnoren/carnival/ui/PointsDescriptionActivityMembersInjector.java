/*
 * Supplies a PointsDescriptionActivity with its toast, preferences, API and view-display helpers.
 * The injector holds one Provider per helper, set once and never reassigned. injectMembers reads
 * each provider in a fixed order and assigns the result directly to the matching field of the
 * activity.
 */
package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PointsDescriptionActivityMembersInjector
    implements MembersInjector<PointsDescriptionActivity> {
  /**
   * Read on every injectMembers call, so each injection receives whatever this provider returns at
   * that moment.
   */
  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ViewDisplay> viewDisplayProvider;

  public PointsDescriptionActivityMembersInjector(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewDisplayProvider != null;
    this.viewDisplayProvider = viewDisplayProvider;
  }

  /**
   * Static factory that returns the injector behind the MembersInjector interface and adds nothing
   * beyond calling the constructor.
   */
  public static MembersInjector<PointsDescriptionActivity> create(
      Provider<ToastUtils> toastUtilsProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ViewDisplay> viewDisplayProvider) {
    return new PointsDescriptionActivityMembersInjector(
        toastUtilsProvider,
        preferencesHelperProvider,
        apiServiceProvider,
        viewDisplayProvider);
  }

  @Override
  public void injectMembers(PointsDescriptionActivity instance) {
    // Throws NullPointerException for a null activity and leaves the providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so the activity's fields must be visible from this package.
    // Calling again overwrites any earlier values.
    instance.toastUtils = toastUtilsProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.retrofitService = apiServiceProvider.get();
    instance.viewDisplay = viewDisplayProvider.get();
  }
}
