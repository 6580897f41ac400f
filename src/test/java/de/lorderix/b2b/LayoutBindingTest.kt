/*
 * Inflates every layout known to the generated data-binding mapper and checks each binding. The
 * R.layout fields are walked by reflection, and the mapper is asked for the "layout/<name>_0" tag.
 * Each mapped layout must inflate to the binding class derived from its name, and every public
 * view field of that binding must be set to a matching type. The count of mapped layouts is
 * pinned.
 */
package de.lorderix.b2b

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import de.lorderix.b2b.backend.ObjectBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    @After
    fun closeStore() = ObjectBox.boxStore.close()

    @Test
    fun everyMappedLayoutInflatesToItsBindingWithEachNamedView() {
        val app = RuntimeEnvironment.getApplication()
        // Some layouts contain the big-image view, so its loader is set up before any inflation.
        BigImageViewer.initialize(GlideImageLoader.with(app))
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val mapper = DataBinderMapperImpl()
        var mapped = 0
        for (field in R.layout::class.java.fields) {
            val id = field.getInt(null)
            // The mapper answers 0 for layouts it doesn't bind; those are skipped and not counted.
            if (mapper.getLayoutId("layout/${field.name}_0") == 0) continue
            mapped++
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, FrameLayout(app), false)
            // Underscores split the name and each part is capitalised, e.g. item_product gives
            // ItemProductBindingImpl.
            val expected = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            binding.executePendingBindings()
            // The public view fields are declared on the abstract binding class that the Impl
            // extends.
            for (view in binding.javaClass.superclass.declaredFields) {
                if (!Modifier.isPublic(view.modifiers) || Modifier.isStatic(view.modifiers)) continue
                assertNotNull("${field.name}.${view.name}", view.get(binding))
                if (View::class.java.isAssignableFrom(view.type)) assertTrue(view.type.isInstance(view.get(binding)))
            }
        }
        // Pins the number of bound layouts; adding or removing one requires changing it.
        assertEquals(101, mapped)
    }
}
