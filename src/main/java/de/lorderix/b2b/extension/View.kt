/*
 * Extension helpers for views: showing and hiding the soft keyboard, a circular reveal and conceal
 * of a content view while a progress view fades the opposite way, and a centred snackbar.
 * animateContentOut leaves the view INVISIBLE, which lets a later animateContentIn start without
 * delay.
 */
package de.lorderix.b2b.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

import kotlin.math.hypot

fun View.hideKeyboard(): Boolean {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.openKeyboard(): Boolean {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View?.animateContentIn(progressBar: View? = null) {

    // createCircularReveal needs an attached view, so null or detached views are skipped.
    if (this == null || !isAttachedToWindow) {
        return
    }

    val posX = width / 2
    val posY = height / 2
    // The radius is half the diagonal, which covers the corners. For example, a 400x300 view gives
    // posX 200, posY 150 and a radius of 250.
    val finalRadius = hypot(posX.toDouble(), posY.toDouble()).toFloat()
    val anim = ViewAnimationUtils.createCircularReveal(this, posX, posY, 0f, finalRadius)

    // No delay when the view is already invisible
    val delay = if (visibility != View.INVISIBLE) 250 else 0

    // The view turns VISIBLE only inside the posted runnable, so during the 250 ms wait a GONE
    // view stays hidden.
    Handler(Looper.getMainLooper()).postDelayed(
            {
                visibility = View.VISIBLE
                anim.start()
            },
            delay.toLong()
    )

    progressBar
            ?.animate()
            ?.alpha(0f)
            ?.start()
}

fun View?.animateContentOut(progressBar: View? = null) {
    if (this == null || !isAttachedToWindow) {
        return
    }

    val posX = width / 2
    val posY = height / 2
    val finalRadius = hypot(posX.toDouble(), posY.toDouble()).toFloat()
    val anim = ViewAnimationUtils.createCircularReveal(this, posX, posY, finalRadius, 0f)

    anim.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Ending as INVISIBLE rather than GONE keeps the view's size, and it makes the
                    // next animateContentIn run without delay.
                    visibility = View.INVISIBLE
                }
            }
    )
    anim.start()

    progressBar
            ?.animate()
            ?.alpha(1f)
            ?.start()
}

fun View.showSnackbar(snackbarText: String, timeLength: Int) {
    val snackbar = Snackbar.make(this, snackbarText, timeLength)
    val snackbarView = snackbar.view
    // This cast needs the snackbar view to carry CoordinatorLayout.LayoutParams, and it throws
    // ClassCastException otherwise.
    val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
    params.gravity = Gravity.CENTER
    snackbarView.layoutParams = params
    snackbar.show()
}
