/*
 * Dagger binding that creates and populates SignUpActivity. attach looks up the
 * SignUpServiceInterface binding through the linker, and getDependencies reports it as a
 * members-injection dependency. injectMembers then copies the provided service into the activity's
 * package-private field. attach must run before get or injectMembers, because signUpService is
 * null until then.
 */
package com.zalsadex.ipro.activity;

import com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class that leverages dagger to do dependency injection magic.
 */
public final class SignUpActivity$$InjectAdapter extends Binding<SignUpActivity> implements Provider<SignUpActivity>, MembersInjector<SignUpActivity> {

    private Binding<SignUpServiceInterface> signUpService;

    public SignUpActivity$$InjectAdapter() {
        super("com.zalsadex.ipro.activity.SignUpActivity", "members/com.zalsadex.ipro.activity.SignUpActivity", false, SignUpActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key is the fully qualified interface name, which is how this binding finds the
        // provider for SignUpServiceInterface.
        signUpService = (Binding<SignUpServiceInterface>) linker.requestBinding("com.zalsadex.ipro.interfaces.signup.SignUpServiceInterface", SignUpActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(signUpService);
    }

    @Override
    public SignUpActivity get() {
        SignUpActivity result = new SignUpActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SignUpActivity object) {
        // Assigns the field directly, which is why the field in SignUpActivity cannot be private.
        object.signUpService = signUpService.get();
    }
}
