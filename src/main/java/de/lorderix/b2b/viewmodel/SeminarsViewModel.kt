/*
 * Loads the seminar catalogue and flattens it into one bindable list in which each category string
 * is followed by the seminars of that category. getSeminars reads a set of JSON strings from the
 * default shared preferences and only calls the API when that set is missing or empty. Both paths
 * end in prepareList, which builds the list and rewrites the cache.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context
import android.content.SharedPreferences

import androidx.databinding.Bindable
import androidx.preference.PreferenceManager

import com.google.gson.Gson

import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.SeminarItem

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeminarsViewModel(context: Context) : ListViewModel(context) {
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @get:Bindable
    var list: MutableList<Any> by notifying(mutableListOf())

    var categories: List<String> = listOf()

    fun getSeminars() {
        responseCountMax = 1
        val cachedSeminars = preferences.getStringSet(
            "sessionSeminar",
            emptySet()
        )

        // A cache hit never makes a network call, so as long as the set is stored the list comes
        // only from the saved JSON.
        if (cachedSeminars.isNullOrEmpty()) {
            isLoading = true

            APIServiceLocator.api.getSeminars().enqueue(object : Callback<List<SeminarItem>> {
                override fun onResponse(call: Call<List<SeminarItem>>, response: Response<List<SeminarItem>>) {
                    // Any status other than 200 only clears the loading flag and records no error.
                    if (response.code() == 200) {
                        val seminarItems = (response.body() as MutableList<SeminarItem>).sortedBy { it.category }
                        // Categories are sorted and then deduplicated, so items in categories B,
                        // A, B give [A, B].
                        categories = seminarItems.map { it.category }.sortedBy { it }.distinct()

                        prepareList(seminarItems, categories)


                        isLoading = false
                    } else {
                        isLoading = false
                    }
                }

                override fun onFailure(call: Call<List<SeminarItem>>, t: Throwable) {
                    addErrorToErrorList(t)
                    isLoading = false
                }
            })
        } else {
            // A string set has no order, so items are sorted again after parsing; the category
            // order of the list still comes from the ascending categories passed next.
            val seminarItems = cachedSeminars.map { Gson().fromJson(it, SeminarItem::class.java) }.sortedByDescending { it.category }
            prepareList(seminarItems, seminarItems.map { it.category }.sortedBy { it }.distinct())
        }
    }

    fun prepareList(seminarItems: List<SeminarItem>, categories: List<String>) {
        // A category already in list is skipped along with its items, and items are matched by
        // equality, so a repeated call adds nothing; categories [A, B] give [A, itemA, B, itemB1,
        // itemB2].
        categories.forEach { category ->
            if (!list.contains(category)) {
                list.add(category)
                seminarItems.forEach { item ->
                    if (item.category == category && !list.contains(item)) {
                        list.add(item)
                    }
                }
            }
        }

        // Each item becomes one JSON string, and identical strings collapse into one entry in the
        // HashSet.
        val itemsStringSet: Set<String> = HashSet(seminarItems.map { Gson().toJson(it) })
        preferences.edit().remove("sessionSeminar").apply()
        preferences.edit().putStringSet("sessionSeminar", itemsStringSet).apply()
    }
}
