/*
 * Lets the dependency graph create an AdminFragment and fill its eventService field. attach
 * resolves the EventServiceInterface binding by key, and getDependencies reports that binding as a
 * member-injection dependency. get and injectMembers then copy an instance from it into the
 * fragment, so attach must run before either of them.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.events.EventServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class which instantiates the AdminFragment and it's injections
 */
public final class AdminFragment$$InjectAdapter extends Binding<AdminFragment>
        implements Provider<AdminFragment>, MembersInjector<AdminFragment> {
  /**
   * Null until attach has resolved it.
   */
  private Binding<EventServiceInterface> eventService;

  public AdminFragment$$InjectAdapter() {
    // The third argument, false, marks the binding as not a singleton, so each get builds a new
    // fragment; the members key is the class name with the "members/" prefix.
    super("com.zalsadex.ipro.fragment.AdminFragment", "members/com.zalsadex.ipro.fragment.AdminFragment", false,
        AdminFragment.class);
  }

  @Override public void attach(Linker linker) {
    eventService =
        (Binding<EventServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.events.EventServiceInterface",
        AdminFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventService);
  }

  @Override public AdminFragment get() {
    AdminFragment result = new AdminFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AdminFragment object) {
    // The direct assignment works because the field is package-private in AdminFragment, which is
    // in the same package.
    object.eventService = eventService.get();
  }

}
