/*
 * Builds ContactListFragment instances for the dependency graph and fills their two service
 * fields. attach looks up the ContactServiceInterface and LoginServiceInterface bindings by key,
 * and getDependencies registers both for member injection. get creates a fragment and hands it to
 * injectMembers, which assigns both fields. attach must run before the other methods because the
 * bindings are null until then.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactListFragment$$InjectAdapter extends Binding<ContactListFragment>
    implements Provider<ContactListFragment>, MembersInjector<ContactListFragment> {

  /**
   * Resolved in attach; supplies the contact service.
   */
  private Binding<ContactServiceInterface> contactService;
  /**
   * Resolved in attach; supplies the login service used for the admin checks.
   */
  private Binding<LoginServiceInterface> loginServiceInterface;

  public ContactListFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; false
    // means no single shared instance.
    super("com.zalsadex.ipro.fragment.ContactListFragment",
        "members/com.zalsadex.ipro.fragment.ContactListFragment", false,
        ContactListFragment.class);
  }

  @Override public void attach(Linker linker) {
    contactService = (Binding<ContactServiceInterface>) linker.requestBinding(
        "com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface",
        ContactListFragment.class, getClass().getClassLoader());
    loginServiceInterface = (Binding<LoginServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface",
        ContactListFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contactService);
    injectMembersBindings.add(loginServiceInterface);
  }

  @Override public ContactListFragment get() {
    ContactListFragment result = new ContactListFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContactListFragment object) {
    // Each field takes its value from its own binding, and both target fields are package-private
    // in ContactListFragment.
    object.contactService = contactService.get();
    object.loginServiceInterface = loginServiceInterface.get();
  }
}
