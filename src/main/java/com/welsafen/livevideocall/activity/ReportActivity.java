/*
 * Sends a complaint by email and closes the screen. The send button trims the typed text and
 * either flags the field or starts a mailto SENDTO intent carrying a subject and the text as
 * extras; the back image only closes the screen.
 */
package com.welsafen.livevideocall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welsafen.livevideocall.R;

/**
 * Complaint form: the typed text goes to the device's mail app, addressed to the report address
 * in strings, and the screen closes. An empty or blank text gives the field error.
 */
public class ReportActivity extends AppCompatActivity {
    public ImageView backButton;
    public EditText complaintInput;
    public Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; Android rejects the
        // request once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.report_activity);

        backButton = findViewById(R.id.imgBack);
        complaintInput = findViewById(R.id.edit_complaint);
        sendButton = findViewById(R.id.btnSendReport);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces or newlines count as empty, so "   " gets
                // the error too.
                String complaint = complaintInput.getText().toString().trim();
                if (complaint.equals("")) {
                    complaintInput.setError(getString(R.string.report_empty_error));
                    // Focus moves to the field so the error shows and the user can type at once.
                    complaintInput.requestFocus();
                } else {
                    // SENDTO with a mailto URI is matched by mail apps only, not by other share
                    // targets.
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + getString(R.string.report_email)));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_subject));
                    intent.putExtra(Intent.EXTRA_TEXT, complaint);
                    startActivity(intent);
                    // Closing right after the hand-off removes this screen from the back stack, so
                    // the form is not shown again on return.
                    finish();
                }
            }
        });
    }
}
