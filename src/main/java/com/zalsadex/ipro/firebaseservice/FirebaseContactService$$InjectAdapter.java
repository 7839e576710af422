/*
 * Lets the Dagger object graph build and fill FirebaseContactService. attach asks the Linker for
 * the DatabaseReference binding, getDependencies reports that binding as needed for member
 * injection, and get constructs the service and then calls injectMembers to set its firebase
 * field. attach has to run before get or injectMembers, because the firebase binding field stays
 * null until it does.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DatabaseReference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for FirebaseContactService.
 *
 */
public final class FirebaseContactService$$InjectAdapter extends Binding<FirebaseContactService> implements Provider<FirebaseContactService>, MembersInjector<FirebaseContactService> {
    private Binding<DatabaseReference> firebase;

    public FirebaseContactService$$InjectAdapter() {
        // The first key is the provide key and the second the members-injection key. false marks
        // the binding as not a singleton, so each get builds a new service, and the class argument
        // names what requires the binding.
        super("com.zalsadex.ipro.firebaseservice.FirebaseContactService", "members/com.zalsadex.ipro.firebaseservice.FirebaseContactService", false, FirebaseContactService.class);
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // The key is the plain type name with no qualifier, so any DatabaseReference binding in
        // the graph satisfies it.
        firebase = (Binding<DatabaseReference>) linker.requestBinding("com.google.firebase.database.DatabaseReference", FirebaseContactService.class, getClass().getClassLoader());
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
    public FirebaseContactService get() {
        FirebaseContactService result = new FirebaseContactService();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see dagger.MembersInjector#injectMembers(java.lang.Object)
     */
    @Override
    public void injectMembers(FirebaseContactService object) {
        // The reference comes from the linked binding's get, so the service receives whatever the
        // providing module hands out for DatabaseReference.
        object.firebase = firebase.get();
    }

}
