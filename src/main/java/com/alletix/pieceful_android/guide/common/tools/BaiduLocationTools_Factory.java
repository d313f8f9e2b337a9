/*
 * Dagger factory that builds a new BaiduLocationTools on each get call, taking the Context from
 * the supplied provider at that moment, so each instance configures its own location client.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaiduLocationTools_Factory implements Factory<BaiduLocationTools> {
  private final Provider<Context> contextProvider;

  public BaiduLocationTools_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaiduLocationTools get() {
    return new BaiduLocationTools(contextProvider.get());
  }

  public static Factory<BaiduLocationTools> create(Provider<Context> contextProvider) {
    return new BaiduLocationTools_Factory(contextProvider);
  }
}
