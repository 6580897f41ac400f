/*
 * Builds the Start screen from two chained requests: seminars are fetched only after the news has
 * arrived. The pair is cached together as one StartContent JSON under "sessionStart". load shows
 * the cache when it is present and otherwise runs the chain. Any failed step goes through fail,
 * which ends loading and sets the inherited error. show rebuilds the list and recounts unread news
 * against "READ_NEWS_IDS" on every call, so news marked as read is reflected on the next load,
 * even one served from the cache.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable
import androidx.preference.PreferenceManager

import com.google.gson.Gson

import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.NewsItem
import de.lorderix.b2b.model.SeminarItem
import de.lorderix.b2b.user.UserReception

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Start screen: the news under a header, then the "SEMINAR" header and the seminars; the
 * newest "PROMOTION" news is also shown as the promotion. Counts the news whose id is not in
 * "READ_NEWS_IDS" for the navigation badge. The answers are kept under "sessionStart" until it is
 * removed (app start, language change, pull to refresh).
 */
class StartViewModel(context: Context) : ListViewModel(context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    var list: List<Any> = listOf()

    @get:Bindable var promotion: NewsItem? by notifying(null)
    /**
     * The count and its text form are always set together in show; the string is there for
     * binding.
     */
    @get:Bindable var notReadNewsCount: Int by notifying(0)
    @get:Bindable var notReadNewsCountString: String by notifying("")

    fun loggedIn() = UserReception.getUserManager(context).isLoggedIn()

    fun load() {
        preferences.getString("sessionStart", null)?.let {
            // Gson rebuilds the private StartContent from the cached JSON, while the unread count
            // is still computed fresh from the preferences.
            show(Gson().fromJson(it, StartContent::class.java))
            return
        }
        loading = true
        APIServiceLocator.api.getNews().enqueue(object : Callback<List<NewsItem>> {
            override fun onResponse(call: Call<List<NewsItem>>, response: Response<List<NewsItem>>) {
                val news = response.body()
                // return fail(...) compiles because fail returns Unit, the result type of
                // onResponse.
                if (news == null) return fail(ErrorResponseException(response.code(), ErrorCase.NEWS))
                APIServiceLocator.api.getSeminars().enqueue(object : Callback<List<SeminarItem>> {
                    override fun onResponse(call: Call<List<SeminarItem>>, response: Response<List<SeminarItem>>) {
                        val seminars = response.body()
                        // A missing seminar body is also reported as ErrorCase.NEWS. The news
                        // already received is dropped and nothing is cached.
                        if (seminars == null) return fail(ErrorResponseException(response.code(), ErrorCase.NEWS))
                        val content = StartContent(news, seminars)
                        // The answers are cached only once both requests have succeeded.
                        preferences.edit().putString("sessionStart", Gson().toJson(content)).apply()
                        show(content)
                    }

                    override fun onFailure(call: Call<List<SeminarItem>>, t: Throwable) = fail(t)
                })
            }

            override fun onFailure(call: Call<List<NewsItem>>, t: Throwable) = fail(t)
        })
    }

    private fun fail(error: Throwable) {
        loading = false
        this.error = error
    }

    private fun show(content: StartContent) {
        // orEmpty covers a null set, so with no stored ids every news item counts as unread.
        val readIds = preferences.getStringSet("READ_NEWS_IDS", setOf()).orEmpty()
        // Each section appears only when it has items. News [n1, n2] with no seminars gives
        // [news_title, n1, n2]. The news header is a localized string, while "SEMINAR" is a fixed
        // text.
        list = (if (content.news.isEmpty()) listOf() else listOf(context.getString(R.string.news_title)) + content.news) +
                (if (content.seminars.isEmpty()) listOf() else listOf("SEMINAR") + content.seminars)
        // Counts by id: three news items, one of whose ids is in readIds, give 3 - 1 = 2.
        notReadNewsCount = content.news.count { it.id !in readIds }
        notReadNewsCountString = notReadNewsCount.toString()
        promotion = content.news.firstOrNull { it.category == "PROMOTION" }
        loading = false
    }

    /**
     * Holds both answers so that one JSON string caches them. Its field names are the keys Gson
     * writes and reads back.
     */
    private class StartContent(val news: List<NewsItem>, val seminars: List<SeminarItem>)
}
