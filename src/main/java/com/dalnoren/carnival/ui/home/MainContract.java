/*
 * Declares the home screen's view and presenter roles: the view stores and returns the shown
 * fragment, and the presenter switches fragments inside a transaction that the caller supplies.
 */
package com.dalnoren.carnival.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MainContract {

    interface MainView extends BaseView {

        void setCurrentFragment(Fragment fragment);

        Fragment getCurrentFragment();

    }

    interface MainPresenter extends BasePresenter<MainView> {

        void showFragment(FragmentTransaction transaction, Fragment fragment);

    }

}
