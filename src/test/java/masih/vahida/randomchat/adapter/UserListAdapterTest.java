/*
 * Checks that UserListAdapter shows each user's name, status text and status icon, feeding each
 * row back in as the recycled view for the next position.
 */
package masih.vahida.randomchat.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import masih.vahida.randomchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserListAdapterTest {
    @Test
    public void eachStatusShowsItsTextAndIconOnRecycledRows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Status codes 0, 1 and 2 must show Offline, Online and Busy with gray, green and red
        // lights.
        UserListAdapter adapter = new UserListAdapter(activity, Arrays.asList("Ann", "Bob", "Cid"), Arrays.asList(0, 1, 2));
        String[] texts = {"Offline", "Online", "Busy"};
        int[] icons = {R.drawable.gray_light, R.drawable.green_light, R.drawable.red_light};
        View row = null;
        for (int position = 0; position < 3; position++) {
            // Passing the previous row back as convertView means the adapter must overwrite every
            // field, not just fill new rows.
            row = adapter.getView(position, row, null);
            assertEquals(adapter.getItem(position), ((TextView) row.findViewById(R.id.List_View_User_Name_Indicator)).getText().toString());
            assertEquals(texts[position], ((TextView) row.findViewById(R.id.List_View_User_Status_Text)).getText().toString());
            ImageView icon = row.findViewById(R.id.List_View_User_Status_Indicator);
            // getCreatedFromResId gives the drawable resource behind the background, so the icon
            // is compared by resource id.
            assertEquals(icons[position], shadowOf(icon.getBackground()).getCreatedFromResId());
        }
    }
}
