/*
 * Screen actions: show a toast, or close screens in several ways; BaseFragment implements the
 * closing ones as empty methods.
 */
package com.dalnoren.carnival.base;

public interface BaseView {

    void showToast(String msg);

    void closeScreen();

    void finishTopThree();

    void finishExceptTop();

    void finishAll();

    void finishExceptRoot();
}
