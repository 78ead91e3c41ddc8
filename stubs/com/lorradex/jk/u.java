// Stand-in for the ad SDK's image helper (the Pangle/GroMore SDK is not rebuilt): v sets the
// drawable of that name, for that screen density, on the view.
package com.lorradex.jk;

import android.content.Context;
import android.widget.ImageView;

public final class u {
    public static void v(Context context, String name, ImageView view, int density) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        view.setImageDrawable(context.getResources().getDrawableForDensity(id, density, context.getTheme()));
    }
}
