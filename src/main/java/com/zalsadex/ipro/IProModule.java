/*
 * Declares, for the Dagger 1 graph that IProApplication builds from this module, which app classes
 * may receive field injection and which object each service interface resolves to. Each @Provides
 * method returns a concrete Firebase-backed service for one interface, or the shared Firebase
 * database root and auth handle. Every binding is marked @Singleton, so each method runs at most
 * once per graph and all injected classes share its result. The injects list must stay in step
 * with the INJECTS keys in the module adapter.
 */
package com.zalsadex.ipro;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zalsadex.ipro.activity.CreateContactActivity;
import com.zalsadex.ipro.activity.CreateEventActivity;
import com.zalsadex.ipro.activity.DrawerActivity;
import com.zalsadex.ipro.activity.EventDescriptionActivity;
import com.zalsadex.ipro.activity.LoginActivity;
import com.zalsadex.ipro.activity.SignUpActivity;
import com.zalsadex.ipro.adapter.EventListAdapter;
import com.zalsadex.ipro.firebaseservice.FirebaseContactService;
import com.zalsadex.ipro.firebaseservice.FirebaseEventService;
import com.zalsadex.ipro.firebaseservice.FirebaseFormService;
import com.zalsadex.ipro.firebaseservice.FirebaseLocationService;
import com.zalsadex.ipro.firebaseservice.FirebaseLoginService;
import com.zalsadex.ipro.firebaseservice.FirebaseServiceService;
import com.zalsadex.ipro.firebaseservice.FirebaseSignUpService;
import com.zalsadex.ipro.firebaseservice.FirebaseUserService;
import com.zalsadex.ipro.fragment.AdminFragment;
import com.zalsadex.ipro.fragment.AdminUsersFragment;
import com.zalsadex.ipro.fragment.ContactListFragment;
import com.zalsadex.ipro.fragment.CreateUserDialog;
import com.zalsadex.ipro.fragment.DeleteUserDialog;
import com.zalsadex.ipro.fragment.EventListFragment;
import com.zalsadex.ipro.fragment.FormListFragment;
import com.zalsadex.ipro.fragment.LocationListFragment;
import com.zalsadex.ipro.fragment.ServiceFragment;
import com.zalsadex.ipro.fragment.SettingsFragment;
import com.zalsadex.ipro.interfaces.UserServiceInterface;
import com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface;
import com.zalsadex.ipro.interfaces.events.EventServiceInterface;
import com.zalsadex.ipro.interfaces.form.FormServiceInterface;
import com.zalsadex.ipro.interfaces.locations.LocationServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;
import com.zalsadex.ipro.interfaces.service.ServiceServiceInterface;
import com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module needed for injection.
 */
@dagger.Module(
        injects = {
                // Activities
                DrawerActivity.class,
                LoginActivity.class,
                SignUpActivity.class,
                // Forms and events
                FormListFragment.class,
                EventListFragment.class,
                EventDescriptionActivity.class,
                // Services
                FirebaseLoginService.class,
                FirebaseContactService.class,
                FirebaseSignUpService.class,
                FirebaseFormService.class,
                FirebaseEventService .class,
                // Contacts
                ContactListFragment.class,
                // Settings
                SettingsFragment.class,

                //adapter
                EventListAdapter.class,
                //service page
                ServiceFragment.class,
                FirebaseServiceService.class,
                // Admin
                AdminFragment.class,
                // Create event and contact
                CreateEventActivity.class,
                CreateContactActivity.class,
                //AdminUser
                AdminUsersFragment.class,
                CreateUserDialog.class,
                FirebaseUserService.class,
                DeleteUserDialog.class,

                FirebaseLocationService.class,
                LocationListFragment.class

        }
)
public class IProModule {

    // @Singleton keeps one login service per graph; removing it would give each injected field its
    // own new instance.
    @Singleton
    @Provides
    LoginServiceInterface providesLoginService() {
        // Dagger does not fill @Inject fields of objects returned from a @Provides method. Listing
        // FirebaseLoginService in injects is what allows it to be passed to IProApplication.inject
        // on its own.
        return new FirebaseLoginService();
    }

    @Singleton
    @Provides
    SignUpServiceInterface providesSignUpService() {
        return new FirebaseSignUpService();
    }

    @Singleton
    @Provides
    FormServiceInterface providesPdfService() {
        // The binding key comes from the return type, FormServiceInterface, not from the method
        // name.
        return new FirebaseFormService();
    }


    @Singleton
    @Provides
    EventServiceInterface providesEventService() {
        return new FirebaseEventService();
    }

    @Singleton
    @Provides
    DatabaseReference providesFirebase() {
        // Returns the root reference of the default database. The graph is created before
        // initThirdParty runs, but a provider only runs on first request, after
        // IProApplication.onCreate has finished. Injected services therefore share one root and
        // must take child paths from it.
        return FirebaseDatabase.getInstance().getReference();
    }

    @Singleton
    @Provides
    FirebaseAuth providesFirebaseAuth() {
        // Uses the default FirebaseApp's auth instance; @Singleton keeps the graph handing out
        // this same object.
        return FirebaseAuth.getInstance();
    }

    @Singleton
    @Provides
    ContactServiceInterface providesContactServiceInterface() {
        return new FirebaseContactService();
    }

    @Singleton
    @Provides
    LocationServiceInterface providesLocationServiceInterface() {
        return new FirebaseLocationService();
    }

    @Singleton
    @Provides
    ServiceServiceInterface providesServiceServiceInterface() {
        // Like the other service providers, this returns a new instance only on the first request,
        // because the graph caches it under @Singleton.
        return new FirebaseServiceService();
    }

    @Singleton
    @Provides
    UserServiceInterface providesUserServiceInterface() {
        return new FirebaseUserService();
    }
}
