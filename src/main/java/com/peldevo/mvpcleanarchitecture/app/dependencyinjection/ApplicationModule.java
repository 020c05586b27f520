/*
 * Hands the one MvpCleanApplication passed at construction to the dependency graph, so every
 * consumer gets the same instance.
 */
package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    /**
     * Null is accepted here and fails only when the factory calls provideApplication.
     */
    private final MvpCleanApplication application;

    public ApplicationModule(MvpCleanApplication application) {
        this.application = application;
    }

    /**
     * The running application itself, whose user state the callers read and set.
     */
    @Provides
    @Singleton
    MvpCleanApplication provideApplication() {
        return application;
    }
}
