/*
 * Dagger binding for DrawerActivity that resolves the LoginServiceInterface binding at link time
 * and copies its instance into the activity's injected field. attach must run before get or
 * injectMembers, since both read the loginService binding that attach fills in.
 */
package com.zalsadex.ipro.activity;

import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a class that supports member injection.
 */
public final class DrawerActivity$$InjectAdapter extends Binding<DrawerActivity>
    implements Provider<DrawerActivity>, MembersInjector<DrawerActivity> {
  private Binding<LoginServiceInterface> loginService;

  public DrawerActivity$$InjectAdapter() {
    // Registers the class name as its provide key and a members/-prefixed key for member
    // injection; false marks the binding as not a singleton.
    super("com.zalsadex.ipro.activity.DrawerActivity", "members/com.zalsadex.ipro.activity.DrawerActivity", false, DrawerActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    loginService = (Binding<LoginServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", DrawerActivity.class, getClass().getClassLoader());
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Goes into the member-injection set because the dependency is satisfied by assigning a field,
    // not by a constructor argument.
    injectMembersBindings.add(loginService);
  }

  @Override
  public DrawerActivity get() {
    DrawerActivity result = new DrawerActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DrawerActivity object) {
    object.loginService = loginService.get();
  }

}
