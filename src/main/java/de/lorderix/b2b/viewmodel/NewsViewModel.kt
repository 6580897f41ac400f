/*
 * Loads the news at most once per session. load shows the cached JSON under "sessionNews" when it
 * is present; otherwise it fetches the news, caches the answer and shows it. show flattens the
 * news into list and sets promotion. Progress and failures are reported through the inherited
 * loading and error.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable
import androidx.preference.PreferenceManager

import com.google.gson.Gson

import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.NewsItem
import de.lorderix.b2b.user.UserReception

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The news list: each category as a header followed by its news; the newest "PROMOTION" news is
 * also shown as the promotion. The answer is kept under "sessionNews" until it is removed.
 */
class NewsViewModel(context: Context) : ListViewModel(context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Mixes plain category strings as headers with NewsItem rows, so readers must tell them apart
     * by type.
     */
    var list: List<Any> = listOf()

    @get:Bindable var promotion: NewsItem? by notifying(null)

    fun loggedIn() = UserReception.getUserManager(context).isLoggedIn()

    fun load() {
        // A cached answer returns before any request is made, so loading is never set to true in
        // that case.
        preferences.getString("sessionNews", null)?.let {
            show(Gson().fromJson(it, Array<NewsItem>::class.java).toList())
            return
        }
        loading = true
        APIServiceLocator.api.getNews().enqueue(object : Callback<List<NewsItem>> {
            override fun onResponse(call: Call<List<NewsItem>>, response: Response<List<NewsItem>>) {
                val news = response.body()
                // A null body ends loading with an ErrorResponseException carrying the HTTP
                // status; nothing is cached.
                if (news == null) {
                    loading = false
                    error = ErrorResponseException(response.code(), ErrorCase.NEWS)
                    return
                }
                preferences.edit().putString("sessionNews", Gson().toJson(news)).apply()
                show(news)
            }

            override fun onFailure(call: Call<List<NewsItem>>, t: Throwable) {
                loading = false
                error = t
            }
        })
    }

    private fun show(news: List<NewsItem>) {
        // groupBy keeps the order in which each category first appears. News A (X), B (Y), C (X)
        // gives X, A, C, Y, B. A null category gets an empty-string header.
        list = news.groupBy { it.category ?: "" }.flatMap { (category, items) -> listOf(category) + items }
        // The first PROMOTION item in answer order, or null when there is none.
        promotion = news.firstOrNull { it.category == "PROMOTION" }
        loading = false
    }
}
