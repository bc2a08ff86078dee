/*
 * Handles two notification broadcasts. A click action opens the app's launch activity, and a
 * cancel action that carries an id removes that notification and stops MusicRecognitionServices.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getAction();
        // The id arrives in the "type" extra, and -1 means it was absent, in which case the cancel
        // branch does nothing.
        int id=intent.getIntExtra("type",-1);
        if ((type.equals("notification_clicked"))){

            PackageManager manager = context.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("media.musicrecognition.freemusicdownload.listentomp3songs");
            context.startActivity(i);
        }
        if ((type.equals("notification_cancelled"))&&(id!=-1)){
            // Any failure while cancelling the notification or stopping the service is printed and
            // swallowed, so onReceive returns normally.
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(id);
                Intent in = new Intent(context, MusicRecognitionServices.class);
                context.stopService(in);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
