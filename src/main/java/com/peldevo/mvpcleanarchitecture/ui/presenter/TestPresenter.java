package com.peldevo.mvpcleanarchitecture.ui.presenter;

/**
 * The presenter that PresenterModule provides.
 */
public class TestPresenter extends BasePresenter {
}
