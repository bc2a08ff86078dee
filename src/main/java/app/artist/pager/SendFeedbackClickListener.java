/*
 * Sends the text from the feedback screen by email. An empty text field makes the tap do nothing.
 * Otherwise it opens a mail app with the recipient, a subject and the text plus device info, then
 * closes the screen.
 */
package app.artist.pager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;


import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity;

/**
 * The Feedback send the feedback click listener
 *
 * @param activity FeedbackActivity
 */
public final class SendFeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View it) {
        final FeedbackActivity activity = this.activity;

        String text = ((EditText) activity.findViewCached(R.id.editFbContent)).getText().toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                // The compose intent is built and started only when the screen's own intent
                // resolves to an activity.
                if (activity.getIntent().resolveActivity(activity.getPackageManager()) != null) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
                    // The subject is the app name and the feedback label, separated by a tab.
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + "\t" + activity.getString(R.string.str_feedback));
                    // The body is the typed text, a blank line, the device-info label and then the
                    // activity's device info in brackets.
                    intent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + activity.getString(R.string.feedback_device_info) + "(" + activity.deviceInfo + ")");
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // ignored: the page closes anyway
            }

            // This runs whether or not the mail app opened, because failures are swallowed above.
            activity.finish();
        }
    }

    public SendFeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
