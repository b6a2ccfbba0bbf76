// Stand-in for androidx.databinding:viewbinding, which the package registries do not serve here.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding class: gives the root view of the layout it binds. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
