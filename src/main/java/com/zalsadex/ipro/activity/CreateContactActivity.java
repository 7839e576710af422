/*
 * Shows a form that either adds a new contact or edits and deletes an existing one, choosing the
 * mode by whether the launching intent carries a contact under "EditContact". onCreate binds the
 * views, reads that extra and fills the category spinner. It then wires the main button either to
 * createContact or, through makeEditContactMode, to editContact with the fields prefilled. Both
 * save paths must first pass isInputValid, then hand the trimmed field values to the injected
 * contact service, and close the activity only when its callback reports success. In edit mode an
 * options menu item opens a confirmation dialog that deletes the contact through the same service.
 */
package com.zalsadex.ipro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.contacts.Contact;
import com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface;
import com.zalsadex.ipro.model.CreateContactEvent;

import javax.inject.Inject;

public class CreateContactActivity extends Activity implements AdapterView.OnItemSelectedListener{

    /**
     * Filled by IProApplication.inject in onCreate, so it must not be used before that call.
     */
    @Inject ContactServiceInterface contactServiceInterface;

    TextView name;
    TextView email;
    TextView title;
    TextView phoneNumber;
    TextView extension;

    Spinner category;

    /**
     * Stays null in create mode; in edit mode it holds the contact read from the intent, which
     * supplies the identifier for saving and the object to delete.
     */
    private Contact contact;
    /**
     * Read by onCreateOptionsMenu, so it must be set during onCreate before the menu is built;
     * only makeEditContactMode sets it true.
     */
    private boolean isEditingContact;
    /**
     * Once set it is never cleared, so after the first warning every later save attempt skips the
     * blank-field check for the life of this activity.
     */
    private boolean hasUserBeenNotifiedOfBlankFields = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any click handler is wired, so the service field is ready by the
        // time a button can be pressed.
        IProApplication.inject(this);
        setContentView(R.layout.create_contact_activity);

        name = (TextView)findViewById(R.id.create_contact_name_edit_text);
        email = (TextView)findViewById(R.id.create_contact_email_edit_text);
        title = (TextView)findViewById(R.id.create_contact_title_edit_text);
        phoneNumber = (TextView)findViewById(R.id.create_contact_number_edit_text);
        extension = (TextView)findViewById(R.id.create_contact_extension_edit_text);
        category = (Spinner)findViewById(R.id.create_contact_category_spinner);
        category.setOnItemSelectedListener(this);

        isEditingContact = false;
        // The watcher reformats digits as they are typed, which is what lets isInputValid judge
        // the number by its displayed length.
        phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // The contact must be read before the null test below, and the spinner must have its
        // adapter before makeEditContactMode selects a category position.
        getContact();
        setCategoryPicker();

