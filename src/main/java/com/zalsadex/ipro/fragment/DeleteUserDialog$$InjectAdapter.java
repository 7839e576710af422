/*
 * Lets Dagger create DeleteUserDialog instances and fill their userService field. attach looks up
 * the UserServiceInterface binding through the Linker, and getDependencies reports it as a
 * members-injection dependency. get and injectMembers then read from that binding, so attach must
 * run before either; until it does, the userService binding is null.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.UserServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeleteUserDialog$$InjectAdapter extends Binding<DeleteUserDialog> implements Provider<DeleteUserDialog>, MembersInjector<DeleteUserDialog> {
    private Binding<UserServiceInterface> userService;

    public DeleteUserDialog$$InjectAdapter() {
        // Registers under both the provide key and the members key, not as a singleton, so each
        // get call builds a new dialog.
        super("com.zalsadex.ipro.fragment.DeleteUserDialog", "members/com.zalsadex.ipro.fragment.DeleteUserDialog", false, DeleteUserDialog.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.userService = (Binding<UserServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.UserServiceInterface", DeleteUserDialog.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userService);
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public DeleteUserDialog get() {
        DeleteUserDialog result = new DeleteUserDialog();
        injectMembers(result);
        return result;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(DeleteUserDialog object) {
        object.userService = userService.get();
    }
}
