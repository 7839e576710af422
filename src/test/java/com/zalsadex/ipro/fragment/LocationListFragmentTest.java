/*
 * Checks that the Locations entry lists an office written under /locations with its name, both
 * address lines, phone and manager, and that it hides its spinner after loading. The office map is
 * written next to a plain string entry before the staff sign-in.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.DrawerActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class LocationListFragmentTest extends IProTesting {

    @Test
    public void listsTheOfficeLocations() {
        Map<String, Object> office = new HashMap<>();
        office.put("name", "Downtown");
        office.put("address1", "100 Main St");
        office.put("address2", "Suite 200");
        office.put("phone", "(555) 123-4567");
        office.put("manager", "Ann");
        put("/locations/downtown", office);
        // A plain string next to the office map is expected not to become a row, which leaves a
        // count of one.
        put("/locations/note", "Closed on holidays");
        DrawerActivity drawer = signedIn(STAFF, false);

        openEntry(drawer, "Locations");

        ListView locations = (ListView) drawer.findViewById(R.id.fragment_location_list);
        assertEquals(1, locations.getCount());
        View row = locations.getAdapter().getView(0, null, locations);
        assertEquals("Downtown", text(row.findViewById(R.id.location_name)));
        assertEquals("100 Main St", text(row.findViewById(R.id.location_address1)));
        assertEquals("Suite 200", text(row.findViewById(R.id.location_address2)));
        assertEquals("(555) 123-4567", text(row.findViewById(R.id.location_phone)));
        assertEquals("Ann", text(row.findViewById(R.id.location_manager)));
        assertEquals(View.GONE, drawer.findViewById(R.id.fragment_location_spinner).getVisibility());
    }
}
