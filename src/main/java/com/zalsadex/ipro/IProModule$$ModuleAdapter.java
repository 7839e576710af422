/*
 * Connects IProModule to the Dagger 1 object graph that IProApplication builds. The constructor
 * declares which classes may be member-injected and how the graph should validate the module.
 * getBindings then registers one binding per @Provides method, keyed by the fully qualified name
 * of the provided type. Each nested adapter keeps the module instance and forwards get() to the
 * matching module method. When the graph resolves an @Inject field, it looks up the field's type
 * name among these keys and asks that adapter for a value.
 */
package com.zalsadex.ipro;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.zalsadex.ipro.interfaces.UserServiceInterface;
import com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.form.FormServiceInterface;
import com.zalsadex.ipro.interfaces.locations.LocationServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;
import com.zalsadex.ipro.interfaces.service.ServiceServiceInterface;
import com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link IProModule}.
 *
 */
@SuppressWarnings("unchecked")
public final class IProModule$$ModuleAdapter extends ModuleAdapter<IProModule> {
  private static final String[] INJECTS = { "members/com.zalsadex.ipro.activity.DrawerActivity", "members/com.zalsadex.ipro.activity.LoginActivity", "members/com.zalsadex.ipro.activity.SignUpActivity", "members/com.zalsadex.ipro.fragment.FormListFragment", "members/com.zalsadex.ipro.fragment.EventListFragment", "members/com.zalsadex.ipro.activity.EventDescriptionActivity", "members/com.zalsadex.ipro.firebaseservice.FirebaseLoginService", "members/com.zalsadex.ipro.firebaseservice.FirebaseContactService", "members/com.zalsadex.ipro.firebaseservice.FirebaseSignUpService", "members/com.zalsadex.ipro.firebaseservice.FirebaseFormService", "members/com.zalsadex.ipro.firebaseservice.FirebaseEventService", "members/com.zalsadex.ipro.fragment.ContactListFragment", "members/com.zalsadex.ipro.fragment.SettingsFragment", "members/com.zalsadex.ipro.adapter.EventListAdapter", "members/com.zalsadex.ipro.fragment.ServiceFragment", "members/com.zalsadex.ipro.firebaseservice.FirebaseServiceService", "members/com.zalsadex.ipro.fragment.AdminFragment", "members/com.zalsadex.ipro.activity.CreateEventActivity", "members/com.zalsadex.ipro.activity.CreateContactActivity", "members/com.zalsadex.ipro.fragment.AdminUsersFragment", "members/com.zalsadex.ipro.fragment.CreateUserDialog", "members/com.zalsadex.ipro.firebaseservice.FirebaseUserService", "members/com.zalsadex.ipro.fragment.DeleteUserDialog", "members/com.zalsadex.ipro.firebaseservice.FirebaseLocationService", "members/com.zalsadex.ipro.fragment.LocationListFragment", 
  };

  /**
   * Empty, so the graph assigns no static fields for this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Empty, so this module depends on no other module, and the ten bindings below must cover every
   * dependency of the injected classes.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public IProModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, as complete so that graph
    // validation fails on any dependency these bindings cannot satisfy, and as not a library so
    // that unused bindings are reported rather than ignored.
    super(IProModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  /**
   * Lets the graph build the module through its no-argument constructor when it is not handed an
   * instance; IProApplication passes its own IProModule instance.
   */
  @Override public IProModule newModule() {
    return new IProModule();
  }

