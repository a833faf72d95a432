/*
 * Hands the widget host a new WidgetNotesRemoteViewsFactory for each list binding, built from the
 * application context and that intent.
 */
package velnodex.com.notegenda.w_widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetNotesWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetNotesRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
