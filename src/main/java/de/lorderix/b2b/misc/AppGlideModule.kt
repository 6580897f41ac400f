/*
 * Registers an app-level Glide module for Glide's annotation processor.
 */
package de.lorderix.b2b.misc

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
