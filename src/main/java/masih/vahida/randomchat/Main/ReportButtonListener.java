/*
 * Opens a report form when its dialog button is clicked. The form has a reason field, a Report
 * button and a Cancel button. Report checks the reason, then emits a "user-report" event on
 * MainActivity's static socket with phoneId, partnerId and the trimmed reason. It then shows a
 * confirmation alert and closes the form. Cancel only closes the form. Slots 0 and 2 of the
 * caller's texts array are overwritten for the confirmation, so it needs at least three entries.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import masih.vahida.randomchat.R;

 final class ReportButtonListener implements DialogInterface.OnClickListener {
   final MainActivity mainActivity;
   final String[] texts;

   ReportButtonListener(MainActivity activity, String[] texts) {
      this.mainActivity = activity;
      this.texts = texts;
   }

   public final void onClick(DialogInterface dialogInterface, int which) {
      final String[] labels = new String[10];
      AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
      final View view = this.mainActivity.getLayoutInflater().inflate(R.layout.activity_report, null);
      builder.setView(view);
      labels[0] = "Please explain the reason of report";
      labels[1] = "Report";
      labels[2] = "Cancel";
      builder.setTitle("");
      final AlertDialog dialog = builder.create();
      // The view was inflated before show, so its children can be looked up right after the dialog
      // appears.
      dialog.show();
      final Button reportButton = view.findViewById(R.id.report_bt);
      final Button cancelButton = view.findViewById(R.id.cancel_bt);
      final TextView reasonLabel = view.findViewById(R.id.report_txt);
      final EditText reasonInput = view.findViewById(R.id.report_un);
      reportButton.setText(labels[1]);
      cancelButton.setText(labels[2]);
      reasonLabel.setText(labels[0]);
      // The label slots are reused for the validation messages.
      labels[0] = "Please explain the reason";
      labels[1] = "Explanation cant be more that 100 characters";
      reportButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            // Reports must be non-empty once trimmed and at most 100 characters; length is checked
            // before trimming.
            if(TextUtils.isEmpty(reasonInput.getText().toString().trim())) {
               Toast.makeText(mainActivity, labels[0], Toast.LENGTH_SHORT).show();
            } else if(reasonInput.getText().length() > 100) {
               Toast.makeText(mainActivity, labels[1], Toast.LENGTH_SHORT).show();
            } else {
               Log.i(MainActivity.logTag, "Report Sent ");
               // phoneId and partnerId are read from static fields at the moment of the click, so
               // the report names whoever is the partner then.
               MainActivity.socket.emit("user-report", MainActivity.phoneId, MainActivity.partnerId, reasonInput.getText().toString().trim());
               texts[0] = "Report is sent and will be checked soon.";
               texts[2] = "OK";
               AlertDialog.Builder reportBuilder = new AlertDialog.Builder(mainActivity);
               reportBuilder.setTitle("Report").setIcon(R.drawable.police).setMessage(texts[0]).setPositiveButton(texts[2], new DialogInterface.OnClickListener() {
                  public final void onClick(DialogInterface dialogInterface, int which) {
                  }
               }).show();
               // The form closes only on a successful send. A failed check leaves it open so the
               // text can be edited.
               dialog.dismiss();
            }
         }
      });
      cancelButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            dialog.dismiss();
         }
      });
   }
}
