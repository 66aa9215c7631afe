/*
 * Keeps a TextView in a public field, which HiderCTask reads to hide it, and gives it an empty
 * listener so taps are consumed.
 */
package masih.vahida.randomchat.textview;

import android.view.View;
import android.widget.TextView;

public final class TextViewHiderC {
    public TextView textView;
    public static TextViewHiderC instance;

    public TextViewHiderC(TextView tv) {
        textView = tv;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are swallowed without action
            }
        });
    }
}
