/*
 * Supplies UrlConnectionHttpClient objects to the dependency graph: get calls the no-argument
 * constructor on each call and sets no fields on the result.
 */
package me.mivaza.literoflight.utils.network;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class UrlConnectionHttpClient$$InjectAdapter extends Binding<UrlConnectionHttpClient> implements Provider<UrlConnectionHttpClient> {

  public UrlConnectionHttpClient$$InjectAdapter() {
    super("me.mivaza.literoflight.utils.network.UrlConnectionHttpClient", "members/me.mivaza.literoflight.utils.network.UrlConnectionHttpClient", false, UrlConnectionHttpClient.class);
  }

  @Override
  public UrlConnectionHttpClient get() {
    UrlConnectionHttpClient result = new UrlConnectionHttpClient();
    return result;
  }

}
