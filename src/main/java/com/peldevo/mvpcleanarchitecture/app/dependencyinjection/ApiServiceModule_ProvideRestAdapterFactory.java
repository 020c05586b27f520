/*
 * Supplies Retrofit by handing the OkHttpClient from okHttpClientProvider to
 * ApiServiceModule.provideRestAdapter; it sits between the client factory and the ApiService
 * factory.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideRestAdapterFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceModule_ProvideRestAdapterFactory(ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    // Asserts are checked only when assertions are enabled; without them a null provider fails at
    // get() instead.
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {  
    // The client is fetched on every call, and a null Retrofit throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRestAdapter(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApiServiceModule_ProvideRestAdapterFactory(module, okHttpClientProvider);
  }
}
