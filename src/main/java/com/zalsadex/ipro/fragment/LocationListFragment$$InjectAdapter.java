/*
 * Lets Dagger construct LocationListFragment and set its locationService field. The Linker
 * supplies the LocationServiceInterface binding in attach, which must run before get or
 * injectMembers use it. getDependencies exposes that binding as a members-injection dependency so
 * the graph can link it. Because the binding is registered as not a singleton, each get call
 * returns a new fragment with the service injected.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.locations.LocationServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocationListFragment$$InjectAdapter extends Binding<LocationListFragment> implements Provider<LocationListFragment>, MembersInjector<LocationListFragment> {
    private Binding<LocationServiceInterface> locationService;

    public LocationListFragment$$InjectAdapter() {
        super("com.zalsadex.ipro.fragment.LocationListFragment", "members/com.zalsadex.ipro.fragment.LocationListFragment", false, LocationListFragment.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        this.locationService = (Binding<LocationServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.locations.LocationServiceInterface", LocationListFragment.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(locationService);
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public LocationListFragment get() {
        LocationListFragment result = new LocationListFragment();
        injectMembers(result);
        return result;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(LocationListFragment object) {
        // Assigning the package-visible field directly is what lets injection work without a
        // setter in the fragment.
        object.locationService = locationService.get();
    }
}
