/*
 * Supplies FirebaseLoginService instances to the dagger object graph and fills in their injected
 * fields. The linker calls attach first, which resolves the DatabaseReference and FirebaseAuth
 * bindings. After that, get builds a service with the no-argument constructor and passes it to
 * injectMembers, which copies each binding's current value into the service's package-visible
 * fields.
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
 * A per-type dagger injector for the FirebaseLoginService type.
 */
public final class FirebaseLoginService$$InjectAdapter extends Binding<FirebaseLoginService>
    implements Provider<FirebaseLoginService>, MembersInjector<FirebaseLoginService> {
  /**
   * This stays null until attach runs, so neither get nor injectMembers may be called before
   * linking.
   */
  private Binding<DatabaseReference> firebase;
  private Binding<FirebaseAuth> firebaseAuth;

  public FirebaseLoginService$$InjectAdapter() {
    super("com.zalsadex.ipro.firebaseservice.FirebaseLoginService", "members/com.zalsadex.ipro.firebaseservice.FirebaseLoginService", false, FirebaseLoginService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified type name, and the service class is
    // named as the type that needs it.
    firebase = (Binding<DatabaseReference>) linker.requestBinding("com.google.firebase.database.DatabaseReference", FirebaseLoginService.class, getClass().getClassLoader());
    firebaseAuth = (Binding<FirebaseAuth>) linker.requestBinding("com.google.firebase.auth.FirebaseAuth", FirebaseLoginService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set rather than the get set, because the constructor takes no
    // arguments and every dependency arrives through a field.
    injectMembersBindings.add(firebase);
    injectMembersBindings.add(firebaseAuth);
  }

  @Override
  public FirebaseLoginService get() {
    FirebaseLoginService result = new FirebaseLoginService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FirebaseLoginService object) {
    object.firebase = firebase.get();
    object.firebaseAuth = firebaseAuth.get();
  }

}
