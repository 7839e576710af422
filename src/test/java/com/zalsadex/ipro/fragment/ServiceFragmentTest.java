/*
 * Tests the services list and ServiceDetailActivity. A service written under /services shows its
 * name and price in a row, and its more-info button opens the details. Activating it offers a
 * sign-up e-mail through a chooser, and a failed load shows an error view that retries. The
 * @Before method writes one service with a single detail line, signs in as staff and opens
 * Services.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.DrawerActivity;
import com.zalsadex.ipro.activity.ServiceDetailActivity;
import com.zalsadex.ipro.interfaces.service.ServiceError;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ServiceFragmentTest extends IProTesting {

    private DrawerActivity drawer;

    @Before
    public void openServices() {
        Map<String, Object> details = new HashMap<>();
        // Details are a map, and each value is expected as one line of the detail layout, prefixed
        // with "- ".
        details.put("1", "Twenty photos");
        Map<String, Object> service = new HashMap<>();
        service.put("name", "Photography");
        service.put("price", "$99");
        service.put("description", "Listing photos");
        service.put("details", details);
        put("/services/photos", service);
        drawer = signedIn(STAFF, false);
        openEntry(drawer, "Services");
    }

    private ListView services() {
        return (ListView) drawer.findViewById(R.id.fragment_service_list);
    }

    @Test
    public void moreInfoOpensTheServiceAndActivateSendsAnEmail() {
        // The fragment is rebuilt first and must still show the one service.
        rebuildShownFragment(drawer);
        assertEquals(1, services().getCount());
        View row = services().getAdapter().getView(0, null, services());
        assertEquals("Photography", text(row.findViewById(R.id.service_name)));
        // The price appears after a "Price: " prefix in both the row and the detail screen.
        assertEquals("Price: $99", text(row.findViewById(R.id.service_price)));

        click(row.findViewById(R.id.service_more_info_button));
        ServiceDetailActivity detail = launch(ServiceDetailActivity.class, nextStarted());
        assertEquals("Photography", text(detail.findViewById(R.id.service_title)));
        assertEquals("Price: $99", text(detail.findViewById(R.id.service_price)));
        LinearLayout lines = (LinearLayout) detail.findViewById(R.id.service_detail_layout);
        assertEquals(1, lines.getChildCount());
        assertEquals("- Twenty photos", text(lines.getChildAt(0)));

        click(detail.findViewById(R.id.activate_button));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Sign Up Request for Service: Photography", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void theErrorViewRetries() {
        ServiceFragment fragment = (ServiceFragment) drawer.getFragmentManager().findFragmentById(R.id.drawer_fragment_container);

        // A failure delivered to the callback is expected to leave the list empty. Clicking the
        // error view hides it and loads the service that is already stored.
        fragment.serviceCallback.onFailure(new ServiceError());
        View error = drawer.findViewById(R.id.service_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, services().getCount());

        click(error);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, services().getCount());
    }
}
