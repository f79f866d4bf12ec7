package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views by position.
 */
public interface ViewSource {

    /**
     * positon ranges from 0 to getCount() minus 1.
     */
    View getView(int positon, Context context, ViewGroup parent);

    int getCount();

}
