/*
 * Supplies SettingsFragment instances to Dagger's object graph and fills their loginService field.
 * The linker first calls attach, which looks up the LoginServiceInterface binding by its key.
 * getDependencies then reports that binding, and get or injectMembers read from it. So attach has
 * to run before either of those two calls.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  private Binding<LoginServiceInterface> loginService;

  public SettingsFragment$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each call to get builds a new
    // fragment.
    super("com.zalsadex.ipro.fragment.SettingsFragment", "members/com.zalsadex.ipro.fragment.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    loginService = (Binding<LoginServiceInterface>)linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", SettingsFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The login service is listed only under members bindings, because the fragment is built with
    // its no-argument constructor and the field is set afterwards.
    injectMembersBindings.add(loginService);
  }

  @Override
  public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    object.loginService = loginService.get();
  }

}
