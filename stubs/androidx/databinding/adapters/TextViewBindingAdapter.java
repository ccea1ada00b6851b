// A small stand-in for the androidx data binding runtime, which no registry serves here.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        // Sets the text every time; androidx skips text that is unchanged.
        view.setText(text);
    }
}
