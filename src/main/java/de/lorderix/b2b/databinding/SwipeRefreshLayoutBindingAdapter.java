/*
 * Binds srl_colorSchemeResources by treating the value as a resolved color int and passing it to
 * setColorSchemeColors, so the spinner uses that one color.
 */
package de.lorderix.b2b.databinding;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutBindingAdapter {

    @BindingAdapter({"srl_colorSchemeResources"})
    public static void setColorSchemeResources(@NonNull SwipeRefreshLayout swipeRefreshLayout, @ColorInt int color) {
        swipeRefreshLayout.setColorSchemeColors(color);
    }
}
