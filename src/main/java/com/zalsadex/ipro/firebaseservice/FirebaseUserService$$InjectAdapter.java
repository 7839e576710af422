/*
 * Supplies FirebaseUserService instances to the dagger graph and sets their DatabaseReference
 * field. Once attach has resolved the binding, get builds a service and passes it to
 * injectMembers.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DatabaseReference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type dagger injector for the FirebaseUserService type.
 */
public final class FirebaseUserService$$InjectAdapter extends Binding<FirebaseUserService>
    implements Provider<FirebaseUserService>, MembersInjector<FirebaseUserService> {
  /**
   * Unset until attach runs, and both get and injectMembers rely on it.
   */
  private Binding<DatabaseReference> firebase;

  public FirebaseUserService$$InjectAdapter() {
    super("com.zalsadex.ipro.firebaseservice.FirebaseUserService", "members/com.zalsadex.ipro.firebaseservice.FirebaseUserService", false, FirebaseUserService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    firebase = (Binding<DatabaseReference>) linker.requestBinding("com.google.firebase.database.DatabaseReference", FirebaseUserService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The reference is a field dependency, so it goes into the members set.
    injectMembersBindings.add(firebase);
  }

  @Override
  public FirebaseUserService get() {
    FirebaseUserService result = new FirebaseUserService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FirebaseUserService object) {
    // Overwrites whatever the field held before, so injecting an existing instance a second time
    // replaces its reference.
    object.firebase = firebase.get();
  }

}
