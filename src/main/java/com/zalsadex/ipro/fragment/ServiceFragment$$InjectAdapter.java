/*
 * Supplies ServiceFragment instances to Dagger's object graph and fills their serviceService
 * field. The linker first calls attach, which looks up the ServiceServiceInterface binding by its
 * key. getDependencies then reports that binding, and get or injectMembers read from it. So attach
 * has to run before either of those two calls.
 */
package com.zalsadex.ipro.fragment;

import com.zalsadex.ipro.interfaces.service.ServiceServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceFragment$$InjectAdapter extends Binding<ServiceFragment> implements Provider<ServiceFragment>, MembersInjector<ServiceFragment> {
  private Binding<ServiceServiceInterface> serviceService;

  public ServiceFragment$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each call to get builds a new
    // fragment.
    super("com.zalsadex.ipro.fragment.ServiceFragment", "members/com.zalsadex.ipro.fragment.ServiceFragment", false, ServiceFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    serviceService = (Binding<ServiceServiceInterface>)linker.requestBinding("com.zalsadex.ipro.interfaces.service.ServiceServiceInterface", ServiceFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The service is listed only under members bindings, because the fragment is built with its
    // no-argument constructor and the field is set afterwards.
    injectMembersBindings.add(serviceService);
  }

  @Override
  public ServiceFragment get() {
    ServiceFragment result = new ServiceFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ServiceFragment object) {
    object.serviceService = serviceService.get();
  }

}
