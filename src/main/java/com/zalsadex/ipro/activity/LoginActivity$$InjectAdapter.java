/*
 * Dagger binding that creates and populates LoginActivity. attach looks up the
 * LoginServiceInterface binding through the linker, and getDependencies reports it as a
 * members-injection dependency. injectMembers then copies the provided service into the activity's
 * package-private field. attach must run before get or injectMembers, because loginService is null
 * until then.
 */
package com.zalsadex.ipro.activity;

import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class that leverages Dagger to do dependency injection magic.
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider
        <LoginActivity>, MembersInjector<LoginActivity> {

    private Binding<LoginServiceInterface> loginService;

    public LoginActivity$$InjectAdapter() {
        super("com.zalsadex.ipro.activity.LoginActivity", "members/" +
                "com.zalsadex.ipro.activity.LoginActivity", false, LoginActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key is the fully qualified interface name, which is how this binding finds the
        // provider for LoginServiceInterface.
        loginService = (Binding<LoginServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.login.LoginServiceInterface", LoginActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(loginService);
    }

    @Override
    public LoginActivity get() {
        LoginActivity result = new LoginActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LoginActivity object) {
        // Assigns the field directly, which is why the field in LoginActivity cannot be private.
        object.loginService = loginService.get();
    }
}
