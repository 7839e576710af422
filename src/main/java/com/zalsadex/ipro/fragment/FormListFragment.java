/*
 * Lists forms loaded through the form service and opens the one tapped. onCreateView injects the
 * service, and onViewCreated shows a spinner and requests the list. On success it fills the
 * ListView and sets the click handler, and either result hides the spinner. A pdf form opens in
 * PdfActivity. Any other type is copied from the app's assets into the cache directory and offered
 * to other apps through a FileProvider URI and a chooser.
 */
package com.zalsadex.ipro.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.activity.PdfActivity;
import com.zalsadex.ipro.adapter.FormListAdapter;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.form.FormError;
import com.zalsadex.ipro.interfaces.form.FormInformation;
import com.zalsadex.ipro.interfaces.form.FormServiceInterface;
import com.zalsadex.ipro.interfaces.form.FormSuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class FormListFragment extends Fragment {

    @Inject FormServiceInterface formService;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        IProApplication.inject(this);
        return layoutInflater.inflate(R.layout.fragment_form_list, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View progressSpinner = view.findViewById(R.id.fragment_form_spinner);
        progressSpinner.setVisibility(View.VISIBLE);
        // The list is requested once per view creation, not on resume, so it refreshes only when
        // the view is rebuilt.
        formService.getFormList(new ServiceCallbackInterface<FormSuccess, FormError>() {
                                    @Override
                                    public void onSuccess(FormSuccess formSuccess) {
                                        final ListView forms = (ListView) view.findViewById(R.id.fragment_form_list);
                                        forms.setAdapter(
                                                new FormListAdapter(getActivity().getApplicationContext(), formSuccess.formInformationList)
                                        );
                                        forms.setOnItemClickListener(
                                                new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        FormInformation form = (FormInformation)forms.getItemAtPosition(position);
                                                        openDocument(form);
                                                    }
                                                }
                                        );
                                        progressSpinner.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFailure(FormError formError) {
                                        progressSpinner.setVisibility(View.GONE);
                                    }
                                },
                getActivity()
        );
    }

    private void openDocument(FormInformation form) {
        // The comparison is exact and case-sensitive, so a type of "PDF" would take the Word
        // document path.
        if (form.getFileType().equals("pdf")) {
            startActivity(PdfActivity.getIntent(getActivity().getApplicationContext(), form));
        } else {
            launchWordDocumentIntent(form.getFilePath());
        }
    }


    private void launchWordDocumentIntent(String filePath) {
        try {
            final Intent launchWordDocumentIntent = new Intent(Intent.ACTION_VIEW);

            // The asset is copied out first because a FileProvider URI has to name a real file;
            // getFileFromAsset writes it into the cache directory under the same relative name.
            final File file = getFileFromAsset(getActivity(), filePath);

            Uri uri = FileProvider.getUriForFile(getActivity(), "com.zalsadex.ipro.fileprovider", file);

            // The MIME type comes from the content resolver for that URI, so the receiving app
            // gets the type the provider reports for the file.
            launchWordDocumentIntent.setDataAndType(uri, getActivity().getContentResolver().getType(uri));
            launchWordDocumentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchWordDocumentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchWordDocumentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                startActivity(Intent.createChooser(launchWordDocumentIntent, "Open Word document"));
            } catch(Exception e) {
                Toast.makeText(getActivity(), "Error: No app found to open Word document.", Toast.LENGTH_SHORT).show();
            }

        } catch(Throwable tr){
            Toast.makeText(getActivity(), "Unable to open", Toast.LENGTH_SHORT).show();
        }
    }

    public static File getFileFromAsset(Context context, String fileName) throws IOException {
        // The file name is used as a path under the cache directory, and any earlier copy at that
        // path is overwritten.
        File tempFile = new File(context.getCacheDir(), fileName);
        copyInputStreamToFile(context.getAssets().open(fileName), tempFile);
        return tempFile;
    }

    public static void copyInputStreamToFile(InputStream in, File file) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1. Only len bytes are written each
            // time because the last read can fill part of the buffer: a 2348-byte asset takes two
            // full reads, then one read of 300 bytes.
            byte[] buf = new byte[1024];
            int len;
            while((len=in.read(buf))!=-1){
                out.write(buf, 0, len);
            }
        } finally {
            // The nested finally blocks close the output even if closing the input throws, and
            // both streams are closed whether or not the copy succeeds.
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }
}
