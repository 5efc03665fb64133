// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, served by
// no registry here): the android:text setter the generated bindings call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so a rebind keeps an edited field's cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.equals(text, old) || (text == null && old.length() == 0)) {
            return;
        }
        view.setText(text);
    }
}
