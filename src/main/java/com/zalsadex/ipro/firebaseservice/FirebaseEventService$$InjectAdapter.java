/*
 * Lets the Dagger object graph build and fill FirebaseEventService with two dependencies. attach
 * asks the Linker for a DatabaseReference binding and a LoginServiceInterface binding.
 * getDependencies reports both as needed for member injection. get constructs the service and then
 * calls injectMembers, which copies one value from each binding into the service's fields. attach
 * must run before get or injectMembers, since both binding fields stay null until then.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DatabaseReference;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for FirebaseEventService.
 *
 */
public final class FirebaseEventService$$InjectAdapter extends Binding<FirebaseEventService> implements Provider<FirebaseEventService>, MembersInjector<FirebaseEventService> {
    private Binding<DatabaseReference> firebase;
    private Binding<LoginServiceInterface> loginService;

    public FirebaseEventService$$InjectAdapter() {
        // Provide key, members key, false for not a singleton so each get builds a new service,
        // and the class that requires the binding.
        super("com.zalsadex.ipro.firebaseservice.FirebaseEventService", "members/com.zalsadex.ipro.firebaseservice.FirebaseEventService", false, FirebaseEventService.class);
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        firebase = (Binding<DatabaseReference>) linker.requestBinding("com.google.firebase.database.DatabaseReference", FirebaseEventService.class, getClass().getClassLoader());
        // Both keys are plain type names with no qualifier, so whichever module provides
        // LoginServiceInterface supplies the service's loginService.
        loginService = (Binding<LoginServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", FirebaseEventService.class, getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(firebase);
        // Both bindings are listed for member injection only, since the service is built through
        // its no-argument constructor.
        injectMembersBindings.add(loginService);
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.inject.Provider#get()
     */
    @Override
    public FirebaseEventService get() {
        FirebaseEventService result = new FirebaseEventService();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.MembersInjector#injectMembers(java.lang.Object)
     */
    @Override
    public void injectMembers(FirebaseEventService object) {
        object.firebase = firebase.get();
        // loginService is set after firebase. Both come from their linked bindings' get at the
        // moment of injection.
        object.loginService = loginService.get();
    }

}