        if(contact == null) {
            findViewById(R.id.create_contact_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createContact();
                }
            });
        }
        else{
            makeEditContactMode();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only edit mode gets the menu, so the delete action never appears for a contact that has
        // not been saved yet.
        if(isEditingContact) {
            getMenuInflater().inflate(R.menu.menu_event, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // This item from menu_event opens the delete confirmation, not a separate edit screen.
        if (id == R.id.menu_edit_event) {
            showChoiceDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setCategoryPicker(){
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.categories_array, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        category.setAdapter(adapter);
        // Position 0 is the default category for a new contact; makeEditContactMode overrides it
        // afterwards.
        category.setSelection(0);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        parent.getItemIdAtPosition(pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    private void getContact(){
        Intent intent = getIntent();
        // Yields null when the activity was started without this extra, which puts the screen in
        // create mode.
        contact = (Contact)intent.getSerializableExtra("EditContact");
    }

    private void createContact(){
        if(!isInputValid()){
            return;
        }

        // Blank fields are sent as empty strings, never null; the category is the text of the
        // spinner's current item.
        CreateContactEvent event = new CreateContactEvent(TextUtils.isEmpty(name.getText()) ? "" : name.getText().toString().trim(),
                TextUtils.isEmpty(email.getText()) ? "" : email.getText().toString().trim(),
                TextUtils.isEmpty(title.getText()) ? "" : title.getText().toString().trim(),
                TextUtils.isEmpty(phoneNumber.getText()) ? "" : phoneNumber.getText().toString().trim(),
                TextUtils.isEmpty(extension.getText()) ? "" : extension.getText().toString().trim(),
                category.getSelectedItem().toString().trim());

        ServiceCallbackInterface callback = new ServiceCallbackInterface<Void, Void>() {
            @Override
            public void onSuccess(Void result) {
                Toast.makeText(getApplicationContext(), "Successfully added contact", Toast.LENGTH_SHORT).show();
                // The activity closes only on success; on failure the form stays filled so the
                // user can try again.
                finish();
            }

            @Override
            public void onFailure(Void result) {
                Toast.makeText(getApplicationContext(), "Error adding contact", Toast.LENGTH_SHORT).show();
            }
        };

        contactServiceInterface.saveContact(event, callback);
    }

    private void editContact(){
        if(!isInputValid()){
            return;
        }

        // The constructor takes phone, extension, email and title in a different order from
        // CreateContactEvent, and reuses the original identifier so the service updates that
        // record rather than adding a new one.
        Contact contact = new Contact(TextUtils.isEmpty(name.getText()) ? "" : name.getText().toString().trim(),
                TextUtils.isEmpty(phoneNumber.getText()) ? "" : phoneNumber.getText().toString().trim(),
                TextUtils.isEmpty(extension.getText()) ? "" : extension.getText().toString().trim(),
                TextUtils.isEmpty(email.getText()) ? "" : email.getText().toString().trim(),
                TextUtils.isEmpty(title.getText()) ? "" : title.getText().toString().trim(),
                category.getSelectedItem().toString().trim(), this.contact.getIdentifier());

        ServiceCallbackInterface callback = new ServiceCallbackInterface<Void, Void>() {
            @Override
            public void onSuccess(Void result) {
                Toast.makeText(getApplicationContext(), "Successfully saved contact", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(Void result) {
                Toast.makeText(getApplicationContext(), "Error saving contact", Toast.LENGTH_SHORT).show();
            }
        };

        contactServiceInterface.editContact(contact, callback);
    }

    private boolean isInputValid(){
        // An empty phone field skips the length rule; a filled one is checked first, so a
        // wrong-length number blocks saving even after the blank-field warning.
        if(!(TextUtils.isEmpty(phoneNumber.getText().toString().trim()))){
            // For example, ten digits shown as (123) 456-7890 give 14 characters and pass, while
            // nine digits give a shorter string and fail.
            if(phoneNumber.getText().length() != 14) { //formatted phone number is 14 characters
                Toast.makeText(this, "Phone numbers must be 10 digits or can be left blank", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        // All five text fields must be non-empty, or the user must already have been warned once;
        // the category is not part of this check.
        if(!TextUtils.isEmpty(name.getText().toString().trim()) && !TextUtils.isEmpty(email.getText().toString().trim()) && !TextUtils.isEmpty(title.getText().toString().trim()) &&
                !TextUtils.isEmpty(phoneNumber.getText().toString().trim()) && !TextUtils.isEmpty(extension.getText().toString().trim())
                || hasUserBeenNotifiedOfBlankFields){
            return true;
        }
        else{
            // The first attempt with any blank field is refused with a warning, and the flag set
            // next lets the same click succeed the second time.
            Toast.makeText(this, "Some fields are blank. Click again to add anyways", Toast.LENGTH_LONG).show();
            hasUserBeenNotifiedOfBlankFields = true;
            return false;
        }
    }

    private void makeEditContactMode(){
        TextView button;
        isEditingContact = true;
        View cancelButton = findViewById(R.id.cancel_edit_contact_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelButton.setVisibility(View.VISIBLE);
        name.setText(contact.getName());
        title.setText(contact.getTitle());
        email.setText(contact.getEmail());
        phoneNumber.setText(contact.getPhoneNumber());
        extension.setText(contact.getExtension());
        // Maps the stored category text to a spinner position; any unlisted value falls back to
        // position 0, the same as Management.
        switch (contact.getCategory()){
            case "Management":
                category.setSelection(0);
                break;
            case "Admin":
                category.setSelection(1);
                break;
            case "Reception":
                category.setSelection(2);
                break;
            default:
                category.setSelection(0);
                break;
        }
        // The button that creates in create mode is rebound here, so in edit mode a click runs
        // only editContact.
        button = (TextView) findViewById(R.id.create_contact_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editContact();
            }
        });
        button.setText("Save Contact");
    }

    /**
     * Starts this activity in edit mode for the given contact, which travels as a serializable
     * intent extra under the key getContact reads.
     */
    public static void editContact(Context context, Contact contact){
        Intent editContactIntent = new Intent(context, CreateContactActivity.class);
        editContactIntent.putExtra("EditContact", contact);
        context.startActivity(editContactIntent);
    }

    private void showChoiceDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // On success the dialog is dismissed and the activity closes, since its contact no
                // longer exists; on failure only a toast is shown.
                ServiceCallbackInterface serviceCallbackInterface = new ServiceCallbackInterface<Void, Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        dialog.dismiss();
                        Toast.makeText(CreateContactActivity.this, "Successfully deleted contact", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(Void aVoid) {
                        Toast.makeText(CreateContactActivity.this, "Error deleting contact", Toast.LENGTH_SHORT).show();
                    }
                };

                // Deletes the contact received from the intent, not one rebuilt from the form
                // fields, so unsaved edits on screen have no effect here.
                contactServiceInterface.deleteContact(contact, serviceCallbackInterface);
            }
        };
        DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setTitle(R.string.edit_event)
                .setPositiveButton(R.string.delete, positiveClick)
                .setNegativeButton(R.string.cancel, negativeClick)
                .setTitle("Delete Contact")
                .create().show();
    }
}
