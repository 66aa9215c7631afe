/*
 * Keeps a TextView in a public field and gives it an empty click listener, which marks the view
 * clickable so taps stop at it.
 */
package masih.vahida.randomchat.textview;

import android.view.View;
import android.widget.TextView;

public final class TextViewHiderB {
    public TextView textView;
    public static TextViewHiderB instance;

    public TextViewHiderB(TextView tv) {
        textView = tv;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are swallowed without action
            }
        });
    }
}
