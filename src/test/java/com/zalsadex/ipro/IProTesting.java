/*
 * Gives each test a world built on the real app: helpers write and read the Firebase Realtime
 * Database, create accounts, start activities through Robolectric and drive views. Each helper
 * idles the main looper after acting, so asynchronous callbacks have run before the next
 * assertion. Tests usually seed data with put or account, then launch a screen, then read back
 * what it wrote.
 */
package com.zalsadex.ipro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zalsadex.ipro.activity.DrawerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * What the app's tests share: the real IProApplication (Robolectric creates it from the manifest),
 * with the stand-in Firebase backend seeded through its own API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class IProTesting {

    protected static final String STAFF = "jane.doe@office.com";
    protected static final String ADMIN = "boss@office.com";
    protected static final String PASSWORD = "secret1";
    /**
     * Kept long so that day offsets use long arithmetic: 30 * DAY is 2,592,000,000 ms, which is
     * past the int maximum of 2,147,483,647.
     */
    protected static final long DAY = 24L * 60 * 60 * 1000;

    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * FileProvider keeps its roots for the life of the process, and each test here has data
     * folders of its own.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so it is reached by reflection with access forced, and
        // get(null) reads it without an instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    protected static void put(String path, Object value) {
        // The empty completion listener only satisfies the overload. The idle() below is what
        // waits for the write, and a null value removes the node.
        db(path).setValue(value, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference reference) {
            }
        });
        idle();
    }

    protected static Object read(String path) {
        // A one-element array lets the anonymous listener store the result, since it can only
        // capture effectively final locals. It stays null for a missing node or if no answer
        // arrives within idle(), and whole numbers come back as Long, hence 1L in assertions.
        final Object[] value = new Object[1];
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    protected static String key(String email) {
        // Database keys may not contain '.', so dots become commas: j.doe becomes j,doe.
        return email.replace(".", ",");
    }

    /**
     * Whitelists the user, marks an administrator, and makes the account, which signs it in.
     */
    protected static void account(String email, String name, boolean admin) {
        put("/emailWhiteList/" + key(email), name);
        if (admin) {
            put("/admins/" + key(email), 1);
        }
        // Creating the user also signs it in, and the idle() after it lets that finish. Callers
        // that need a signed-out start must sign out themselves.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD);
        idle();
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The drawer as the sign-in screen leaves it: signed in, with the e-mail stored.
     */
    protected DrawerActivity signedIn(String email, boolean admin) {
        account(email, "Doe, Jane", admin);
        // commit() writes synchronously, so the stored e-mail is in place before the drawer reads
        // it during setup.
        prefs().edit().putString("IPRO_EMAIL", email).commit();
        return launch(DrawerActivity.class, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void openEntry(DrawerActivity drawer, String label) {
        ListView entries = (ListView) drawer.findViewById(R.id.left_drawer);
        // Entries are matched against the label strings themselves. The first equal one is
        // clicked, and its fragment transaction is run with idles on both sides, so the new view
        // is in place before returning.
        for (int i = 0; i < entries.getCount(); i++) {
            if (label.equals(entries.getItemAtPosition(i))) {
                entries.performItemClick(null, i, 0);
                idle();
                drawer.getFragmentManager().executePendingTransactions();
                idle();
                return;
            }
        }
        throw new AssertionError("No drawer entry " + label);
    }

    /**
     * Detaches and reattaches the drawer's fragment: the same instance gets a new view.
     */
    protected static void rebuildShownFragment(DrawerActivity drawer) {
        FragmentManager fragments = drawer.getFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.drawer_fragment_container);
        // Each transaction is executed at once, so the detach destroys the view before the attach
        // builds a fresh one for the same fragment instance.
        fragments.beginTransaction().detach(shown).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().attach(shown).commit();
        fragments.executePendingTransactions();
        idle();
    }

    protected static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        // Pops the next recorded startActivity intent, or null when none is left, so each call
        // consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String date(long millisFromNow) {
        return new SimpleDateFormat("MM dd, yyyy H:mm").format(System.currentTimeMillis() + millisFromNow);
    }

    /**
     * An event as CreateEventActivity saves it: it starts in startDays and takes RSVPs until
     * rsvpDays.
     */
    protected static Map<String, Object> event(String name, int startDays, int rsvpDays) {
        Map<String, Object> event = new HashMap<>();
        event.put("name", name);
        event.put("description", name + " details");
        event.put("location", "100 Main St");
        event.put("start_date", date(startDays * DAY));
        // The end is DAY / 12 = 7,200,000 ms, which is two hours after the start. A negative
        // rsvpDays puts the RSVP deadline in the past.
        event.put("end_date", date(startDays * DAY + DAY / 12));
        event.put("rsvp_date", date(rsvpDays * DAY));
        return event;
    }
}
