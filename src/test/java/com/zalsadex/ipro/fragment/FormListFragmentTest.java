/*
 * Checks the Forms list of bundled documents and what opening each one does. A PDF opens in
 * PdfActivity, which keeps a copy in the files directory, shares it and removes it when destroyed.
 * A Word document is copied to the cache directory and offered to other apps. The @Before method
 * signs in as staff and keeps the list, and sharedThroughChooser() checks the chooser's action and
 * returns the intent wrapped inside it.
 */
package com.zalsadex.ipro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.zalsadex.ipro.IProTesting;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.DrawerActivity;
import com.zalsadex.ipro.activity.PdfActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.io.File;

public class FormListFragmentTest extends IProTesting {

    private ListView forms;

    @Before
    public void openForms() {
        DrawerActivity drawer = signedIn(STAFF, false);
        openEntry(drawer, "Forms");
        forms = (ListView) drawer.findViewById(R.id.fragment_form_list);
    }

    private static Intent sharedThroughChooser(Intent chooser, String action) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, shared.getAction());
        return shared;
    }

    @Test
    public void listsTheBundledFormsByTitle() {
        // Two forms are expected, listed as Buyer Agreement then Listing Agreement.
        assertEquals(2, forms.getCount());
        assertEquals("Buyer Agreement", text(forms.getAdapter().getView(0, null, forms).findViewById(R.id.form_title)));
        assertEquals("Listing Agreement", text(forms.getAdapter().getView(1, null, forms).findViewById(R.id.form_title)));
    }

    @Test
    public void aPdfOpensInThePdfScreenAndIsShared() {
        forms.performItemClick(null, 0, 0);
        Intent open = nextStarted();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, open).setup();
        PdfActivity pdf = controller.get();
        assertEquals("Buyer Agreement", pdf.getTitle());
        // The view's content description holds the file name with underscores, while the title and
        // the copy in the files directory use spaces.
        assertEquals("Buyer_Agreement.pdf", pdf.findViewById(R.id.pdf_view).getContentDescription());
        File copy = new File(pdf.getFilesDir(), "Buyer Agreement.pdf");
        assertTrue(copy.length() > 0);

        shadowOf(pdf).clickMenuItem(R.id.menu_pdf_share);
        Intent shared = sharedThroughChooser(nextStarted(), Intent.ACTION_SEND);
        assertEquals("application/pdf", shared.getType());
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zalsadex.ipro.fileprovider", uri.getAuthority());

        // Destroying the activity is expected to delete the copy it made.
        controller.destroy();
        assertFalse(copy.exists());
    }

    @Test
    public void aWordFormIsCopiedOutAndOfferedToOtherApps() {
        forms.performItemClick(null, 1, 0);

        Intent view = sharedThroughChooser(nextStarted(), Intent.ACTION_VIEW);
        assertEquals("com.zalsadex.ipro.fileprovider", view.getData().getAuthority());
        // The read-permission flag lets the receiving app open the content URI; the copy it points
        // to is expected in the cache directory.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(app.getCacheDir(), "Listing_Agreement.docx").length() > 0);
    }
}
