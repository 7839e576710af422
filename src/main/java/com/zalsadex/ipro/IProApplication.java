package com.zalsadex.ipro;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom application class.
 */
public class IProApplication extends Application{

    /**
     * Set once in onCreate and read by inject(), so inject() must not be called before the
     * application has been created.
     */
    private static ObjectGraph graph;

    @Override
    public void onCreate() {
        super.onCreate();

        // The graph must exist before anything calls inject(), and it is built before Firebase is
        // initialized.
        graph = ObjectGraph.create(this.getModules().toArray());
        this.initThirdParty();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Third party initialization.
     */
    protected void initThirdParty() {
        // Providers in IProModule call FirebaseDatabase.getInstance() and
        // FirebaseAuth.getInstance() on first use, which depends on the default app set up here.
        FirebaseApp.initializeApp(this);
    }

    /**
     * @return list of dagger modules.
     */
    protected List<Object> getModules() {
        // Subclasses may override this to add or replace modules; whatever it returns is passed to
        // ObjectGraph.create.
        ArrayList<Object> module = new ArrayList<>();
        module.add(new IProModule());
        return module;
    }

    /**
     * Injects the dependencies of the given object from the application graph.
     */
    public static void inject(Object object) {
        // Throws NullPointerException if called before onCreate has assigned the graph, and the
        // object's class must be listed in a module's injects.
        graph.inject(object);
    }
}
