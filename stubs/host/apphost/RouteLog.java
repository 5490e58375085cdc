/*
 * Part of the host (Robolectric): ARouter asks a PretreatmentService before it opens any route.
 * This one notes each route the app asks to open (its path and extras), whether or not a route
 * table has it yet, and lets ARouter go on; tests read what the app tried to open.
 */
package apphost;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import java.util.ArrayList;
import java.util.List;

public class RouteLog implements PretreatmentService {

    private static final List<Postcard> OPENED = new ArrayList<>();

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        synchronized (OPENED) {
            OPENED.add(postcard);
        }
        return true;
    }

    @Override
    public void init(Context context) {
    }

    /** The route the app asked to open last, or null; the log is cleared. */
    public static Postcard lastOpened() {
        synchronized (OPENED) {
            Postcard last = OPENED.isEmpty() ? null : OPENED.get(OPENED.size() - 1);
            OPENED.clear();
            return last;
        }
    }
}
