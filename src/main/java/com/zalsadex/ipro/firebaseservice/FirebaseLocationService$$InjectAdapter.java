/*
 * Lets the Dagger object graph build and fill FirebaseLocationService. attach asks the Linker for
 * the DatabaseReference binding, getDependencies reports that binding as needed for member
 * injection, and get constructs the service and then calls injectMembers to set its firebase
 * field. attach must come before get or injectMembers, since the firebase binding field is null
 * until then.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DatabaseReference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for FirebaseLocationService.
 *
 */
public final class FirebaseLocationService$$InjectAdapter extends Binding<FirebaseLocationService> implements Provider<FirebaseLocationService>, MembersInjector<FirebaseLocationService> {
    private Binding<DatabaseReference> firebase;

    public FirebaseLocationService$$InjectAdapter() {
        // Provide key, then members-injection key. false means not a singleton, so each get yields
        // a fresh service, and the class argument names what requires the binding.
        super("com.zalsadex.ipro.firebaseservice.FirebaseLocationService", "members/com.zalsadex.ipro.firebaseservice.FirebaseLocationService", false, FirebaseLocationService.class);
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // An unqualified type-name key, so any DatabaseReference binding in the graph is used.
        firebase = (Binding<DatabaseReference>) linker.requestBinding("com.google.firebase.database.DatabaseReference", FirebaseLocationService.class, getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(firebase);
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.inject.Provider#get()
     */
    @Override
    public FirebaseLocationService get() {
        FirebaseLocationService result = new FirebaseLocationService();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.MembersInjector#injectMembers(java.lang.Object)
     */
    @Override
    public void injectMembers(FirebaseLocationService object) {
        // The reference is read from the linked binding at injection time and stored in the
        // service's firebase field.
        object.firebase = firebase.get();
    }

}
