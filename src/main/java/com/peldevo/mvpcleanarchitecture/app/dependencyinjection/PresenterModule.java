/*
 * Dagger module supplying TestPresenter; the provider is unscoped, so each request builds a new
 * one.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.ui.presenter.TestPresenter;

import dagger.Provides;

@dagger.Module
public class PresenterModule {
    @Provides
    TestPresenter testPresenter() {
        return new TestPresenter();
    }
}
