/*
 * Hosts the signed-in screen: a navigation drawer whose entries swap fragments into one container,
 * plus a logout path. onCreate starts watching the whitelist for the stored e-mail and asks the
 * login service to fetch admin status. Only when that fetch succeeds are the drawer built and the
 * schedule fragment shown, so until then the screen has no drawer and no content. A login-failure
 * listener is attached between onStart and onStop, and both a NOT_VALID error and the logout menu
 * item end in logout().
 */
package com.zalsadex.ipro.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.fragment.AdminFragment;
import com.zalsadex.ipro.fragment.AdminUsersFragment;
import com.zalsadex.ipro.fragment.ContactListFragment;
import com.zalsadex.ipro.fragment.EventListFragment;
import com.zalsadex.ipro.fragment.FormListFragment;
import com.zalsadex.ipro.fragment.LocationListFragment;
import com.zalsadex.ipro.fragment.ServiceFragment;
import com.zalsadex.ipro.fragment.SettingsFragment;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.login.LoginError;
import com.zalsadex.ipro.interfaces.login.LoginServiceInterface;
import com.zalsadex.ipro.interfaces.login.LoginSuccess;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class DrawerActivity extends Activity
{
    /**
     * Drawer labels for regular users. A label's index is the click position that the switch in
     * setUpDrawer maps to a fragment, so this order must match cases 0 to 5.
     */
    private static List<String> options =
        Arrays.asList("Schedule", "Contacts", "Locations", "Forms", "Settings", "Services");

    /**
     * Repeats the regular six labels in the same order and appends Admin and Users at positions 6
     * and 7, so the shared cases serve both lists.
     */
    private static List<String> adminOptions =
        Arrays.asList("Schedule", "Contacts", "Locations", "Forms", "Settings", "Services", "Admin", "Users");

    /**
     * Created only in setUpDrawer, so it stays null if the admin fetch never succeeds.
     */
    private ActionBarDrawerToggle                         mDrawerToggle;
    /**
     * Login-state callback built in onCreate and attached to the login service only while the
     * activity is started.
     */
    private ServiceCallbackInterface<LoginSuccess, LoginError> listener;

    @Inject
    LoginServiceInterface loginService;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        IProApplication.inject(this);
        setContentView(R.layout.activity_drawer);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

        // Success is ignored. Only a NOT_VALID login error reacts, by logging the user out and
        // returning to the login screen; other error codes are dropped.
        listener = new ServiceCallbackInterface<LoginSuccess, LoginError>() {
            @Override
            public void onSuccess(LoginSuccess loginSuccess)
            {
            }

            @Override
            public void onFailure(LoginError loginError)
            {
                if (loginError.getErrorCode() == LoginError.ErrorCode.NOT_VALID) {
                    logout();
                }
            }
        };

        // The e-mail saved under IPRO_EMAIL identifies the user; if none is stored, the empty
        // string is passed.
        loginService.watchWhiteList(PreferenceManager.getDefaultSharedPreferences(this).getString("IPRO_EMAIL", ""));
        // The drawer is built only after admin status is fetched, because setUpDrawer reads
        // isAdmin to pick between the two option lists. A failed fetch is ignored, leaving no
        // drawer and no fragment.
        loginService.fetchAdmin(this, new ServiceCallbackInterface<Void, Void>() {
            @Override
            public void onSuccess(Void item)
            {
                setUpDrawer();
                setFragment(new EventListFragment());

            }

            @Override
            public void onFailure(Void item)
            {

            }
        }, PreferenceManager.getDefaultSharedPreferences(this).getString("IPRO_EMAIL", ""));

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Attached here and removed in onStop, so login errors trigger a logout only while the
        // activity is visible, and the service no longer holds the listener afterwards.
        loginService.addListener(listener);
    }

    @Override
    protected void onStop()
    {
        loginService.removeListener(listener);
        super.onStop();
    }

    /**
     * Replaces whatever is in the container with the given fragment. The transaction is not added
     * to the back stack, so Back leaves the activity rather than returning to the previous drawer
     * entry.
     */
    private void setFragment(Fragment fragment)
    {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.drawer_fragment_container, fragment, "")
                .commit();
    }


    /**
     * Chooses the option list by admin status, maps clicks to fragments, and ties the drawer
     * toggle to the action bar home button.
     */
    private void setUpDrawer()
    {
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);

        if(loginService.isAdmin(this))
        {
            drawerList.setAdapter(new ArrayAdapter<String>(this,
                                                           R.layout.drawer_list_item,
                                                           adminOptions));

        }
        else
        {
            drawerList.setAdapter(new ArrayAdapter<String>(this,
                                                           R.layout.drawer_list_item,
                                                           options));
        }

        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Fragment fragment;
                // Position is the index in the list given to the adapter. For example, tapping
                // Users in the admin list gives 7 and opens AdminUsersFragment, while a regular
                // user can only produce 0 to 5.
                switch (position) {
                    case 0:
                        fragment = new EventListFragment();
                        getActionBar().setTitle("Schedule");
                        break;
                    case 1:
                        getActionBar().setTitle("Contacts");
                        fragment = new ContactListFragment();
                        break;
                    case 2:
                        getActionBar().setTitle("Location");
                        fragment = new LocationListFragment();
                        break;
                    case 3:
                        getActionBar().setTitle("Forms");
                        fragment = new FormListFragment();
                        break;
                    case 4:
                        getActionBar().setTitle("Settings");
                        fragment = new SettingsFragment();
                        break;
                    case 5:
                        getActionBar().setTitle("Services");
                        fragment = new ServiceFragment();
                        break;
                    case 6:
                        getActionBar().setTitle("Admin");
                        fragment = new AdminFragment();
                        break;
                    case 7:
                        getActionBar().setTitle("Users");
                        fragment = new AdminUsersFragment();
                        break;

                    default:
                        getActionBar().setTitle("Forms");
                        fragment = new FormListFragment();
                        break;
                }

                // The drawer is closed after the swap so the new content is visible.
                setFragment(fragment);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();

            }
        });

        // The toggle listens to the drawer and, through onOptionsItemSelected, lets the home
        // button open and close it. Its two overrides only call through to the default behaviour.
        mDrawerToggle =
        new ActionBarDrawerToggle(this,
                                  (DrawerLayout) findViewById(R.id.drawer_layout),
                                  android.R.drawable.arrow_up_float,
                                  R.string.drawer_open,
                                  R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
            }
        };

        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerListener(mDrawerToggle);
        // Enabling the home button routes its taps to onOptionsItemSelected, where the toggle
        // consumes them.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The logout menu is shown to every user, whatever their admin status.
        getMenuInflater().inflate(R.menu.menu_logged_in, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The drawer toggle only exists once the admin check has succeeded
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Any item the toggle did not consume is checked against logout; all others go to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.menu_logout:
                logout();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    /**
     * Ends the session: it tells the login service, opens the login screen, and clears the stored
     * e-mail so later screens read an empty value. It then finishes, so Back cannot return here.
     * commit() writes the preference synchronously before finish runs.
     */
    private void logout()
    {
        loginService.logout(DrawerActivity.this);
        startActivity(new Intent(DrawerActivity.this, LoginActivity.class));
        PreferenceManager.getDefaultSharedPreferences(DrawerActivity.this)
                         .edit()
                         .putString("IPRO_EMAIL", "")
                         .commit();
        this.finish();
    }


}
