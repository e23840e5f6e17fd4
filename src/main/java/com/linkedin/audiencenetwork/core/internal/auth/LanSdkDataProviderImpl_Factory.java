/*
 * Builds LanSdkDataProviderImpl objects for Dagger from three String properties and an
 * AuthenticationService. The constructor or create stores the providers, and get resolves all four
 * and passes them to newInstance, which calls the constructor. The authentication service is
 * resolved eagerly here, while the authentication service factory receives this type's provider
 * unresolved, so the two objects are not built inside each other's construction.
 */
package com.linkedin.audiencenetwork.core.internal.auth;

import com.linkedin.audiencenetwork.core.auth.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is metadata only; get still creates a new object each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.linkedin.audiencenetwork.core.SdkProperty")
@DaggerGenerated
public final class LanSdkDataProviderImpl_Factory implements Factory<LanSdkDataProviderImpl> {
  /**
   * The three String providers differ only by their SdkProperty qualifier, so their positional
   * order in the constructor, get and newInstance must match or values are silently swapped.
   */
  private final Provider<String> clientAppIdProvider;

  private final Provider<String> clientVersionProvider;

  private final Provider<String> lanSdkVersionProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  public LanSdkDataProviderImpl_Factory(Provider<String> clientAppIdProvider,
      Provider<String> clientVersionProvider, Provider<String> lanSdkVersionProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.clientAppIdProvider = clientAppIdProvider;
    this.clientVersionProvider = clientVersionProvider;
    this.lanSdkVersionProvider = lanSdkVersionProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }
  

  @Override
  public LanSdkDataProviderImpl get() {
    // Resolves the authentication service at call time, so building this object triggers that
    // service's provider.
    return newInstance(clientAppIdProvider.get(), clientVersionProvider.get(), lanSdkVersionProvider.get(), authenticationServiceProvider.get());
  }
  
  public static LanSdkDataProviderImpl_Factory create(Provider<String> clientAppIdProvider,
      Provider<String> clientVersionProvider, Provider<String> lanSdkVersionProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new LanSdkDataProviderImpl_Factory(clientAppIdProvider, clientVersionProvider, lanSdkVersionProvider, authenticationServiceProvider);
  }
  
  public static LanSdkDataProviderImpl newInstance(String clientAppId, String clientVersion,
      String lanSdkVersion, AuthenticationService authenticationService) {
    return new LanSdkDataProviderImpl(clientAppId, clientVersion, lanSdkVersion, authenticationService);
  }
}
