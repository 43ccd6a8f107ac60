/*
 * Callback for a click on a radio header, given the clicked view.
 */
package unnamed;

import android.view.View;

public interface RadioHeaderClickListener {
    public void onRadioHeaderClicked(View view);
}
