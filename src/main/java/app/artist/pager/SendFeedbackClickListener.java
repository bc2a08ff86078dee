package app.artist.pager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;

import kotlin.jvm.internal.Intrinsics;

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

        FeedbackActivity.Companion companion = FeedbackActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String text = ((EditText) activity.findViewCached(R.id.editFbContent)).getText().toString();
        // Empty text leaves the page open and sends nothing.
        if (!TextUtils.isEmpty(text)) {
            try {
                if (activity.getIntent().resolveActivity(activity.getPackageManager()) != null) {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // SENDTO with a bare mailto: URI matches only email apps. Recipient, subject
                    // and body travel as extras.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name) + "\t" + activity.getString(2131755191));
                    // The body is the typed text, a blank line, then a label followed by the
                    // device info in parentheses.
                    intent.putExtra("android.intent.extra.TEXT", text + "\n\n" + activity.getString(2131755257) + "(" + activity.deviceInfo + ")");
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // ignored: the page closes anyway
            }

            // Runs after any attempt, even when no mail app starts or an exception is swallowed,
            // so non-empty text always closes the page.
            activity.finish();
        }
    }

    public SendFeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
