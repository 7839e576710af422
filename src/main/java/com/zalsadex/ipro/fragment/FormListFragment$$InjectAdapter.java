/*
 * Lets Dagger create FormListFragment instances and fill their formService field. attach must run
 * first: it resolves the FormServiceInterface binding through the Linker, keyed by the interface's
 * full name and recorded as required by FormListFragment. getDependencies reports that binding for
 * members injection, and get builds a new fragment and hands it to injectMembers.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.form.FormServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FormListFragment$$InjectAdapter extends Binding<FormListFragment> implements Provider<FormListFragment>, MembersInjector<FormListFragment> {
    private Binding<FormServiceInterface> formService;

    public FormListFragment$$InjectAdapter() {
        super("com.zalsadex.ipro.fragment.FormListFragment", "members/com.zalsadex.ipro.fragment.FormListFragment", false, FormListFragment.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.formService = (Binding<FormServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.form.FormServiceInterface", FormListFragment.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(formService);
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public FormListFragment get() {
        FormListFragment result = new FormListFragment();
        injectMembers(result);
        return result;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(FormListFragment object) {
        // Each call reads the service from the binding, so whether fragments share one service
        // depends on how that binding is provided.
        object.formService = formService.get();
    }
}
