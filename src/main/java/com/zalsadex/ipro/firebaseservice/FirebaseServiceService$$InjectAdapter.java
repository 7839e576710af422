/*
 * Supplies FirebaseServiceService instances to the dagger graph and injects their single
 * DatabaseReference field. attach must run first to resolve that binding. get then builds the
 * service with its no-argument constructor and passes it to injectMembers.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DatabaseReference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type dagger injector for the FirebaseServiceService type.
 */
public final class FirebaseServiceService$$InjectAdapter extends Binding<FirebaseServiceService>
    implements Provider<FirebaseServiceService>, MembersInjector<FirebaseServiceService> {
  /**
   * This is null until attach runs, and injectMembers dereferences it.
   */
  private Binding<DatabaseReference> firebase;

  public FirebaseServiceService$$InjectAdapter() {
    super("com.zalsadex.ipro.firebaseservice.FirebaseServiceService", "members/com.zalsadex.ipro.firebaseservice.FirebaseServiceService", false, FirebaseServiceService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    firebase = (Binding<DatabaseReference>) linker.requestBinding("com.google.firebase.database.DatabaseReference", FirebaseServiceService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency because the reference is set on a field after construction.
    injectMembersBindings.add(firebase);
  }

  @Override
  public FirebaseServiceService get() {
    // A new service is built on every call.
    FirebaseServiceService result = new FirebaseServiceService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FirebaseServiceService object) {
    object.firebase = firebase.get();
  }

}
