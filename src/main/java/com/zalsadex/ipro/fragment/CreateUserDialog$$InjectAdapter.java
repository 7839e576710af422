/*
 * Supplies CreateUserDialog instances to the dependency graph and fills their userService field.
 * attach resolves the UserServiceInterface binding by key, and getDependencies lists it for member
 * injection. get builds a new dialog and runs injectMembers on it, so attach must come first.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.UserServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class which creates the CreateUserDialog and it's injections
 */
public final class CreateUserDialog$$InjectAdapter extends Binding<CreateUserDialog>
    implements Provider<CreateUserDialog>, MembersInjector<CreateUserDialog> {

  /**
   * Null until attach resolves it.
   */
  private Binding<UserServiceInterface> userService;

  public CreateUserDialog$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get returns a fresh dialog.
    super("com.zalsadex.ipro.fragment.CreateUserDialog",
        "members/com.zalsadex.ipro.fragment.CreateUserDialog", false,
        CreateUserDialog.class);
  }

  @Override public void attach(Linker linker) {
    userService = (Binding<UserServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.UserServiceInterface",
        CreateUserDialog.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userService);
  }

  @Override public CreateUserDialog get() {
    CreateUserDialog result = new CreateUserDialog();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CreateUserDialog object) {
    // The direct assignment works because userService is package-private and this class shares its
    // package.
    object.userService = userService.get();
  }
}
