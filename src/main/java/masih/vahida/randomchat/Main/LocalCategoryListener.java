/*
 * LOCAL checkbox in search settings. It forces the pair into a one-of-two state, stores the
 * category in MainActivity.searchCategory, refreshes the label and tells the server through
 * "update-search-category".
 */
package masih.vahida.randomchat.Main;

import android.view.View;
import android.widget.CheckBox;

 final class LocalCategoryListener implements View.OnClickListener {
   final MainActivity mainActivity;
   final CheckBox globalBox;
   final CheckBox localBox;

   LocalCategoryListener(MainActivity activity, CheckBox globalBox, CheckBox localBox) {
	   mainActivity = activity;
       this.globalBox = globalBox;
       this.localBox = localBox;
   }

   public final void onClick(View v) {
      this.globalBox.setChecked(false);
      // The box is set checked explicitly, so clicking an already checked box leaves it checked
      // instead of clearing it.
      this.localBox.setChecked(true);
      MainActivity.searchCategory = "LOCAL";
      this.mainActivity.updateSearchCategory();
      MainActivity.socket.emit("update-search-category", MainActivity.phoneId, MainActivity.searchCategory);
   }
}
