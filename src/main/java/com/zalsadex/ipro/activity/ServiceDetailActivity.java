/*
 * Shows one service passed in as a Serializable extra: its name, its price and a bulleted list of
 * its details. An activate button opens a mail chooser prefilled with a sign-up request that names
 * the service. createIntent is the way into this screen, and onCreate and email both read the
 * service back from that intent.
 */
package com.zalsadex.ipro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsadex.ipro.R;
import com.zalsadex.ipro.interfaces.service.IProService;

public class ServiceDetailActivity extends Activity {

    private static final String SERVICE = "service";

    /**
     * IProService must be Serializable to go through putExtra here, and getIProService reads it
     * back under the same key.
     */
    public static Intent createIntent(Context context, IProService service) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra(SERVICE, service);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail_activity);

        IProService iProService = getIProService();
        TextView titleTextView = (TextView) findViewById(R.id.service_title);
        titleTextView.setText(iProService.name);
        TextView priceTextView = (TextView) findViewById(R.id.service_price);
        // Shows the price exactly as the field's string form, with no currency formatting.
        priceTextView.setText("Price: " + iProService.price);
        findViewById(R.id.activate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email();
            }
        });

        LinearLayout detailLayout = (LinearLayout) findViewById(R.id.service_detail_layout);
        LayoutInflater inflater = getLayoutInflater();
        // Only the map's values are shown, in the map's iteration order, and the keys are ignored.
        // An empty map adds no rows.
        for (String description : iProService.details.values()) {
            // Inflating without a parent drops the layout params from the row's XML root, so the
            // LinearLayout applies its own defaults.
            TextView textView = (TextView) inflater.inflate(R.layout.service_description_layout, null);
            textView.setText("- " + description);
            detailLayout.addView(textView);
        }
    }

    private IProService getIProService() {
        return (IProService) getIntent().getSerializableExtra(SERVICE);
    }

    /**
     * Looks the service up again for both the subject and the body. The inner catch reports a
     * failure to start the chooser, and the outer catch reports anything thrown while building the
     * intent.
     */
    private void email() {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/html");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"services@broker.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sign Up Request for Service: " + getIProService().name);
            intent.putExtra(Intent.EXTRA_TEXT, "Hi Jordan,\n\n I would like to sign up for " + getIProService().name + ", please charge my credit card(if on file). If not, please add to my account.");
            try {
                startActivity(Intent.createChooser(intent, "Activate Service"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error: Cannot send email.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable t) {
            Toast.makeText(getApplicationContext(), "Unable to send email ", Toast.LENGTH_SHORT).show();
        }
    }
}
