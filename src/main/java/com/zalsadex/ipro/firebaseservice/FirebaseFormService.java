package com.zalsadex.ipro.firebaseservice;

import android.content.Context;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.form.FormError;
import com.zalsadex.ipro.interfaces.form.FormInformation;
import com.zalsadex.ipro.interfaces.form.FormServiceInterface;
import com.zalsadex.ipro.interfaces.form.FormSuccess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The FirebaseFormService class is the implementation of the FormServiceInterface that
 * provides the logic for handling the forms.
 */
public class FirebaseFormService implements FormServiceInterface {

    /**
     * Provides the implementation for listing the forms bundled in the app's assets.
     * @param sci The callback to call with the document results
     * @param context The context of the current Android Activity
     */
    @Override
    public void getFormList(ServiceCallbackInterface<FormSuccess, FormError> sci, Context context) {
        // On IOException the error is printed and the failure callback is called.
        try {
            // Get the file names from Assets
            List<String> fileNames = new ArrayList<>(Arrays.asList(context.getAssets().list("")));
            List<String> output = new ArrayList<>();

            String fileExtension;

            // For each each file in the Assets folder select only those that have a file type
            // that is .pdf .doc or .docx
            for(String fileName : fileNames){

                fileExtension = getFileType(fileName);
                // The comparison is case-sensitive, so "FORM.PDF" is skipped.
                if(fileExtension.equals("pdf")
                        || fileExtension.equals("doc")
                            || fileExtension.equals("docx")){
                    output.add(fileName);
                }
            }

            // Create the list of forms to send back to client
            FormSuccess success = new FormSuccess();
            List<FormInformation> formList = new ArrayList<>();

            // Build the FormInformation list
            for(String fileName : output){

                String type = getFileType(fileName);
                // Example: "Buyer_Agreement.pdf" gives the display name "Buyer Agreement"; replace
                // removes every ".pdf", not just the final one.
                String pdfFileName = fileName.replace("_", " " )
                            .replace("." + type, "");
                // The original file name is kept so the asset can still be opened.
                formList.add(new FormInformation(pdfFileName, fileName, type));

            }
            success.formInformationList = formList;

            sci.onSuccess(success);

        } catch (IOException e) {
            e.printStackTrace();
            sci.onFailure(new FormError());
        }
    }

    /**
     * Provides the logic for resolving the file type
     * @param fileName The String value with the file type in its extension
     * @return The String value of the file type
     */
    private String getFileType(String fileName){
        // With no '.', lastIndexOf returns -1 and the whole name is returned as the type.
        int ext = fileName.lastIndexOf(".") + 1;
        return fileName.substring(ext);
    }
}
