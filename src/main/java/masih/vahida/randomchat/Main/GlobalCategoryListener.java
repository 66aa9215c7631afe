/*
 * GLOBAL checkbox in search settings. It forces the pair into a one-of-two state, stores the
 * category in MainActivity.searchCategory, refreshes the label and tells the server through
 * "update-search-category".
 */
package masih.vahida.randomchat.Main;

import android.view.View;
import android.widget.CheckBox;

 final class GlobalCategoryListener implements View.OnClickListener {
   final MainActivity mainActivity;
   final CheckBox localBox;
   final CheckBox globalBox;

   GlobalCategoryListener(MainActivity activity, CheckBox localBox, CheckBox globalBox) {
      this.mainActivity = activity;
      this.localBox = localBox;
      this.globalBox = globalBox;
   }

   public final void onClick(View v) {
      this.localBox.setChecked(false);
      // The box is set checked explicitly, so clicking an already checked box leaves it checked
      // instead of clearing it.
      this.globalBox.setChecked(true);
      MainActivity.searchCategory = "GLOBAL";
      this.mainActivity.updateSearchCategory();
      MainActivity.socket.emit("update-search-category", MainActivity.phoneId, MainActivity.searchCategory);
   }
}
