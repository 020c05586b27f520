/*
 * Builds the app's object graph from ApplicationModule and ApiServiceModule: the Builder takes
 * both modules, build() checks they are set, and initialize() chains providers so OkHttpClient
 * feeds Retrofit, which feeds ApiService. Every provider is wrapped in DoubleCheck, so each value
 * is created lazily on first get() and then reused for the life of this component. getApiService
 * and getApplication just read those cached providers.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.ApiService;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.presenter.BasePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Assigned once in initialize() and read by the providers after it; never reassigned.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRestAdapterProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<MvpCleanApplication> provideApplicationProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider field assigned above it, so moving a step
   * earlier would hand it a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck gives one OkHttpClient per component, shared by the Retrofit built below.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideOkHttpClientFactory.create(builder.apiServiceModule));

    this.provideRestAdapterProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideRestAdapterFactory.create(
                builder.apiServiceModule, provideOkHttpClientProvider));

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideApiServiceFactory.create(
                builder.apiServiceModule, provideRestAdapterProvider));

    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public MvpCleanApplication getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public void inject(BasePresenter presenter) {
    // The no-op injector sets no fields, so the presenter is left as passed.
    MembersInjectors.<BasePresenter>noOp().injectMembers(presenter);
  }

  @Override
  public void inject(MainActivity activity) {
    MembersInjectors.<MainActivity>noOp().injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiServiceModule apiServiceModule;

    private Builder() {}

    /**
     * Both modules are required; a missing one throws IllegalStateException naming it, before any
     * provider is built.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (apiServiceModule == null) {
        throw new IllegalStateException(ApiServiceModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException at once rather than at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder presenterModule(PresenterModule presenterModule) {
      // Still rejects null with NullPointerException even though the module is dropped.
      Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
