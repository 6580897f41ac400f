/*
 * Binding adapters that put a tinted drawable into one compound-drawable slot of a TextView. They
 * copy the other three slots from getCompoundDrawables, which returns them in left, top, right,
 * bottom order. Each side has two forms: one takes a ColorStateList and needs only some of its
 * attributes, and the other takes a single color int and needs both. Each drawable is wrapped and
 * mutated before tinting, so the tint stays on this copy and doesn't reach other drawables loaded
 * from the same resource. Start and end go into the left and right slots through the
 * absolute-position setter.
 */
package de.lorderix.b2b.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;

public class TextViewBindingAdapter {

    @BindingAdapter(value = {"drawableStart", "drawableStartCompat"}, requireAll = false)
    public static void setDrawableLeft(TextView textView, Drawable resource, ColorStateList colorStateList) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = resource == null ? null : DrawableCompat.wrap(resource);
        if (wrapped != null) {
            wrapped.mutate();
            DrawableCompat.setTintList(wrapped, colorStateList);
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(wrapped, drawables[1], drawables[2], drawables[3]);
    }

    @BindingAdapter(value = {"drawableStart", "drawableStartColor"})
    public static void setDrawableLeft(TextView textView, Drawable resource, @ColorInt int color) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = DrawableCompat.wrap(resource);
        wrapped.mutate();
        DrawableCompat.setTint(wrapped, color);

        textView.setCompoundDrawablesWithIntrinsicBounds(wrapped, drawables[1], drawables[2], drawables[3]);
    }

    @BindingAdapter(value = {"drawableEnd", "drawableEndCompat"}, requireAll = false)
    public static void setDrawableRight(TextView textView, Drawable resource, ColorStateList colorStateList) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = resource == null ? null : DrawableCompat.wrap(resource);
        if (wrapped != null) {
            wrapped.mutate();
            DrawableCompat.setTintList(wrapped, colorStateList);
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], wrapped, drawables[3]);
    }

    @BindingAdapter(value = {"drawableEnd", "drawableEndColor"})
    public static void setDrawableRight(TextView textView, Drawable resource, @ColorInt int color) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = DrawableCompat.wrap(resource);
        wrapped.mutate();
        DrawableCompat.setTint(wrapped, color);

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], wrapped, drawables[3]);
    }

    @BindingAdapter(value = {"drawableTop", "drawableTopCompat"}, requireAll = false)
    public static void setDrawableTop(TextView textView, Drawable resource, ColorStateList colorStateList) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = resource == null ? null : DrawableCompat.wrap(resource);
        if (wrapped != null) {
            wrapped.mutate();
            DrawableCompat.setTintList(wrapped, colorStateList);
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], wrapped, drawables[2], drawables[3]);
    }

    @BindingAdapter(value = {"drawableTop", "drawableTopColor"})
    public static void setDrawableTop(TextView textView, Drawable resource, @ColorInt int color) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = DrawableCompat.wrap(resource);
        wrapped.mutate();
        DrawableCompat.setTint(wrapped, color);

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], wrapped, drawables[2], drawables[3]);
    }

    @BindingAdapter(value = {"drawableBottom", "drawableBottomCompat"}, requireAll = false)
    public static void setDrawableBottom(TextView textView, Drawable resource, ColorStateList colorStateList) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = resource == null ? null : DrawableCompat.wrap(resource);
        if (wrapped != null) {
            wrapped.mutate();
            DrawableCompat.setTintList(wrapped, colorStateList);
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], wrapped);
    }

    @BindingAdapter(value = {"drawableBottom", "drawableBottomColor"})
    public static void setDrawableBottom(TextView textView, Drawable resource, @ColorInt int color) {
        Drawable[] drawables = textView.getCompoundDrawables();

        Drawable wrapped = DrawableCompat.wrap(resource);
        wrapped.mutate();
        DrawableCompat.setTint(wrapped, color);

        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], wrapped);
    }
}