  @Override
  public void getBindings(BindingsGroup map, IProModule module) {
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", new ProvidesLoginServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface", new ProvidesSignUpServiceProvidesAdapter(module));
    // Only the key decides what an injection receives: a FormServiceInterface field gets whatever
    // providesPdfService returns, whatever the adapter is called.
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.form.FormServiceInterface", new ProvidesPdfServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.events.EventServiceInterface", new ProvidesEventServiceProvidesAdapter(module));
    // These two keys are library types rather than app interfaces, so every @Inject field of type
    // DatabaseReference or FirebaseAuth across the injected classes resolves to these bindings.
    map.contributeProvidesBinding("com.google.firebase.database.DatabaseReference", new ProvidesFirebaseProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.firebase.auth.FirebaseAuth", new ProvidesFirebaseAuthProvidesAdapter(module));
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface", new ProvidesContactServiceInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.locations.LocationServiceInterface", new ProvidesLocationServiceInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.service.ServiceServiceInterface", new ProvidesServiceServiceInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.zalsadex.ipro.interfaces.UserServiceInterface", new ProvidesUserServiceInterfaceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesUserServiceInterfaceProvidesAdapter extends ProvidesBinding<UserServiceInterface> implements Provider<UserServiceInterface> {
    /**
     * Module instance handed in by getBindings; every adapter built in the same call shares it.
     */
    private final IProModule module;

    public ProvidesUserServiceInterfaceProvidesAdapter(IProModule module) {
      // The arguments are the binding key, a singleton flag matching the @Singleton on the module
      // method, and the module class and method names that the graph reports in errors.
      super("com.zalsadex.ipro.interfaces.UserServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesUserServiceInterface");
      this.module = module;
      // Keeps unused-binding checks on for this binding, matching the non-library flag given to
      // the module adapter.
      setLibrary(false);
    }

    @Override
    public UserServiceInterface get() {
      // Calls the module method on every invocation. Because the binding was declared singleton,
      // the graph caches the first result, so one FirebaseUserService exists per graph.
      return module.providesUserServiceInterface();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesServiceServiceInterfaceProvidesAdapter extends ProvidesBinding<ServiceServiceInterface> implements Provider<ServiceServiceInterface> {
    private final IProModule module;

    public ProvidesServiceServiceInterfaceProvidesAdapter(IProModule module) {
      super("com.zalsadex.ipro.interfaces.service.ServiceServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesServiceServiceInterface");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ServiceServiceInterface get() {
      // Same delegation pattern; the graph's singleton caching means FirebaseServiceService is
      // built once per graph.
      return module.providesServiceServiceInterface();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesLocationServiceInterfaceProvidesAdapter extends ProvidesBinding<LocationServiceInterface> implements Provider<LocationServiceInterface> {
    private final IProModule module;

    public ProvidesLocationServiceInterfaceProvidesAdapter(IProModule module) {
      super("com.zalsadex.ipro.interfaces.locations.LocationServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesLocationServiceInterface");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LocationServiceInterface get() {
      return module.providesLocationServiceInterface();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesContactServiceInterfaceProvidesAdapter extends ProvidesBinding<ContactServiceInterface> implements Provider<ContactServiceInterface> {
    private final IProModule module;

    public ProvidesContactServiceInterfaceProvidesAdapter(IProModule module) {
      super("com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesContactServiceInterface");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ContactServiceInterface get() {
      return module.providesContactServiceInterface();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesFirebaseAuthProvidesAdapter extends ProvidesBinding<FirebaseAuth> implements Provider<FirebaseAuth> {
    private final IProModule module;

    public ProvidesFirebaseAuthProvidesAdapter(IProModule module) {
      // The key is the library class name; the singleton flag makes the graph hold on to the first
      // FirebaseAuth it gets.
      super("com.google.firebase.auth.FirebaseAuth", true, "com.zalsadex.ipro.IProModule", "providesFirebaseAuth");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public FirebaseAuth get() {
      return module.providesFirebaseAuth();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesFirebaseProvidesAdapter extends ProvidesBinding<DatabaseReference> implements Provider<DatabaseReference> {
    private final IProModule module;

    public ProvidesFirebaseProvidesAdapter(IProModule module) {
      // The key is the DatabaseReference type, while the method name is providesFirebase; lookups
      // go by key, so only the type matters to injected fields.
      super("com.google.firebase.database.DatabaseReference", true, "com.zalsadex.ipro.IProModule", "providesFirebase");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public DatabaseReference get() {
      return module.providesFirebase();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesEventServiceProvidesAdapter extends ProvidesBinding<EventServiceInterface> implements Provider<EventServiceInterface> {
    private final IProModule module;

    public ProvidesEventServiceProvidesAdapter(IProModule module) {
      super("com.zalsadex.ipro.interfaces.events.EventServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesEventService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public EventServiceInterface get() {
      return module.providesEventService();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesPdfServiceProvidesAdapter extends ProvidesBinding<FormServiceInterface> implements Provider<FormServiceInterface> {
    private final IProModule module;

    public ProvidesPdfServiceProvidesAdapter(IProModule module) {
      // The method name recorded here differs from the key's type name; it is used only for
      // reporting, and the key decides resolution.
      super("com.zalsadex.ipro.interfaces.form.FormServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesPdfService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public FormServiceInterface get() {
      return module.providesPdfService();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesSignUpServiceProvidesAdapter extends ProvidesBinding<SignUpServiceInterface> implements Provider<SignUpServiceInterface> {
    private final IProModule module;

    public ProvidesSignUpServiceProvidesAdapter(IProModule module) {
      super("com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesSignUpService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public SignUpServiceInterface get() {
      return module.providesSignUpService();
    }

  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesLoginServiceProvidesAdapter extends ProvidesBinding<LoginServiceInterface> implements Provider<LoginServiceInterface> {
    private final IProModule module;

    public ProvidesLoginServiceProvidesAdapter(IProModule module) {
      super("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", true, "com.zalsadex.ipro.IProModule", "providesLoginService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LoginServiceInterface get() {
      // Last registered binding's getter; like the others, it runs once per graph because of the
      // singleton flag.
      return module.providesLoginService();
    }

  }
}
