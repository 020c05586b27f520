package com.peldevo.mvpcleanarchitecture.app.dependencyinjection;

import javax.inject.Scope;

/**
 * Define custom scope for dependency injection here
 */
@Scope
public @interface CustomScopeName {
}
