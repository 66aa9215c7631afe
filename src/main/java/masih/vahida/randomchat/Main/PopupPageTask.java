/*
 * Shows a dialog built from a custom layout. The dialog holds a message, a web page loaded from
 * the given URL, and two buttons whose labels come from the constructor. The return button only
 * closes the dialog. The go button either hands actionValue to MainActivity.openUrl, when
 * actionType is "link", or opens a market details page for actionValue. Both go paths then close
 * the dialog. Run it on the UI thread, since it inflates views and shows a dialog.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import masih.vahida.randomchat.R;

 final class PopupPageTask implements Runnable {
   final MainActivity mainActivity;
   final String title;
   final String message;
   final String url;
   final String rtnText;
   final String goText;
   final String actionType;
   final String actionValue;

   PopupPageTask(MainActivity activity, String title, String message, String url, String rtnText, String goText, String actionType, String actionValue) {
      this.title = title;
      this.message = message;
      this.url = url;
      this.rtnText = rtnText;
      this.goText = goText;
      this.actionType = actionType;
      this.actionValue = actionValue;
      mainActivity = activity;
   }

   public final void run() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
      final View view = this.mainActivity.getLayoutInflater().inflate(R.layout.activity_popup_page, null);
      builder.setView(view);
      builder.setTitle(this.title);
      final AlertDialog dialog = builder.create();
      dialog.show();
      final Button returnButton = view.findViewById(R.id.popup_rtn);
      final Button goButton = view.findViewById(R.id.popup_go);
      final TextView messageView = view.findViewById(R.id.popup_txt);
      final WebView webView = view.findViewById(R.id.popup_web);
      messageView.setText(this.message);
      webView.setWebViewClient(new WebViewClient());
      // An initial scale of 1, together with overview mode and a wide viewport, makes the page
      // zoom out so its full width fits inside the dialog.
      webView.setInitialScale(1);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setUseWideViewPort(true);
      webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      webView.setScrollbarFadingEnabled(false);
      webView.loadUrl(this.url);
      returnButton.setText(this.rtnText);
      goButton.setText(this.goText);
      returnButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            dialog.dismiss();
         }
      });
      goButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            // actionType must not be null, or equals throws here. Any other value, including an
            // empty string, takes the market branch.
            if(actionType.equals("link")) {
               mainActivity.openUrl(actionValue);
            } else {
               Uri uri = Uri.parse("market://details?id=" + actionValue);
               Intent intent = new Intent(Intent.ACTION_VIEW, uri);

               try {
                  mainActivity.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  Toast.makeText(mainActivity, " unable to find market app", Toast.LENGTH_LONG).show();
               }
            }

            dialog.dismiss();
         }
      });
   }
}
