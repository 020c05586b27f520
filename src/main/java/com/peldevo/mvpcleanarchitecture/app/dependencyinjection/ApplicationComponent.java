/*
 * Dagger component that joins the application, network and presenter modules under @Singleton, so
 * the scoped providers yield one instance per component. MvpCleanApplication holds that one
 * component statically. It exposes ApiService and the application, and fills injected fields of
 * BasePresenter and MainActivity.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.ApiService;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.presenter.BasePresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ApiServiceModule.class,PresenterModule.class})
public interface ApplicationComponent {
    ApiService getApiService();
    MvpCleanApplication getApplication();
    // Define all the classes that need to be injected
    void inject(BasePresenter presenter);
    void inject(MainActivity activity);
}
