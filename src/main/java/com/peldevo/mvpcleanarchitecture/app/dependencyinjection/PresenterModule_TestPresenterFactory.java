/*
 * Dagger factory over PresenterModule.testPresenter. Each get() calls the module again, so every
 * call yields a new presenter. A null result throws NullPointerException with the shown message.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.ui.presenter.TestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_TestPresenterFactory implements Factory<TestPresenter> {
  private final PresenterModule module;

  public PresenterModule_TestPresenterFactory(PresenterModule module) {  
    // Runs only when JVM assertions are enabled; otherwise a null module fails later, inside
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TestPresenter get() {  
    return Preconditions.checkNotNull(
        module.testPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TestPresenter> create(PresenterModule module) {  
    return new PresenterModule_TestPresenterFactory(module);
  }
}
