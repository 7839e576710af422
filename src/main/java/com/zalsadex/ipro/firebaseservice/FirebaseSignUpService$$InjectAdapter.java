/*
 * Supplies FirebaseSignUpService instances to the dagger graph and fills their DatabaseReference
 * and FirebaseAuth fields. attach resolves both bindings by type name. get builds the service with
 * its no-argument constructor and passes it to injectMembers, which assigns each binding's value.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type dagger injector for the FirebaseSignUpService type.
 */
public final class FirebaseSignUpService$$InjectAdapter extends Binding<FirebaseSignUpService>
    implements Provider<FirebaseSignUpService>, MembersInjector<FirebaseSignUpService> {
  /**
   * Both bindings stay null until attach has run.
   */
  private Binding<DatabaseReference> firebase;
  private Binding<FirebaseAuth> firebaseAuth;

  public FirebaseSignUpService$$InjectAdapter() {
    super("com.zalsadex.ipro.firebaseservice.FirebaseSignUpService", "members/com.zalsadex.ipro.firebaseservice.FirebaseSignUpService", false, FirebaseSignUpService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    firebase = (Binding<DatabaseReference>) linker.requestBinding("com.google.firebase.database.DatabaseReference", FirebaseSignUpService.class, getClass().getClassLoader());
    firebaseAuth = (Binding<FirebaseAuth>) linker.requestBinding("com.google.firebase.auth.FirebaseAuth", FirebaseSignUpService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as member dependencies, because the service receives them through fields rather
    // than constructor arguments.
    injectMembersBindings.add(firebase);
    injectMembersBindings.add(firebaseAuth);
  }

  @Override
  public FirebaseSignUpService get() {
    FirebaseSignUpService result = new FirebaseSignUpService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FirebaseSignUpService object) {
    // The two assignments do not depend on each other, so their order does not matter.
    object.firebase = firebase.get();
    object.firebaseAuth = firebaseAuth.get();
  }

}
