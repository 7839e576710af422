package com.zalsadex.ipro.adapter;

import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<EventListAdapter>} implementation which injects the
 * members of an {@code EventListAdapter}.
 */
public final class EventListAdapter$$InjectAdapter extends Binding<EventListAdapter> implements MembersInjector<EventListAdapter> {

  /**
   * Bindings resolved in attach and read each time injectMembers runs.
   */
  private Binding<EventServiceInterface> eventService;
  private Binding<LoginServiceInterface> loginService;

  public EventListAdapter$$InjectAdapter() {
    // The "members/" key marks a members-only binding; no constructor is provided.
    super(null, "members/com.zalsadex.ipro.adapter.EventListAdapter", false, EventListAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    eventService = (Binding<EventServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.events.EventServiceInterface", EventListAdapter.class, getClass().getClassLoader());
    loginService = (Binding<LoginServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", EventListAdapter.class, getClass().getClassLoader());
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(EventListAdapter object) {
    // Both fields must be attached before this runs, as get() is called on each binding.
    object.eventService = eventService.get();
    object.loginService = loginService.get();
  }

  /**
   * Adds this binding's member-injection dependencies to the second set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    injectMembers.add(eventService);
    injectMembers.add(loginService);
  }
}
