/*
 * Turns broadcasts into car connection reports. Any broadcast the receiver gets starts an
 * asynchronous query of the connection content provider, and the query handler passes the result
 * to the static stateListener. That listener is shared by every instance, so setting it redirects
 * all monitors' reports.
 */
package app.util;

import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the car host's connection provider for its state and reports it to stateListener.
 */
public final class CarConnectionMonitor {
    public static ICarConnectionListener stateListener;

    public final Context context;
    public final Uri uri = Uri.parse("content://androidx.car.app.connection");
    public final AsyncQueryHandler queryHandler;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The token and cookie are not read back in onQueryComplete; only the
            // CarConnectionState column is requested.
            queryHandler.startQuery(42, null, uri, new String[]{"CarConnectionState"}, null, null, null);
        }
    };

    public CarConnectionMonitor(Context context) {
        this.context = context;
        queryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                // A null cursor, or one with no rows, leaves the state at 0 and so reports
                // disconnected.
                int state = 0;
                if (cursor != null) {
                    // getColumnIndexOrThrow throws if the provider returns no such column.
                    if (cursor.moveToFirst()) state = cursor.getInt(cursor.getColumnIndexOrThrow("CarConnectionState"));
                    cursor.close();
                }
                if (stateListener == null) return;
                // Any nonzero value counts as connected.
                if (state == 0) stateListener.onDisconnected();
                else stateListener.onConnected();
            }
        };
    }

    public interface ICarConnectionListener {
        void onConnected();

        void onDisconnected();
    }
}
