/*
 * Lets Dagger build EventListFragment instances and set their eventService field. attach asks the
 * Linker for the EventServiceInterface binding by its full interface name, and getDependencies
 * lists it among the members-injection dependencies. injectMembers reads a value from that binding
 * into the fragment, and get constructs a fresh fragment and then injects it.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.events.EventServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventListFragment$$InjectAdapter extends Binding<EventListFragment> implements Provider<EventListFragment>, MembersInjector<EventListFragment> {
    private Binding<EventServiceInterface> eventService;

    public EventListFragment$$InjectAdapter() {
        super("com.zalsadex.ipro.fragment.EventListFragment", "members/com.zalsadex.ipro.fragment.EventListFragment", false, EventListFragment.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.eventService = (Binding<EventServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.events.EventServiceInterface", EventListFragment.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventService);
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public EventListFragment get() {
        EventListFragment result = new EventListFragment();
        injectMembers(result);
        return result;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(EventListFragment object) {
        // The field is package-visible in EventListFragment, which is why this adapter, in the
        // same package, can assign it directly.
        object.eventService = eventService.get();
    }
}
