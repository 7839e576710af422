/*
 * Creates AdminUsersFragment instances for the dependency graph and supplies their loginService
 * field. attach looks up the LoginServiceInterface binding by key and has to run first.
 * getDependencies lists that binding for member injection, and both get and injectMembers assign
 * loginService from it.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class that injects the AdminUserFragment
 */
public final class AdminUsersFragment$$InjectAdapter extends Binding<AdminUsersFragment> implements
        Provider<AdminUsersFragment>, MembersInjector<AdminUsersFragment> {
    /**
     * Stays null until attach resolves it.
     */
    private Binding<LoginServiceInterface> loginService;

    public AdminUsersFragment$$InjectAdapter() {
        // The provide key is the class name and the members key adds the "members/" prefix; false
        // means each get returns a new instance.
        super("com.zalsadex.ipro.fragment.AdminUsersFragment", "members/com.zalsadex.ipro.fragment.AdminUsersFragment",
                false, AdminUsersFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        loginService = (Binding<LoginServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface",
                AdminUsersFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(loginService);
    }

    @Override
    public AdminUsersFragment get() {
        AdminUsersFragment result = new AdminUsersFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AdminUsersFragment object) {
        // The field is package-private and this class shares its package, so it can be assigned
        // directly.
        object.loginService = loginService.get();
    }
}
