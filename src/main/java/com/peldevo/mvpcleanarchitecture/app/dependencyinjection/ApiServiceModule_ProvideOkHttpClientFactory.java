/*
 * Supplies the OkHttpClient from ApiServiceModule.provideOkHttpClient, which takes no inputs, so
 * this factory is the root of the client, Retrofit and ApiService chain.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideOkHttpClientFactory(ApiServiceModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {  
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiServiceModule module) {  
    return new ApiServiceModule_ProvideOkHttpClientFactory(module);
  }
}
