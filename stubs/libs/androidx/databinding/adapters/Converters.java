// Stand-in for androidx.databinding.adapters.Converters (databinding-adapters, served by no registry
// here): the color conversion the generated bindings call.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
