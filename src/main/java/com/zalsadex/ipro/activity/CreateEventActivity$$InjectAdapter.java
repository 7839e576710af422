/*
 * Dagger binding that builds CreateEventActivity instances and fills their eventService field. The
 * linker must call attach first to resolve the EventServiceInterface binding; get and
 * injectMembers then read from it, and getDependencies reports it as a members-injection
 * dependency only.
 */
package com.zalsadex.ipro.activity;

import com.zalsadex.ipro.interfaces.events.EventServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding helper class.
 */
public final class CreateEventActivity$$InjectAdapter extends Binding<CreateEventActivity>
		implements Provider<CreateEventActivity>, MembersInjector<CreateEventActivity> 
{

	/**
	 * Resolved in attach and null until then, so injectMembers throws if called before linking.
	 */
	private Binding<EventServiceInterface> eventService;

	public CreateEventActivity$$InjectAdapter() {
		super("com.zalsadex.ipro.activity.CreateEventActivity", "members/com.zalsadex.ipro.activity.CreateEventActivity", false,
				CreateEventActivity.class);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		eventService = (Binding<EventServiceInterface>) linker
				.requestBinding(
						"com.zalsadex.ipro.interfaces.events.EventServiceInterface",
						CreateEventActivity.class, getClass().getClassLoader());

	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// Added only to the members set because the activity is built with its no-argument
		// constructor and the service is assigned to the field afterwards.
		injectMembersBindings.add(eventService);
	}

	@Override
	public CreateEventActivity get() {
		CreateEventActivity result = new CreateEventActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(CreateEventActivity object) {
		object.eventService = eventService.get();
	}
}
