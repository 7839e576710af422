/*
 * Dagger binding for EventDescriptionActivity that looks up the event service and login service
 * bindings when linked and assigns their instances to the activity's two injected fields. get
 * builds a new activity and injects it. Both get and injectMembers need attach to have run first,
 * since they read the two binding fields it sets.
 */
package com.zalsadex.ipro.activity;

import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a class that supports member injection.
 */
public final class EventDescriptionActivity$$InjectAdapter extends Binding<EventDescriptionActivity>
    implements Provider<EventDescriptionActivity>, MembersInjector<EventDescriptionActivity> {
  private Binding<EventServiceInterface> eventService;
  private Binding<LoginServiceInterface> loginService;

  public EventDescriptionActivity$$InjectAdapter() {
    // Uses the same key scheme as the other member-injecting bindings: the class name for
    // providing, "members/" plus the class name for injection, and not a singleton.
    super("com.zalsadex.ipro.activity.EventDescriptionActivity", "members/com.zalsadex.ipro.activity.EventDescriptionActivity", false, EventDescriptionActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding is requested by the interface's full name, with this activity's class recorded
    // as the one that needs it.
    eventService = (Binding<EventServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.events.EventServiceInterface", EventDescriptionActivity.class, getClass().getClassLoader());
    loginService = (Binding<LoginServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", EventDescriptionActivity.class, getClass().getClassLoader());
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both services are field dependencies, so both go into the member-injection set.
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(loginService);
  }

  @Override
  public EventDescriptionActivity get() {
    EventDescriptionActivity result = new EventDescriptionActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventDescriptionActivity object) {
    // Each get() asks the linked binding for an instance; whether that instance is shared or new
    // depends on how the binding is provided.
    object.eventService = eventService.get();
    object.loginService = loginService.get();
  }

}
