/*
 * Shows a PDF bundled in the app's assets and lets the user share it. The static getIntent builds
 * the launching intent with the asset path and a title. onCreate renders the PDF straight from the
 * asset and also copies it into the app's private files directory as title + ".pdf". Other apps
 * can then be given a FileProvider URI for that copy. onDestroy deletes the copy, so the shareable
 * file exists only while this screen lives.
 */
package com.zalsadex.ipro.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.form.FormInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfActivity extends Activity {

    private File publicFile;

    private class Keys {
        public static final String PDF_FILE_LOCATION = "com.realestate.OBJECT_ID";
        public static final String TITLE = "com.realestate.TITLE";
    }

    /**
     * Static overload of Activity.getIntent(). Start the screen with it so both extras are set
     * under the keys onCreate reads.
     */
    public static Intent getIntent(Context context, FormInformation formInformation) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra(Keys.PDF_FILE_LOCATION, formInformation.getFilePath());
        intent.putExtra(Keys.TITLE, formInformation.getTitle());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        String title = getIntent().getStringExtra(Keys.TITLE);
        setTitle(title);

        // The copy's name comes from the title, so forms that share a title also share one file. A
        // null title gives "null.pdf".
        publicFile = new File(getFilesDir(), title + ".pdf");
        String fileName = getIntent().getStringExtra(Keys.PDF_FILE_LOCATION);
        loadFilePdf(fileName);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // A failed copy is only printed. Viewing is unaffected because loadFilePdf reads the
            // asset, not the copy.
            copy(fileName, publicFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the copy made in onCreate, so each new instance writes it afresh.
        publicFile.delete();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_pdf_share:
                launchEmailIntent();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadFilePdf(String filePath) {
        PDFView pdfView = (PDFView) findViewById(R.id.pdf_view);
        pdfView.fromAsset(filePath)
                .showMinimap(false)
                .enableSwipe(false)
                .load();
    }

    private void launchEmailIntent() {
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("application/pdf");
            Uri uri = FileProvider.getUriForFile(this, "com.zalsadex.ipro.fileprovider", publicFile);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Putting the URI in ClipData as well as EXTRA_STREAM lets the read and write grant
            // flags apply to it when the chooser forwards the intent.
            emailIntent.setClipData(ClipData.newRawUri("", uri));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The inner catch reports a failure to start the chooser. The outer catch covers
            // anything thrown while building the intent or the FileProvider URI.
            try {
                startActivity(Intent.createChooser(emailIntent, "Share PDF file"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error: Cannot open or share created PDF report.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable t) {
            Toast.makeText(getApplicationContext(), "Unable to share", Toast.LENGTH_SHORT).show();
        }
    }

    private void copy(String assetName, File outFile) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream in = assetManager.open(assetName);
        OutputStream out = new FileOutputStream(outFile);
        byte[] buffer = new byte[1024];
        int read;
        // Copies in 1024-byte chunks until read returns -1, overwriting any existing file at
        // outFile.
        while((read = in.read(buffer)) > 0){
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }
}
