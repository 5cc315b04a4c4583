/*
 * Contract for a presenter of view type V: attachView gives it the view and a CompositeDisposable,
 * addDisposable adds work to it, and detachView and unsubscribe release them.
 */
package com.dalnoren.carnival.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public interface BasePresenter<V> {

    void attachView(V view, CompositeDisposable disposables);

    void detachView();

    void unsubscribe();

    void addDisposable(Disposable disposable);
}
