/*
 * Feeds a ListView with one row per user, pairing each name with the status code at the same index
 * of a parallel list. getView inflates the row layout only when no recycled view is given and
 * caches its three child views in a ViewHolder stored as the view's tag. A reused view gets its
 * children back from that tag instead of searching again. Each row then gets its name and a
 * colored icon plus label chosen by status.
 */
package masih.vahida.randomchat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import masih.vahida.randomchat.R;

/**
 * Custom ListView Adapter
 */

public final class UserListAdapter extends BaseAdapter {

    Activity activity;
    List<String> names;
    List<Integer> statuses;

    /**
     * Both lists are kept by reference, not copied; statuses must be at least as long as names,
     * since the row count comes from names alone.
     */
    public UserListAdapter(Activity activity, List<String> names, List<Integer> statuses) {
        this.activity = activity;
        this.names = names;
        this.statuses = statuses;
    }

    @Override
    public final int getCount() {
        return names.size();
    }

    @Override
    public final Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();

        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.activity_custom_listview, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.List_View_User_Name_Indicator);
            holder.statusIcon = convertView.findViewById(R.id.List_View_User_Status_Indicator);
            holder.statusText = convertView.findViewById(R.id.List_View_User_Status_Text);

            // Keeps the row's children from taking focus, which in a ListView row would otherwise
            // stop clicks on the row itself.
            holder.nameView.setFocusable(false);
            holder.statusIcon.setFocusable(false);
            holder.statusText.setFocusable(false);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        holder.nameView.setCompoundDrawablePadding(15);
        holder.nameView.setText(names.get(position));
        holder.statusText.setCompoundDrawablePadding(15);

        // Codes 0, 1 and 2 mean Offline, Online and Busy; any other code sets nothing, so a
        // recycled row keeps the icon and label it last showed.
        if (statuses.get(position) == 0) {
            holder.statusIcon.setBackgroundResource(R.drawable.gray_light);
            holder.statusText.setText("Offline");
        } else if (statuses.get(position) == 1) {
            holder.statusIcon.setBackgroundResource(R.drawable.green_light);
            holder.statusText.setText("Online");
        } else if (statuses.get(position) == 2) {
            holder.statusIcon.setBackgroundResource(R.drawable.red_light);
            holder.statusText.setText("Busy");
        }

        return convertView;
    }

    final class ViewHolder {

        TextView nameView;
        ImageView statusIcon;
        TextView statusText;
    }
}
