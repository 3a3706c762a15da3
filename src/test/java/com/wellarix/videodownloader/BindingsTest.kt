/*
 * Inflates every generated view binding through one themed inflater and compares the class name of
 * each root. A layout whose root type changes, or whose ids no longer match its binding, fails
 * here. The list of inflaters and the list of expected names are paired by position, so adding a
 * binding needs an entry in both at the same index.
 */
package com.wellarix.videodownloader

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.wellarix.videodownloader.databinding.ActivitySettingBinding
import com.wellarix.videodownloader.databinding.CustomAdDialogBinding
import com.wellarix.videodownloader.databinding.CustomDialogAdExitBinding
import com.wellarix.videodownloader.databinding.CustomDialogRateusBinding
import com.wellarix.videodownloader.databinding.CustomDialogTiktokBinding
import com.wellarix.videodownloader.databinding.CustomTabLayoutBinding
import com.wellarix.videodownloader.databinding.DdialogBinding
import com.wellarix.videodownloader.databinding.DeleteDialogBinding
import com.wellarix.videodownloader.databinding.DialogChangeLanguageBinding
import com.wellarix.videodownloader.databinding.DialogExitBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun eachBindingInflatesFromItsLayout() {
        // Wrapping the application context in the Material DayNight theme means the inflated views
        // resolve their theme attributes from that theme.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_DayNight)
        )
        // Each reference is the one-argument inflate(LayoutInflater) overload; typing the list to
        // ViewBinding lets the different bindings sit in one list.
        val inflates = listOf<(LayoutInflater) -> ViewBinding>(
            CustomAdDialogBinding::inflate, CustomDialogAdExitBinding::inflate,
            CustomDialogRateusBinding::inflate, CustomDialogTiktokBinding::inflate,
            CustomTabLayoutBinding::inflate, DdialogBinding::inflate, DeleteDialogBinding::inflate,
            DialogChangeLanguageBinding::inflate, DialogExitBinding::inflate,
            ActivitySettingBinding::inflate
        )
        // bind() throws when a looked-up view is missing or the root is of another type.
        val roots = inflates.map { it(inflater).root.javaClass.simpleName }
        // simpleName compares only the bare class name, and the order matches the inflaters above:
        // the first three entries are CardView, RelativeLayout and CardView.
        assertEquals(
            listOf("CardView", "RelativeLayout", "CardView", "CardView", "LinearLayout",
                "RelativeLayout", "RelativeLayout", "LinearLayout", "FrameLayout", "ScrollView"),
            roots
        )
    }
}
