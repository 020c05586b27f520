/*
 * Supplies MvpCleanApplication by returning whatever ApplicationModule holds; the component wraps
 * it in a caching provider, so this get() runs at most once per component.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<MvpCleanApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MvpCleanApplication get() {  
    // Throws NullPointerException if the module was built with a null application.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MvpCleanApplication> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
