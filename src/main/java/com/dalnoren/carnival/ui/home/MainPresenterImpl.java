/*
 * Switches the home screen's fragments and keeps track of disposables for the attached view.
 * attachView must run before showFragment, because showFragment reads and writes the shown
 * fragment through the view. unsubscribe disposes the container and drops the view, after which
 * showFragment has no view to work with.
 */
package com.dalnoren.carnival.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MainPresenterImpl implements MainContract.MainPresenter {

  private MainContract.MainView view;

  private CompositeDisposable disposables;

  private Context context;
  private CarnivalApplication application;

  @Inject
  ViewDisplay viewDisplay;
  @Inject
  ApiService apiService;

  @Inject
  public MainPresenterImpl(@ActivityContext Context context, CarnivalApplication application) {
    this.context = context;
    this.application = application;
  }

  @Override
  public void attachView(MainContract.MainView view, CompositeDisposable disposables) {
    this.view = view;
    this.disposables = disposables;
  }

  @Override
  public void unsubscribe() {
    detachView();
    // Dropping the view after disposing means a later showFragment call needs a new attachView
    // first.
    this.view = null;
  }

  /**
   * 存放到 CompositeDisposable 中集中管理
   */
  @Override
  public void addDisposable(Disposable disposable) {
    // A disposed composite would dispose any item added to it at once, so a new container is made
    // instead; from then on the presenter no longer shares the container that attachView gave it.
    if (disposables == null || disposables.isDisposed()) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  @Override
  public void detachView() {
    if (disposables != null) disposables.dispose();
  }

  /**
   * 实现Fragment的切换：隐藏当前页面并展示目标页面
   */
  @Override
  public void showFragment(FragmentTransaction transaction, Fragment fragment) {
    // Returning early leaves the passed transaction uncommitted, so reselecting the tab already
    // shown changes nothing.
    if (view.getCurrentFragment() == fragment) return;

    // For example, with the home fragment shown and the class fragment never added, home is hidden
    // and the class fragment is added. Switching back finds home already added, so it is shown
    // while the class fragment is hidden.
    if (!fragment.isAdded()) {
      transaction.hide(view.getCurrentFragment())
          .add(R.id.fragment_container, fragment)
          .commit();
    } else {
      transaction.hide(view.getCurrentFragment())
          .show(fragment)
          .commit();
    }
    // Recorded after the commit so that the next switch hides this fragment.
    view.setCurrentFragment(fragment);
  }
}
