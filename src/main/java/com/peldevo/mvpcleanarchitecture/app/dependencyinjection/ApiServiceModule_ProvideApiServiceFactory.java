/*
 * Supplies the ApiService by asking ApiServiceModule to build one from the Retrofit that
 * retrofitProvider yields. Each get() calls the module again, so any caching comes from the
 * provider wrapped around this factory.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.app.models.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideApiServiceFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {  
    // Pulls Retrofit first, then throws NullPointerException with this message if
    // provideApiService returns null.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceModule_ProvideApiServiceFactory(module, retrofitProvider);
  }
}
