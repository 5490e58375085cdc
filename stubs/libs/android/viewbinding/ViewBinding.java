// Stand-in for android.viewbinding.ViewBinding (the "viewbinding" artifact that the
// databinding 9.3.2 runtime implements). It is not served by any registry in the form the
// build needs, so this is the one-method interface written here.
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

/** A generated binding: it gives access to the root view of the layout it was bound from. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
